/*
 * Holds a required, validated parent id for listing restorable domains. The id is fixed when the
 * Builder is created and checked by the private constructor when build() is called, so every
 * instance has a non-null parent id that the entity-id validator accepted.
 */
package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;

public final class ListRestorableDomainsCommand implements Command {

    // region attributes

    private final String parentId;

    // endregion

    // region constructor

    private ListRestorableDomainsCommand(ListRestorableDomainsCommand.Builder builder)
        throws IllegalArgumentException {

        // The null check runs before validation, so the validator is never called with null.
        if(builder.parentId == null)
            throw new IllegalArgumentException("Expected parentId to not be null.");
        if(!EntityIdAttributeValidator.getInstance().isValid(builder.parentId))
            throw new IllegalArgumentException("Expected parentId to be valid.");
        this.parentId = builder.parentId;

    }

    // endregion

    // region getters

    public String getParentId() {

        return this.parentId;

    }

    // endregion

    // region classes

    public static final class Builder implements Command.Builder {

        // region attributes

        private final String parentId;

        // endregion

        // region constructors

        public Builder(String parentId) {

            this.parentId = parentId;

        }

        public Builder(Integer parentId) {

            // A null Integer is carried through as null and rejected by build(), not here.
            this.parentId = parentId == null ? null : parentId.toString();

        }

        // endregion

        @Override
        public ListRestorableDomainsCommand build() {

            return new ListRestorableDomainsCommand(this);

        }

    }

    // endregion

}
