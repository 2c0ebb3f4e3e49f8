/*
 * Holds a logout request whose only state is a SessionObserverManager for SessionObserver
 * registrations. The Builder creates the manager in its constructor, and build() passes that same
 * instance to the new command. Observers added through the builder, or through any command it
 * built, therefore go to one shared manager.
 */
package org.evlavex.jbrainhoney.dlap.command;

public final class LogoutCommand implements Command, ObservableSessionCommand {

    // region attributes

    private final SessionObserverManager sessionObserverManager;

    // endregion

    // region constructor

    private LogoutCommand(LogoutCommand.Builder builder)
        throws IllegalArgumentException {

        // A manager is required; the Builder supplies one from its constructor.
        if(builder.sessionObserverManager == null)
            throw new IllegalArgumentException("Expected sessionObserverManager to not be null.");
        this.sessionObserverManager = builder.sessionObserverManager;

    }

    // endregion

    // region getters

    public SessionObserverManager getSessionObserverManager() {

        return this.sessionObserverManager;

    }

    // endregion

    // region observable methods

    @Override
    public LogoutCommand addObserver(SessionObserver observer) {

        // Acts on the shared manager and returns this, so calls can be chained on the command.
        this.sessionObserverManager.addObserver(observer);

        return this;

    }

    @Override
    public LogoutCommand removeObserver(SessionObserver observer) {

        this.sessionObserverManager.removeObserver(observer);

        return this;

    }

    // endregion

    // region classes

    public static final class Builder implements Command.Builder, ObservableSessionCommand.Builder {

        // region attributes

        private final SessionObserverManager sessionObserverManager;

        // endregion

        // region constructor

        public Builder() {

            this.sessionObserverManager = new SessionObserverManager();

        }

        // endregion

        // region observable methods

        @Override
        public LogoutCommand.Builder addObserver(SessionObserver observer) {

            this.sessionObserverManager.addObserver(observer);

            return this;

        }

        @Override
        public LogoutCommand.Builder removeObserver(SessionObserver observer) {

            this.sessionObserverManager.removeObserver(observer);

            return this;

        }

        // endregion

        @Override
        public LogoutCommand build() {

            // Each build() call yields a new command that shares this builder's manager rather
            // than a copy.
            return new LogoutCommand(this);

        }

    }

    // endregion

}
