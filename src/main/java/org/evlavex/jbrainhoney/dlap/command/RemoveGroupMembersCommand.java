/*
 * Collects a group ID and the enrollment IDs to remove from that group, turning each into a string
 * in the Builder and checking them all only when build() runs. The Builder accepts String or
 * Integer forms, or a list of any type converted with toString. addEnrollmentId appends more IDs
 * to the list the Builder owns. The private constructor refuses a null or invalid group ID first,
 * then the first null or invalid enrollment ID. Only after that does it copy the IDs into an
 * unmodifiable list, so later calls on the Builder do not change a command already built.
 */
package org.evlavex.jbrainhoney.dlap.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;

public final class RemoveGroupMembersCommand implements Command {

    /**
     * A builder may be built more than once; each build copies the IDs gathered so far.
     */
    public static final class Builder implements Command.Builder {
        /**
         * Each element becomes its toString() value, so a list such as [42L, null] gives ["42",
         * null]; the null is kept here and only refused when build() runs. A null list gives an
         * empty list, which build() accepts.
         */
        public <T> Builder(final String groupId, 
                final List<T> enrollmentIds) {
            this.groupId = groupId;
            if (enrollmentIds == null) {
                this.enrollmentIds = Collections.synchronizedList(new ArrayList<>());
            } else {
                final List<String> enrollmentIdsCast = new ArrayList<>(enrollmentIds.size());
                for (T enrollmentId : enrollmentIds) {
                    enrollmentIdsCast.add((enrollmentId == null) ? null : enrollmentId.toString());
                }
                this.enrollmentIds = Collections.synchronizedList(enrollmentIdsCast);
            }
        }
        
        /**
         * Same as the String form, except that a null Integer group ID stays null, so build()
         * refuses it.
         */
        public <T> Builder(final Integer groupId, 
                final List<T> enrollmentIds) {
            this.groupId = (groupId == null) ? null : groupId.toString();
            if (enrollmentIds == null) {
                this.enrollmentIds = Collections.synchronizedList(new ArrayList<>());
            } else {
                final List<String> enrollmentIdsCast = new ArrayList<>(enrollmentIds.size());
                for (T enrollmentId : enrollmentIds) {
                    enrollmentIdsCast.add((enrollmentId == null) ? null : enrollmentId.toString());
                }
                this.enrollmentIds = Collections.synchronizedList(enrollmentIdsCast);
            }
        }
        
        public Builder(final String groupId, 
            final String enrollmentId) {
            this.groupId = groupId;
            // A null single ID adds nothing, unlike a null passed to addEnrollmentId, which is
            // stored and later refused.
            if (enrollmentId == null) {
                this.enrollmentIds = Collections.synchronizedList(new ArrayList<>());
            } else {
                // Arrays.asList is fixed-size, so it is copied into an ArrayList; without the
                // copy, addEnrollmentId would throw UnsupportedOperationException.
                this.enrollmentIds = Collections.synchronizedList(new ArrayList<>(Arrays.asList(enrollmentId)));
            }
        }
        
        public Builder(final String groupId, 
            final Integer enrollmentId) {
            this.groupId = groupId;
            if (enrollmentId == null) {
                this.enrollmentIds = Collections.synchronizedList(new ArrayList<>());
            } else {
                this.enrollmentIds = Collections.synchronizedList(new ArrayList<>(Arrays.asList(enrollmentId.toString())));
            }
        }
        
        public Builder(final Integer groupId, 
            final String enrollmentId) {
            this.groupId = (groupId == null) ? null : groupId.toString();
            if (enrollmentId == null) {
                this.enrollmentIds = Collections.synchronizedList(new ArrayList<>());
            } else {
                this.enrollmentIds = Collections.synchronizedList(new ArrayList<>(Arrays.asList(enrollmentId)));
            }
        }
        
        public Builder(final Integer groupId, 
            final Integer enrollmentId) {
            this.groupId = (groupId == null) ? null : groupId.toString();
            if (enrollmentId == null) {
                this.enrollmentIds = Collections.synchronizedList(new ArrayList<>());
            } else {
                this.enrollmentIds = Collections.synchronizedList(new ArrayList<>(Arrays.asList(enrollmentId.toString())));
            }
        }

        /**
         * Adds the ID of an enrollment to the remove group member command.
         * @param enrollmentId The ID of the enrollment to remove.
         * @return The remove group member command builder.
         */
        public Builder addEnrollmentId(final String enrollmentId) {
            // Neither form checks the ID here; a null or invalid one is stored and makes build()
            // throw.
            enrollmentIds.add(enrollmentId);
            return this;
        }
        
        /**
         * Adds the ID of an enrollment to the remove group member command.
         * @param enrollmentId The ID of the enrollment to remove.
         * @return The remove group member command builder.
         */
        public Builder addEnrollmentId(final Integer enrollmentId) {
            enrollmentIds.add((enrollmentId == null) ? null : enrollmentId.toString());
            return this;
        }

        /**
         * Builds the resultant remove group member command using the builder.
         * @return The remove group member command.
         */
        @Override
        public RemoveGroupMembersCommand build() {
            return new RemoveGroupMembersCommand(this);
        }

        /**
         * The ID of the group.
         */
        private final String groupId;
        
        /**
         * The ID of the enrollments to be removed from the group.
         */
        private final List<String> enrollmentIds;
    }
    
    /**
     * Checks run in order and stop at the first failure: group ID null, group ID invalid, then
     * each enrollment ID in insertion order. An empty enrollment list passes.
     */
    private RemoveGroupMembersCommand(final Builder builder) 
            throws IllegalArgumentException {
        if (builder.groupId == null) {
            throw new IllegalArgumentException("Expected groupId to not be "
                    + "null.");
        } else if (!EntityIdAttributeValidator.getInstance()
                .isValid(builder.groupId)) {
            throw new IllegalArgumentException("Expected groupId to be valid.");
        }
        for (String enrollmentId : builder.enrollmentIds) {
            if (enrollmentId == null) {
                throw new IllegalArgumentException("Expected enrollmentId to "
                        + "not be null.");
            } else if (!EntityIdAttributeValidator.getInstance().isValid
                    (enrollmentId)) {
                throw new IllegalArgumentException("Expected enrollmentId to "
                        + "be valid.");
            }
        }
        this.groupId = builder.groupId;
        // Copying detaches the command from the builder's list, and the wrapper makes
        // getEnrollmentIds read-only.
        this.enrollmentIds = Collections.unmodifiableList(
                new ArrayList<>(builder.enrollmentIds));
    }

    public String getGroupId() {
        return groupId;
    }
    
    public List<String> getEnrollmentIds() {
        return enrollmentIds;
    }
    
    /**
     * Never null once constructed; holds the group ID that passed the validator.
     */
    private final String groupId;
    
    /**
     * The ID of the enrollments to be removed from the group.
     */
    private final List<String> enrollmentIds;
}
