/*
 * Holds a non-empty list of courses to restore through DLAP, gathered in a Builder and checked
 * when build() runs the private constructor. The builder keeps a synchronized copy of the courses
 * it is given, and the command keeps its own unmodifiable copy, so later changes to either source
 * list do not reach the built command.
 */
package org.evlavex.jbrainhoney.dlap.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.evlavex.jbrainhoney.dlap.element.Course;

/**
 * Restores deleted courses with DLAP.
 */
public final class RestoreCoursesCommand implements Command
{


    private final List<Course> courses;


    private RestoreCoursesCommand(final Builder builder)
        throws IllegalArgumentException
    {
        // An empty list fails here as well as null; each course must be non-null and carry a
        // course id, and the first failing element stops the build.
        if((builder.courses == null) || (builder.courses.size() <= 0)) throw new IllegalArgumentException("Expected courses to not be null.");
        for(Course course : builder.courses)
        {
            if(course == null) throw new IllegalArgumentException("Expected course to not be null.");
            if(course.getCourseId() == null) throw new IllegalArgumentException("Expected courseId not be null.");
        }

        this.courses = Collections.unmodifiableList(new ArrayList<Course>(builder.courses));
    }


    public List<Course> getCourses()
    {
        return(this.courses);
    }


    public static final class Builder implements Command.Builder
    {


        private final List<Course> courses;


        public Builder(final List<Course> courses)
        {
            if(courses == null)
            {
                this.courses = Collections.synchronizedList(new ArrayList<Course>());
            }
            else
            {
                this.courses = Collections.synchronizedList(new ArrayList<Course>(courses));
            }
        }

        /**
         * A null course gives an empty list, which build() rejects unless addCourse adds a course
         * first.
         */
        public Builder(final Course course)
        {
            if(course == null)
            {
                this.courses = Collections.synchronizedList(new ArrayList<Course>());
            }
            else
            {
                this.courses = Collections.synchronizedList(new ArrayList<Course>(Arrays.asList(course)));
            }
        }


        /**
         * Null is stored as given and only rejected at build().
         */
        public Builder addCourse(final Course course)
        {
            this.courses.add(course);

            return(this);
        }

        @Override
        public RestoreCoursesCommand build()
        {
            return(new RestoreCoursesCommand(this));
        }

    }

}
