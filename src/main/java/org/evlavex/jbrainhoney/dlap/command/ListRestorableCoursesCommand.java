/*
 * Holds a required, validated domain id for listing restorable courses. The Builder takes the id
 * at construction and build() runs the private constructor's checks, so every instance has a
 * non-null domain id that the entity-id validator accepted.
 */
package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;

public final class ListRestorableCoursesCommand implements Command {

    // region attributes

    private final String domainId;

    // endregion

    // region constructor

    private ListRestorableCoursesCommand(ListRestorableCoursesCommand.Builder builder)
        throws IllegalArgumentException {

        // Null is tested first so the validator only sees a non-null id.
        if(builder.domainId == null)
            throw new IllegalArgumentException("Expected domainId to not be null.");
        if(!EntityIdAttributeValidator.getInstance().isValid(builder.domainId))
            throw new IllegalArgumentException("Expected domainId to be valid.");
        this.domainId = builder.domainId;

    }

    // endregion

    // region getters

    public String getDomainId() {

        return this.domainId;

    }

    // endregion

    // region classes

    public static final class Builder implements Command.Builder {

        // region attributes

        private final String domainId;

        // endregion

        // region constructors

        public Builder(String domainId) {

            this.domainId = domainId;

        }

        public Builder(Integer domainId) {

            // An Integer id is kept as its decimal string, e.g. 55 becomes "55"; null stays null
            // and fails in build().
            this.domainId = domainId == null ? null : domainId.toString();

        }

        // endregion

        @Override
        public ListRestorableCoursesCommand build() {

            return new ListRestorableCoursesCommand(this);

        }

    }

    // endregion

}
