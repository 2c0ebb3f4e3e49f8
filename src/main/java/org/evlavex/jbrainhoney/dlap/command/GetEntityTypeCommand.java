/*
 * Holds the entity id whose type is requested, taken as a String or an Integer by the Builder. The
 * private constructor, reached only through build(), throws IllegalArgumentException when the id
 * is null or EntityIdAttributeValidator rejects it.
 */
package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;

public final class GetEntityTypeCommand implements Command
{
	public static final class Builder implements Command.Builder
	{
		private final String entityId;

		public Builder(String entityId)
		{
			this.entityId = entityId;
		}

		public Builder(Integer entityId)
		{
			// Null stays null and fails the missing-id check; 15 becomes "15".
			this.entityId = entityId == null ? null : entityId.toString();
		}

		@Override
		public GetEntityTypeCommand build()
		{
			return new GetEntityTypeCommand(this);
		}
	}

	private final String entityId;

	private GetEntityTypeCommand(GetEntityTypeCommand.Builder builder) throws IllegalArgumentException
	{
		// Null is tested before validation so isValid always receives a string.
		if (builder.entityId == null) {
			throw new IllegalArgumentException("Expected entityId to not be null.");
		}
		else if (!EntityIdAttributeValidator.getInstance().isValid(builder.entityId)) {
			throw new IllegalArgumentException("Expected entityId to be valid.");
		}
		else {
			this.entityId = builder.entityId;
		}
	}

	public String getEntityId()
	{
		return entityId;
	}
}
