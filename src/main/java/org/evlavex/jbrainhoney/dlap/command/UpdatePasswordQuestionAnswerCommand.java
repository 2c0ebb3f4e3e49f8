/*
 * Carries a request to set a user's password question and answer, built through the nested
 * Builder. The builder takes userId, question and answer up front and an optional old password
 * through setOldPassword. Build passes the builder to the private constructor, which checks the
 * three required values and copies all four across. The checks run answer first, then question,
 * then userId, and stop at the first failure.
 */
package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;

public final class UpdatePasswordQuestionAnswerCommand implements Command {
	private final String oldPassword;
	private final String passwordAnswer;
	private final String passwordQuestion;
	private final String userId;

	private UpdatePasswordQuestionAnswerCommand(final UpdatePasswordQuestionAnswerCommand.Builder builder) throws IllegalArgumentException {
		if (builder.passwordAnswer == null)
			throw new IllegalArgumentException("Expected passwordAnswer to not be null.");

		// The bounds are inclusive and counted in Java chars: an answer of 128 chars passes and
		// 129 fails, and the question allows up to 256. An empty answer or question passes, since
		// there is no lower bound.
		if (builder.passwordAnswer.length() > 128)
			throw new IllegalArgumentException("Expected passwordAnswer to be less than or equal to 128 characters.");

		if (builder.passwordQuestion == null)
			throw new IllegalArgumentException("Expected passwordQuestion to not be null.");

		if (builder.passwordQuestion.length() > 256)
			throw new IllegalArgumentException("Expected passwordQuestion to be less than or equal to 256 characters.");

		if (builder.userId == null)
			throw new IllegalArgumentException("Expected userId to not be null.");

		if (EntityIdAttributeValidator.getInstance().isValid(builder.userId) == false)
			throw new IllegalArgumentException("Expected userId to be valid.");

		// oldPassword has no check and stays null unless setOldPassword was called.
		oldPassword = builder.oldPassword;
		passwordAnswer = builder.passwordAnswer;
		passwordQuestion = builder.passwordQuestion;
		userId = builder.userId;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public String getPasswordAnswer() {
		return passwordAnswer;
	}

	public String getPasswordQuestion() {
		return passwordQuestion;
	}

	public String getUserId() {
		return userId;
	}

	public static final class Builder implements Command.Builder {
		private String oldPassword;
		private final String passwordAnswer;
		private final String passwordQuestion;
		private final String userId;

		public Builder(final String userId, final String passwordQuestion, final String passwordAnswer) {
			this.userId = userId;
			this.passwordQuestion = passwordQuestion;
			this.passwordAnswer = passwordAnswer;
		}

		public Builder(final Integer userId, final String passwordQuestion, final String passwordAnswer) {
			// An Integer userId becomes its decimal text, so 7 becomes "7"; null stays null and is
			// rejected at build.
			this.userId = (userId == null) ? null : userId.toString();
			this.passwordQuestion = passwordQuestion;
			this.passwordAnswer = passwordAnswer;
		}

		public UpdatePasswordQuestionAnswerCommand.Builder setOldPassword(final String oldPassword) {
			this.oldPassword = oldPassword;
			return this;
		}

		@Override
		public UpdatePasswordQuestionAnswerCommand build() {
			return new UpdatePasswordQuestionAnswerCommand(this);
		}
	}
}
