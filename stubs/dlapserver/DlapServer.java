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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import nu.xom.Attribute;
import nu.xom.Builder;
import nu.xom.Element;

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

    private final SecureRandom random = new SecureRandom();
    private final PrintStream outbox;
    private final HttpServer http;
    /** Every entity by id, in the order created; its kind is its element name. */
    private final Map<String, Element> entities = new LinkedHashMap<String, Element>();
    private final Map<String, Session> sessions = new HashMap<String, Session>();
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
            if (session == null && !"login".equals(cmd) && !"ssologin".equals(cmd)) {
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
        exchange.sendResponseHeaders(200, bytes.length);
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
            return resetPassword(request);
        default:
            throw new Fault("BadRequest", "Unknown command: " + cmd);
        }
    }

    private Element login(final Element request, final HttpExchange exchange) {
        final Element user = userByLogin(attribute(request, "username"));
        if (user == null || !attribute(request, "password").equals(user.getAttributeValue("password"))) {
            throw new Fault("InvalidCredential", "Wrong username or password.");
        }
        return startSession(user, exchange);
    }

    private Element startSession(final Element user, final HttpExchange exchange) {
        final Session session = new Session();
        session.userId = user.getAttributeValue("userid");
        final String token = randomText(24);
        sessions.put(token, session);
        setCookie(exchange, token);
        return out(user);
    }

    private static void checkOldPassword(final Element user, final Element request) {
        final String oldPassword = request.getAttributeValue("oldpassword");
        if (oldPassword != null && !oldPassword.equals(user.getAttributeValue("password"))) {
            throw new Fault("InvalidCredential", "The old password is wrong.");
        }
    }

    private Element resetPassword(final Element request) {
        final Element user = userByLogin(attribute(request, "username"));
        if (user == null) {
            throw new Fault("BadRequest", "No such user.");
        }
        final String answer = request.getAttributeValue("answer");
        final String stored = user.getAttributeValue("passwordanswer");
        if (answer != null && stored != null && !answer.equalsIgnoreCase(stored)) {
            throw new Fault("InvalidCredential", "The password answer is wrong.");
        }
        final String password = randomText(12);
        user.addAttribute(new Attribute("password", password));
        final String to = user.getAttributeValue("email");
        final String from = request.getAttributeValue("from");
        final String display = request.getAttributeValue("display");
        final String subject = request.getAttributeValue("subject");
        final String body = request.getAttributeValue("body");
        outbox.println("To: " + (to != null ? to : user.getAttributeValue("username")));
        outbox.println("From: " + (display != null ? display + " " : "") + (from != null ? "<" + from + ">" : ""));
        outbox.println("Subject: " + (subject != null ? subject : "Password reset"));
        outbox.println();
        outbox.println(body != null ? body : "Your password has been reset.");
        outbox.println("New password: " + password);
        outbox.println();
        outbox.flush();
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
        final Element copy = (Element) entity.copy();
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
