/*
 * Covers group creation, listing by owner and set, update, delete and membership, on top of the
 * course and users from createCourseAndUsers. Groups are owned by the course and carry a set id.
 * Membership is keyed by enrollment id, so users are enrolled before they are added. Batch calls
 * are checked for one ResponseCode per element, in input order.
 */
package org.evlavex.jbrainhoney.dlap;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.evlavex.jbrainhoney.dlap.command.Commands;
import org.evlavex.jbrainhoney.dlap.element.Elements;
import org.evlavex.jbrainhoney.dlap.element.Enrollment;
import org.evlavex.jbrainhoney.dlap.element.Group;
import org.evlavex.jbrainhoney.dlap.enumeration.EnrollmentStatus;
import org.junit.Test;

public class GroupTest extends StandInTestBase {

    @Test
    public void createsGetsListsUpdatesAndDeletesGroups() {
        createCourseAndUsers();
        // The middle group has an unknown owner and is refused, so the created list holds Lab A,
        // then Lab B.
        List<Group> created = client.createGroups(Arrays.asList(group(courseId, 1, "Lab A"), group("99999", 1, "Lost"),
                group(courseId, 2, "Lab B")));
        assertEquals("a group of an unknown owner is refused, the rest created", 2, created.size());
        String labA = created.get(0).getGroupId();
        String labB = created.get(1).getGroupId();
        assertEquals("Lab A", client.getGroup(labA).getTitle());
        assertEquals(Integer.valueOf(2), client.getGroup(labB).getSetId());
        assertEquals(Arrays.asList(labA, labB), ids(client.getGroupList(courseId), Group::getGroupId));
        // Filtering by set id 2 leaves only Lab B.
        assertEquals(Arrays.asList(labB), ids(client.getGroupList(Commands.newGetGroupListCommandBuilder(courseId)
                .setSetId(2).build()), Group::getGroupId));
        assertEquals(Arrays.asList(ResponseCode.OK, ResponseCode.BADREQUEST), client.updateGroups(Arrays.asList(
                Elements.newGroupBuilder().setGroupId(labA).setTitle("Lab A1").build(),
                Elements.newGroupBuilder().setGroupId("99999").setTitle("Lost").build())));
        assertEquals("Lab A1", client.getGroup(labA).getTitle());
        // Deletes Lab B, the second created group, which leaves Lab A as the course's only group.
        assertEquals(Arrays.asList(ResponseCode.OK), client.deleteGroups(created.get(1)));
        assertEquals(Arrays.asList(labA), ids(client.getGroupList(courseId), Group::getGroupId));
    }

    @Test
    public void addsAndRemovesMembers() {
        createCourseAndUsers();
        String lab = client.createGroups(group(courseId, 1, "Lab")).get(0).getGroupId();
        List<Enrollment> enrollments = client.createEnrollments(Arrays.asList(
                enrollment(alice, courseId, STUDENT, EnrollmentStatus.ACTIVE),
                enrollment(bob, courseId, TEACHER, EnrollmentStatus.ACTIVE)));
        String aliceInCourse = enrollments.get(0).getEnrollmentId();
        String bobInCourse = enrollments.get(1).getEnrollmentId();
        // Member ids may be given as String or Integer. The unknown id is refused in place and the
        // other two are added.
        assertEquals(Arrays.asList(ResponseCode.OK, ResponseCode.OK, ResponseCode.BADREQUEST),
                client.addGroupMembers(lab, Arrays.asList(aliceInCourse, Integer.valueOf(bobInCourse), "99999")));
        // Adding an existing member answers INVALIDOPERATION, as does removing a member twice.
        assertEquals(Arrays.asList(ResponseCode.INVALIDOPERATION), client.addGroupMembers(lab, aliceInCourse));
        assertEquals(Arrays.asList(aliceInCourse, bobInCourse), ids(client.getGroupEnrollmentList(lab),
                Enrollment::getEnrollmentId));
        assertEquals(Arrays.asList(lab), ids(client.getEnrollmentGroupList(aliceInCourse), Group::getGroupId));
        assertEquals(Arrays.asList(ResponseCode.OK), client.removeGroupMembers(lab, aliceInCourse));
        assertEquals(Arrays.asList(ResponseCode.INVALIDOPERATION), client.removeGroupMembers(lab, aliceInCourse));
        assertEquals(Arrays.asList(bobInCourse), ids(client.getGroupEnrollmentList(lab), Enrollment::getEnrollmentId));
        // After removal, alice's enrollment belongs to no group, so the result equals an empty
        // list.
        assertEquals(Arrays.asList(), client.getEnrollmentGroupList(aliceInCourse));
    }

    /**
     * Reads the domainId field, so createCourseAndUsers must have run before this is called.
     */
    private Group group(String ownerId, int setId, String title) {
        return Elements.newGroupBuilder().setOwnerId(ownerId).setDomainId(domainId).setSetId(setId).setTitle(title)
                .build();
    }
}
