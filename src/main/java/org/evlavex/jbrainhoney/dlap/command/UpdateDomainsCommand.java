/*
 * Carries a batch of domain updates. The nested Builder collects them in a synchronized list, and
 * they are validated when build hands the builder to the private constructor, which then keeps an
 * unmodifiable copy detached from the builder.
 */
package org.evlavex.jbrainhoney.dlap.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.evlavex.jbrainhoney.dlap.element.Domain;

public final class UpdateDomainsCommand implements Command {
	private final List<Domain> domains;

	private UpdateDomainsCommand(final UpdateDomainsCommand.Builder builder) throws IllegalArgumentException {
		// An empty list is rejected by the same check as a null one, so a builder created with a
		// null domain or list fails here unless addDomain was called.
		if ((builder.domains == null) || (builder.domains.size() == 0))
			throw new IllegalArgumentException("Expected domains to not be null.");

		for (final Domain domain : builder.domains) {
			if (domain == null)
				throw new IllegalArgumentException("Expected domain to not be null.");

			// Each domain needs a domainId plus at least one of data, name or reference. A domain
			// with only a name and no domainId fails, and so does one with only a domainId.
			if ((domain.getDomainId() == null) ||
					(
							(domain.getData() == null) &&
									(domain.getName() == null) &&
									(domain.getReference() == null)
					)
			)
				throw new IllegalArgumentException("Expected domainId and data, name, or reference to not be null.");
		}

		domains = Collections.unmodifiableList(new ArrayList<Domain>(builder.domains));
	}

	public List<Domain> getDomains() {
		return domains;
	}

	public static final class Builder implements Command.Builder {
		private final List<Domain> domains;

		public Builder(final List<Domain> domains) {
			if (domains == null)
				this.domains = Collections.synchronizedList(new ArrayList<Domain>());
			else
				this.domains = Collections.synchronizedList(new ArrayList<Domain>(domains));
		}

		public Builder(final Domain domain) {
			if (domain == null)
				this.domains = Collections.synchronizedList(new ArrayList<Domain>());
			else
				this.domains = Collections.synchronizedList(new ArrayList<Domain>(Arrays.asList(domain)));
		}

		public UpdateDomainsCommand.Builder addDomain(final Domain domain) {
			domains.add(domain);
			return this;
		}

		@Override
		public UpdateDomainsCommand build() {
			return new UpdateDomainsCommand(this);
		}
	}
}
