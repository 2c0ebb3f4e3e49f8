/*
 * Describes a group list query for a required owner id plus an optional set id. The owner id goes
 * in the Builder's constructor and the set id through a chained setter. The private constructor,
 * reached through build(), validates the owner id with EntityIdAttributeValidator and requires any
 * given set id to be positive.
 */
package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;

public final class GetGroupListCommand implements Command
{
	public static final class Builder implements Command.Builder
	{
		private final String ownerId;

		private Integer setId;

		public Builder(String ownerId)
		{
			this.ownerId = ownerId;
		}

		public Builder(Integer ownerId)
		{
			this.ownerId = ownerId == null ? null : ownerId.toString();
		}

		/**
		 * Null means no set id; the value is only range-checked later, when build() runs.
		 */
		public GetGroupListCommand.Builder setSetId(Integer setId)
		{
			this.setId = setId;
			return this;
		}

		@Override
		public GetGroupListCommand build()
		{
			return new GetGroupListCommand(this);
		}
	}

	private final String ownerId;

	private final Integer setId;

	private GetGroupListCommand(GetGroupListCommand.Builder builder) throws IllegalArgumentException
	{
		if (builder.ownerId == null) {
			throw new IllegalArgumentException("Expected ownerId to not be null.");
		}
		else if (!EntityIdAttributeValidator.getInstance().isValid(builder.ownerId)) {
			throw new IllegalArgumentException("Expected ownerId to be valid.");
		}
		else if (builder.setId != null && builder.setId <= 0) {
			throw new IllegalArgumentException("Expected setId to be greater than 0.");
		}
		else {
			this.ownerId = builder.ownerId;
			this.setId = builder.setId;
		}
	}

	public String getOwnerId()
	{
		return ownerId;
	}

	public Integer getSetId()
	{
		return setId;
	}
}
