/*
 * Holds the values for a single sign-on login request (system, domain id, ticket and service) plus
 * a manager of session observers, assembled through the nested Builder. The builder gathers the
 * raw values and observers. Build passes the builder itself to the private constructor, which
 * checks every value and copies it across. The constructor takes the builder's
 * SessionObserverManager by reference, so observers registered on the builder before build and on
 * the command after it land in the same manager, and several commands built from one builder share
 * it.
 */
package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;

public final class SsoLoginCommand implements Command,
		ObservableSessionCommand {
	private final String domainId;
	private final SessionObserverManager sessionObserverManager;
	private final String service;
	private final String system;
	private final String ticket;

	/**
	 * Checks run in field order and stop at the first failure. Only domainId is also run through
	 * EntityIdAttributeValidator; service, system and ticket are only checked for null, so an
	 * empty string passes.
	 */
	private SsoLoginCommand(final SsoLoginCommand.Builder builder) throws IllegalArgumentException {
		if (builder.domainId == null)
			throw new IllegalArgumentException("Expected domainId to not be null.");

		if (EntityIdAttributeValidator.getInstance().isValid(builder.domainId) == false)
			throw new IllegalArgumentException("Expected domainId to be valid.");

		if (builder.sessionObserverManager == null)
			throw new IllegalArgumentException("Expected sessionObserverManager to not be null.");

		if (builder.service == null)
			throw new IllegalArgumentException("Expected service to not be null.");

		if (builder.system == null)
			throw new IllegalArgumentException("Expected system to not be null.");

		if (builder.ticket == null)
			throw new IllegalArgumentException("Expected ticket to not be null.");

		domainId = builder.domainId;
		// Stores the builder's manager itself rather than a copy, which lets addObserver calls on
		// either object reach the same observers.
		sessionObserverManager = builder.sessionObserverManager;
		service = builder.service;
		system = builder.system;
		ticket = builder.ticket;
	}

	public String getDomainId() {
		return domainId;
	}

	public SessionObserverManager getSessionObserverManager() {
		return sessionObserverManager;
	}

	public String getService() {
		return service;
	}

	public String getSystem() {
		return system;
	}

	public String getTicket() {
		return ticket;
	}

	@Override
	public SsoLoginCommand addObserver(final SessionObserver observer) {
		// Delegates to the shared manager and returns this so calls can be chained.
		sessionObserverManager.addObserver(observer);
		return this;
	}

	@Override
	public SsoLoginCommand removeObserver(final SessionObserver observer) {
		sessionObserverManager.removeObserver(observer);
		return this;
	}

	public static final class Builder implements Command.Builder,
			ObservableSessionCommand.Builder {
		private final String domainId;
		private final SessionObserverManager sessionObserverManager;
		private final String service;
		private final String system;
		private final String ticket;

		public Builder(final String system, final String domainId, final String ticket, final String service) {
			this.domainId = domainId;
			this.sessionObserverManager = new SessionObserverManager();
			this.service = service;
			this.system = system;
			this.ticket = ticket;
		}

		public Builder(final String system, final Integer domainId, final String ticket, final String service) {
			// An Integer id is turned into its decimal text, so 42 becomes "42"; a null id stays
			// null and is rejected when build runs.
			this.domainId = (domainId == null) ? null : domainId.toString();
			this.sessionObserverManager = new SessionObserverManager();
			this.service = service;
			this.system = system;
			this.ticket = ticket;
		}

		@Override
		public SsoLoginCommand.Builder addObserver(final SessionObserver observer) {
			sessionObserverManager.addObserver(observer);
			return this;
		}

		@Override
		public SsoLoginCommand.Builder removeObserver(final SessionObserver observer) {
			sessionObserverManager.removeObserver(observer);
			return this;
		}

		@Override
		public SsoLoginCommand build() {
			return new SsoLoginCommand(this);
		}
	}
}
