/*
 * Holds one group id as a string, accepted by the Builder as a String or an Integer. build()
 * passes the builder to the private constructor, which rejects a null id or one that
 * EntityIdAttributeValidator does not accept, so a built command carries a checked id.
 */
package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;

public final class GetGroupCommand implements Command
{
	public static final class Builder implements Command.Builder
	{
		private final String groupId;

		public Builder(String groupId)
		{
			this.groupId = groupId;
		}

		public Builder(Integer groupId)
		{
			// A null Integer stays null; 21 becomes "21".
			this.groupId = groupId == null ? null : groupId.toString();
		}

		@Override
		public GetGroupCommand build()
		{
			return new GetGroupCommand(this);
		}
	}

	private final String groupId;

	private GetGroupCommand(GetGroupCommand.Builder builder) throws IllegalArgumentException
	{
		// The null check first keeps null away from the validator.
		if (builder.groupId == null) {
			throw new IllegalArgumentException("Expected groupId to not be null.");
		}
		else if (!EntityIdAttributeValidator.getInstance().isValid(builder.groupId)) {
			throw new IllegalArgumentException("Expected groupId to be valid.");
		}
		else {
			this.groupId = builder.groupId;
		}
	}

	public String getGroupId()
	{
		return groupId;
	}
}
