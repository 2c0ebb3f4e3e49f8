/*
 * Holds an immutable request to link one or more domains under a parent id. The Builder keeps
 * Domain objects in its own synchronized list, which starts from a list, a single domain or
 * nothing; addDomain appends more. build() passes the builder to the private constructor, which
 * checks every domain and the parent id and then snapshots the list. Later changes to the builder
 * do not reach commands already built.
 */
package org.evlavex.jbrainhoney.dlap.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.evlavex.jbrainhoney.dlap.element.Domain;
import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;

public final class LinkDomainsCommand implements Command {

    // region attributes

    private final List<Domain> domains;
    private final String parentId;

    // endregion

    // region constructor

    private LinkDomainsCommand(LinkDomainsCommand.Builder builder)
        throws IllegalArgumentException {

        // An empty list is rejected like a null one, so at least one domain is needed. A builder
        // made with a null list or null domain fails here unless addDomain was called.
        if(builder.domains == null || builder.domains.size() == 0)
            throw new IllegalArgumentException("Expected domains to not be null.");
        // Every element is checked, so a null added through addDomain, or a Domain whose domain id
        // is null, fails the whole build.
        for(final Domain domain : builder.domains) {

            if(domain == null)
                throw new IllegalArgumentException("Expected domain to not be null.");
            if(domain.getDomainId() == null)
                throw new IllegalArgumentException("Expected domainId to not be null.");

        }
        if(builder.parentId == null)
            throw new IllegalArgumentException("Expected parentId to not be null.");
        if(!EntityIdAttributeValidator.getInstance().isValid(builder.parentId))
            throw new IllegalArgumentException("Expected parentId to be valid.");
        // Copying into a new ArrayList detaches the command from the builder's list, and the
        // unmodifiable wrapper makes getDomains() read-only. The Domain objects themselves are
        // shared, not copied.
        this.domains = Collections.unmodifiableList(new ArrayList<>(builder.domains));
        this.parentId = builder.parentId;

    }

    // endregion

    // region getters

    public List<Domain> getDomains() {

        return this.domains;

    }

    public String getParentId() {

        return this.parentId;

    }

    // endregion

    // region classes

    public static final class Builder implements Command.Builder {

        // region attributes

        private final List<Domain> domains;
        private final String parentId;

        // endregion

        // region constructors

        public Builder(String parentId, List<Domain> domains) {

            this.parentId = parentId;
            // The caller's list is copied, so later changes to it do not affect the builder; null
            // gives an empty list that build() rejects unless domains are added.
            if(domains == null)
                this.domains = Collections.synchronizedList(new ArrayList<>());
            else
                this.domains = Collections.synchronizedList(new ArrayList<>(domains));

        }

        public Builder(Integer parentId, List<Domain> domains) {

            this.parentId = parentId == null ? null : parentId.toString();
            if(domains == null)
                this.domains = Collections.synchronizedList(new ArrayList<>());
            else
                this.domains = Collections.synchronizedList(new ArrayList<>(domains));

        }

        public Builder(String parentId, Domain domain) {

            this.parentId = parentId;
            if(domain == null)
                this.domains = Collections.synchronizedList(new ArrayList<>());
            else
                this.domains = Collections.synchronizedList(new ArrayList<>(Arrays.asList(domain)));

        }

        public Builder(Integer parentId, Domain domain) {

            this.parentId = parentId == null ? null : parentId.toString();
            if(domain == null)
                this.domains = Collections.synchronizedList(new ArrayList<>());
            else
                this.domains = Collections.synchronizedList(new ArrayList<>(Arrays.asList(domain)));

        }

        // endregion

        // region mutators

        public LinkDomainsCommand.Builder addDomain(Domain domain) {

            // No check is made here; a null domain is accepted and only rejected at build().
            this.domains.add(domain);

            return this;

        }

        //endregion

        @Override
        public LinkDomainsCommand build() {

            return new LinkDomainsCommand(this);

        }

    }

    // endregion

}
