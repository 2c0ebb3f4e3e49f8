/*
 * Holds one user id as a string, accepted by the Builder as a String or an Integer. build() passes
 * the builder to the private constructor, which throws IllegalArgumentException for a null id or
 * one that EntityIdAttributeValidator does not accept.
 */
package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;

public final class GetUserCommand implements Command
{
	public static final class Builder implements Command.Builder
	{
		private final String userId;

		public Builder(String userId)
		{
			this.userId = userId;
		}

		public Builder(Integer userId)
		{
			// A null Integer stays null; 77 becomes "77".
			this.userId = userId == null ? null : userId.toString();
		}

		@Override
		public GetUserCommand build()
		{
			return new GetUserCommand(this);
		}
	}

	private final String userId;

	private GetUserCommand(GetUserCommand.Builder builder) throws IllegalArgumentException
	{
		// The null check comes first so the validator only sees a real string.
		if (builder.userId == null) {
			throw new IllegalArgumentException("Expected userId to not be null.");
		}
		else if (!EntityIdAttributeValidator.getInstance().isValid(builder.userId)) {
			throw new IllegalArgumentException("Expected userId to be valid.");
		}
		else {
			this.userId = builder.userId;
		}
	}

	public String getUserId()
	{
		return userId;
	}
}
