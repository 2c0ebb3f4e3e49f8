package org.evlavex.jbrainhoney.dlap.element;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nu.xom.Attribute;

import org.evlavex.jbrainhoney.compare.NullComparatorUtility;
import org.evlavex.jbrainhoney.dlap.enumeration.EmailRecipient;
import org.evlavex.jbrainhoney.dlap.enumeration.RightFlag;

/**
 * The Email class wraps an email message with its subject, body and
 * recipients, and provides methods for making an email message.
 */
public final class Email implements XmlElement, Comparable<Email> {
    private static final long serialVersionUID = 536471820565829221L;

    /**
     * The subject is always non-null. The other fields may be null, and any non-null list or map
     * is an unmodifiable copy.
     */
    private final String subject;
    private final String body;
    private final List<Enrollment> enrollments;
    private final List<Group> groups;
    private final List<RightFlag> roles;
    private final EmailRecipient recipients;
    private final Map<String, String> strings;

    /**
     * All checks run before any field is set. Null lists and maps skip their checks, and an empty
     * list passes and is kept as empty.
     */
    private Email(Builder builder) throws IllegalArgumentException {
        if (builder.subject == null) {
            throw new IllegalArgumentException("Expected subject to not be null.");
        }

        if (builder.enrollments != null) {
            for (Enrollment enrollment : builder.enrollments) {
                if (enrollment == null) {
                    throw new IllegalArgumentException("Expected enrollment to not be null.");
                }
                // toXmlElement calls getEnrollmentId().toString() on every enrollment, so a null
                // id is rejected here.
                if (enrollment.getEnrollmentId() == null) {
                    throw new IllegalArgumentException("Expected enrollmentId to not be null.");
                }
            }
        }

        if (builder.groups != null) {
            for (Group group : builder.groups) {
                if (group == null) {
                    throw new IllegalArgumentException("Expected group to not be null.");
                }
                // toXmlElement calls getGroupId().toString() on every group, so a null id is
                // rejected here.
                if (group.getGroupId() == null) {
                    throw new IllegalArgumentException("Expected groupId to not be null.");
                }
            }
        }

        if (builder.roles != null) {
            for (RightFlag role : builder.roles) {
                // toXmlElement calls getValue() on every role, so a null role is rejected here.
                if (role == null) {
                    throw new IllegalArgumentException("Expected role to not be null.");
                }
            }
        }

        // Keys must match one of these names exactly, case included: failureSubject passes and
        // failuresubject fails. Values are not checked.
        if (builder.strings != null) {
            List<String> validStrings = new ArrayList<String>();
            validStrings.add("invalidAddress");
            validStrings.add("noRecipients");
            validStrings.add("failedRecipients");
            validStrings.add("deliveryFailure");
            validStrings.add("failureSubject");
            validStrings.add("failureBody");
            validStrings.add("fullNameFormat");
            for (String stringKey : builder.strings.keySet()) {
                if (!validStrings.contains(stringKey)) {
                    throw new IllegalArgumentException("Expected valid string element.");
                }
            }
        }

        this.subject = builder.subject;
        this.body = builder.body;
        // Copies are taken so later builder changes do not reach the built instance.
        this.enrollments = builder.enrollments != null ? Collections
                .unmodifiableList(new ArrayList<Enrollment>(builder.enrollments)) : null;
        this.groups = builder.groups != null ? Collections.unmodifiableList(new ArrayList<Group>(builder.groups)) : null;
        this.recipients = builder.recipients != null ? builder.recipients : null;
        this.roles = builder.roles != null ? Collections.unmodifiableList(new ArrayList<RightFlag>(builder.roles))
                : null;
        this.strings = builder.strings != null ? Collections.unmodifiableMap(new HashMap<String, String>(
                builder.strings)) : null;
    }

