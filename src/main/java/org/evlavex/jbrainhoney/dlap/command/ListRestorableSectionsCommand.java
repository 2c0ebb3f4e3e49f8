/*
 * Holds a request for restorable sections filtered by a course id, a domain id, or both. Setters
 * on the Builder accept String or Integer ids. build() hands the builder to the private
 * constructor, which requires at least one id and validates each id that is set before copying
 * them.
 */
package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;

public final class ListRestorableSectionsCommand implements Command {

    // region attributes

    private final String courseId;
    private final String domainId;

    // endregion

    // region constructor

    private ListRestorableSectionsCommand(ListRestorableSectionsCommand.Builder builder)
        throws IllegalArgumentException {

        // Rejects a builder with neither id; e.g. setCourseId(3) alone is enough, leaving domainId
        // null.
        if(builder.courseId == null && builder.domainId == null)
            throw new IllegalArgumentException("Expected courseId or domainId to not be null.");
        // Each id is checked only when present, so a null one is never passed to the validator.
        if(builder.courseId != null && !EntityIdAttributeValidator.getInstance().isValid(builder.courseId))
            throw new IllegalArgumentException("Expected courseId to be valid.");
        if(builder.domainId != null && !EntityIdAttributeValidator.getInstance().isValid(builder.domainId))
            throw new IllegalArgumentException("Expected domainId to be valid.");
        this.courseId = builder.courseId;
        this.domainId = builder.domainId;

    }

    // endregion

    // region getters

    public String getCourseId() {

        return this.courseId;

    }

    public String getDomainId() {

        return this.domainId;

    }

    // endregion

    // region classes

    public static final class Builder implements Command.Builder {

        // region attributes

        private String courseId;
        private String domainId;

        // endregion

        // region mutators

        public ListRestorableSectionsCommand.Builder setCourseId(String courseId) {

            this.courseId = courseId;

            return this;

        }

        public ListRestorableSectionsCommand.Builder setCourseId(Integer courseId) {

            // A non-null Integer is stored as its decimal string; null resets the course id to
            // unset.
            this.courseId = courseId == null ? null : courseId.toString();

            return this;

        }

        public ListRestorableSectionsCommand.Builder setDomainId(String domainId) {

            this.domainId = domainId;

            return this;

        }

        public ListRestorableSectionsCommand.Builder setDomainId(Integer domainId) {

            this.domainId = domainId == null ? null : domainId.toString();

            return this;

        }

        // endregion

        @Override
        public ListRestorableSectionsCommand build() {

            // All checks run here, so setter order does not matter, and with repeated setter calls
            // the last value set wins.
            return new ListRestorableSectionsCommand(this);

        }

    }

    // endregion

}
