/*
 * Holds login credentials, an optional userspace and a SessionObserverManager for SessionObserver
 * registrations. The Builder creates the manager when it is constructed and passes that same
 * instance to every command it builds. Observer changes made on the builder or on any built
 * command therefore act on one shared manager. build() runs the private constructor, which
 * requires a password, a manager and a valid username, and validates the userspace only when set.
 */
package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.validate.UsernameAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.UserspaceAttributeValidator;

public final class LoginCommand implements Command, ObservableSessionCommand {

    // region attributes

    private final String password;
    private final SessionObserverManager sessionObserverManager;
    private final String username;
    private final String userspace;

    // endregion

    // region constructor

    private LoginCommand(LoginCommand.Builder builder)
        throws IllegalArgumentException {

        // The password is only null-checked; its content is not validated.
        if(builder.password == null)
            throw new IllegalArgumentException("Expected password to not be null.");
        if(builder.sessionObserverManager == null)
            throw new IllegalArgumentException("Expected sessionObserverManager to not be null.");
        if(builder.username == null)
            throw new IllegalArgumentException("Expected username to not be null.");
        // The username must be non-null and accepted by the username validator; the null test
        // comes first so the validator never sees null.
        if(!UsernameAttributeValidator.getInstance().isValid(builder.username))
            throw new IllegalArgumentException("Expected username to be valid.");
        if(builder.userspace != null && !UserspaceAttributeValidator.getInstance().isValid(builder.userspace))
            throw new IllegalArgumentException("Expected userspace to be valid.");
        this.password = builder.password;
        // The manager is taken by reference, not copied, which is what ties the builder's and the
        // command's observer registrations together.
        this.sessionObserverManager = builder.sessionObserverManager;
        this.username = builder.username;
        this.userspace = builder.userspace;

    }

    // endregion

    // region getters

    public String getPassword() {

        return this.password;

    }

    public SessionObserverManager getSessionObserverManager() {

        return this.sessionObserverManager;

    }

    public String getUsername() {

        return this.username;

    }

    public String getUserspace() {

        return this.userspace;

    }

    // endregion

    // region observable methods

    @Override
    public LoginCommand addObserver(SessionObserver observer) {

        // Returns this for chaining; the change is made on the manager that the builder and
        // sibling commands also hold.
        this.sessionObserverManager.addObserver(observer);

        return this;

    }

    @Override
    public LoginCommand removeObserver(SessionObserver observer) {

        this.sessionObserverManager.removeObserver(observer);

        return this;

    }

    // endregion

    // region classes

    public static final class Builder implements Command.Builder, ObservableSessionCommand.Builder {

        // region attributes

        private final String password;
        private final SessionObserverManager sessionObserverManager;
        private final String username;
        private String userspace;

        // endregion

        // region constructor

        public Builder(String username, String password) {

            this.password = password;
            // One manager per builder; every command built from this builder reuses it.
            this.sessionObserverManager = new SessionObserverManager();
            this.username = username;

        }
        // endregion

        // region mutators

        public LoginCommand.Builder setUserspace(String userspace) {

            // Optional; null leaves the userspace unset and skips its validation in build().
            this.userspace = userspace;

            return this;

        }

        @Override
        public LoginCommand.Builder addObserver(SessionObserver observer) {

            this.sessionObserverManager.addObserver(observer);

            return this;

        }

        @Override
        public LoginCommand.Builder removeObserver(SessionObserver observer) {

            this.sessionObserverManager.removeObserver(observer);

            return this;

        }

        // endregion

        @Override
        public LoginCommand build() {

            return new LoginCommand(this);

        }

    }

    // endregion

}