    /**
     * Ordering looks only at subject, while equals compares every field.
     */
    public final int compareTo(Email object) throws NullPointerException {
        if (object == null) {
            throw new NullPointerException("Expected email to not be null.");
        }
        return NullComparatorUtility.compareIgnoreNullAndCase(this.subject, object.getSubject());
    }

    /**
     * Returns the subject of this instance.
     * 
     * @return the subject of this instance.
     */
    public final String getSubject() {
        return this.subject;
    }

    /**
     * Returns the body of this instance.
     * 
     * @return the body of this instance.
     */
    public final String getBody() {
        return this.body;
    }

    /**
     * Returns the enrollment list of this instance.
     * 
     * @return the enrollment list of this instance.
     */
    public final List<Enrollment> getEnrollments() {
        // Returns an unmodifiable list, or null if none was set. The same holds for the other list
        // and map getters.
        return this.enrollments;
    }

    /**
     * Returns the group list of this instance.
     * 
     * @return the group list of this instance.
     */
    public final List<Group> getGroups() {
        return this.groups;
    }

    /**
     * Returns the recipients of this instance.
     * 
     * @return the recipients of this instance.
     */
    public final EmailRecipient getRecipients() {
        return this.recipients;
    }

    /**
     * Returns the user roles of this instance.
     * 
     * @return the user roles of this instance.
     */
    public final List<RightFlag> getRoles() {
        return this.roles;
    }

    /**
     * Returns the string map of this instance.
     * 
     * @return the string map of this instance.
     */
    public final Map<String, String> getStrings() {
        return this.strings;
    }

