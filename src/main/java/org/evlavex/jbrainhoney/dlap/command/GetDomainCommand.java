/*
 * Holds one domain id as a string, taken as a String or an Integer by the Builder. The private
 * constructor refuses null and any id the shared EntityIdAttributeValidator rejects, so build()
 * either returns a command with a checked id or throws IllegalArgumentException.
 */
package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;

public final class GetDomainCommand implements Command
{
	public static final class Builder implements Command.Builder
	{
		private final String domainId;

		public Builder(String domainId)
		{
			this.domainId = domainId;
		}

		public Builder(Integer domainId)
		{
			// Null stays null and so fails the missing-id check; 12 becomes "12".
			this.domainId = domainId == null ? null : domainId.toString();
		}

		@Override
		public GetDomainCommand build()
		{
			return new GetDomainCommand(this);
		}
	}

	private final String domainId;

	private GetDomainCommand(GetDomainCommand.Builder builder) throws IllegalArgumentException
	{
		if (builder.domainId == null) {
			throw new IllegalArgumentException("Expected domainId to not be null.");
		}
		else if (!EntityIdAttributeValidator.getInstance().isValid(builder.domainId)) {
			throw new IllegalArgumentException("Expected domainId to be valid.");
		}
		else {
			this.domainId = builder.domainId;
		}
	}

	public String getDomainId()
	{
		return domainId;
	}
}
