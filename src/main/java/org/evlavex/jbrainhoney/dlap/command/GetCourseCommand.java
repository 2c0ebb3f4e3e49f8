/*
 * Holds one course id as a string. The Builder accepts it as a String or an Integer, and build()
 * passes the builder to the private constructor. The constructor rejects a null id or one that the
 * shared EntityIdAttributeValidator does not accept, so a built command holds an id that passed
 * that check.
 */
package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;

public final class GetCourseCommand implements Command
{
	public static final class Builder implements Command.Builder
	{
		private final String courseId;

		public Builder(String courseId)
		{
			this.courseId = courseId;
		}

		public Builder(Integer courseId)
		{
			// A null Integer stays null so the constructor reports it as missing; 42 is stored as
			// "42".
			this.courseId = courseId == null ? null : courseId.toString();
		}

		@Override
		public GetCourseCommand build()
		{
			return new GetCourseCommand(this);
		}
	}

	private final String courseId;

	private GetCourseCommand(GetCourseCommand.Builder builder) throws IllegalArgumentException
	{
		// The null check comes first so the validator is only ever called with a non-null string.
		if (builder.courseId == null) {
			throw new IllegalArgumentException("Expected courseId to not be null.");
		}
		else if (!EntityIdAttributeValidator.getInstance().isValid(builder.courseId)) {
			throw new IllegalArgumentException("Expected courseId to be valid.");
		}
		else {
			this.courseId = builder.courseId;
		}
	}

	public String getCourseId()
	{
		return courseId;
	}
}
