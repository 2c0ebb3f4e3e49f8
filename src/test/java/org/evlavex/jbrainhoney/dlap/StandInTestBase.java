package org.evlavex.jbrainhoney.dlap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.evlavex.jbrainhoney.dlap.command.Commands;
import org.evlavex.jbrainhoney.dlap.element.Domain;
import org.evlavex.jbrainhoney.dlap.element.Elements;
import org.evlavex.jbrainhoney.dlap.element.User;
import org.evlavex.jbrainhoney.network.http.HttpUri;
import org.junit.After;
import org.junit.Before;

import dlapserver.DlapServer;

/**
 * Starts the stand-in DLAP server on a free port and a DlapClient pointed at it, as a user builds one.
 */
public abstract class StandInTestBase {
    protected final ByteArrayOutputStream outbox = new ByteArrayOutputStream();
    protected DlapServer server;
    protected DlapClient client;

    @Before
    public void startStandIn() throws IOException {
        server = DlapServer.start(0, "administrator", "secret1", new PrintStream(outbox, true, StandardCharsets.UTF_8));
        client = new DlapClient.Builder().setScheme(HttpUri.Scheme.HTTP).setHostname("127.0.0.1")
                .setPort(server.getPort()).build();
    }

    @After
    public void stopStandIn() {
        client.close();
        server.stop();
    }

    protected User login() {
        return client.login(Commands.newLoginCommandBuilder("administrator", "secret1").setUserspace("root").build());
    }

    /** Logs in as the administrator and creates a domain under the root domain; answers its id. */
    protected String loginAndCreateDomain(String userspace) {
        String rootId = login().getDomainId();
        return client.createDomains(rootId, Elements.newDomainBuilder().setName(userspace).setUserspace(userspace)
                .build()).get(0).getDomainId();
    }

    protected User createUser(String domainId, String username) {
        return client.createUsers(Elements.newUserBuilder().setDomainId(domainId).setUsername(username)
                .setPassword("password1").setFirstName(username).setLastName("Tester")
                .setEmail(username + "@example.edu").build()).get(0);
    }

    protected static List<String> domainIds(List<Domain> domains) {
        List<String> ids = new ArrayList<String>();
        for (Domain domain : domains) {
            ids.add(domain.getDomainId());
        }
        return ids;
    }

    protected static List<String> userIds(List<User> users) {
        List<String> ids = new ArrayList<String>();
        for (User user : users) {
            ids.add(user.getUserId());
        }
        return ids;
    }

    protected String outbox() {
        return outbox.toString(StandardCharsets.UTF_8);
    }
}
