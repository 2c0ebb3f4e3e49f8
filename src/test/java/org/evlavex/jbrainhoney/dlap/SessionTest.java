/*
 * Tests the session commands: login, logout, cookie state, password change, password reset by
 * question, and echo. The base class starts a server with the administrator account and password
 * secret1, and each test begins logged out. The checks show which failures come back wrapped. A
 * refused login throws DlapException with an InvalidCredentialException cause, while password
 * commands throw InvalidCredentialException itself.
 */
package org.evlavex.jbrainhoney.dlap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.evlavex.jbrainhoney.dlap.command.Commands;
import org.evlavex.jbrainhoney.dlap.element.User;
import org.evlavex.jbrainhoney.network.http.HttpUri;
import org.evlavex.jbrainhoney.network.http.ThreadSafeHttpClient;
import org.evlavex.jbrainhoney.network.http.request.Body;
import org.evlavex.jbrainhoney.network.http.request.PostRequest;
import org.junit.Test;

public class SessionTest extends StandInTestBase {

    @Test
    public void loginKeepsTheSessionUserAndCookie() {
        User user = client.login("administrator", "secret1");
        assertEquals("administrator", user.getUsername());
        assertEquals(user, client.whoAmI());
        assertTrue(client.hasCookie());
        // Only checks that getCookie does not throw once logged in; login() then logs in again
        // with the root userspace set.
        client.getCookie();
        assertEquals("administrator", login().getUsername());
    }

    @Test
    public void wrongPasswordIsRefusedAndLeavesNoUser() {
        try {
            client.login("administrator", "wrong-password");
            fail("Expected the login to be refused.");
        } catch (DlapException expected) {
            assertTrue(expected.getCause() instanceof InvalidCredentialException);
        }
        // A refused login leaves no user and no cookie behind.
        assertNull(client.whoAmI());
        assertFalse(client.hasCookie());
    }

    @Test
    public void logoutEndsTheSession() {
        login();
        client.logout();
        assertNull(client.whoAmI());
        assertFalse(client.hasCookie());
        // Once logged out, getCookie throws NoAuthenticationException.
        try {
            client.getCookie();
            fail("Expected the command to be refused.");
        } catch (NoAuthenticationException expected) {
        }
    }

    @Test
    public void updatePasswordChecksTheOldOne() {
        String userId = login().getUserId();
        try {
            client.updatePassword(Commands.newUpdatePasswordCommandBuilder(userId, "secret2")
                    .setOldPassword("not-it").build());
            fail("Expected a wrong old password to be refused.");
        } catch (InvalidCredentialException expected) {
        }
        // With the right old password the change applies: the new password logs in as the same
        // user and the old one is refused.
        client.updatePassword(Commands.newUpdatePasswordCommandBuilder(userId, "secret2")
                .setOldPassword("secret1").build());
        assertEquals(userId, client.login("administrator", "secret2").getUserId());
        assertLoginRefused("secret1");
    }

    @Test
    public void resetPasswordMailsANewOneAfterTheAnswerIsChecked() {
        String userId = login().getUserId();
        // Stores the question and answer, then logs out so that the reset runs without a session.
        client.updatePasswordQuestionAnswer(userId, "First pet?", "Rex");
        client.logout();
        try {
            client.resetPassword(Commands.newResetPasswordCommandBuilder("administrator").setAnswer("Fido").build());
            fail("Expected a wrong answer to be refused.");
        } catch (InvalidCredentialException expected) {
        }
        // The stored answer was "Rex", so accepting "rex" shows that the answer check ignores
        // case.
        client.resetPassword(Commands.newResetPasswordCommandBuilder("administrator").setUserspace("root")
                .setAnswer("rex").setSubject("Your new password").build());
        // [\s\S]* crosses line breaks from the subject to the mailed password line, and the group
        // captures the password up to the next whitespace. outbox() is passed as the failure
        // message so the mail is shown if nothing matches.
        Matcher mail = Pattern.compile("Subject: Your new password[\\s\\S]*New password: (\\S+)").matcher(outbox());
        assertTrue(outbox(), mail.find());
        assertEquals(userId, client.login("administrator", mail.group(1)).getUserId());
        assertLoginRefused("secret1");
    }

    @Test
    public void echoAnswersTheTextSent() {
        assertEquals("hello, DLAP & co", client.echo("hello, DLAP & co"));
    }

    @Test
    public void echoAnswersAFileSent() throws IOException {
        // Bypasses DlapClient: the file is posted as the raw body to dlap.ashx with cmd=echo, and
        // the reply must be the file's text.
        final File file = File.createTempFile("echo", ".txt");
        file.deleteOnExit();
        Files.writeString(file.toPath(), "hello from a file");
        Body body = new Body() {
            public Object getValue() {
                return file;
            }

            public String getMimeType() {
                return "text/plain";
            }
        };
        HttpUri uri = new HttpUri.Builder(HttpUri.Scheme.HTTP, "127.0.0.1").setPort(server.getPort())
                .setFile("dlap.ashx").setQuery("cmd=echo").build();
        // This client is separate from the base one and is closed in finally, even if the
        // assertion fails.
        ThreadSafeHttpClient http = new ThreadSafeHttpClient.Builder().build();
        try {
            assertEquals("hello from a file", http.post(new PostRequest.Builder(uri, body).build()));
        } finally {
            http.close();
        }
    }

    /**
     * Passes on any DlapException, so it does not tell wrong-password refusals from other
     * failures.
     */
    private void assertLoginRefused(String password) {
        try {
            client.login("administrator", password);
            fail("Expected the old password to be refused.");
        } catch (DlapException expected) {
        }
    }
}
