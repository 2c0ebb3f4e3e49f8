/*
 * Exercises section commands through the client: create, get, list by course, domain, title and
 * right flag, update, delete and restore. Each test logs in, makes a domain and one course, then
 * builds sections with the section helper. That helper fixes type RANGE, status ACTIVE and a
 * four-month span. Lists are compared as section-id lists in creation order.
 */
package org.evlavex.jbrainhoney.dlap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.evlavex.jbrainhoney.dlap.command.Commands;
import org.evlavex.jbrainhoney.dlap.element.Elements;
import org.evlavex.jbrainhoney.dlap.element.Section;
import org.evlavex.jbrainhoney.dlap.enumeration.EnrollmentStatus;
import org.evlavex.jbrainhoney.dlap.enumeration.RightFlag;
import org.evlavex.jbrainhoney.dlap.enumeration.SectionType;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

public class SectionTest extends StandInTestBase {
    /**
     * Hides the base START and uses a UTC+2 offset. Joda DateTime equality also compares the
     * chronology, so the dates read back must keep this zone as well as the instant.
     */
    private static final DateTime START = new DateTime(2027, 1, 11, 8, 0, 0, 0, DateTimeZone.forOffsetHours(2));

    @Test
    public void createsGetsListsAndUpdatesSections() {
        String domainId = loginAndCreateDomain("science");
        String courseId = client.createCourses(CourseTest.course(domainId, "Physics 101")).get(0).getCourseId();
        // The middle section names an unknown course and is refused, so a and b are the two that
        // remain, in order.
        List<Section> created = client.createSections(Arrays.asList(section(courseId, domainId, "Section A"),
                section("99999", domainId, "Nowhere"), section(courseId, domainId, "Section B")));
        assertEquals("a section of an unknown course is refused, the rest created", 2, created.size());
        String a = created.get(0).getSectionId();
        String b = created.get(1).getSectionId();
        Section got = client.getSection(a);
        assertEquals("Section A", got.getTitle());
        assertEquals(courseId, got.getCourseId());
        assertEquals(SectionType.RANGE, got.getType());
        assertEquals(EnrollmentStatus.ACTIVE, got.getStatus());
        assertEquals(START, got.getStartDate());
        assertEquals(START.plusMonths(4), got.getEndDate());

        assertEquals(Arrays.asList(a, b), ids(client.getSectionList(
                Commands.newGetSectionListCommandBuilder().setCourseId(courseId).build()), Section::getSectionId));
        assertEquals(Arrays.asList(a, b), ids(client.getSectionList(
                Commands.newGetSectionListCommandBuilder().setDomainId(domainId).build()), Section::getSectionId));
        // The filter "section b" matches "Section B", so title matching ignores case.
        assertEquals(Arrays.asList(b), ids(client.getSectionList(
                Commands.newGetSectionListCommandBuilder().setTitle("section b").build()), Section::getSectionId));
        // Enrolls the logged-in user in b with GRADEASSIGNMENT, which is what lets the flag filter
        // below return b and not a.
        client.createEnrollments(Elements.newEnrollmentBuilder().setUserId(client.whoAmI().getUserId())
                .setEntityId(b).setFlags(RightFlag.GRADEASSIGNMENT.getValue() | RightFlag.PARTICIPATE.getValue())
                .setStatus(EnrollmentStatus.ACTIVE).setStartDate(START).setEndDate(START.plusMonths(4)).build());
        assertEquals(Arrays.asList(b), ids(client.getSectionList(
                Commands.newGetSectionListCommandBuilder().setFlags(RightFlag.GRADEASSIGNMENT).build()), Section::getSectionId));

        // Moving b to an unknown course is refused with BADREQUEST and leaves b in its course,
        // while the rename of a applies.
        assertEquals(Arrays.asList(ResponseCode.OK, ResponseCode.BADREQUEST), client.updateSections(Arrays.asList(
                Elements.newSectionBuilder().setSectionId(a).setTitle("Section A1").build(),
                Elements.newSectionBuilder().setSectionId(b).setCourseId("99999").build())));
        assertEquals("Section A1", client.getSection(a).getTitle());
        assertEquals(courseId, client.getSection(b).getCourseId());
    }

    @Test
    public void deletesAndRestoresSections() {
        String domainId = loginAndCreateDomain("science");
        String courseId = client.createCourses(CourseTest.course(domainId, "Physics 101")).get(0).getCourseId();
        Section a = client.createSections(section(courseId, domainId, "Section A")).get(0);
        Section nowhere = Elements.newSectionBuilder().setSectionId("99999").build();
        // The unknown id fails in place while the real section is deleted, so getSection then
        // throws BadRequestException.
        assertEquals(Arrays.asList(ResponseCode.OK, ResponseCode.BADREQUEST),
                client.deleteSections(Arrays.asList(a, nowhere)));
        try {
            client.getSection(a.getSectionId());
            fail("Expected a deleted section to be refused.");
        } catch (BadRequestException expected) {
        }
        // The deleted section is listed as restorable under its course. After restore it keeps its
        // title and is gone from the domain's restorable list.
        assertEquals(Arrays.asList(a.getSectionId()), ids(client.listRestorableSections(
                Commands.newListRestorableSectionsCommandBuilder().setCourseId(courseId).build()), Section::getSectionId));
        assertEquals(Arrays.asList(ResponseCode.OK, ResponseCode.BADREQUEST),
                client.restoreSections(Arrays.asList(a, nowhere)));
        assertEquals("Section A", client.getSection(a.getSectionId()).getTitle());
        assertTrue(client.listRestorableSections(Commands.newListRestorableSectionsCommandBuilder()
                .setDomainId(domainId).build()).isEmpty());
    }

    /**
     * Every section shares START and START plus four months, which is what the date assertions
     * compare against.
     */
    private static Section section(String courseId, String domainId, String title) {
        return Elements.newSectionBuilder().setCourseId(courseId).setDomainId(domainId).setTitle(title)
                .setType(SectionType.RANGE).setStatus(EnrollmentStatus.ACTIVE).setStartDate(START)
                .setEndDate(START.plusMonths(4)).build();
    }
}
