/*
 * Holds the enrollment id whose groups are requested, accepted as a String or an Integer. build()
 * gives the builder to the private constructor, which throws IllegalArgumentException when the id
 * is null or fails EntityIdAttributeValidator, so a built command carries a checked id.
 */
package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;

public final class GetEnrollmentGroupListCommand implements Command
{
	public static final class Builder implements Command.Builder
	{
		private final String enrollmentId;

		public Builder(String enrollmentId)
		{
			this.enrollmentId = enrollmentId;
		}

		public Builder(Integer enrollmentId)
		{
			// Converting here lets both constructors share one string field; null stays null, and
			// 3 becomes "3".
			this.enrollmentId = enrollmentId == null ? null : enrollmentId.toString();
		}

		@Override
		public GetEnrollmentGroupListCommand build()
		{
			return new GetEnrollmentGroupListCommand(this);
		}
	}

	private final String enrollmentId;

	private GetEnrollmentGroupListCommand(GetEnrollmentGroupListCommand.Builder builder) throws IllegalArgumentException
	{
		// The null check must come before validation so isValid is not called with null.
		if (builder.enrollmentId == null) {
			throw new IllegalArgumentException("Expected enrollmentId to not be null.");
		}
		else if (!EntityIdAttributeValidator.getInstance().isValid(builder.enrollmentId)) {
			throw new IllegalArgumentException("Expected enrollmentId to be valid.");
		}
		else {
			this.enrollmentId = builder.enrollmentId;
		}
	}

	public String getEnrollmentId()
	{
		return enrollmentId;
	}
}
