/*
 * Holds a required user id together with a SessionObserverManager for SessionObserver
 * registrations. The Builder creates the manager and takes the user id as a String or Integer.
 * build() passes the builder to the private constructor, which checks the manager and id and keeps
 * the same manager instance. Observer changes through the builder or any command it built
 * therefore act on one manager.
 */
package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;

public final class ProxyCommand implements Command, ObservableSessionCommand {

    // region attributes

    private final SessionObserverManager sessionObserverManager;
    private final String userId;

    // endregion

    // region constructor

    private ProxyCommand(ProxyCommand.Builder builder)
        throws IllegalArgumentException {

        if(builder.sessionObserverManager == null)
            throw new IllegalArgumentException("Expected sessionObserverManager to not be null.");
        // The user id must be non-null and pass the entity-id validator; the null test comes first
        // so the validator only sees a value.
        if(builder.userId == null)
            throw new IllegalArgumentException("Expected userId to not be null.");
        if(!EntityIdAttributeValidator.getInstance().isValid(builder.userId))
            throw new IllegalArgumentException("Expected userId to be valid.");
        // The manager is stored by reference, shared with the builder rather than copied.
        this.sessionObserverManager = builder.sessionObserverManager;
        this.userId = builder.userId;

    }

    // endregion

    // region getters

    public SessionObserverManager getSessionObserverManager() {

        return this.sessionObserverManager;

    }

    public String getUserId() {

        return this.userId;

    }

    // endregion

    // region observable methods

    @Override
    public ProxyCommand addObserver(SessionObserver observer) {

        this.sessionObserverManager.addObserver(observer);

        return this;

    }

    @Override
    public ProxyCommand removeObserver(SessionObserver observer) {

        // Acts on the shared manager, so the change is seen by the builder and by other commands
        // built from it.
        this.sessionObserverManager.removeObserver(observer);

        return this;

    }

    // endregion

    // region classes

    public static final class Builder implements Command.Builder, ObservableSessionCommand.Builder {

        // region attributes

        private final SessionObserverManager sessionObserverManager;
        private final String userId;

        // endregion

        // region constructor

        public Builder(String userId) {

            this.sessionObserverManager = new SessionObserverManager();
            this.userId = userId;

        }

        public Builder(Integer userId) {

            this.sessionObserverManager = new SessionObserverManager();
            // A null Integer stays null and makes build() throw; otherwise it is stored as decimal
            // text, e.g. 301 becomes "301".
            this.userId = userId == null ? null : userId.toString();

        }

        // endregion

        // region observable methods

        @Override
        public ProxyCommand.Builder addObserver(SessionObserver observer) {

            this.sessionObserverManager.addObserver(observer);

            return this;

        }

        @Override
        public ProxyCommand.Builder removeObserver(SessionObserver observer) {

            this.sessionObserverManager.removeObserver(observer);

            return this;

        }

        // endregion

        @Override
        public ProxyCommand build() {

            return new ProxyCommand(this);

        }

    }

    // endregion

}
