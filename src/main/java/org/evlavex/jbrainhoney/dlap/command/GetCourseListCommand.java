/*
 * Describes a course list query with three optional filters: domain id, reference and title.
 * Chained setters fill the Builder, and build() copies the values into the immutable command. Only
 * a domain id that was set is validated.
 */
package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;

public final class GetCourseListCommand implements Command
{
	public static final class Builder implements Command.Builder
	{
		private String domainId;

		private String reference;

		private String title;

		public Builder()
		{
		}

		public GetCourseListCommand.Builder setDomainId(String domainId)
		{
			this.domainId = domainId;
			return this;
		}

		/**
		 * Converts to text so both overloads end in the same string field; null clears the filter,
		 * and 7 becomes "7".
		 */
		public GetCourseListCommand.Builder setDomainId(Integer domainId)
		{
			this.domainId = domainId == null ? null : domainId.toString();
			return this;
		}

		public GetCourseListCommand.Builder setReference(String reference)
		{
			this.reference = reference;
			return this;
		}

		public GetCourseListCommand.Builder setTitle(String title)
		{
			this.title = title;
			return this;
		}

		/**
		 * Each call builds a new command from the builder's current values, so the builder can be
		 * changed and reused.
		 */
		@Override
		public GetCourseListCommand build()
		{
			return new GetCourseListCommand(this);
		}
	}

	private final String domainId;

	private final String reference;

	private final String title;

	private GetCourseListCommand(GetCourseListCommand.Builder builder) throws IllegalArgumentException
	{
		// Short-circuit evaluation skips validation when domainId is null, so an absent filter is
		// allowed. Reference and title are copied without any check.
		if (builder.domainId != null && !EntityIdAttributeValidator.getInstance().isValid(builder.domainId)) {
			throw new IllegalArgumentException("Expected domainId to be valid.");
		}
		else {
			this.domainId = builder.domainId;
			this.reference = builder.reference;
			this.title = builder.title;
		}
	}

	public String getDomainId()
	{
		return domainId;
	}

	public String getReference()
	{
		return reference;
	}

	public String getTitle()
	{
		return title;
	}
}
