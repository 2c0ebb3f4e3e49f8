/*
 * Carries a request to set a user's password, built through the nested Builder. The builder takes
 * userId and the new password up front and an optional old password through setOldPassword. Build
 * passes the builder to the private constructor, which checks the new password and userId and
 * copies the values across.
 */
package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;

public final class UpdatePasswordCommand implements Command {
	private final String oldPassword;
	private final String password;
	private final String userId;

	private UpdatePasswordCommand(final UpdatePasswordCommand.Builder builder) throws IllegalArgumentException {
		if (builder.password == null)
			throw new IllegalArgumentException("Expected password to not be null.");

		// Length is counted in Java chars, so "abcde" (5) is rejected and "abcdef" (6) is
		// accepted; there is no upper limit here.
		if (builder.password.length() < 6)
			throw new IllegalArgumentException("Expected password to be at least 6 characters.");

		if (builder.userId == null)
			throw new IllegalArgumentException("Expected userId to not be null.");

		if (EntityIdAttributeValidator.getInstance().isValid(builder.userId) == false)
			throw new IllegalArgumentException("Expected userId to be valid.");

		// oldPassword is copied without any check and stays null if setOldPassword was never
		// called.
		oldPassword = builder.oldPassword;
		password = builder.password;
		userId = builder.userId;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public String getPassword() {
		return password;
	}

	public String getUserId() {
		return userId;
	}

	public static final class Builder implements Command.Builder {
		private String oldPassword;
		private final String password;
		private final String userId;

		public Builder(final String userId, final String password) {
			this.userId = userId;
			this.password = password;
		}

		public Builder(final Integer userId, final String password) {
			this.userId = (userId == null) ? null : userId.toString();
			this.password = password;
		}

		public UpdatePasswordCommand.Builder setOldPassword(final String oldPassword) {
			this.oldPassword = oldPassword;
			return this;
		}

		@Override
		public UpdatePasswordCommand build() {
			return new UpdatePasswordCommand(this);
		}
	}
}
