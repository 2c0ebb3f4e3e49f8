/*
 * Carries a batch of enrollment updates. The nested Builder collects enrollments in a synchronized
 * list, seeded from a list or a single enrollment and extended by addEnrollment. Build passes the
 * builder to the private constructor, which validates every entry and keeps an unmodifiable copy,
 * so later additions to the builder do not affect a built command.
 */
package org.evlavex.jbrainhoney.dlap.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.evlavex.jbrainhoney.dlap.element.Enrollment;

public final class UpdateEnrollmentsCommand implements Command {
	private final List<Enrollment> enrollments;

	private UpdateEnrollmentsCommand(final UpdateEnrollmentsCommand.Builder builder) throws IllegalArgumentException {
		if ((builder.enrollments == null) || (builder.enrollments.size() == 0))
			throw new IllegalArgumentException("Expected enrollments to not be null.");

		for (final Enrollment enrollment : builder.enrollments) {
			if (enrollment == null)
				throw new IllegalArgumentException("Expected enrollment to not be null.");

			// Each enrollment needs enrollmentId and at least one of data, endDate, entityId,
			// flags, status, startDate, reference or schema. For instance, enrollmentId with only
			// status passes, but enrollmentId alone fails. The loop stops at the first bad entry.
			if ((enrollment.getEnrollmentId() == null) ||
					(
							(enrollment.getData() == null) &&
									(enrollment.getEndDate() == null) &&
									(enrollment.getEntityId() == null) &&
									(enrollment.getFlags() == null) &&
									(enrollment.getStatus() == null) &&
									(enrollment.getStartDate() == null) &&
									(enrollment.getReference() == null) &&
									(enrollment.getSchema() == null)
					)
			)
				throw new IllegalArgumentException("Expected enrollmentId and data, endDate, entityId, flags, status, startDate, reference, or schema to not be null.");
		}

		enrollments = Collections.unmodifiableList(new ArrayList<Enrollment>(builder.enrollments));
	}

	public List<Enrollment> getEnrollments() {
		return enrollments;
	}

	public static final class Builder implements Command.Builder {
		private final List<Enrollment> enrollments;

		public Builder(final List<Enrollment> enrollments) {
			if (enrollments == null)
				this.enrollments = Collections.synchronizedList(new ArrayList<Enrollment>());
			else
				this.enrollments = Collections.synchronizedList(new ArrayList<Enrollment>(enrollments));
		}

		public Builder(final Enrollment enrollment) {
			// A null enrollment starts an empty list rather than one holding null, so build
			// rejects it unless addEnrollment adds an entry.
			if (enrollment == null)
				this.enrollments = Collections.synchronizedList(new ArrayList<Enrollment>());
			else
				this.enrollments = Collections.synchronizedList(new ArrayList<Enrollment>(Arrays.asList(enrollment)));
		}

		public UpdateEnrollmentsCommand.Builder addEnrollment(final Enrollment enrollment) {
			enrollments.add(enrollment);
			return this;
		}

		@Override
		public UpdateEnrollmentsCommand build() {
			return new UpdateEnrollmentsCommand(this);
		}
	}
}
