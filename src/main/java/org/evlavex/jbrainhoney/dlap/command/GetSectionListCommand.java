/*
 * Describes a section list query with four optional filters: course id, domain id, a rights flag
 * mask and a title. Chained Builder setters collect them, and each id setter has String and
 * Integer overloads that end in one string field. build() passes the builder to the private
 * constructor, which validates only the ids that were set and copies flags and title unchecked.
 */
package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.enumeration.RightFlag;
import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;

public final class GetSectionListCommand implements Command
{
	public static final class Builder implements Command.Builder
	{
		private String courseId;

		private String domainId;

		private Long flags;

		private String title;

		public Builder()
		{
		}

		public GetSectionListCommand.Builder setCourseId(String courseId)
		{
			this.courseId = courseId;
			return this;
		}

		/**
		 * Null clears the course id; 11 becomes "11".
		 */
		public GetSectionListCommand.Builder setCourseId(Integer courseId)
		{
			this.courseId = courseId == null ? null : courseId.toString();
			return this;
		}

		public GetSectionListCommand.Builder setDomainId(String domainId)
		{
			this.domainId = domainId;
			return this;
		}

		/**
		 * Same conversion as for course id: a null Integer clears the filter, and 2 becomes "2".
		 */
		public GetSectionListCommand.Builder setDomainId(Integer domainId)
		{
			this.domainId = domainId == null ? null : domainId.toString();
			return this;
		}

		/**
		 * Accepts null, which leaves the flags filter unset.
		 */
		public GetSectionListCommand.Builder setFlags(Long flags)
		{
			this.flags = flags;
			return this;
		}

		/**
		 * The flag must be non-null, since getValue() is called on it directly; its value is
		 * stored as a Long, replacing any earlier flags.
		 */
		public GetSectionListCommand.Builder setFlags(RightFlag flags)
		{
			this.flags = flags.getValue();
			return this;
		}

		public GetSectionListCommand.Builder setTitle(String title)
		{
			this.title = title;
			return this;
		}

		@Override
		public GetSectionListCommand build()
		{
			return new GetSectionListCommand(this);
		}
	}

	private final String courseId;

	private final String domainId;

	private final Long flags;

	private final String title;

	private GetSectionListCommand(GetSectionListCommand.Builder builder) throws IllegalArgumentException
	{
		// Course id is checked before domain id, so when both are invalid only the course id error
		// is thrown. A null id means no filter and skips validation.
		if (builder.courseId != null && !EntityIdAttributeValidator.getInstance().isValid(builder.courseId)) {
			throw new IllegalArgumentException("Expected courseId to be valid.");
		}
		else if (builder.domainId != null && !EntityIdAttributeValidator.getInstance().isValid(builder.domainId)) {
			throw new IllegalArgumentException("Expected domainId to be valid.");
		}
		else {
			// Flags and title are copied without checks, so any Long mask or title string,
			// including null, is kept.
			this.courseId = builder.courseId;
			this.domainId = builder.domainId;
			this.flags = builder.flags;
			this.title = builder.title;
		}
	}

	public String getCourseId()
	{
		return courseId;
	}

	public String getDomainId()
	{
		return domainId;
	}

	public Long getFlags()
	{
		return flags;
	}

	public String getTitle()
	{
		return title;
	}
}
