/*
 * Pairs an Email with the id of the enrollment it is sent for, collected by a Builder and checked
 * when build() runs the private constructor. Both values are required, and the enrollment id must
 * also pass EntityIdAttributeValidator.
 */
package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.element.Email;
import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;

public final class SendEmailCommand implements Command {
	private final Email email;
	private final String enrollmentId;

	private SendEmailCommand(final SendEmailCommand.Builder builder) throws IllegalArgumentException {
		if (builder.email == null)
			throw new IllegalArgumentException("Expected email to not be null.");

		if (builder.enrollmentId == null)
			throw new IllegalArgumentException("Expected enrollmentId to not be null.");

		if (EntityIdAttributeValidator.getInstance().isValid(builder.enrollmentId) == false)
			throw new IllegalArgumentException("Expected enrollmentId to be valid.");

		email = builder.email;
		enrollmentId = builder.enrollmentId;
	}

	public Email getEmail() {
		return email;
	}

	public String getEnrollmentId() {
		return enrollmentId;
	}

	public static final class Builder implements Command.Builder {
		private final Email email;
		private final String enrollmentId;

		/**
		 * Neither argument is checked here; the checks wait for build().
		 */
		public Builder(final String enrollmentId, final Email email) {
			this.email = email;
			this.enrollmentId = enrollmentId;
		}

		/**
		 * An Integer id becomes its decimal string, so 7 becomes "7"; null stays null and makes
		 * build() throw.
		 */
		public Builder(final Integer enrollmentId, final Email email) {
			this.email = email;
			this.enrollmentId = (enrollmentId == null) ? null : enrollmentId.toString();
		}

		@Override
		public SendEmailCommand build() {
			return new SendEmailCommand(this);
		}
	}
}
