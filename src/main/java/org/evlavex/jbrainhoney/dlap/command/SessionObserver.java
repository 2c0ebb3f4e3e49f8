package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.element.User;

/**
 * Keeps the user of the last session event it was notified of.
 */
public final class SessionObserver implements CommandObserver<SessionEvent> {

    /**
     * The user of the session, or null when no user is logged in.
     */
    private volatile User user;

    @Override
    public SessionObserver notify(final SessionEvent event) {
        user = event.getUser();
        return this;
    }

    /**
     * Gets the user of the session.
     * @return The user of the session, or null when no user is logged in.
     */
    public User getUser() {
        return user;
    }
}