    /**
     * Equality is by toString output, so it covers every non-null field.
     */
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof Email)) {
            return false;
        }
        return this.toString().equals(object.toString());
    }

    public final int hashCode() {
        int hashCode = 17;
        hashCode = 31 * hashCode + (this.toString() != null ? this.toString().hashCode() : 0);
        return hashCode;
    }

    /**
     * Fields are written in name order, with null fields left out.
     */
    public final String toString() {

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(Email.class.getSimpleName() + "(");
        if (this.body != null) {
            stringBuilder.append("body=" + this.body + ", ");
        }
        if (this.enrollments != null) {
            stringBuilder.append("enrollments=" + this.enrollments.toString() + ", ");
        }
        if (this.groups != null) {
            stringBuilder.append("groups=" + this.groups.toString() + ", ");
        }
        if (this.recipients != null) {
            stringBuilder.append("recipients=" + this.recipients.getValue() + ", ");
        }
        if (this.roles != null) {
            stringBuilder.append("roles=" + this.roles.toString() + ", ");
        }
        if (this.strings != null) {
            stringBuilder.append("strings=" + this.strings.toString() + ", ");
        }
        if (this.subject != null) {
            stringBuilder.append("subject=" + this.subject + ", ");
        }
        // The subject is never null, so the text always ends with ", " here and this trim always
        // removes a separator. A subject of "Hi" alone gives Email(subject=Hi).
        stringBuilder.delete(stringBuilder.length() - 2, stringBuilder.length());
        stringBuilder.append(")");

        return stringBuilder.toString();
    }

    /**
     * Child order is fixed: body, enrollments, groups, roles, strings, subject. Empty lists and
     * maps write no element, and subject is always written last.
     */
    public final nu.xom.Element toXmlElement() {

        nu.xom.Element element = new nu.xom.Element("email");

        if (this.body != null) {
            nu.xom.Element bodyElement = new nu.xom.Element("body");
            bodyElement.appendChild(this.body);
            element.appendChild(bodyElement);
        }

        // The enrollments element is written when recipients is set or there is at least one
        // enrollment.
        if (this.recipients != null || (this.enrollments != null && this.enrollments.size() > 0)) {
            nu.xom.Element enrollmentsElement = new nu.xom.Element("enrollments");

            if (this.recipients != null) {
                nu.xom.Element enrollmentElement = new nu.xom.Element("enrollment");
                // The recipients value is lowercased and used as an enrollment id, placed ahead of
                // the listed enrollments.
                enrollmentElement.addAttribute(new Attribute("id", this.recipients
                        .getValue().toLowerCase()));
                enrollmentsElement.appendChild(enrollmentElement);
            }

            if (this.enrollments != null && this.enrollments.size() > 0) {
                for (Enrollment enrollment : this.enrollments) {
                    nu.xom.Element enrollmentElement = new nu.xom.Element("enrollment");
                    enrollmentElement.addAttribute(new Attribute("id", enrollment
                            .getEnrollmentId().toString()));
                    enrollmentsElement.appendChild(enrollmentElement);
                }
            }

            element.appendChild(enrollmentsElement);
        }

        if (this.groups != null && this.groups.size() > 0) {
            nu.xom.Element groupsElement = new nu.xom.Element("groups");
            for (Group group : this.groups) {
                nu.xom.Element groupElement = new nu.xom.Element("group");
                groupElement.addAttribute(new Attribute("id", group.getGroupId().toString()));
                groupsElement.appendChild(groupElement);
            }
            element.appendChild(groupsElement);
        }

        if (this.roles != null && this.roles.size() > 0) {
            nu.xom.Element rolesElement = new nu.xom.Element("roles");
            for (RightFlag role : this.roles) {
                nu.xom.Element roleElement = new nu.xom.Element("role");
                roleElement.addAttribute(new Attribute("flags", role.getValue().toString()));
                rolesElement.appendChild(roleElement);
            }
            element.appendChild(rolesElement);
        }

        if (this.strings != null && this.strings.size() > 0) {
            nu.xom.Element stringsElement = new nu.xom.Element("strings");
            for (String stringKey : this.strings.keySet()) {
                // Element names are the lowercased keys, so fullNameFormat is written as
                // fullnameformat. The map is a HashMap, so the order of these children is not
                // fixed.
                nu.xom.Element stringElement = new nu.xom.Element(stringKey.toLowerCase());
                stringElement.appendChild(this.strings.get(stringKey));
                stringsElement.appendChild(stringElement.copy());
            }
            element.appendChild(stringsElement);
        }

        nu.xom.Element subjectElement = new nu.xom.Element("subject");
        subjectElement.appendChild(this.subject);
        element.appendChild(subjectElement);

        return element;
    }

    public final String toXmlString() {
        return this.toXmlElement().toXML();
    }

    /**
     * Creates a builder to create an instance of the Email class.
     */
    public static final class Builder implements XmlElement.Builder {
        /**
         * Set only by the constructor. Null is accepted here but rejected by build.
         */
        private final String subject;
        private String body;
        private List<Enrollment> enrollments;
        private List<Group> groups;
        private EmailRecipient recipients;
        private List<RightFlag> roles;
        private Map<String, String> strings;

        /**
         * Constructor to create an instance of a Builder.
         * 
         * @param subject
         *            the subject from which to create the Email instance.
         */
        public Builder(String subject) {
            this.subject = subject;
        }

        /**
         * Sets the body in this instance.
         * 
         * @param body
         *            the body to set to the body of this instance.
         */
        public Email.Builder setBody(String body) {
            this.body = body;
            return this;
        }

        /**
         * Sets the enrollment list of this instance.
         * 
         * @param enrollments
         *            the enrollment list to set to this instance.
         */
        public Email.Builder setEnrollments(List<Enrollment> enrollments) {
            // Each setter copies into a new synchronized list, so later changes to the caller's
            // list have no effect. Null clears the list.
            this.enrollments = enrollments == null ? null : Collections
                    .synchronizedList(new ArrayList<Enrollment>(enrollments));
            return this;
        }

        /**
         * Sets the enrollment that creates the enrollment list of this
         * instance.
         * 
         * @param enrollment
         *            the enrollment to set to this instance.
         */
        public Email.Builder setEnrollments(Enrollment enrollment) {
            // Replaces any existing list with a one-item list. Null clears it.
            this.enrollments = enrollment == null ? null : Collections.synchronizedList(new ArrayList<Enrollment>(Arrays
                    .asList(enrollment)));
            return this;
        }

        /**
         * Adds an enrollment item to the enrollment list of this instance.
         * 
         * @param enrollment
         *            the enrollment to add to the enrollment list of this
         *            instance.
         */
        public Email.Builder addEnrollment(Enrollment enrollment) {
            // Creates the list on first use, then appends. A null item is accepted here and
            // rejected by build.
            if (this.enrollments == null) {
                this.enrollments = Collections.synchronizedList(new ArrayList<Enrollment>());
            }
            this.enrollments.add(enrollment);
            return this;
        }

        /**
         * Sets the group list of this instance.
         * 
         * @param groups
         *            the group list to set to this instance.
         */
        public Email.Builder setGroups(List<Group> groups) {
            this.groups = groups == null ? null : Collections.synchronizedList(new ArrayList<Group>(groups));
            return this;
        }

        /**
         * Sets the group that creates the group list of this instance.
         * 
         * @param group
         *            the group to set to this instance.
         */
        public Email.Builder setGroups(Group group) {
            this.groups = group == null ? null : Collections.synchronizedList(new ArrayList<Group>(Arrays.asList(group)));
            return this;
        }

        /**
         * Adds a group item to the group list of this instance.
         * 
         * @param group
         *            the group to add to the group list of this instance.
         */
        public Email.Builder addGroup(Group group) {
            if (this.groups == null) {
                this.groups = Collections.synchronizedList(new ArrayList<Group>());
            }
            this.groups.add(group);
            return this;
        }

        /**
         * Sets the recipients of this instance.
         * 
         * @param recipients
         *            the recipients to set to this instance.
         */
        public Email.Builder setRecipients(EmailRecipient recipients) {
            this.recipients = recipients;
            return this;
        }

        /**
         * Sets the role list of this instance.
         * 
         * @param roles
         *            the role list to set to this instance.
         */
        public Email.Builder setRoles(List<RightFlag> roles) {
            this.roles = roles == null ? null : Collections.synchronizedList(new ArrayList<RightFlag>(roles));
            return this;
        }

        /**
         * Sets the role that creates the role list of this instance.
         * 
         * @param role
         *            the role to set to this instance.
         */
        public Email.Builder setRoles(RightFlag role) {
            this.roles = role == null ? null : Collections.synchronizedList(new ArrayList<RightFlag>(Arrays.asList(role)));
            return this;
        }

        /**
         * Adds a role item to the role list of this instance.
         * 
         * @param role
         *            the role to add to the role list of this instance.
         */
        public Email.Builder addRole(RightFlag role) {
            if (this.roles == null) {
                this.roles = Collections.synchronizedList(new ArrayList<RightFlag>());
            }
            this.roles.add(role);
            return this;
        }

        /**
         * Sets the string map of this instance.
         * 
         * @param strings
         *            the string map to set to this instance.
         */
        public Email.Builder setStrings(Map<String, String> strings) {
            // Copies into a new synchronized map, so later changes to the caller's map have no
            // effect. Null clears it.
            this.strings = strings == null ? null : Collections.synchronizedMap(new HashMap<String, String>(strings));
            return this;
        }

        /**
         * Puts a string item to the string map of this instance.
         * 
         * @param key
         *            the key to add to the map of this instance.
         * @param value
         *            the value to add to the map of this instance.
         */
        public Email.Builder putString(String key, String value) {
            // Keys are not checked until build, which rejects any key outside the allowed names.
            if (this.strings == null) {
                this.strings = Collections.synchronizedMap(new HashMap<String, String>());
            }
            this.strings.put(key, value);
            return this;
        }

        /**
         * Returns a new instance of Email.
         * 
         * @return a new instance of Email.
         */
        @Override
        public final Email build() {
            // Throws IllegalArgumentException for a null subject, a null item or id, or an unknown
            // string key.
            return new Email(this);
        }
    }
}
