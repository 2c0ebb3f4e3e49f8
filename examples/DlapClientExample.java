/*
 * Runs one end-to-end DLAP session from the command line. It builds an HTTP client from the host
 * and port arguments and logs in with the userspace, username and password arguments. It then
 * creates a domain under the administrator's domain, a user and a course in that domain, and an
 * enrollment tying them together. Each create call uses identifiers returned by the earlier ones,
 * so the order is fixed. Finally it prints the new user's enrollments and the current session,
 * logs out, and reports any DlapException with exit status 1.
 */
import java.util.List;

import org.evlavex.jbrainhoney.dlap.DlapClient;
import org.evlavex.jbrainhoney.dlap.DlapException;
import org.evlavex.jbrainhoney.dlap.command.Commands;
import org.evlavex.jbrainhoney.dlap.element.Course;
import org.evlavex.jbrainhoney.dlap.element.Domain;
import org.evlavex.jbrainhoney.dlap.element.Elements;
import org.evlavex.jbrainhoney.dlap.element.Enrollment;
import org.evlavex.jbrainhoney.dlap.element.User;
import org.evlavex.jbrainhoney.dlap.enumeration.CourseSchema;
import org.evlavex.jbrainhoney.dlap.enumeration.DigitalCourseProtection;
import org.evlavex.jbrainhoney.dlap.enumeration.EnrollmentStatus;
import org.evlavex.jbrainhoney.dlap.enumeration.RightFlag;
import org.evlavex.jbrainhoney.network.http.HttpUri;
import org.joda.time.DateTime;

/**
 * Logs in to a DLAP server, creates a domain, a user, a course and an enrollment, and shows them.
 * Arguments: host port userspace username password.
 */
public final class DlapClientExample {

    public static void main(String[] args) {
        // Exactly five arguments are needed because args[0] to args[4] are read below; any other
        // count exits with status 2 before the client is built.
        if (args.length != 5) {
            System.err.println("Usage: DlapClientExample HOST PORT USERSPACE USERNAME PASSWORD");
            System.exit(2);
        }
        DlapClient client = new DlapClient.Builder().setScheme(HttpUri.Scheme.HTTP).setHostname(args[0])
                .setPort(Integer.valueOf(args[1])).build();
        try {
            User administrator = client.login(Commands.newLoginCommandBuilder(args[3], args[4])
                    .setUserspace(args[2]).build());
            System.out.println("Logged in as " + administrator.getUsername());

            // Appending the current time in milliseconds gives each run a different userspace for
            // the new domain.
            String userspace = "example" + System.currentTimeMillis();
            // get(0) takes the first element of the returned list; one domain is passed in, and
            // its id is used for both the user and the course.
            Domain domain = client.createDomains(administrator.getDomainId(), Elements.newDomainBuilder()
                    .setName("Example School").setUserspace(userspace).build()).get(0);
            User student = client.createUsers(Elements.newUserBuilder().setDomainId(domain.getDomainId())
                    .setUsername("jdoe").setPassword("changeit1").setFirstName("Jane").setLastName("Doe")
                    .setEmail("jdoe@example.edu").build()).get(0);
            Course course = client.createCourses(Elements.newCourseBuilder().setDomainId(domain.getDomainId())
                    .setTitle("Algebra I").setProtection(DigitalCourseProtection.NONE)
                    .setStatus(EnrollmentStatus.ACTIVE).setSchema(CourseSchema.BRAINHONEY).build()).get(0);
            // The enrollment links the student's user id to the course id and runs from the
            // current time to four months after it.
            client.createEnrollments(Elements.newEnrollmentBuilder().setUserId(student.getUserId())
                    .setEntityId(course.getCourseId()).setFlags(RightFlag.PARTICIPATE)
                    .setStatus(EnrollmentStatus.ACTIVE).setStartDate(new DateTime())
                    .setEndDate(new DateTime().plusMonths(4)).build());

            List<Enrollment> enrollments = client.getUserEnrollmentList(student.getUserId());
            System.out.println("Enrollments of " + student.getUsername() + ": " + enrollments);
            System.out.println("Who am I: " + client.whoAmI());
            client.logout();
        } catch (DlapException exception) {
            System.err.println("DLAP refused: " + exception.getMessage());
            System.exit(1);
        } finally {
            client.close();
        }
    }
}
