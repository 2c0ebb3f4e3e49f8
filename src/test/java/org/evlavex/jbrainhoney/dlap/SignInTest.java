/*
 * Tests the ways of acting as another user: proxy and unproxy, single sign-on by ticket, and SAML
 * login by userspace. Each test logs in as the administrator and makes a domain with userspace
 * science and a user in it. For the two sign-ins it logs out before signing in as that user.
 */
package org.evlavex.jbrainhoney.dlap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.evlavex.jbrainhoney.dlap.command.CommandException;
import org.evlavex.jbrainhoney.dlap.element.Elements;
import org.evlavex.jbrainhoney.dlap.element.User;
import org.junit.Test;

public class SignInTest extends StandInTestBase {

    @Test
    public void proxiesAsAnotherUserAndBack() {
        String domainId = loginAndCreateDomain("science");
        User carol = createUser(domainId, "carol");
        // proxy answers the target user and whoAmI follows it; unproxy returns to the
        // administrator.
        assertEquals(carol.getUserId(), client.proxy(carol.getUserId()).getUserId());
        assertEquals("carol", client.whoAmI().getUsername());
        assertEquals("administrator", client.unproxy().getUsername());
        assertEquals("administrator", client.whoAmI().getUsername());
        try {
            client.unproxy();
            fail("Expected unproxy of an unproxied session to be refused.");
        } catch (DlapException expected) {
            // Compares the exact class, so a subclass of InvalidOperationException as the cause
            // would fail this check.
            assertEquals(InvalidOperationException.class, expected.getCause().getClass());
        }
    }

    @Test
    public void ssoLoginTakesTheTicketOfAUserOfTheDomain() {
        String domainId = loginAndCreateDomain("science");
        client.createUsers(Elements.newUserBuilder().setDomainId(domainId).setUsername("dave").setPassword("password1")
                .setFirstName("Dave").setLastName("Tester").setEmail("dave@example.edu").setReference("ticket-123").build());
        client.logout();
        assertEquals("dave", client.ssoLogin("cas", domainId, "ticket-123", "https://lms.example/").getUsername());
        assertEquals("dave", client.whoAmI().getUsername());
        try {
            client.ssoLogin("cas", domainId, "ticket-999", "https://lms.example/");
            fail("Expected an unknown ticket to be refused.");
        } catch (CommandException expected) {
        }
    }

    @Test
    public void samlLoginTakesTheNameIdInTheUserspace() {
        String domainId = loginAndCreateDomain("science");
        createUser(domainId, "erin");
        client.logout();
        assertEquals("erin", client.samlLogin("science", saml("erin")).getUsername());
        assertEquals("erin", client.whoAmI().getUsername());
        try {
            client.samlLogin("science", saml("frank"));
            fail("Expected an unknown name to be refused.");
        } catch (DlapException expected) {
        }
        // The failed SAML login that follows erin's success leaves no user in the session.
        assertEquals(null, client.whoAmI());
    }

    private static String saml(String nameId) {
        // Builds a minimal SAML 2.0 Response that carries only the NameID, then Base64-encodes its
        // UTF-8 bytes.
        String response = "<samlp:Response xmlns:samlp=\"urn:oasis:names:tc:SAML:2.0:protocol\" "
                + "xmlns:saml=\"urn:oasis:names:tc:SAML:2.0:assertion\"><saml:Assertion><saml:Subject>"
                + "<saml:NameID>" + nameId + "</saml:NameID></saml:Subject></saml:Assertion></samlp:Response>";
        return Base64.getEncoder().encodeToString(response.getBytes(StandardCharsets.UTF_8));
    }
}
