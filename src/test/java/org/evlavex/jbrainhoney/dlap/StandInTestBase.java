/*
 * Gives each test its own DlapServer and DlapClient, plus helpers that build the common fixtures.
 * JUnit runs startStandIn before each test and stopStandIn after it, so no domain, user or session
 * outlives a test. createCourseAndUsers fills the shared id fields that the enrollment, group and
 * right tests read, and outbox() exposes the mail the server prints.
 */
package org.evlavex.jbrainhoney.dlap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.evlavex.jbrainhoney.dlap.command.Commands;
import org.evlavex.jbrainhoney.dlap.element.Elements;
import org.evlavex.jbrainhoney.dlap.element.Enrollment;
import org.evlavex.jbrainhoney.dlap.element.User;
import org.evlavex.jbrainhoney.dlap.enumeration.EnrollmentStatus;
import org.evlavex.jbrainhoney.dlap.enumeration.RightFlag;
import org.evlavex.jbrainhoney.dlap.enumeration.SectionType;
import org.evlavex.jbrainhoney.network.http.HttpUri;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;

import dlapserver.DlapServer;

/**
 * Starts the stand-in DLAP server on a free port and a DlapClient pointed at it, as a user builds one.
 */
public abstract class StandInTestBase {
    /**
     * Collects everything the server prints. It belongs to the instance, so it starts empty for
     * each test.
     */
    protected final ByteArrayOutputStream outbox = new ByteArrayOutputStream();
    protected DlapServer server;
    protected DlapClient client;

    @Before
    public void startStandIn() throws IOException {
        // Port 0 lets the system pick a free port, and getPort answers the one that was bound.
        server = DlapServer.start(0, "administrator", "secret1", new PrintStream(outbox, true, StandardCharsets.UTF_8));
        client = new DlapClient.Builder().setScheme(HttpUri.Scheme.HTTP).setHostname("127.0.0.1")
                .setPort(server.getPort()).build();
    }

    @After
    public void stopStandIn() {
        // Closes the client before stopping the server it talks to.
        client.close();
        server.stop();
    }

    protected User login() {
        // Sets the root userspace explicitly, unlike the two-argument login used in some tests.
        return client.login(Commands.newLoginCommandBuilder("administrator", "secret1").setUserspace("root").build());
    }

    protected static final DateTime START = new DateTime(2027, 1, 11, 8, 0, 0, 0, DateTimeZone.UTC);
    protected static final long STUDENT = RightFlag.PARTICIPATE.getValue();
    /**
     * TEACHER is STUDENT plus the GRADEASSIGNMENT bit, which is the bit the flag filters in the
     * tests tell apart.
     */
    protected static final long TEACHER = RightFlag.PARTICIPATE.getValue() | RightFlag.GRADEASSIGNMENT.getValue();

    /**
     * Set only by createCourseAndUsers, and null in tests that do not call it.
     */
    protected String domainId;
    protected String courseId;
    protected String sectionId;
    protected String alice;
    protected String bob;

    /** Logs in and creates a domain holding a course with a section, and two users, alice and bob. */
    protected void createCourseAndUsers() {
        domainId = loginAndCreateDomain("science");
        courseId = client.createCourses(CourseTest.course(domainId, "Physics 101")).get(0).getCourseId();
        // This section is CONTINUOUS and carries no dates, unlike the RANGE sections in
        // SectionTest.
        sectionId = client.createSections(Elements.newSectionBuilder().setCourseId(courseId).setDomainId(domainId)
                .setTitle("Section A").setType(SectionType.CONTINUOUS).build()).get(0).getSectionId();
        alice = createUser(domainId, "alice").getUserId();
        bob = createUser(domainId, "bob").getUserId();
    }

    protected static Enrollment enrollment(String userId, String entityId, long flags, EnrollmentStatus status) {
        return Elements.newEnrollmentBuilder().setUserId(userId).setEntityId(entityId).setFlags(flags)
                .setStatus(status).setStartDate(START).setEndDate(START.plusMonths(4)).build();
    }

    /** Logs in as the administrator and creates a domain under the root domain; answers its id. */
    protected String loginAndCreateDomain(String userspace) {
        String rootId = login().getDomainId();
        // The userspace doubles as the domain name, and the id of the first created domain is
        // returned.
        return client.createDomains(rootId, Elements.newDomainBuilder().setName(userspace).setUserspace(userspace)
                .build()).get(0).getDomainId();
    }

    protected User createUser(String domainId, String username) {
        // Every user gets password1, last name Tester and an email built from the username.
        return client.createUsers(Elements.newUserBuilder().setDomainId(domainId).setUsername(username)
                .setPassword("password1").setFirstName(username).setLastName("Tester")
                .setEmail(username + "@example.edu").build()).get(0);
    }

    /** The ids of the elements, in order. */
    protected static <T> List<String> ids(List<T> elements, Function<T, String> id) {
        // Keeps the input order, and an empty input gives an empty list.
        List<String> ids = new ArrayList<String>();
        for (T element : elements) {
            ids.add(id.apply(element));
        }
        return ids;
    }

    protected String outbox() {
        // Decodes everything printed since the test began, so mail from earlier steps is included.
        return outbox.toString(StandardCharsets.UTF_8);
    }
}
