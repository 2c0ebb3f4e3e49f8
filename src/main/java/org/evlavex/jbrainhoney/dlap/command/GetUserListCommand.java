/*
 * Holds an immutable set of optional filters for listing users: a domain id, a name and a
 * username. A Builder gathers them and the private constructor checks them once when build() is
 * called. Every field may be null; each id that is set is validated, and the name is stored
 * unchecked.
 */
package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.UsernameAttributeValidator;

public final class GetUserListCommand implements Command {

    // region attributes

    private final String domainId;
    private final String name;
    private final String username;

    // endregion

    // region constructor

    private GetUserListCommand(GetUserListCommand.Builder builder)
        throws IllegalArgumentException {

        // Each filter is checked only when present, so a builder with nothing set builds a command
        // with all three fields null.
        if(builder.domainId != null && !EntityIdAttributeValidator.getInstance().isValid(builder.domainId))
            throw new IllegalArgumentException("Expected domainId to be valid.");
        // The username goes through the username validator rather than the entity-id one.
        if(builder.username != null && !UsernameAttributeValidator.getInstance().isValid(builder.username))
            throw new IllegalArgumentException("Expected username to be valid.");
        this.domainId = builder.domainId;
        this.name = builder.name;
        this.username = builder.username;

    }

    // endregion

    // region getters

    public String getDomainId() {

        return this.domainId;

    }

    public String getName() {

        return this.name;

    }

    public String getUsername() {

        return this.username;

    }

    // endregion

    // region classes

    public static final class Builder implements Command.Builder {

        // region attributes

        private String domainId;
        private String name;
        private String username;

        // endregion

        // region constructor

        public Builder() {}

        // endregion

        // region mutators

        public GetUserListCommand.Builder setDomainId(String domainId) {

            this.domainId = domainId;

            return this;

        }

        public GetUserListCommand.Builder setDomainId(Integer domainId) {

            // An Integer id is stored as its decimal string, e.g. 7 becomes "7"; passing null
            // clears the filter.
            this.domainId = domainId == null ? null : domainId.toString();

            return this;

        }

        public GetUserListCommand.Builder setName(String name) {

            this.name = name;

            return this;

        }

        public GetUserListCommand.Builder setUsername(String username) {

            this.username = username;

            return this;

        }

        // endregion

        @Override
        public GetUserListCommand build() {

            // Validation happens in the constructor called here, so invalid values surface as
            // IllegalArgumentException from build(), not from the setters.
            return new GetUserListCommand(this);

        }

    }

    // endregion

}
