/*
 * STAND-IN for the DLAP server, the BrainHoney web service, which can't be had here.
 * It is written from what DlapClient sends and XmlParser reads back, not from the real
 * server: it does the work of each command on an in-memory store, binds 127.0.0.1 only,
 * and seeds one root domain (userspace "root") holding one administrator. Mail that the
 * real server would send is written to the outbox (standard output when run from main).
 * Sign-in services (SSO tickets, SAML responses) are taken as already vouched for.
 *
 * Usage: DlapServer PORT USERNAME PASSWORD   (port 0 takes any free port)
 */
package dlapserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import nu.xom.Attribute;
import nu.xom.Builder;
import nu.xom.Element;
import nu.xom.Elements;
import nu.xom.Nodes;

import org.joda.time.DateTime;

public final class DlapServer {

    /** A refusal: answered as {@code <response code="CODE" message="..."/>}. */
    static final class Fault extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fault(final String code, final String message) {
            super(message);
            this.code = code;
        }
    }

    /** A live session: its user, and the user who proxied into it, if any. */
    private static final class Session {
        String userId;
        String proxiedBy;
    }

    private static final String COOKIE = "AZT";
    /** The grading flag that tells a teacher's enrollment from a student's. */
    private static final long GRADE_ASSIGNMENT = 0x01000000L;

    private final SecureRandom random = new SecureRandom();
    private final PrintStream outbox;
    private final HttpServer http;
    /** Every entity by id, in the order created; its kind is its element name. */
    private final Map<String, Element> entities = new LinkedHashMap<String, Element>();
    private final Map<String, Session> sessions = new HashMap<String, Session>();
    /** Domain links, as "parentid/childid". */
    private final Set<String> links = new HashSet<String>();
    /** Group members, as "groupid/enrollmentid". */
    private final Set<String> members = new HashSet<String>();
    /** Rights stored by updaterights, by "actorid/entityid". */
    private final Map<String, Element> rights = new HashMap<String, Element>();
    private int nextId = 1;

    private DlapServer(final int port, final String username, final String password,
            final PrintStream outbox) throws IOException {
        this.outbox = outbox;
        final Element root = new Element("domain");
        root.addAttribute(new Attribute("name", "Root"));
        root.addAttribute(new Attribute("userspace", "root"));
        final String rootId = store(root);
        final Element administrator = new Element("user");
        administrator.addAttribute(new Attribute("domainid", rootId));
        administrator.addAttribute(new Attribute("username", username));
        administrator.addAttribute(new Attribute("password", password));
        administrator.addAttribute(new Attribute("firstname", "System"));
        administrator.addAttribute(new Attribute("lastname", "Administrator"));
        store(administrator);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a stand-in on 127.0.0.1; port 0 takes any free port. */
    public static DlapServer start(final int port, final String username, final String password,
            final PrintStream outbox) throws IOException {
        return new DlapServer(port, username, password, outbox);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(final String[] args) throws IOException {
        if (args.length != 3) {
            System.err.println("Usage: DlapServer PORT USERNAME PASSWORD");
            System.exit(2);
        }
        final DlapServer server = start(Integer.parseInt(args[0]), args[1], args[2], System.out);
        System.out.println("DLAP stand-in listening on http://127.0.0.1:" + server.getPort()
                + "/dlap.ashx (userspace root, user " + args[1] + ")");
    }

    // region HTTP

    private synchronized void handle(final HttpExchange exchange) throws IOException {
        final Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        final String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String cmd = query.get("cmd");
        Element request = null;
        if (body.trim().startsWith("<")) {
            try {
                request = new Builder().build(new StringReader(body), null).getRootElement();
            } catch (final Exception exception) {
                answer(exchange, "text/xml; charset=utf-8", fault(new Fault("BadRequest", "Malformed XML.")).toXML());
                return;
            }
            if (cmd == null) {
                cmd = request.getAttributeValue("cmd");
            }
        }
        if ("echo".equals(cmd)) {
            answer(exchange, "text/plain; charset=utf-8", body);
            return;
        }
        Element response;
        try {
            final String token = cookie(exchange);
            final Session session = token == null ? null : sessions.get(token);
            if (session == null && !"login".equals(cmd) && !"ssologin".equals(cmd)
                    && !"resetpassword".equals(cmd)) {
                throw new Fault("NoAuthentication", "No session: log in first.");
            }
            response = new Element("response");
            response.addAttribute(new Attribute("code", "OK"));
            final Element content = dispatch(cmd == null ? "" : cmd.toLowerCase(), query, request,
                    session, token, exchange);
            if (content != null) {
                response.appendChild(content);
            }
        } catch (final Fault refusal) {
            response = fault(refusal);
        } catch (final RuntimeException unexpected) {
            response = fault(new Fault("Exception", String.valueOf(unexpected)));
        }
        answer(exchange, "text/xml; charset=utf-8", response.toXML());
    }

    private static Element fault(final Fault refusal) {
        final Element response = new Element("response");
        response.addAttribute(new Attribute("code", refusal.code));
        response.addAttribute(new Attribute("message", refusal.getMessage()));
        return response;
    }

    private static void answer(final HttpExchange exchange, final String contentType, final String text)
            throws IOException {
        final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(final InputStream in) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(final String rawQuery) {
        final Map<String, String> query = new HashMap<String, String>();
        if (rawQuery != null) {
            for (final String pair : rawQuery.split("&")) {
                final int equals = pair.indexOf('=');
                final String key = equals < 0 ? pair : pair.substring(0, equals);
                final String value = equals < 0 ? "" : pair.substring(equals + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8).toLowerCase(),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static String cookie(final HttpExchange exchange) {
        final String header = exchange.getRequestHeaders().getFirst("Cookie");
        if (header != null) {
            for (final String part : header.split(";")) {
                final String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(COOKIE) && pair[1].length() > 0) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    private static void setCookie(final HttpExchange exchange, final String token) {
        exchange.getResponseHeaders().add("Set-Cookie", token == null
                ? COOKIE + "=; expires=Thu, 01-Jan-1970 00:00:00 GMT; path=/"
                : COOKIE + "=" + token + "; path=/");
    }

    // endregion

    // region commands

    private Element dispatch(final String cmd, final Map<String, String> query, final Element request,
            final Session session, final String token, final HttpExchange exchange) {
        switch (cmd) {
        case "login":
            return login(request, exchange);
        case "logout":
            sessions.remove(token);
            setCookie(exchange, null);
            return null;
        case "getcookie":
            setCookie(exchange, token);
            return null;
        case "updatepassword": {
            final Element user = live("user", attribute(request, "userid"));
            checkOldPassword(user, request);
            user.addAttribute(new Attribute("password", attribute(request, "password")));
            return null;
        }
        case "updatepasswordquestionanswer": {
            final Element user = live("user", attribute(request, "userid"));
            checkOldPassword(user, request);
            user.addAttribute(new Attribute("passwordquestion", attribute(request, "passwordquestion")));
            user.addAttribute(new Attribute("passwordanswer", attribute(request, "passwordanswer")));
            return null;
        }
        case "resetpassword":
            return resetPassword(request, session);
        case "ssologin":
            return ssoLogin(query, exchange);
        case "proxy": {
            final Element user = live("user", query.get("userid"));
            if (session.proxiedBy == null) {
                session.proxiedBy = session.userId;
            }
            session.userId = user.getAttributeValue("userid");
            return out(user);
        }
        case "unproxy":
            if (session.proxiedBy == null) {
                throw new Fault("InvalidOperation", "The session is not proxied.");
            }
            session.userId = session.proxiedBy;
            session.proxiedBy = null;
            return out(live("user", session.userId));
        case "createdomains": case "createusers": case "createcourses": case "createsections":
        case "createenrollments": case "creategroups":
            return batch(request, item -> create(kindOf(cmd, "create"), item, query));
        case "updatedomains": case "updateusers": case "updatecourses": case "updatesections":
        case "updateenrollments": case "updategroups":
            return batch(request, item -> update(kindOf(cmd, "update"), item));
        case "deleteusers": case "deletecourses": case "deletesections": case "deleteenrollments": case "deletegroups":
            return batch(request, item -> mark(kindOf(cmd, "delete"), item, true));
        case "restoredomains": case "restoreusers": case "restorecourses": case "restoresections":
        case "restoreenrollments":
            return batch(request, item -> mark(kindOf(cmd, "restore"), item, false));
        case "getdomain": case "getuser": case "getcourse": case "getsection": case "getgroup":
            return out(live(cmd.substring(3), query.get(cmd.substring(3) + "id")));
        case "getenrollment2":
            return out(live("enrollment", query.get("enrollmentid")));
        case "getentityenrollmentlist2": case "getuserenrollmentlist2":
            return list("enrollment", false, enrollment -> is(enrollment, "entityid", query.get("entityid"))
                    && is(enrollment, "userid", query.get("userid"))
                    && ("true".equals(query.get("allstatus")) || is(enrollment, "status", "1"))
                    && (query.get("flags") == null || hasFlags(enrollment, Long.parseLong(query.get("flags")))));
        case "listrestorableenrollments":
            return list("enrollment", true, enrollment -> is(enrollment, "entityid", query.get("entityid"))
                    && is(enrollment, "userid", query.get("userid")));
        case "getgrouplist":
            return list("group", false, group -> is(group, "ownerid", query.get("ownerid"))
                    && is(group, "setid", query.get("setid")));
        case "addgroupmembers": case "removegroupmembers":
            return batch(request, member -> relate(members, live("group", member.getAttributeValue("groupid")),
                    live("enrollment", member.getAttributeValue("enrollmentid")), cmd.startsWith("add")));
        case "getgroupenrollmentlist": {
            final String groupId = live("group", query.get("groupid")).getAttributeValue("groupid");
            return list("enrollment", false, enrollment ->
                    members.contains(groupId + "/" + enrollment.getAttributeValue("enrollmentid")));
        }
        case "getenrollmentgrouplist": {
            final String enrollmentId = live("enrollment", query.get("enrollmentid")).getAttributeValue("enrollmentid");
            return list("group", false, group ->
                    members.contains(group.getAttributeValue("groupid") + "/" + enrollmentId));
        }
        case "updaterights":
            return batch(request, right -> {
                refer(right, "actorid", "user", "group");
                refer(right, "entityid", "domain", "course", "section", "group");
                flagsOf(right);
                rights.put(right.getAttributeValue("actorid") + "/" + right.getAttributeValue("entityid"),
                        right.copy());
                return null;
            });
        case "getrights":
            return getRights(query.get("actorid"), query.get("entityid"));
        case "getentitytype": {
            final Element entity = entities.get(query.get("entityid"));
            for (final String kind : new String[] { "domain", "course", "section", "group" }) {
                if (entity != null && isLive(entity, kind)) {
                    final Element type = new Element("entity");
                    type.addAttribute(new Attribute("entitytype", kind.substring(0, 1).toUpperCase() + kind.substring(1)));
                    return type;
                }
            }
            throw new Fault("BadRequest", "No entity " + query.get("entityid") + ".");
        }
        case "sendmail":
            return sendMail(live("enrollment", query.get("enrollmentid")), request);
        case "getdomainlist":
            return list("domain", false, domain -> (query.get("domainid") == null
                    || query.get("domainid").equals(domain.getAttributeValue("parentid"))
                    || links.contains(query.get("domainid") + "/" + domain.getAttributeValue("domainid")))
                    && contains(domain, "name", query.get("name")) && is(domain, "userspace", query.get("userspace")));
        case "getdomainparentlist": {
            final Element parents = new Element("domains");
            for (Element domain = live("domain", query.get("domainid")); domain.getAttribute("parentid") != null;) {
                domain = live("domain", domain.getAttributeValue("parentid"));
                parents.appendChild(out(domain));
            }
            return parents;
        }
        case "getuserlist":
            return list("user", false, user -> is(user, "domainid", query.get("domainid"))
                    && is(user, "username", query.get("username"))
                    && contains(user, "firstname", "lastname", query.get("name")));
        case "getcourselist":
            return list("course", false, course -> is(course, "domainid", query.get("domainid"))
                    && is(course, "reference", query.get("reference")) && contains(course, "title", query.get("title")));
        case "getsectionlist":
            return list("section", false, section -> is(section, "courseid", query.get("courseid"))
                    && is(section, "domainid", query.get("domainid")) && contains(section, "title", query.get("title"))
                    && (query.get("flags") == null || enrolled(session.userId, section, Long.parseLong(query.get("flags")))));
        case "copycourses":
            return batch(request, item -> copyCourse(item));
        case "listrestorablecourses":
            return list("course", true, course -> is(course, "domainid", query.get("domainid")));
        case "listrestorablesections":
            return list("section", true, section -> is(section, "courseid", query.get("courseid"))
                    && is(section, "domainid", query.get("domainid")));
        case "listrestorabledomains":
            return list("domain", true, domain -> is(domain, "parentid", query.get("parentid")));
        case "listrestorableusers":
            return list("user", true, user -> is(user, "domainid", query.get("domainid")));
        case "linkdomains": case "unlinkdomains":
            return batch(request, item -> relate(links, live("domain", query.get("parentid")),
                    live("domain", item.getAttributeValue("domainid")), cmd.startsWith("link")));
        default:
            throw new Fault("BadRequest", "Unknown command: " + cmd);
        }
    }

    private static String kindOf(final String cmd, final String verb) {
        return cmd.substring(verb.length(), cmd.length() - 1);
    }

    private Element login(final Element request, final HttpExchange exchange) {
        if (request != null && request.getAttribute("samlresponse") != null) {
            return samlLogin(request, exchange);
        }
        final Element user = userByLogin(attribute(request, "username"));
        if (user == null || !attribute(request, "password").equals(user.getAttributeValue("password"))) {
            throw new Fault("InvalidCredential", "Wrong username or password.");
        }
        return startSession(user, exchange);
    }

    /** The SAML response is taken as vouched for: its NameID names the user in the userspace. */
    private Element samlLogin(final Element request, final HttpExchange exchange) {
        Nodes names;
        try {
            final String xml = new String(Base64.getMimeDecoder().decode(attribute(request, "samlresponse")),
                    StandardCharsets.UTF_8);
            names = new Builder().build(new StringReader(xml)).query("//*[local-name()='NameID']");
        } catch (final Exception exception) {
            throw new Fault("BadRequest", "Malformed SAML response.");
        }
        final Element user = names.size() == 0 ? null
                : userByLogin(attribute(request, "userspace") + "/" + names.get(0).getValue().trim());
        if (user == null) {
            throw new Fault("InvalidCredential", "No such user.");
        }
        return startSession(user, exchange);
    }

    /** The ticket is taken as vouched for by the sign-in service: it is the reference of a user of the domain. */
    private Element ssoLogin(final Map<String, String> query, final HttpExchange exchange) {
        for (final Element user : entities.values()) {
            if (isLive(user, "user") && is(user, "domainid", query.get("domainid"))
                    && query.get("ticket") != null && query.get("ticket").equals(user.getAttributeValue("reference"))) {
                return startSession(user, exchange);
            }
        }
        throw new Fault("InvalidCredential", "Unknown ticket.");
    }

    private Element startSession(final Element user, final HttpExchange exchange) {
        final Session session = new Session();
        session.userId = user.getAttributeValue("userid");
        final String token = randomText(24);
        sessions.put(token, session);
        setCookie(exchange, token);
        return out(user);
    }

    /** Stored rights, else the flags of the actor's enrollment in the entity, else none. */
    private Element getRights(final String actorId, final String entityId) {
        final Element stored = rights.get(actorId + "/" + entityId);
        if (stored != null) {
            return stored.copy();
        }
        long flags = 0;
        for (final Element enrollment : entities.values()) {
            if (isLive(enrollment, "enrollment") && is(enrollment, "userid", actorId) && is(enrollment, "entityid", entityId)) {
                flags = flagsOf(enrollment);
            }
        }
        final Element right = new Element("rights");
        right.addAttribute(new Attribute("actorid", actorId));
        right.addAttribute(new Attribute("entityid", entityId));
        right.addAttribute(new Attribute("flags", Long.toString(flags)));
        return right;
    }

    /**
     * Writes the message to the outbox once for each recipient in the sender's entity: the enrollments
     * named (or all, students, teachers), the members of the groups named, the enrollments holding the roles.
     */
    private Element sendMail(final Element sender, final Element email) {
        if (email == null || email.getFirstChildElement("subject") == null) {
            throw new Fault("Argument", "Expected an email with a subject.");
        }
        final String entityId = sender.getAttributeValue("entityid");
        final Element responses = new Element("responses");
        final String from = mailbox(live("user", sender.getAttributeValue("userid")));
        final String subject = email.getFirstChildElement("subject").getValue();
        final String body = email.getFirstChildElement("body") == null ? "" : email.getFirstChildElement("body").getValue();
        final Nodes recipients = email.query("enrollments/enrollment | groups/group | roles/role");
        for (int i = 0; i < recipients.size(); i++) {
            final Element recipient = (Element) recipients.get(i);
            final String id = recipient.getAttributeValue("id");
            final boolean group = recipient.getLocalName().equals("group");
            final long role = recipient.getLocalName().equals("role") ? flagsOf(recipient) : -1;
            if (group || (role < 0 && !id.matches("all|students|teachers"))) {
                try {
                    live(recipient.getLocalName(), id);
                } catch (final Fault refusal) {
                    responses.appendChild(fault(refusal));
                    continue;
                }
            }
            for (final Element enrollment : entities.values()) {
                final String enrollmentId = enrollment.getAttributeValue("enrollmentid");
                final boolean teacher = hasFlags(enrollment, GRADE_ASSIGNMENT);
                if (isLive(enrollment, "enrollment") && is(enrollment, "entityid", entityId) && (group
                        ? members.contains(id + "/" + enrollmentId)
                        : role >= 0 ? hasFlags(enrollment, role)
                        : id.equals("all") || id.equals(enrollmentId)
                                || (id.equals("teachers") && teacher) || (id.equals("students") && !teacher))) {
                    mail(mailbox(live("user", enrollment.getAttributeValue("userid"))), from, subject, body);
                    final Element response = new Element("response");
                    response.addAttribute(new Attribute("code", "OK"));
                    responses.appendChild(response);
                }
            }
        }
        return responses;
    }

    private static String mailbox(final Element user) {
        final String email = user.getAttributeValue("email");
        return email != null ? email : user.getAttributeValue("username");
    }

    private void mail(final String to, final String from, final String subject, final String body) {
        outbox.println("To: " + to);
        outbox.println("From: " + from);
        outbox.println("Subject: " + subject);
        outbox.println();
        outbox.println(body);
        outbox.println();
        outbox.flush();
    }

    private static void checkOldPassword(final Element user, final Element request) {
        final String oldPassword = request.getAttributeValue("oldpassword");
        if (oldPassword != null && !oldPassword.equals(user.getAttributeValue("password"))) {
            throw new Fault("InvalidCredential", "The old password is wrong.");
        }
    }

    /** Served without a session too (a forgotten password): then a stored answer must be given and match. */
    private Element resetPassword(final Element request, final Session session) {
        final Element user = userByLogin(attribute(request, "username"));
        if (user == null) {
            throw new Fault("BadRequest", "No such user.");
        }
        final String answer = request.getAttributeValue("answer");
        final String stored = user.getAttributeValue("passwordanswer");
        if (stored != null && (answer != null || session == null) && !stored.equalsIgnoreCase(answer)) {
            throw new Fault("InvalidCredential", "The password answer is wrong.");
        }
        final String password = randomText(12);
        user.addAttribute(new Attribute("password", password));
        final String from = request.getAttributeValue("from");
        final String display = request.getAttributeValue("display");
        final String subject = request.getAttributeValue("subject");
        final String body = request.getAttributeValue("body");
        mail(mailbox(user), (display != null ? display + " " : "") + (from != null ? "<" + from + ">" : ""),
                subject != null ? subject : "Password reset",
                (body != null ? body : "Your password has been reset.") + "\nNew password: " + password);
        return null;
    }

    // endregion

    // region store

    /** Stores a new entity under the next id, with its creation date. */
    private String store(final Element entity) {
        final String id = Integer.toString(nextId++);
        entity.addAttribute(new Attribute(entity.getLocalName() + "id", id));
        entity.addAttribute(new Attribute("creationdate", new DateTime().toString()));
        entities.put(id, entity);
        return id;
    }

    /** Answers {@code <responses>}: one response per item, in order; a refused item does not stop the rest. */
    private static Element batch(final Element request, final Function<Element, Element> each) {
        final Element responses = new Element("responses");
        for (final Element item : children(request)) {
            Element response = new Element("response");
            try {
                final Element content = each.apply(item);
                response.addAttribute(new Attribute("code", "OK"));
                if (content != null) {
                    response.appendChild(content);
                }
            } catch (final Fault refusal) {
                response = fault(refusal);
            }
            responses.appendChild(response);
        }
        return responses;
    }

    private static Iterable<Element> children(final Element request) {
        if (request == null) {
            throw new Fault("Argument", "Expected requests.");
        }
        final Elements elements = request.getChildElements();
        final List<Element> list = new ArrayList<Element>();
        for (int i = 0; i < elements.size(); i++) {
            list.add(elements.get(i));
        }
        return list;
    }

    private Element create(final String kind, final Element item, final Map<String, String> query) {
        final Element entity = item.copy();
        if (kind.equals("domain") && query.get("parentid") != null) {
            entity.addAttribute(new Attribute("parentid", query.get("parentid")));
        }
        for (final String generated : new String[] { kind + "id", "creationdate", "deleted" }) {
            if (entity.getAttribute(generated) != null) {
                entity.removeAttribute(entity.getAttribute(generated));
            }
        }
        check(kind, entity, null);
        store(entity);
        return out(entity);
    }

    /** A new course in the item's domain, copied from the course the item names, which becomes its base. */
    private Element copyCourse(final Element item) {
        final Element source = live("course", attribute(item, "courseid"));
        final Element course = source.copy();
        for (int i = 0; i < item.getAttributeCount(); i++) {
            course.addAttribute(item.getAttribute(i).copy());
        }
        course.addAttribute(new Attribute("baseid", source.getAttributeValue("courseid")));
        return create("course", course, Map.of());
    }

    /** True when the user has a live enrollment in the entity holding all the flags. */
    private boolean enrolled(final String userId, final Element entity, final long flags) {
        for (final Element enrollment : entities.values()) {
            if (isLive(enrollment, "enrollment") && is(enrollment, "userid", userId)
                    && is(enrollment, "entityid", entity.getAttributeValue(entity.getLocalName() + "id"))
                    && hasFlags(enrollment, flags)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasFlags(final Element entity, final long flags) {
        return (flagsOf(entity) & flags) == flags;
    }

    /** Adds (or removes) the relation "parentid/childid" of the two entities: it must not (or must) hold yet. */
    private static Element relate(final Set<String> relation, final Element parent, final Element child,
            final boolean add) {
        final String pair = parent.getAttributeValue(parent.getLocalName() + "id") + "/"
                + child.getAttributeValue(child.getLocalName() + "id");
        if (add ? !relation.add(pair) : !relation.remove(pair)) {
            throw new Fault("InvalidOperation", add ? "Already related." : "Not related.");
        }
        return null;
    }

    private static long flagsOf(final Element entity) {
        final String flags = entity.getAttributeValue("flags");
        return flags == null ? 0 : Long.parseLong(flags);
    }

    /** Merges the item's attributes, and its data if it has any, into the live entity it names. */
    private Element update(final String kind, final Element item) {
        final String id = item.getAttributeValue(kind + "id");
        final Element entity = live(kind, id).copy();
        for (int i = 0; i < item.getAttributeCount(); i++) {
            entity.addAttribute(item.getAttribute(i).copy());
        }
        if (item.getFirstChildElement("data") != null) {
            if (entity.getFirstChildElement("data") != null) {
                entity.removeChild(entity.getFirstChildElement("data"));
            }
            entity.appendChild(item.getFirstChildElement("data").copy());
        }
        check(kind, entity, id);
        entities.put(id, entity);
        return null;
    }

    /** Marks the entity deleted (it must be live), or restores it (it must be deleted). */
    private Element mark(final String kind, final Element item, final boolean delete) {
        final String id = item.getAttributeValue(kind + "id");
        if (delete) {
            live(kind, id).addAttribute(new Attribute("deleted", "true"));
            return null;
        }
        final Element entity = entities.get(id);
        if (entity == null || !entity.getLocalName().equals(kind) || entity.getAttribute("deleted") == null) {
            throw new Fault("BadRequest", "No deleted " + kind + " " + id + ".");
        }
        entity.removeAttribute(entity.getAttribute("deleted"));
        return null;
    }

    /** Refuses an entity whose references are missing or unknown, or that repeats a name that must be unique. */
    private void check(final String kind, final Element entity, final String id) {
        switch (kind) {
        case "domain":
            if (id == null || entity.getAttribute("parentid") != null) {
                refer(entity, "parentid", "domain");
            }
            unique(entity, id, "userspace", null);
            break;
        case "user":
            refer(entity, "domainid", "domain");
            attribute(entity, "username");
            unique(entity, id, "username", "domainid");
            break;
        case "course":
            refer(entity, "domainid", "domain");
            break;
        case "section":
            refer(entity, "courseid", "course");
            refer(entity, "domainid", "domain");
            break;
        case "enrollment":
            refer(entity, "userid", "user");
            refer(entity, "entityid", "course", "section");
            flagsOf(entity);
            break;
        case "group":
            refer(entity, "ownerid", "course", "section");
            refer(entity, "domainid", "domain");
            break;
        default:
            break;
        }
    }

    private void refer(final Element entity, final String attribute, final String... kinds) {
        final String id = attribute(entity, attribute);
        final Element referred = entities.get(id);
        for (final String kind : kinds) {
            if (referred != null && isLive(referred, kind)) {
                return;
            }
        }
        throw new Fault("BadRequest", "No " + String.join(" or ", kinds) + " " + id + ".");
    }

    private void unique(final Element entity, final String id, final String attribute, final String scope) {
        final String value = entity.getAttributeValue(attribute);
        for (final Element other : entities.values()) {
            if (value != null && other.getLocalName().equals(entity.getLocalName())
                    && !other.getAttributeValue(entity.getLocalName() + "id").equals(id)
                    && value.equalsIgnoreCase(other.getAttributeValue(attribute))
                    && (scope == null || is(other, scope, entity.getAttributeValue(scope)))) {
                throw new Fault("Argument", "The " + attribute + " " + value + " is taken.");
            }
        }
    }

    /** Answers {@code <kinds>} holding the live (or the deleted) entities of the kind that the filter takes. */
    private Element list(final String kind, final boolean deleted, final Predicate<Element> filter) {
        final Element list = new Element(kind + "s");
        for (final Element entity : entities.values()) {
            if (entity.getLocalName().equals(kind) && (entity.getAttribute("deleted") != null) == deleted
                    && filter.test(entity)) {
                list.appendChild(out(entity));
            }
        }
        return list;
    }

    /** True when no value is wanted, or the attribute has it (ignoring case). */
    private static boolean is(final Element entity, final String attribute, final String wanted) {
        return wanted == null || wanted.equalsIgnoreCase(entity.getAttributeValue(attribute));
    }

    /** True when no text is wanted, or one of the attributes holds it (ignoring case). */
    private static boolean contains(final Element entity, final String... attributesThenText) {
        final String wanted = attributesThenText[attributesThenText.length - 1];
        if (wanted == null) {
            return true;
        }
        for (int i = 0; i < attributesThenText.length - 1; i++) {
            final String value = entity.getAttributeValue(attributesThenText[i]);
            if (value != null && value.toLowerCase().contains(wanted.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /** The live entity of that kind and id, else a BadRequest refusal. */
    private Element live(final String kind, final String id) {
        final Element entity = entities.get(id);
        if (entity == null || !entity.getLocalName().equals(kind) || entity.getAttribute("deleted") != null) {
            throw new Fault("BadRequest", "No " + kind + " " + id + ".");
        }
        return entity;
    }

    /**
     * The live user named by "[userspace/]username"; without a userspace the
     * username alone must name one user. Null when there is none.
     */
    private Element userByLogin(final String login) {
        final int slash = login.indexOf('/');
        final String username = login.substring(slash + 1);
        String domainId = null;
        if (slash >= 0) {
            final String userspace = login.substring(0, slash);
            for (final Element domain : entities.values()) {
                if (isLive(domain, "domain") && userspace.equalsIgnoreCase(domain.getAttributeValue("userspace"))) {
                    domainId = domain.getAttributeValue("domainid");
                }
            }
            if (domainId == null) {
                return null;
            }
        }
        Element found = null;
        for (final Element user : entities.values()) {
            if (isLive(user, "user") && username.equalsIgnoreCase(user.getAttributeValue("username"))
                    && (domainId == null || domainId.equals(user.getAttributeValue("domainid")))) {
                if (found != null) {
                    return null;
                }
                found = user;
            }
        }
        return found;
    }

    private static boolean isLive(final Element entity, final String kind) {
        return entity.getLocalName().equals(kind) && entity.getAttribute("deleted") == null;
    }

    /** A copy to answer with: secrets and the deleted mark left out. */
    private static Element out(final Element entity) {
        final Element copy = entity.copy();
        for (final String secret : new String[] { "password", "passwordanswer", "deleted" }) {
            if (copy.getAttribute(secret) != null) {
                copy.removeAttribute(copy.getAttribute(secret));
            }
        }
        return copy;
    }

    private static String attribute(final Element request, final String name) {
        final String value = request == null ? null : request.getAttributeValue(name);
        if (value == null) {
            throw new Fault("Argument", "Expected " + name + ".");
        }
        return value;
    }

    private String randomText(final int length) {
        final String alphabet = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        final StringBuilder text = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            text.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return text.toString();
    }

    // endregion
}
