/*
 * Carries the fields of a DLAP password reset request, built through the nested Builder, which
 * fixes the username at construction and takes the other values by chained setters. Building runs
 * the private constructor, which checks the username and the optional userspace with their
 * validators and throws IllegalArgumentException on the first failure; the command cannot be
 * changed afterwards.
 */
package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.validate.UsernameAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.UserspaceAttributeValidator;

public final class ResetPasswordCommand implements Command {
	private final String answer;
	private final String body;
	private final String display;
	private final String from;
	private final String subject;
	private final String username;
	private final String userspace;

	/**
	 * The username must be present and valid; the userspace may be null, but when given it must
	 * pass its validator. The answer, body, display, from and subject values are copied unchecked
	 * and may be null.
	 */
	private ResetPasswordCommand(final ResetPasswordCommand.Builder builder) throws IllegalArgumentException {
		if (builder.username == null)
			throw new IllegalArgumentException("Expected username to not be null.");

		if (UsernameAttributeValidator.getInstance().isValid(builder.username) == false)
			throw new IllegalArgumentException("Expected username to be valid.");

		if (builder.userspace != null && UserspaceAttributeValidator.getInstance().isValid(builder.userspace) == false)
			throw new IllegalArgumentException("Expected userspace to be valid.");

		answer = builder.answer;
		body = builder.body;
		display = builder.display;
		from = builder.from;
		subject = builder.subject;
		username = builder.username;
		userspace = builder.userspace;
	}

	public String getAnswer() {
		return answer;
	}

	public String getBody() {
		return body;
	}

	public String getDisplay() {
		return display;
	}

	public String getFrom() {
		return from;
	}

	public String getSubject() {
		return subject;
	}

	public String getUsername() {
		return username;
	}

	public String getUserspace() {
		return userspace;
	}

	public static final class Builder implements Command.Builder {
		private String answer;
		private String body;
		private String display;
		private String from;
		private String subject;
		private final String username;
		private String userspace;

		/**
		 * The username is final here, so it can only be set through this constructor; a null
		 * username is accepted now and rejected by build().
		 */
		public Builder(final String username) {
			this.username = username;
		}

		public ResetPasswordCommand.Builder setAnswer(final String answer) {
			this.answer = answer;
			return this;
		}

		public ResetPasswordCommand.Builder setBody(final String body) {
			this.body = body;
			return this;
		}

		public ResetPasswordCommand.Builder setDisplay(final String display) {
			this.display = display;
			return this;
		}

		public ResetPasswordCommand.Builder setFrom(final String from) {
			this.from = from;
			return this;
		}

		public ResetPasswordCommand.Builder setSubject(final String subject) {
			this.subject = subject;
			return this;
		}

		public ResetPasswordCommand.Builder setUserspace(final String userspace) {
			this.userspace = userspace;
			return this;
		}

		/**
		 * Each call creates a new command from the builder's current values, so one builder can
		 * build several commands.
		 */
		@Override
		public ResetPasswordCommand build() {
			return new ResetPasswordCommand(this);
		}
	}
}
