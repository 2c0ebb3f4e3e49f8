/*
 * Static factory for the builder of each element type; each method returns a new builder, and the
 * private constructor prevents instances of Elements itself. The email builder takes its subject
 * up front, since Email requires a non-null subject at build time.
 */
package org.evlavex.jbrainhoney.dlap.element;

public final class Elements {

    private Elements() {

    }

    public static final Agent.Builder newAgentBuilder() {
        return new Agent.Builder();
    }

    public static final Course.Builder newCourseBuilder() {
        return new Course.Builder();
    }

    public static final Domain.Builder newDomainBuilder() {
        return new Domain.Builder();
    }

    public static final Email.Builder newEmailBuilder(String subject) {
        return new Email.Builder(subject);
    }

    public static final Enrollment.Builder newEnrollmentBuilder() {
        return new Enrollment.Builder();
    }

    public static final Group.Builder newGroupBuilder() {
        return new Group.Builder();
    }

    public static final Right.Builder newRightBuilder() {
        return new Right.Builder();
    }

    public static final Section.Builder newSectionBuilder() {
        return new Section.Builder();
    }

    public static final User.Builder newUserBuilder() {
        return new User.Builder();
    }
}
