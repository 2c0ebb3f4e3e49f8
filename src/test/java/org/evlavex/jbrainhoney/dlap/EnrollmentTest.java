/*
 * Checks enrollment create, get, list, update, delete and restore through the client, using the
 * course, section and two users that createCourseAndUsers sets up. Enrollments come from the base
 * enrollment helper with STUDENT or TEACHER flags and fixed dates, and lists are compared as
 * enrollment-id lists. The assertions fix which statuses the default list commands leave out:
 * WITHDRAWN and COMPLETED enrollments are hidden unless setAll(true) is given.
 */
package org.evlavex.jbrainhoney.dlap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.evlavex.jbrainhoney.dlap.command.Commands;
import org.evlavex.jbrainhoney.dlap.element.Elements;
import org.evlavex.jbrainhoney.dlap.element.Enrollment;
import org.evlavex.jbrainhoney.dlap.enumeration.EnrollmentStatus;
import org.evlavex.jbrainhoney.dlap.enumeration.RightFlag;
import org.junit.Test;

public class EnrollmentTest extends StandInTestBase {
    @Test
    public void createsGetsListsAndUpdatesEnrollments() {
        createCourseAndUsers();
        // The third request names a user that does not exist, and the created list skips it.
        // Indexes 0, 1 and 2 are therefore alice in the course, bob in the course, and alice's
        // withdrawn section enrollment.
        List<Enrollment> created = client.createEnrollments(Arrays.asList(
                enrollment(alice, courseId, STUDENT, EnrollmentStatus.ACTIVE),
                enrollment(bob, courseId, TEACHER, EnrollmentStatus.ACTIVE),
                enrollment("99999", courseId, STUDENT, EnrollmentStatus.ACTIVE),
                enrollment(alice, sectionId, STUDENT, EnrollmentStatus.WITHDRAWN)));
        assertEquals("an enrollment of an unknown user is refused, the rest created", 3, created.size());
        String aliceInCourse = created.get(0).getEnrollmentId();
        String bobInCourse = created.get(1).getEnrollmentId();
        String aliceInSection = created.get(2).getEnrollmentId();
        Enrollment got = client.getEnrollment(bobInCourse);
        assertEquals(bob, got.getUserId());
        assertEquals(courseId, got.getEntityId());
        // Boxing TEACHER makes both arguments Long, so the object overload of assertEquals
        // compares them with the Long that getFlags returns.
        assertEquals(Long.valueOf(TEACHER), got.getFlags());
        assertEquals(EnrollmentStatus.ACTIVE, got.getStatus());
        assertEquals(START, got.getStartDate());
        assertEquals(START.plusMonths(4), got.getEndDate());

        assertEquals(Arrays.asList(aliceInCourse, bobInCourse), ids(client.getEntityEnrollmentList(courseId),
                Enrollment::getEnrollmentId));
        // The GRADEASSIGNMENT filter keeps only bob, since TEACHER includes that bit and STUDENT
        // holds PARTICIPATE alone.
        assertEquals(Arrays.asList(bobInCourse), ids(client.getEntityEnrollmentList(Commands
                .newGetEntityEnrollmentListCommandBuilder(courseId).setFlags(RightFlag.GRADEASSIGNMENT).build()),
                Enrollment::getEnrollmentId));
        assertEquals(Arrays.asList(aliceInCourse), ids(client.getEntityEnrollmentList(Commands
                .newGetEntityEnrollmentListCommandBuilder(courseId).setUserId(alice).build()),
                Enrollment::getEnrollmentId));
        // The section's only enrollment is WITHDRAWN, so the default list is empty and
        // setAll(true) is needed to see it.
        assertTrue(client.getEntityEnrollmentList(sectionId).isEmpty());
        assertEquals(Arrays.asList(aliceInSection), ids(client.getEntityEnrollmentList(Commands
                .newGetEntityEnrollmentListCommandBuilder(sectionId).setAll(true).build()), Enrollment::getEnrollmentId));
        // The same rule holds per user: the default list has only the active course enrollment,
        // setAll(true) adds the withdrawn one, and setEntityId narrows the result to the section.
        assertEquals(Arrays.asList(aliceInCourse), ids(client.getUserEnrollmentList(alice),
                Enrollment::getEnrollmentId));
        assertEquals(Arrays.asList(aliceInCourse, aliceInSection), ids(client.getUserEnrollmentList(Commands
                .newGetUserEnrollmentListCommandBuilder(alice).setAll(true).build()), Enrollment::getEnrollmentId));
        assertEquals(Arrays.asList(aliceInSection), ids(client.getUserEnrollmentList(Commands
                .newGetUserEnrollmentListCommandBuilder(alice).setAll(true).setEntityId(sectionId).build()),
                Enrollment::getEnrollmentId));

        // The second update moves bob's enrollment to an unknown entity and is refused, while the
        // first still applies. Bob stays in the course, and alice, now COMPLETED, drops out of the
        // default course list.
        assertEquals(Arrays.asList(ResponseCode.OK, ResponseCode.BADREQUEST), client.updateEnrollments(Arrays.asList(
                Elements.newEnrollmentBuilder().setEnrollmentId(aliceInCourse).setStatus(EnrollmentStatus.COMPLETED).build(),
                Elements.newEnrollmentBuilder().setEnrollmentId(bobInCourse).setEntityId("99999").build())));
        assertEquals(EnrollmentStatus.COMPLETED, client.getEnrollment(aliceInCourse).getStatus());
        assertEquals(Arrays.asList(bobInCourse), ids(client.getEntityEnrollmentList(courseId),
                Enrollment::getEnrollmentId));
    }

    @Test
    public void deletesAndRestoresEnrollments() {
        createCourseAndUsers();
        Enrollment enrollment = client.createEnrollments(enrollment(alice, courseId, STUDENT, EnrollmentStatus.ACTIVE))
                .get(0);
        Enrollment nowhere = Elements.newEnrollmentBuilder().setEnrollmentId("99999").build();
        // A real and an unknown enrollment answer OK, then BADREQUEST. After that, getEnrollment
        // throws BadRequestException for the deleted one.
        assertEquals(Arrays.asList(ResponseCode.OK, ResponseCode.BADREQUEST),
                client.deleteEnrollments(Arrays.asList(enrollment, nowhere)));
        try {
            client.getEnrollment(enrollment.getEnrollmentId());
            fail("Expected a deleted enrollment to be refused.");
        } catch (BadRequestException expected) {
        }
        // The deleted enrollment is listed as restorable under its course. Once restored it is
        // readable again and is no longer restorable for its user.
        assertEquals(Arrays.asList(enrollment.getEnrollmentId()), ids(client.listRestorableEnrollments(Commands
                .newListRestorableEnrollmentsCommandBuilder().setEntityId(courseId).build()), Enrollment::getEnrollmentId));
        assertEquals(Arrays.asList(ResponseCode.OK, ResponseCode.BADREQUEST),
                client.restoreEnrollments(Arrays.asList(enrollment, nowhere)));
        assertEquals(alice, client.getEnrollment(enrollment.getEnrollmentId()).getUserId());
        assertTrue(client.listRestorableEnrollments(Commands.newListRestorableEnrollmentsCommandBuilder()
                .setUserId(alice).build()).isEmpty());
    }
}
