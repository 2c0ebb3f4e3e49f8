/*
 * Holds a pair of ids, an actor id and an entity id, both required. Four Builder constructors
 * cover every String and Integer combination and reduce both ids to strings. build() passes the
 * builder to the private constructor, which checks each id for null and then with
 * EntityIdAttributeValidator.
 */
package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;

public final class GetRightCommand implements Command
{
	public static final class Builder implements Command.Builder
	{
		private final String actorId;

		private final String entityId;

		public Builder(String actorId, String entityId)
		{
			this.actorId = actorId;
			this.entityId = entityId;
		}

		/**
		 * Each overload converts only its Integer arguments; a null Integer becomes null, and an
		 * actor id of 6 becomes "6".
		 */
		public Builder(Integer actorId, String entityId)
		{
			this.actorId = actorId == null ? null : actorId.toString();
			this.entityId = entityId;
		}

		public Builder(String actorId, Integer entityId)
		{
			this.actorId = actorId;
			this.entityId = entityId == null ? null : entityId.toString();
		}

		/**
		 * Both ids are converted independently, so one may be null while the other is set; for
		 * example (6, 10) gives "6" and "10".
		 */
		public Builder(Integer actorId, Integer entityId)
		{
			this.actorId = actorId == null ? null : actorId.toString();
			this.entityId = entityId == null ? null : entityId.toString();
		}

		@Override
		public GetRightCommand build()
		{
			return new GetRightCommand(this);
		}
	}

	private final String actorId;

	private final String entityId;

	private GetRightCommand(GetRightCommand.Builder builder) throws IllegalArgumentException
	{
		// The actor id is checked fully before the entity id. When both are bad, only the actor id
		// error is thrown.
		if (builder.actorId == null) {
			throw new IllegalArgumentException("Expected actorId to not be null.");
		}
		else if (!EntityIdAttributeValidator.getInstance().isValid(builder.actorId)) {
			throw new IllegalArgumentException("Expected actorId to be valid.");
		}
		else if (builder.entityId == null) {
			throw new IllegalArgumentException("Expected entityId to not be null.");
		}
		else if (!EntityIdAttributeValidator.getInstance().isValid(builder.entityId)) {
			throw new IllegalArgumentException("Expected entityId to be valid.");
		}
		else {
			this.actorId = builder.actorId;
			this.entityId = builder.entityId;
		}
	}

	public String getActorId()
	{
		return actorId;
	}

	public String getEntityId()
	{
		return entityId;
	}
}
