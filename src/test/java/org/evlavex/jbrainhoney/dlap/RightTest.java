/*
 * Tests rights lookup and update, entity-type detection and course email, over the fixtures from
 * createCourseAndUsers. An actor with no stored right gets flags from its enrollment, or 0 without
 * one. Mail is read back from the outbox the server prints to.
 */
package org.evlavex.jbrainhoney.dlap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.evlavex.jbrainhoney.dlap.element.Elements;
import org.evlavex.jbrainhoney.dlap.element.Email;
import org.evlavex.jbrainhoney.dlap.element.Right;
import org.evlavex.jbrainhoney.dlap.enumeration.EmailRecipient;
import org.evlavex.jbrainhoney.dlap.enumeration.EnrollmentStatus;
import org.evlavex.jbrainhoney.dlap.enumeration.EntityType;
import org.evlavex.jbrainhoney.dlap.enumeration.RightFlag;
import org.junit.Test;

public class RightTest extends StandInTestBase {

    @Test
    public void rightsAreStoredElseTakenFromTheEnrollment() {
        createCourseAndUsers();
        client.createEnrollments(enrollment(bob, courseId, TEACHER, EnrollmentStatus.ACTIVE));
        // Bob's TEACHER enrollment supplies GRADEASSIGNMENT. Alice has neither an enrollment nor a
        // stored right, so her flags are 0.
        assertTrue(client.getRight(bob, courseId).getRightFlags().contains(RightFlag.GRADEASSIGNMENT));
        assertEquals(Long.valueOf(0), client.getRight(alice, courseId).getFlags());
        // READCOURSE and UPDATECOURSE are OR-ed into one mask, and the stored right must answer
        // exactly this value.
        long flags = RightFlag.READCOURSE.getValue() | RightFlag.UPDATECOURSE.getValue();
        assertEquals(Arrays.asList(ResponseCode.OK, ResponseCode.BADREQUEST), client.updateRights(Arrays.asList(
                Elements.newRightBuilder().setActorId(alice).setEntityId(courseId).setFlags(flags).build(),
                Elements.newRightBuilder().setActorId(alice).setEntityId("99999").setFlags(flags).build())));
        Right right = client.getRight(alice, courseId);
        assertEquals(Long.valueOf(flags), right.getFlags());
        // The list comparison depends on getRightFlags giving UPDATECOURSE before READCOURSE.
        assertEquals(Arrays.asList(RightFlag.UPDATECOURSE, RightFlag.READCOURSE), right.getRightFlags());
    }

    @Test
    public void entityTypeOfEachKind() {
        createCourseAndUsers();
        // The group is owned by the section, which gives one id of each kind: domain, course,
        // section and group.
        String groupId = client.createGroups(Elements.newGroupBuilder().setOwnerId(sectionId).setDomainId(domainId)
                .setSetId(1).setTitle("Lab").build()).get(0).getGroupId();
        assertEquals(EntityType.DOMAIN, client.getEntityType(domainId));
        assertEquals(EntityType.COURSE, client.getEntityType(courseId));
        assertEquals(EntityType.SECTION, client.getEntityType(sectionId));
        assertEquals(EntityType.GROUP, client.getEntityType(groupId));
        // A user id is not an entity, so getEntityType throws BadRequestException.
        try {
            client.getEntityType(alice);
            fail("Expected a user id to be refused.");
        } catch (BadRequestException expected) {
        }
    }

    @Test
    public void sendEmailReachesTheRecipientsInTheCourse() {
        createCourseAndUsers();
        String bobInCourse = client.createEnrollments(enrollment(bob, courseId, TEACHER, EnrollmentStatus.ACTIVE))
                .get(0).getEnrollmentId();
        client.createEnrollments(enrollment(alice, courseId, STUDENT, EnrollmentStatus.ACTIVE));
        // Alice is enrolled in both the course and its section, yet the expected outbox holds a
        // single mail to her, sent from bob's address.
        client.createEnrollments(enrollment(alice, sectionId, STUDENT, EnrollmentStatus.ACTIVE));
        Email email = Elements.newEmailBuilder("Lab moved").setBody("The lab meets in room 12.")
                .setRecipients(EmailRecipient.STUDENTS).build();
        client.sendEmail(bobInCourse, email);
        // Line endings are normalized, so the comparison holds whether the server writes CRLF or
        // LF.
        assertEquals("To: alice@example.edu\nFrom: bob@example.edu\nSubject: Lab moved\n\nThe lab meets in room 12.\n\n",
                outbox().replace("\r\n", "\n"));
    }
}
