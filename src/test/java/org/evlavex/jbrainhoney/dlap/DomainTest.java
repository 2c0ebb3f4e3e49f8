/*
 * Exercises the client's domain commands against the server that the base class starts, logging in
 * as the administrator first. Tests build domains with the domain helper and compare results as id
 * lists through ids. The asserted orders are creation order and, for parents, nearest first. Batch
 * calls answer one ResponseCode per element, in input order, and report failures in place instead
 * of throwing.
 */
package org.evlavex.jbrainhoney.dlap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.evlavex.jbrainhoney.dlap.command.Commands;
import org.evlavex.jbrainhoney.dlap.element.Domain;
import org.evlavex.jbrainhoney.dlap.element.Elements;
import org.junit.Test;

public class DomainTest extends StandInTestBase {

    @Test
    public void createsGetsListsAndUpdatesDomains() {
        String rootId = login().getDomainId();
        // The third userspace differs from the first only in case, and the count below expects it
        // to be refused, so userspaces clash regardless of case.
        List<Domain> created = client.createDomains(rootId, Arrays.asList(domain("Science", "science"),
                domain("Arts", "arts"), domain("Copy", "SCIENCE")));
        assertEquals("a repeated userspace is refused, the rest created", 2, created.size());
        String science = created.get(0).getDomainId();
        String arts = created.get(1).getDomainId();
        Domain got = client.getDomain(science);
        assertEquals("Science", got.getName());
        assertEquals(rootId, got.getParentId());
        // Listing by parent id returns both children in creation order. The name filter "scie"
        // finding Science shows that partial names match. "ARTS" finding arts shows that the
        // userspace filter ignores case.
        assertEquals(Arrays.asList(science, arts),
                ids(client.getDomainList(Commands.newGetDomainListCommandBuilder().setDomainId(rootId).build()), Domain::getDomainId));
        assertEquals(Arrays.asList(science),
                ids(client.getDomainList(Commands.newGetDomainListCommandBuilder().setName("scie").build()), Domain::getDomainId));
        assertEquals(Arrays.asList(arts),
                ids(client.getDomainList(Commands.newGetDomainListCommandBuilder().setUserspace("ARTS").build()), Domain::getDomainId));

        String physics = client.createDomains(science, domain("Physics", "physics")).get(0).getDomainId();
        // Parents come nearest first: physics yields science, then the root.
        assertEquals(Arrays.asList(science, rootId), ids(client.getDomainParentList(physics), Domain::getDomainId));

        // The known id updates and the unknown id gets BADREQUEST without stopping the batch.
        assertEquals(Arrays.asList(ResponseCode.OK, ResponseCode.BADREQUEST), client.updateDomains(Arrays.asList(
                Elements.newDomainBuilder().setDomainId(science).setName("Sciences").build(),
                Elements.newDomainBuilder().setDomainId("99999").setName("Nowhere").build())));
        assertEquals("Sciences", client.getDomain(science).getName());
        // Updating only the name leaves the userspace as it was created.
        assertEquals("science", client.getDomain(science).getUserspace());
    }

    @Test
    public void linksAndUnlinksDomains() {
        String science = loginAndCreateDomain("science");
        String arts = client.createDomains(client.getDomain(science).getParentId(), domain("Arts", "arts"))
                .get(0).getDomainId();
        Domain linked = Elements.newDomainBuilder().setDomainId(science).build();
        assertEquals(Arrays.asList(ResponseCode.OK), client.linkDomains(arts, linked));
        // Linking an already linked domain is refused with INVALIDOPERATION, and unlinking twice
        // is refused the same way.
        assertEquals(Arrays.asList(ResponseCode.INVALIDOPERATION), client.linkDomains(arts, linked));
        assertEquals(Arrays.asList(science),
                ids(client.getDomainList(Commands.newGetDomainListCommandBuilder().setDomainId(arts).build()), Domain::getDomainId));
        assertEquals(Arrays.asList(ResponseCode.OK), client.unlinkDomains(arts, linked));
        assertTrue(client.getDomainList(Commands.newGetDomainListCommandBuilder().setDomainId(arts).build()).isEmpty());
        assertEquals(Arrays.asList(ResponseCode.INVALIDOPERATION), client.unlinkDomains(arts, linked));
    }

    @Test
    public void restoresOnlyDeletedDomains() {
        String science = loginAndCreateDomain("science");
        String rootId = client.getDomain(science).getParentId();
        // Nothing has been deleted, so the restorable list is empty and restoring a live domain
        // answers BADREQUEST.
        assertEquals(Collections.emptyList(), client.listRestorableDomains(rootId));
        assertEquals(Arrays.asList(ResponseCode.BADREQUEST),
                client.restoreDomains(rootId, Elements.newDomainBuilder().setDomainId(science).build()));
    }

    /**
     * Sets only name and userspace; the parent comes from the createDomains call.
     */
    private static Domain domain(String name, String userspace) {
        return Elements.newDomainBuilder().setName(name).setUserspace(userspace).build();
    }
}
