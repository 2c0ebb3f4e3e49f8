/*
 * Exercises the client's user commands: each test gets a domain id from loginAndCreateDomain and
 * adds users through the user helper. It then checks what the client returns for get, list,
 * update, delete and restore. Lists are compared as lists of ids, so the tests also fix the order
 * in which users come back.
 */
package org.evlavex.jbrainhoney.dlap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.evlavex.jbrainhoney.dlap.command.Commands;
import org.evlavex.jbrainhoney.dlap.element.Elements;
import org.evlavex.jbrainhoney.dlap.element.User;
import org.junit.Test;

public class UserTest extends StandInTestBase {

    @Test
    public void createsGetsListsAndUpdatesUsers() {
        String domainId = loginAndCreateDomain("science");
        // The second user repeats the first's username in other case, so the expected count of two
        // means usernames clash regardless of case and a refused item does not stop the batch.
        // This leaves alice and bob, in that order, in created.
        List<User> created = client.createUsers(Arrays.asList(user(domainId, "alice", "Alice"),
                user(domainId, "ALICE", "Other"), user(domainId, "bob", "Bob")));
        assertEquals("a repeated username is refused, the rest created", 2, created.size());
        String alice = created.get(0).getUserId();
        String bob = created.get(1).getUserId();
        User got = client.getUser(alice);
        assertEquals("alice", got.getUsername());
        assertEquals("Alice", got.getFirstName());
        assertEquals(domainId, got.getDomainId());
        assertEquals(Arrays.asList(alice, bob),
                ids(client.getUserList(Commands.newGetUserListCommandBuilder().setDomainId(domainId).build()), User::getUserId));
        // The name filter matches part of a name, as "ali" in "Alice", while the username filter
        // below matches the whole username ignoring case.
        assertEquals(Arrays.asList(alice),
                ids(client.getUserList(Commands.newGetUserListCommandBuilder().setName("ali").build()), User::getUserId));
        assertEquals(Arrays.asList(bob),
                ids(client.getUserList(Commands.newGetUserListCommandBuilder().setUsername("BOB").build()), User::getUserId));

        // Each update gets its own code, in order. Alice's new last name is taken, while renaming
        // bob to the taken username alice is refused with ARGUMENT and, as the next asserts show,
        // leaves bob unchanged.
        assertEquals(Arrays.asList(ResponseCode.OK, ResponseCode.ARGUMENT), client.updateUsers(Arrays.asList(
                Elements.newUserBuilder().setUserId(alice).setLastName("Smith").build(),
                Elements.newUserBuilder().setUserId(bob).setUsername("alice").build())));
        assertEquals("Smith", client.getUser(alice).getLastName());
        assertEquals("bob", client.getUser(bob).getUsername());
    }

    @Test
    public void deletesAndRestoresUsers() {
        String domainId = loginAndCreateDomain("science");
        User alice = client.createUsers(user(domainId, "alice", "Alice")).get(0);
        User nobody = Elements.newUserBuilder().setUserId("99999").build();
        // An id that names no user is refused with BADREQUEST for that item alone, and alice is
        // still deleted.
        assertEquals(Arrays.asList(ResponseCode.OK, ResponseCode.BADREQUEST),
                client.deleteUsers(Arrays.asList(alice, nobody)));
        try {
            client.getUser(alice.getUserId());
            fail("Expected a deleted user to be refused.");
        } catch (BadRequestException expected) {
        }
        // A deleted user is refused by getUser but listed among the domain's restorable users
        // until it is restored.
        assertEquals(Arrays.asList(alice.getUserId()), ids(client.listRestorableUsers(domainId), User::getUserId));
        assertEquals(Arrays.asList(ResponseCode.OK, ResponseCode.BADREQUEST),
                client.restoreUsers(Arrays.asList(alice, nobody)));
        assertEquals("alice", client.getUser(alice.getUserId()).getUsername());
        assertTrue(client.listRestorableUsers(domainId).isEmpty());
    }

    private static User user(String domainId, String username, String firstName) {
        return Elements.newUserBuilder().setDomainId(domainId).setUsername(username).setPassword("password1")
                .setFirstName(firstName).setLastName("Tester").setEmail(username + "@example.edu").build();
    }
}
