/*
 * Carries a SAML response and a userspace for a DLAP login, plus a SessionObserverManager through
 * which observers are told about the session. The Builder creates the manager and hands that same
 * instance to the command, so observers added or removed on the builder or on the built command
 * all act on one shared set. build() runs the private constructor, which requires the response and
 * the userspace and checks the userspace with its validator.
 */
package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.validate.UserspaceAttributeValidator;

public final class SamlLoginCommand implements Command,
		ObservableSessionCommand {
	private final String response;
	private final SessionObserverManager sessionObserverManager;
	private final String userspace;

	private SamlLoginCommand(final SamlLoginCommand.Builder builder) throws IllegalArgumentException {
		if (builder.response == null)
			throw new IllegalArgumentException("Expected response to not be null.");

		if (builder.sessionObserverManager == null)
			throw new IllegalArgumentException("Expected sessionObserverManager to not be null.");

		if (builder.userspace == null)
			throw new IllegalArgumentException("Expected userspace to not be null.");

		if (UserspaceAttributeValidator.getInstance().isValid(builder.userspace) == false)
			throw new IllegalArgumentException("Expected userspace to be valid.");

		response = builder.response;
		sessionObserverManager = builder.sessionObserverManager;
		userspace = builder.userspace;
	}

	public String getResponse() {
		return response;
	}

	public SessionObserverManager getSessionObserverManager() {
		return sessionObserverManager;
	}

	public String getUserspace() {
		return userspace;
	}

	/**
	 * The manager's boolean result is dropped, so adding an observer that is null or already
	 * present still returns this with no other effect.
	 */
	@Override
	public SamlLoginCommand addObserver(final SessionObserver observer) {
		sessionObserverManager.addObserver(observer);
		return this;
	}

	@Override
	public SamlLoginCommand removeObserver(final SessionObserver observer) {
		sessionObserverManager.removeObserver(observer);
		return this;
	}

	public static final class Builder implements Command.Builder,
			ObservableSessionCommand.Builder {
		private final String response;
		private final SessionObserverManager sessionObserverManager;
		private final String userspace;

		/**
		 * The arguments come in userspace, response order; both may be null here and are only
		 * checked by build().
		 */
		public Builder(final String userspace, final String response) {
			this.response = response;
			this.sessionObserverManager = new SessionObserverManager();
			this.userspace = userspace;
		}

		@Override
		public SamlLoginCommand.Builder addObserver(final SessionObserver observer) {
			sessionObserverManager.addObserver(observer);
			return this;
		}

		@Override
		public SamlLoginCommand.Builder removeObserver(final SessionObserver observer) {
			sessionObserverManager.removeObserver(observer);
			return this;
		}

		@Override
		public SamlLoginCommand build() {
			return new SamlLoginCommand(this);
		}
	}
}
