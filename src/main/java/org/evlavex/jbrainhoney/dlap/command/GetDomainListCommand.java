/*
 * Describes a domain list query whose three filters, domain id, name and userspace, are all
 * optional. Chained Builder setters collect them, and build() passes the builder to the private
 * constructor. That constructor validates only the filters that were set: the domain id with
 * EntityIdAttributeValidator and the userspace with UserspaceAttributeValidator. Name is copied
 * without any check.
 */
package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.UserspaceAttributeValidator;

public final class GetDomainListCommand implements Command
{
	public static final class Builder implements Command.Builder
	{
		private String domainId;

		private String name;

		private String userspace;

		public Builder()
		{
		}

		public GetDomainListCommand.Builder setDomainId(String domainId)
		{
			this.domainId = domainId;
			return this;
		}

		/**
		 * Integer ids become their decimal text, such as 5 giving "5"; passing null clears a
		 * previously set id.
		 */
		public GetDomainListCommand.Builder setDomainId(Integer domainId)
		{
			this.domainId = domainId == null ? null : domainId.toString();
			return this;
		}

		public GetDomainListCommand.Builder setName(String name)
		{
			this.name = name;
			return this;
		}

		public GetDomainListCommand.Builder setUserspace(String userspace)
		{
			this.userspace = userspace;
			return this;
		}

		@Override
		public GetDomainListCommand build()
		{
			return new GetDomainListCommand(this);
		}
	}

	private final String domainId;

	private final String name;

	private final String userspace;

	private GetDomainListCommand(GetDomainListCommand.Builder builder) throws IllegalArgumentException
	{
		// Domain id is checked before userspace, so when both are invalid only the domain id error
		// is reported.
		if (builder.domainId != null && !EntityIdAttributeValidator.getInstance().isValid(builder.domainId)) {
			throw new IllegalArgumentException("Expected domainId to be valid.");
		}
		else if (builder.userspace != null && !UserspaceAttributeValidator.getInstance().isValid(builder.userspace)) {
			throw new IllegalArgumentException("Expected userspace to be valid.");
		}
		else {
			this.domainId = builder.domainId;
			this.name = builder.name;
			this.userspace = builder.userspace;
		}
	}

	public String getDomainId()
	{
		return domainId;
	}

	public String getName()
	{
		return name;
	}

	public String getUserspace()
	{
		return userspace;
	}
}
