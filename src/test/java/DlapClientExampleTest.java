/*
 * Runs DlapClientExample.main against a local DlapServer and checks what it prints to standard
 * output for the login, a user's enrollments and the current user.
 */
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import dlapserver.DlapServer;

public class DlapClientExampleTest {

    @Test
    public void exampleRunsAgainstTheStandIn() throws Exception {
        DlapServer server = DlapServer.start(0, "administrator", "secret1", System.out);
        PrintStream standardOutput = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured only while main runs; the finally block restores it and
        // stops the server even if main throws, so later tests still print normally.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            DlapClientExample.main(new String[] { "127.0.0.1", Integer.toString(server.getPort()), "root",
                    "administrator", "secret1" });
        } finally {
            System.setOut(standardOutput);
            server.stop();
        }
        String output = printed.toString(StandardCharsets.UTF_8);
        assertTrue(output, output.contains("Logged in as administrator"));
        assertTrue(output, output.matches("(?s).*Enrollments of jdoe: \\[Enrollment\\(.*flags=1, status=1.*"));
        assertTrue(output, output.contains("Who am I: User(") && output.contains("username=administrator"));
    }
}
