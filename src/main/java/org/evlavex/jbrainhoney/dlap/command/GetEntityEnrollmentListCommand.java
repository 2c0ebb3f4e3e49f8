/*
 * Describes an enrollment list query for one required entity id, with three optional settings: an
 * all switch, a rights flag mask and a user id. The entity id goes in the Builder's constructor,
 * and the optional values go through chained setters. build() hands the builder to the private
 * constructor, which validates both ids with EntityIdAttributeValidator and copies the rest
 * unchecked.
 */
package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.enumeration.RightFlag;
import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;

public final class GetEntityEnrollmentListCommand implements Command
{
	public static final class Builder implements Command.Builder
	{
		/**
		 * Left null when setAll is never called; the constructor copies null through unchanged.
		 */
		private Boolean all;

		private final String entityId;
		
		/**
		 * Stored as a raw Long whichever setFlags overload is used, so a later call replaces an
		 * earlier one.
		 */
		private Long flags;

		private String userId;

		public Builder(String entityId)
		{
			this.entityId = entityId;
		}

		public Builder(Integer entityId)
		{
			this.entityId = entityId == null ? null : entityId.toString();
		}

		public GetEntityEnrollmentListCommand.Builder setAll(Boolean all)
		{
			this.all = all;
			return this;
		}

		public GetEntityEnrollmentListCommand.Builder setFlags(Long flags)
		{
			this.flags = flags;
			return this;
		}

		/**
		 * The flag must not be null, because getValue() is called on it directly and would throw
		 * NullPointerException; the Long overload accepts null instead.
		 */
		public GetEntityEnrollmentListCommand.Builder setFlags(RightFlag flags)
		{
			this.flags = flags.getValue();
			return this;
		}

		public GetEntityEnrollmentListCommand.Builder setUserId(String userId)
		{
			this.userId = userId;
			return this;
		}

		/**
		 * Null clears a previously set user id; 8 becomes "8".
		 */
		public GetEntityEnrollmentListCommand.Builder setUserId(Integer userId)
		{
			this.userId = userId == null ? null : userId.toString();
			return this;
		}

		@Override
		public GetEntityEnrollmentListCommand build()
		{
			return new GetEntityEnrollmentListCommand(this);
		}
	}

	private final Boolean all;

	private final String entityId;
	
	private final Long flags;

	private final String userId;

	private GetEntityEnrollmentListCommand(GetEntityEnrollmentListCommand.Builder builder) throws IllegalArgumentException
	{
		// The checks run in a fixed order: entity id null, entity id validity, then user id
		// validity. The first failure is the one reported.
		if (builder.entityId == null) {
			throw new IllegalArgumentException("Expected entityId to not be null.");
		}
		else if (!EntityIdAttributeValidator.getInstance().isValid(builder.entityId)) {
			throw new IllegalArgumentException("Expected entityId to be valid.");
		}
		else if (builder.userId != null && !EntityIdAttributeValidator.getInstance().isValid(builder.userId)) {
			throw new IllegalArgumentException("Expected userId to be valid.");
		}
		else {
			this.all = builder.all;
			this.entityId = builder.entityId;
			this.flags = builder.flags;
			this.userId = builder.userId;
		}
	}

	public Boolean getAll()
	{
		return all;
	}

	public String getEntityId()
	{
		return entityId;
	}

	public Long getFlags()
	{
		return flags;
	}

	public String getUserId()
	{
		return userId;
	}
}
