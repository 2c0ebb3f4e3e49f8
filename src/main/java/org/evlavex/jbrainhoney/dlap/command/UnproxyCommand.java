/*
 * Represents an unproxy request that carries no data of its own, only a manager of session
 * observers, assembled through the nested Builder. The builder creates the manager, and build
 * passes it by reference into the command. Observers added on the builder before build and on the
 * command afterwards therefore go to the same manager.
 */
package org.evlavex.jbrainhoney.dlap.command;

public final class UnproxyCommand implements
		Command,
		ObservableSessionCommand {
	private final SessionObserverManager sessionObserverManager;

	private UnproxyCommand(final UnproxyCommand.Builder builder) throws IllegalArgumentException {
		// The only builder constructor always creates a manager, so with the builder as shown this
		// check does not fail.
		if (builder.sessionObserverManager == null)
			throw new IllegalArgumentException("Expected sessionObserverManager to not be null.");

		sessionObserverManager = builder.sessionObserverManager;
	}

	public SessionObserverManager getSessionObserverManager() {
		return sessionObserverManager;
	}

	@Override
	public UnproxyCommand addObserver(final SessionObserver observer) {
		sessionObserverManager.addObserver(observer);
		return this;
	}

	@Override
	public UnproxyCommand removeObserver(final SessionObserver observer) {
		sessionObserverManager.removeObserver(observer);
		return this;
	}

	public static final class Builder implements
			Command.Builder,
			ObservableSessionCommand.Builder {
		private final SessionObserverManager sessionObserverManager;

		public Builder() {
			sessionObserverManager = new SessionObserverManager();
		}

		@Override
		public UnproxyCommand.Builder addObserver(final SessionObserver observer) {
			sessionObserverManager.addObserver(observer);
			return this;
		}

		@Override
		public UnproxyCommand.Builder removeObserver(final SessionObserver observer) {
			sessionObserverManager.removeObserver(observer);
			return this;
		}

		@Override
		public UnproxyCommand build() {
			return new UnproxyCommand(this);
		}
	}
}
