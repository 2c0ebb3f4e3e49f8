/*
 * Holds an immutable, checked set of parameters for listing a user's enrollments. A Builder
 * collects a required user id and optional entity id, all flag and flags value. build() hands the
 * builder to the private constructor, which validates the ids and copies the fields. The
 * constructor is private, so every instance has passed those checks.
 */
package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.enumeration.RightFlag;
import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;

public final class GetUserEnrollmentListCommand implements Command {

    // region attributes

    private final Boolean all;
    private final String entityId;
    private final Long flags;
    private final String userId;

    // endregion

    // region constructor

    private GetUserEnrollmentListCommand(GetUserEnrollmentListCommand.Builder builder)
        throws IllegalArgumentException {

        // The entity id is optional and is checked only when set, so a null entityId passes and
        // stays null.
        if(builder.entityId != null && !EntityIdAttributeValidator.getInstance().isValid(builder.entityId))
            throw new IllegalArgumentException("Expected entityId to be valid.");
        // The null test comes before validation so the validator is only ever handed a non-null
        // user id.
        if(builder.userId == null)
            throw new IllegalArgumentException("Expected userId to not be null.");
        if(!EntityIdAttributeValidator.getInstance().isValid(builder.userId))
            throw new IllegalArgumentException("Expected userId to be valid.");
        // all and flags are copied without any check and may be null.
        this.all = builder.all;
        this.entityId = builder.entityId;
        this.flags = builder.flags;
        this.userId = builder.userId;

    }

    // endregion

    // region getters

    public Boolean getAll() {

        return this.all;

    }

    public String getEntityId() {

        return this.entityId;

    }

    public Long getFlags() {

        return this.flags;

    }

    public String getUserId() {

        return this.userId;

    }

    // endregion

    // region classes

    public static final class Builder implements Command.Builder {

        // region attributes

        private Boolean all;
        private String entityId;
        private Long flags;
        private final String userId;

        // endregion

        // region constructors

        public Builder(String userId) {

            this.userId = userId;

        }

        public Builder(Integer userId) {

            // An Integer id becomes its decimal string, e.g. 1234 gives "1234"; null stays null
            // and is rejected by build().
            this.userId = userId == null ? null : userId.toString();

        }

        // endregion

        // region mutators

        public GetUserEnrollmentListCommand.Builder setAll(Boolean all) {

            this.all = all;

            return this;

        }

        public GetUserEnrollmentListCommand.Builder setFlags(Long flags) {

            this.flags = flags;

            return this;

        }

        public GetUserEnrollmentListCommand.Builder setFlags(RightFlag flags) {

            // The RightFlag overload stores the flag's numeric value; a null argument throws
            // NullPointerException here, not in build().
            this.flags = flags.getValue();

            return this;

        }

        public GetUserEnrollmentListCommand.Builder setEntityId(String entityId) {

            this.entityId = entityId;

            return this;

        }

        public GetUserEnrollmentListCommand.Builder setEntityId(Integer entityId) {

            this.entityId = entityId == null ? null : entityId.toString();

            return this;

        }

        // endregion

        @Override
        public GetUserEnrollmentListCommand build() {

            return new GetUserEnrollmentListCommand(this);

        }

    }

    // endregion

}
