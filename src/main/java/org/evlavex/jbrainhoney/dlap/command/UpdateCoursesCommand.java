/*
 * Carries a batch of course updates, built through the nested Builder, which collects courses in a
 * synchronized list. Build passes the builder to the private constructor, which validates each
 * course and stores an unmodifiable snapshot of the list, so later builder changes do not reach
 * the built command.
 */
package org.evlavex.jbrainhoney.dlap.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.evlavex.jbrainhoney.dlap.element.Course;

public final class UpdateCoursesCommand implements Command {
	private final List<Course> courses;

	private UpdateCoursesCommand(final UpdateCoursesCommand.Builder builder) throws IllegalArgumentException {
		if ((builder.courses == null) || (builder.courses.size() == 0))
			throw new IllegalArgumentException("Expected courses to not be null.");

		for (final Course course : builder.courses) {
			if (course == null)
				throw new IllegalArgumentException("Expected course to not be null.");

			// A course passes when courseId is set and at least one of data, days, endDate,
			// reference, startDate, term, title or type is set. For example, a course with only
			// courseId fails, while courseId plus title passes.
			if ((course.getCourseId() == null) ||
					(
							(course.getData() == null) &&
							(course.getDays() == null) &&
							(course.getEndDate() == null) &&
							(course.getReference() == null) &&
							(course.getStartDate() == null) &&
							(course.getTerm() == null) &&
							(course.getTitle() == null) &&
							(course.getType() == null)
					)
			)
				throw new IllegalArgumentException("Expected courseId and data, days, endDate, reference, startDate, term, title, and type to not be null.");
		}

		courses = Collections.unmodifiableList(new ArrayList<Course>(builder.courses));
	}

	public List<Course> getCourses() {
		return courses;
	}

	public static final class Builder implements Command.Builder {
		private final List<Course> courses;

		public Builder(final List<Course> courses) {
			if (courses == null)
				this.courses = Collections.synchronizedList(new ArrayList<Course>());
			else
				this.courses = Collections.synchronizedList(new ArrayList<Course>(courses));
		}

		public Builder(final Course course) {
			// A null course leaves the list empty, so build throws unless addCourse adds one.
			if (course == null)
				this.courses = Collections.synchronizedList(new ArrayList<Course>());
			else
				this.courses = Collections.synchronizedList(new ArrayList<Course>(Arrays.asList(course)));
		}

		public UpdateCoursesCommand.Builder addCourse(final Course course) {
			courses.add(course);
			return this;
		}

		@Override
		public UpdateCoursesCommand build() {
			return new UpdateCoursesCommand(this);
		}
	}
}
