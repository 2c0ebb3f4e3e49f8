/*
 * Exercises the DLAP client's course commands against the server set up by the base class: create
 * and read back, copy, list with filters, update, delete and restore. Each test logs in and
 * creates a domain through loginAndCreateDomain. It then pairs one valid course with one whose
 * domain or ID is 99999, which the server does not know, so batch calls must report results for
 * each item. The course helper fills every settable field, so the read-back checks cover them all.
 */
package org.evlavex.jbrainhoney.dlap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.evlavex.jbrainhoney.dlap.command.Commands;
import org.evlavex.jbrainhoney.dlap.element.Course;
import org.evlavex.jbrainhoney.dlap.element.Elements;
import org.evlavex.jbrainhoney.dlap.enumeration.CourseSchema;
import org.evlavex.jbrainhoney.dlap.enumeration.CourseType;
import org.evlavex.jbrainhoney.dlap.enumeration.DigitalCourseProtection;
import org.evlavex.jbrainhoney.dlap.enumeration.EnrollmentStatus;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

public class CourseTest extends StandInTestBase {
    /**
     * Fixed at a -7 hour offset; equality with read-back dates requires the server round trip to
     * keep both the instant and the offset.
     */
    private static final DateTime START = new DateTime(2027, 1, 11, 8, 0, 0, 0, DateTimeZone.forOffsetHours(-7));

    @Test
    public void createsAndReadsBackEveryField() {
        String domainId = loginAndCreateDomain("science");
        List<Course> created = client.createCourses(Arrays.asList(course(domainId, "Physics 101"),
                course("99999", "Nowhere 101")));
        // createCourses returns only the courses it created, so one unknown domain shrinks a batch
        // of two to one instead of failing it.
        assertEquals("a course in an unknown domain is refused, the rest created", 1, created.size());
        Course got = client.getCourse(created.get(0).getCourseId());
        assertEquals("Physics 101", got.getTitle());
        assertEquals("PHYS", got.getReference());
        assertEquals("Spring", got.getTerm());
        assertEquals(Integer.valueOf(120), got.getDays());
        assertEquals(START, got.getStartDate());
        assertEquals(START.plusMonths(4), got.getEndDate());
        assertEquals(EnrollmentStatus.ACTIVE, got.getStatus());
        assertEquals(CourseSchema.BRAINHONEY, got.getSchema());
        assertEquals(CourseType.CONTINUOUS, got.getType());
        // Protection is read back as a Long holding the flag's numeric value, not as the enum.
        assertEquals(Long.valueOf(DigitalCourseProtection.DISABLEPRINT.getValue()), got.getProtection());
        assertEquals(domainId, got.getDomainId());
        assertTrue(got.getCreationDate() != null);
    }

    @Test
    public void copiesListsAndUpdatesCourses() {
        String science = loginAndCreateDomain("science");
        // The arts domain is a sibling of science, created under the same parent.
        String arts = client.createDomains(client.getDomain(science).getParentId(), Elements.newDomainBuilder()
                .setName("Arts").setUserspace("arts").build()).get(0).getDomainId();
        String physics = client.createCourses(course(science, "Physics 101")).get(0).getCourseId();
        String chemistry = client.createCourses(course(science, "Chemistry 101")).get(0).getCourseId();
        // Copying takes the source from courseId and the target domain from domainId; the copy
        // gets a new ID and records the source as its base.
        Course copy = client.copyCourses(Elements.newCourseBuilder().setCourseId(physics).setDomainId(arts).build()).get(0);
        assertNotEquals(physics, copy.getCourseId());
        assertEquals(physics, copy.getBaseId());
        assertEquals(arts, copy.getDomainId());
        assertEquals("Physics 101", client.getCourse(copy.getCourseId()).getTitle());

        assertEquals(Arrays.asList(physics, chemistry), ids(client.getCourseList(
                Commands.newGetCourseListCommandBuilder().setDomainId(science).build()), Course::getCourseId));
        // The title filter "physics" returns both courses titled "Physics 101", so it is not an
        // exact, case-sensitive match.
        assertEquals(Arrays.asList(physics, copy.getCourseId()), ids(client.getCourseList(
                Commands.newGetCourseListCommandBuilder().setTitle("physics").build()), Course::getCourseId));
        // Filters combine: only the copy is both in arts and referenced "phys".
        assertEquals(Arrays.asList(copy.getCourseId()), ids(client.getCourseList(
                Commands.newGetCourseListCommandBuilder().setDomainId(arts).setReference("phys").build()), Course::getCourseId));

        // Results come back in request order, one response code per course, and a failure does not
        // stop the others.
        assertEquals(Arrays.asList(ResponseCode.OK, ResponseCode.BADREQUEST), client.updateCourses(Arrays.asList(
                Elements.newCourseBuilder().setCourseId(physics).setTitle("Physics 102").build(),
                Elements.newCourseBuilder().setCourseId("99999").setTitle("Nowhere").build())));
        assertEquals("Physics 102", client.getCourse(physics).getTitle());
        // An update that sets only the title leaves the reference unchanged.
        assertEquals("PHYS", client.getCourse(physics).getReference());
    }

    @Test
    public void deletesAndRestoresCourses() {
        String domainId = loginAndCreateDomain("science");
        Course physics = client.createCourses(course(domainId, "Physics 101")).get(0);
        Course nowhere = Elements.newCourseBuilder().setCourseId("99999").build();
        assertEquals(Arrays.asList(ResponseCode.OK, ResponseCode.BADREQUEST),
                client.deleteCourses(Arrays.asList(physics, nowhere)));
        // getCourse on a deleted course must throw BadRequestException.
        try {
            client.getCourse(physics.getCourseId());
            fail("Expected a deleted course to be refused.");
        } catch (BadRequestException expected) {
        }
        assertEquals(Arrays.asList(physics.getCourseId()), ids(client.listRestorableCourses(domainId), Course::getCourseId));
        assertEquals(Arrays.asList(ResponseCode.OK, ResponseCode.BADREQUEST),
                client.restoreCourses(Arrays.asList(physics, nowhere)));
        assertEquals("Physics 101", client.getCourse(physics.getCourseId()).getTitle());
        // Restoring a course removes it from the restorable list.
        assertTrue(client.listRestorableCourses(domainId).isEmpty());
    }

    static Course course(String domainId, String title) {
        return Elements.newCourseBuilder().setDomainId(domainId).setTitle(title).setReference("PHYS")
                .setProtection(DigitalCourseProtection.DISABLEPRINT).setStatus(EnrollmentStatus.ACTIVE)
                .setSchema(CourseSchema.BRAINHONEY).setType(CourseType.CONTINUOUS).setStartDate(START)
                .setEndDate(START.plusMonths(4)).setDays(120).setTerm("Spring").build();
    }
}
