/*
 * Holds a request for restorable enrollments filtered by an entity id, a user id, or both. The
 * Builder has no required arguments, and its setters take String or Integer ids. build() runs the
 * private constructor, which demands at least one id and validates whichever are present.
 */
package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;

public final class ListRestorableEnrollmentsCommand implements Command {

    // region attributes

    private final String entityId;
    private final String userId;

    // endregion

    // region constructor

    private ListRestorableEnrollmentsCommand(ListRestorableEnrollmentsCommand.Builder builder)
        throws IllegalArgumentException {

        // At least one of the two ids must be set; e.g. a builder with only setUserId(9) passes,
        // while one with neither set fails.
        if(builder.entityId == null && builder.userId == null)
            throw new IllegalArgumentException("Expected domainId or userId to not be null.");
        // Each id is validated only when it is non-null, so the other may stay null on the built
        // command.
        if(builder.entityId != null && !EntityIdAttributeValidator.getInstance().isValid(builder.entityId))
            throw new IllegalArgumentException("Expected entityId to be valid.");
        if(builder.userId != null && !EntityIdAttributeValidator.getInstance().isValid(builder.userId))
            throw new IllegalArgumentException("Expected userId to be valid.");
        this.entityId = builder.entityId;
        this.userId = builder.userId;

    }

    // endregion

    // region getters

    public String getEntityId() {

        return this.entityId;

    }

    public String getUserId() {

        return this.userId;

    }

    // endregion

    // region classes

    public static final class Builder implements Command.Builder {

        // region attributes

        private String entityId;
        private String userId;

        // endregion

        // region mutators

        public ListRestorableEnrollmentsCommand.Builder setEntityId(String entityId) {

            this.entityId = entityId;

            return this;

        }

        public ListRestorableEnrollmentsCommand.Builder setEntityId(Integer entityId) {

            this.entityId = entityId == null ? null : entityId.toString();

            return this;

        }

        public ListRestorableEnrollmentsCommand.Builder setUserId(String userId) {

            this.userId = userId;

            return this;

        }

        public ListRestorableEnrollmentsCommand.Builder setUserId(Integer userId) {

            // Integer ids are stored as decimal strings; a null argument clears a previously set
            // id.
            this.userId = userId == null ? null : userId.toString();

            return this;

        }

        // endregion

        @Override
        public ListRestorableEnrollmentsCommand build() {

            // Each call creates a new command from the builder's current values, so one builder
            // can build several commands.
            return new ListRestorableEnrollmentsCommand(this);

        }

    }

    // endregion

}
