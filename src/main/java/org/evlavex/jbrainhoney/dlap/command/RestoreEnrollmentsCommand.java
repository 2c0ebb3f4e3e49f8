/*
 * Holds the enrollments to restore through DLAP, gathered in a Builder and validated when build()
 * calls the private constructor. The builder starts from a list or a single enrollment, copies it
 * into a synchronized list and lets addEnrollment append more. The command stores an unmodifiable
 * copy taken at build time, so later edits to the builder do not change it.
 */
package org.evlavex.jbrainhoney.dlap.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.evlavex.jbrainhoney.dlap.element.Enrollment;

/**
 * Restores deleted enrollments with DLAP.
 */
public final class RestoreEnrollmentsCommand implements Command
{


    private final List<Enrollment> enrollments;


    private RestoreEnrollmentsCommand(final Builder builder)
        throws IllegalArgumentException
    {
        // Building fails on a null or empty list, on any null element and on any enrollment
        // without an enrollment id; for example, a builder made from one enrollment with a null id
        // throws here.
        if((builder.enrollments == null) || (builder.enrollments.size() <= 0)) throw new IllegalArgumentException("Expected enrollments to not be null.");
        for(Enrollment enrollment : builder.enrollments)
        {
            if(enrollment == null) throw new IllegalArgumentException("Expected enrollment to not be null.");
            if(enrollment.getEnrollmentId() == null) throw new IllegalArgumentException("Expected enrollmentId not be null.");
        }

        this.enrollments = Collections.unmodifiableList(new ArrayList<Enrollment>(builder.enrollments));
    }


    public List<Enrollment> getEnrollments()
    {
        return(this.enrollments);
    }


    public static final class Builder implements Command.Builder
    {


        private final List<Enrollment> enrollments;


        public Builder(final List<Enrollment> enrollments)
        {
            if(enrollments == null)
            {
                this.enrollments = Collections.synchronizedList(new ArrayList<Enrollment>());
            }
            else
            {
                this.enrollments = Collections.synchronizedList(new ArrayList<Enrollment>(enrollments));
            }
        }

        public Builder(final Enrollment enrollment)
        {
            if(enrollment == null)
            {
                this.enrollments = Collections.synchronizedList(new ArrayList<Enrollment>());
            }
            else
            {
                this.enrollments = Collections.synchronizedList(new ArrayList<Enrollment>(Arrays.asList(enrollment)));
            }
        }


        /**
         * The enrollment is appended without checks, so a null or id-less entry surfaces only when
         * build() runs.
         */
        public Builder addEnrollment(final Enrollment enrollment)
        {
            this.enrollments.add(enrollment);

            return(this);
        }

        @Override
        public RestoreEnrollmentsCommand build()
        {
            return(new RestoreEnrollmentsCommand(this));
        }

    }

}
