package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.element.User;

/**
 * Represents a change of the user of a DLAP session.
 */
public final class SessionEvent implements CommandEvent {

    /**
     * The user of the session, or null when no user is logged in.
     */
    private final User user;

    /**
     * Constructor.
     * @param user The user of the session, or null when no user is logged in.
     */
    public SessionEvent(final User user) {
        this.user = user;
    }

    /**
     * Gets the user of the session.
     * @return The user of the session, or null when no user is logged in.
     */
    public User getUser() {
        return user;
    }
}
