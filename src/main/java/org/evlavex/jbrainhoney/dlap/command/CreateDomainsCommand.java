/*
 * Holds a parent id and a fixed, checked list of domains to create under it, assembled through the
 * nested Builder. The four builder constructors take the parent id as a String or an Integer and
 * the domains as a list or a single domain; none of them validates anything. build passes the
 * builder to the private constructor, which checks the parent id first, then the list, then each
 * domain, throwing IllegalArgumentException at the first failure.
 */
package org.evlavex.jbrainhoney.dlap.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.evlavex.jbrainhoney.dlap.element.Domain;
import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;

/**
 * Creates domains with DLAP.
 */
public final class CreateDomainsCommand implements Command
{


    private final String parentId;
    private final List<Domain> domains;


    private CreateDomainsCommand(final Builder builder)
        throws IllegalArgumentException
    {
        if(builder.parentId == null) throw new IllegalArgumentException("Expected parentId to not be null.");
        // The format rule lives in EntityIdAttributeValidator; a non-null id that fails it is
        // rejected before any domain is looked at.
        if(!EntityIdAttributeValidator.getInstance().isValid(builder.parentId)) throw new IllegalArgumentException("Expected parentId to be valid.");
        if((builder.domains == null) || (builder.domains.size() <= 0)) throw new IllegalArgumentException("Expected domains to not be null.");
        for(Domain domain : builder.domains)
        {
            if(domain == null) throw new IllegalArgumentException("Expected domain to not be null.");
            // Only name and userspace are required per domain.
            if((domain.getName() == null) || (domain.getUserspace() == null)) throw new IllegalArgumentException("Expected name and userspace to all not be null.");
        }

        this.parentId = builder.parentId;
        // The parent id string needs no copy since strings are immutable, but the domain list is
        // copied so the builder's later additions do not reach this command.
        this.domains = Collections.unmodifiableList(new ArrayList<Domain>(builder.domains));
    }


    public String getParentId()
    {
        return(this.parentId);
    }

    public List<Domain> getDomains()
    {
        return(this.domains);
    }


    public static final class Builder implements Command.Builder
    {


        private final String parentId;
        private final List<Domain> domains;


        public Builder(final String parentId, final List<Domain> domains)
        {
            this.parentId = parentId;
            if(domains == null)
            {
                this.domains = Collections.synchronizedList(new ArrayList<Domain>());
            }
            else
            {
                this.domains = Collections.synchronizedList(new ArrayList<Domain>(domains));
            }
        }

        public Builder(final Integer parentId, final List<Domain> domains)
        {
            // An Integer id becomes its decimal text, so 42 is stored as "42" and then checked by
            // the same validator as a String id; a null Integer stays null and build then throws.
            this.parentId = (parentId == null) ? null : parentId.toString();
            if(domains == null)
            {
                this.domains = Collections.synchronizedList(new ArrayList<Domain>());
            }
            else
            {
                this.domains = Collections.synchronizedList(new ArrayList<Domain>(domains));
            }
        }

        public Builder(final String parentId, final Domain domain)
        {
            this.parentId = parentId;
            if(domain == null)
            {
                this.domains = Collections.synchronizedList(new ArrayList<Domain>());
            }
            else
            {
                this.domains = Collections.synchronizedList(new ArrayList<Domain>(Arrays.asList(domain)));
            }
        }

        public Builder(final Integer parentId, final Domain domain)
        {
            this.parentId = (parentId == null) ? null : parentId.toString();
            if(domain == null)
            {
                this.domains = Collections.synchronizedList(new ArrayList<Domain>());
            }
            else
            {
                this.domains = Collections.synchronizedList(new ArrayList<Domain>(Arrays.asList(domain)));
            }
        }


        /**
         * Null domains are accepted here and only rejected during build.
         */
        public Builder addDomain(final Domain domain)
        {
            this.domains.add(domain);

            return(this);
        }

        @Override
        public CreateDomainsCommand build()
        {
            return(new CreateDomainsCommand(this));
        }

    }

}
