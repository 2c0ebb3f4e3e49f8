/*
 * Holds one section id as a string, taken by the Builder as a String or an Integer. The private
 * constructor, reached only through build(), throws IllegalArgumentException if the id is null or
 * EntityIdAttributeValidator rejects it, so the getter returns only a checked id.
 */
package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;

public final class GetSectionCommand implements Command
{
	public static final class Builder implements Command.Builder
	{
		private final String sectionId;

		public Builder(String sectionId)
		{
			this.sectionId = sectionId;
		}

		public Builder(Integer sectionId)
		{
			// Null stays null and fails the missing-id check; 30 becomes "30".
			this.sectionId = sectionId == null ? null : sectionId.toString();
		}

		@Override
		public GetSectionCommand build()
		{
			return new GetSectionCommand(this);
		}
	}

	private final String sectionId;

	private GetSectionCommand(GetSectionCommand.Builder builder) throws IllegalArgumentException
	{
		// The null check precedes validation so isValid never receives null.
		if (builder.sectionId == null) {
			throw new IllegalArgumentException("Expected sectionId to not be null.");
		}
		else if (!EntityIdAttributeValidator.getInstance().isValid(builder.sectionId)) {
			throw new IllegalArgumentException("Expected sectionId to be valid.");
		}
		else {
			this.sectionId = builder.sectionId;
		}
	}

	public String getSectionId()
	{
		return sectionId;
	}
}
