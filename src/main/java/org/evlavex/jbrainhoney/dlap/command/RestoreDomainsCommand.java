/*
 * Holds the domains to restore through DLAP together with the id of their parent, both gathered in
 * a Builder and checked when build() runs the private constructor. Four builder constructors
 * accept the parent id as a String or an Integer and the domains as a list or a single domain.
 * Each copies the domains into a synchronized list that addDomain can extend. The command keeps an
 * unmodifiable copy of that list, so the builder can change afterwards without affecting it.
 */
package org.evlavex.jbrainhoney.dlap.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.evlavex.jbrainhoney.dlap.element.Domain;
import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;

public final class RestoreDomainsCommand implements Command {
	private final List<Domain> domains;
	private final String parentId;

	private RestoreDomainsCommand(final RestoreDomainsCommand.Builder builder) throws IllegalArgumentException {
		// The list must be non-empty, each domain non-null with a domain id, and the parent id
		// present and accepted by EntityIdAttributeValidator; the first check that fails throws.
		if ((builder.domains == null) || (builder.domains.size() == 0))
			throw new IllegalArgumentException("Expected domains to not be null.");

		for (final Domain domain : builder.domains) {
			if (domain == null)
				throw new IllegalArgumentException("Expected domain to not be null.");

			if (domain.getDomainId() == null)
				throw new IllegalArgumentException("Expected domainId to not be null.");
		}

		if (builder.parentId == null)
			throw new IllegalArgumentException("Expected parentId to not be null.");

		if (EntityIdAttributeValidator.getInstance().isValid(builder.parentId) == false)
			throw new IllegalArgumentException("Expected parentId to be valid.");

		domains = Collections.unmodifiableList(new ArrayList<Domain>(builder.domains));
		parentId = builder.parentId;
	}

	public List<Domain> getDomains() {
		return domains;
	}

	public String getParentId() {
		return parentId;
	}

	public static final class Builder implements Command.Builder {
		private final List<Domain> domains;
		private final String parentId;

		public Builder(final String parentId, final List<Domain> domains) {
			this.parentId = parentId;

			if (domains == null)
				this.domains = Collections.synchronizedList(new ArrayList<Domain>());
			else
				this.domains = Collections.synchronizedList(new ArrayList<Domain>(domains));
		}

		/**
		 * An Integer parent id is turned into its decimal string, so 42 becomes "42"; null stays
		 * null and fails at build().
		 */
		public Builder(final Integer parentId, final List<Domain> domains) {
			this.parentId = (parentId == null) ? null : parentId.toString();

			if (domains == null)
				this.domains = Collections.synchronizedList(new ArrayList<Domain>());
			else
				this.domains = Collections.synchronizedList(new ArrayList<Domain>(domains));
		}

		/**
		 * A null domain starts an empty list, which must be filled through addDomain before
		 * build() succeeds.
		 */
		public Builder(final String parentId, final Domain domain) {
			this.parentId = parentId;

			if (domain == null)
				this.domains = Collections.synchronizedList(new ArrayList<Domain>());
			else
				this.domains = Collections.synchronizedList(new ArrayList<Domain>(Arrays.asList(domain)));
		}

		public Builder(final Integer parentId, final Domain domain) {
			this.parentId = (parentId == null) ? null : parentId.toString();

			if (domain == null)
				this.domains = Collections.synchronizedList(new ArrayList<Domain>());
			else
				this.domains = Collections.synchronizedList(new ArrayList<Domain>(Arrays.asList(domain)));
		}

		public RestoreDomainsCommand.Builder addDomain(final Domain domain) {
			this.domains.add(domain);
			return this;
		}

		@Override
		public RestoreDomainsCommand build() {
			return new RestoreDomainsCommand(this);
		}
	}
}
