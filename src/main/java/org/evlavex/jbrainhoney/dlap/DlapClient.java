package org.evlavex.jbrainhoney.dlap;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import nu.xom.Attribute;
import nu.xom.Document;
import nu.xom.Element;
import nu.xom.Elements;

import org.apache.http.cookie.Cookie;
import org.evlavex.jbrainhoney.dlap.command.AddGroupMembersCommand;
import org.evlavex.jbrainhoney.dlap.command.CommandException;
import org.evlavex.jbrainhoney.dlap.command.Commands;
import org.evlavex.jbrainhoney.dlap.command.CopyCoursesCommand;
import org.evlavex.jbrainhoney.dlap.command.CreateCoursesCommand;
import org.evlavex.jbrainhoney.dlap.command.CreateDomainsCommand;
import org.evlavex.jbrainhoney.dlap.command.CreateEnrollmentsCommand;
import org.evlavex.jbrainhoney.dlap.command.CreateGroupsCommand;
import org.evlavex.jbrainhoney.dlap.command.CreateSectionsCommand;
import org.evlavex.jbrainhoney.dlap.command.CreateUsersCommand;
import org.evlavex.jbrainhoney.dlap.command.DeleteCoursesCommand;
import org.evlavex.jbrainhoney.dlap.command.DeleteEnrollmentsCommand;
import org.evlavex.jbrainhoney.dlap.command.DeleteGroupsCommand;
import org.evlavex.jbrainhoney.dlap.command.DeleteSectionsCommand;
import org.evlavex.jbrainhoney.dlap.command.DeleteUsersCommand;
import org.evlavex.jbrainhoney.dlap.command.EchoCommand;
import org.evlavex.jbrainhoney.dlap.command.GetCookieCommand;
import org.evlavex.jbrainhoney.dlap.command.GetCourseCommand;
import org.evlavex.jbrainhoney.dlap.command.GetCourseListCommand;
import org.evlavex.jbrainhoney.dlap.command.GetDomainCommand;
import org.evlavex.jbrainhoney.dlap.command.GetDomainListCommand;
import org.evlavex.jbrainhoney.dlap.command.GetDomainParentListCommand;
import org.evlavex.jbrainhoney.dlap.command.GetEnrollmentCommand;
import org.evlavex.jbrainhoney.dlap.command.GetEnrollmentGroupListCommand;
import org.evlavex.jbrainhoney.dlap.command.GetEntityEnrollmentListCommand;
import org.evlavex.jbrainhoney.dlap.command.GetEntityTypeCommand;
import org.evlavex.jbrainhoney.dlap.command.GetGroupCommand;
import org.evlavex.jbrainhoney.dlap.command.GetGroupEnrollmentListCommand;
import org.evlavex.jbrainhoney.dlap.command.GetGroupListCommand;
import org.evlavex.jbrainhoney.dlap.command.GetRightCommand;
import org.evlavex.jbrainhoney.dlap.command.GetSectionCommand;
import org.evlavex.jbrainhoney.dlap.command.GetSectionListCommand;
import org.evlavex.jbrainhoney.dlap.command.GetUserCommand;
import org.evlavex.jbrainhoney.dlap.command.GetUserEnrollmentListCommand;
import org.evlavex.jbrainhoney.dlap.command.GetUserListCommand;
import org.evlavex.jbrainhoney.dlap.command.LinkDomainsCommand;
import org.evlavex.jbrainhoney.dlap.command.ListRestorableCoursesCommand;
import org.evlavex.jbrainhoney.dlap.command.ListRestorableDomainsCommand;
import org.evlavex.jbrainhoney.dlap.command.ListRestorableEnrollmentsCommand;
import org.evlavex.jbrainhoney.dlap.command.ListRestorableSectionsCommand;
import org.evlavex.jbrainhoney.dlap.command.ListRestorableUsersCommand;
import org.evlavex.jbrainhoney.dlap.command.LoginCommand;
import org.evlavex.jbrainhoney.dlap.command.LogoutCommand;
import org.evlavex.jbrainhoney.dlap.command.ProxyCommand;
import org.evlavex.jbrainhoney.dlap.command.RemoveGroupMembersCommand;
import org.evlavex.jbrainhoney.dlap.command.ResetPasswordCommand;
import org.evlavex.jbrainhoney.dlap.command.RestoreCoursesCommand;
import org.evlavex.jbrainhoney.dlap.command.RestoreDomainsCommand;
import org.evlavex.jbrainhoney.dlap.command.RestoreEnrollmentsCommand;
import org.evlavex.jbrainhoney.dlap.command.RestoreSectionsCommand;
import org.evlavex.jbrainhoney.dlap.command.RestoreUsersCommand;
import org.evlavex.jbrainhoney.dlap.command.SamlLoginCommand;
import org.evlavex.jbrainhoney.dlap.command.SendEmailCommand;
import org.evlavex.jbrainhoney.dlap.command.SessionEvent;
import org.evlavex.jbrainhoney.dlap.command.SessionObserver;
import org.evlavex.jbrainhoney.dlap.command.SsoLoginCommand;
import org.evlavex.jbrainhoney.dlap.command.UnlinkDomainsCommand;
import org.evlavex.jbrainhoney.dlap.command.UnproxyCommand;
import org.evlavex.jbrainhoney.dlap.command.UpdateCoursesCommand;
import org.evlavex.jbrainhoney.dlap.command.UpdateDomainsCommand;
import org.evlavex.jbrainhoney.dlap.command.UpdateEnrollmentsCommand;
import org.evlavex.jbrainhoney.dlap.command.UpdateGroupsCommand;
import org.evlavex.jbrainhoney.dlap.command.UpdatePasswordCommand;
import org.evlavex.jbrainhoney.dlap.command.UpdatePasswordQuestionAnswerCommand;
import org.evlavex.jbrainhoney.dlap.command.UpdateRightsCommand;
import org.evlavex.jbrainhoney.dlap.command.UpdateSectionsCommand;
import org.evlavex.jbrainhoney.dlap.command.UpdateUsersCommand;
import org.evlavex.jbrainhoney.dlap.element.Course;
import org.evlavex.jbrainhoney.dlap.element.Domain;
import org.evlavex.jbrainhoney.dlap.element.Email;
import org.evlavex.jbrainhoney.dlap.element.Enrollment;
import org.evlavex.jbrainhoney.dlap.element.Group;
import org.evlavex.jbrainhoney.dlap.element.Right;
import org.evlavex.jbrainhoney.dlap.element.Section;
import org.evlavex.jbrainhoney.dlap.element.User;
import org.evlavex.jbrainhoney.dlap.enumeration.EntityType;
import org.evlavex.jbrainhoney.dlap.parse.XmlParser;
import org.evlavex.jbrainhoney.network.Rfc3986Uri;
import org.evlavex.jbrainhoney.network.http.HttpClient;
import org.evlavex.jbrainhoney.network.http.HttpUri;
import org.evlavex.jbrainhoney.network.http.ThreadSafeHttpClient;
import org.evlavex.jbrainhoney.network.http.request.Body;
import org.evlavex.jbrainhoney.network.http.request.GetRequest;
import org.evlavex.jbrainhoney.network.http.request.PostRequest;
import org.evlavex.jbrainhoney.network.http.request.StringBody;
import org.evlavex.jbrainhoney.webservice.Client;

/**
 * Provides access to the DLAP Web Service that is used by Brainhoney.
 */
public final class DlapClient implements Client {

  /**
   * Defaults used by the private constructor whenever the matching builder field is null.
   * DEFAULT_PATH and DEFAULT_PORT are themselves null, so an unset path or port reaches
   * HttpUri.Builder as null. Setting either to null on the builder is the same as not setting it.
   */
  public static final HttpUri.Scheme DEFAULT_SCHEME = HttpUri.Scheme.HTTPS;
  public static final String DEFAULT_HOSTNAME = "gls.agilix.com";
  public static final String DEFAULT_PATH = null;
  public static final Integer DEFAULT_PORT = null;
  public static final String DEFAULT_FILE = "dlap.ashx";
  /**
   * DEFAULT_COOKIE is the cookie name hasCookie looks for among the HTTP client's cookies. A
   * builder value replaces it for that check.
   */
  public static final String DEFAULT_COOKIE = "AZT";

  /**
   * This client is closed by close and by finalize, whether it was built here or passed in through
   * the builder, so the DlapClient owns it for closing either way.
   */
  private final HttpClient httpClient;
  private final HttpUri.Scheme scheme;
  private final String hostname;
  private final String path;
  private final Integer port;
  private final String file;
  private final String cookie;
  /**
   * Each DlapClient has its own observer. The login, SAML login, SSO login, proxy, unproxy and
   * logout calls register it on their commands, and whoAmI reads from it.
   */
  private final SessionObserver sessionObserver;

  /**
   * Private, so instances come only from Builder.build. Every field is resolved once here and
   * never changes afterwards, so every request URI is built from the same scheme, host, port, path
   * and file.
   */
  private DlapClient(final DlapClient.Builder builder) {
    // With no client supplied, each DlapClient builds a fresh ThreadSafeHttpClient, so two clients
    // built this way do not share an HTTP client.
    httpClient = (builder.httpClient != null) ? builder.httpClient : new ThreadSafeHttpClient.Builder().build();
    scheme = (builder.scheme != null) ? builder.scheme : DEFAULT_SCHEME;
    hostname = (builder.hostname != null) ? builder.hostname : DEFAULT_HOSTNAME;
    path = (builder.path != null) ? builder.path : DEFAULT_PATH;
    port = (builder.port != null) ? builder.port : DEFAULT_PORT;
    file = (builder.file != null) ? builder.file : DEFAULT_FILE;
    cookie = (builder.cookie != null) ? builder.cookie : DEFAULT_COOKIE;
    // The observer never comes from the builder; every DlapClient gets a new one.
    sessionObserver = new SessionObserver();
  }

  /**
   * Turns a reply that looks like XML into the children of its root element, or throws. The root
   * must carry a code attribute. That code, matched to a ResponseCode, decides whether an
   * exception is raised before any child is returned.
   */
  private static Elements handleXmlResponse(final String response)
    throws IllegalArgumentException, ResponseCodeException, DlapException, SecurityException {
    final Element xmlResponse = XmlParser.parseRootElement(response);
    ResponseCode responseCode = null;
    // A null root from XmlParser and a root without a code attribute both raise
    // IllegalArgumentException, not one of the response-code exceptions built below.
    if (xmlResponse == null) {
      throw new IllegalArgumentException("Expected XML response.");
    } else if (xmlResponse.getAttribute("code") == null) {
      throw new IllegalArgumentException("Expected XML response code attribute.");
    }
    try {
      // The attribute value is upper-cased before the enum lookup, so "ok" and "OK" both look up
      // the constant named "OK".
      responseCode = ResponseCode.valueOf(xmlResponse.getAttribute("code").getValue().toUpperCase());
    } catch (IllegalArgumentException exception) {
      // A code with no matching constant is treated as EXCEPTION instead of failing the lookup. An
      // unrecognised server code therefore still goes through the exception-class check below.
      responseCode = ResponseCode.EXCEPTION;
    }
    // Codes whose getExceptionClass is null count as success and fall through to return the
    // children.
    if (responseCode.getExceptionClass() != null) {
      /* propagate the exception associated with the response code */
      Constructor<? extends ResponseCodeException> exceptionConstructor = null;
      try {
        // Every exception class tied to a ResponseCode needs a public constructor taking a single
        // String. The message passed in is the code's getMeaning text, not anything from the
        // reply.
        exceptionConstructor = responseCode.getExceptionClass().getConstructor(new Class<?>[] { String.class });
        // The new exception is thrown from inside the try, and the catch clauses deal only with
        // reflection failures. SecurityException and IllegalArgumentException are rethrown as they
        // are. A missing constructor, an abstract class, an inaccessible constructor, or a
        // constructor that itself throws all become DlapException.
        throw exceptionConstructor.newInstance(new Object[] { responseCode.getMeaning() });
      } catch (SecurityException exception) {
        throw exception;
      } catch (NoSuchMethodException exception) {
        throw new DlapException(exception);
      } catch (IllegalArgumentException exception) {
        throw exception;
      } catch (InstantiationException exception) {
        throw new DlapException(exception);
      } catch (IllegalAccessException exception) {
        throw new DlapException(exception);
      } catch (InvocationTargetException exception) {
        throw new DlapException(exception);
      }
    }
    // Only the root's children are returned, so the root and its code attribute are dropped and
    // the parsers downstream never see the code. A root with no children gives an empty Elements.
    return xmlResponse.getChildElements();
  }

  /**
   * Plain-text replies pass through unchanged, including whitespace that execute trimmed only for
   * its checks.
   */
  private static String handlePlainTextResponse(final String response) {
    return response;
  }

  /**
   * Sends a GET and classifies the reply by its trimmed text. Empty or whitespace-only text gives
   * null. Text that starts with "<" and ends with ">" gives the root's child Elements. Anything
   * else gives the original String. Callers cast the result to the type they expect, so the shape
   * of the reply decides which of the three they receive.
   */
  private Object execute(final GetRequest request) {
    final String response = httpClient.get(request);
    /* trim the response */
    final String cleanResponse = response.trim();
    /* check if the response is empty */
    if (cleanResponse.length() > 0) {
      /* check if the response is xml */
      if (cleanResponse.startsWith("<") && (cleanResponse.endsWith(">"))) {
        // The untrimmed response is handed on; the trimmed copy only picks the branch. For
        // example, "  <r/>  " trims to text that starts with "<" and ends with ">", so it takes
        // the XML branch, but the handler still gets the surrounding spaces.
        return handleXmlResponse(response);
      } else {
        // Plain text is returned with its leading and trailing whitespace intact.
        return handlePlainTextResponse(response);
      }
    } else {
      /* empty response */
      return null;
    }
  }

  /**
   * The POST counterpart of the GET execute above, with identical classification rules. The two
   * must be changed together, or GET and POST commands will read the same reply differently.
   */
  private Object execute(final PostRequest request) {
    final String response = httpClient.post(request);
    /* trim the response */
    final String cleanResponse = response.trim();
    /* check if the response is empty */
    if (cleanResponse.length() > 0) {
      /* check if the response is xml */
      if (cleanResponse.startsWith("<") && (cleanResponse.endsWith(">"))) {
        // As on the GET path, the handler receives the untrimmed text.
        return handleXmlResponse(response);
      } else {
        return handlePlainTextResponse(response);
      }
    } else {
      /* empty response */
      return null;
    }
  }

  /**
   * A response code for each enrollment in the specified group in order of the
   * enrollments array
   * <br /><br />
   * @param command
   * The addgroupmembers command object.
   * <br /><br />
   * @return
   * A response code for each enrollment in the specified group in order of the
   * enrollments array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<ResponseCode> addGroupMembers(final AddGroupMembersCommand command)
    throws ResponseCodeException {
    Element member = null;
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    // Every command URI is built from the same resolved scheme, host, port, path and file. The
    // query holds the cmd name and, for some commands, the ids that apply to the whole batch.
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "addgroupmembers").build())
      .build();
    /* build the body text, if necessary */
    request = new Element("requests");
    // One member element per enrollment id, each repeating the same groupid, so the reply codes
    // line up one-to-one with getEnrollmentIds in order. An empty id list sends a requests element
    // with no children. Duplicate ids are sent as separate members.
    for (String enrollmentId : command.getEnrollmentIds()) {
      member = new Element("member");
      member.addAttribute(new Attribute("groupid", command.getGroupId()));
      member.addAttribute(new Attribute("enrollmentid", enrollmentId));
      request.appendChild(member);
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseResponseCodes((Elements) execute(new PostRequest.Builder(uri, body).build()));
  }

  /**
   * A response code for each enrollment in the specified group in order of the
   * enrollments array
   * <br /><br />
   * @param groupId
   * The id of the group.
   * @param enrollmentIds
   * A list of ids of the enrollments to be added to the group.
   * <br /><br />
   * @return
   * A response code for each enrollment in the specified group in order of the
   * enrollments array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public <T> List<ResponseCode> addGroupMembers(final String groupId,
    final List<T> enrollmentIds) throws ResponseCodeException {
    // Commands converts the generic list into the command. The id overloads differ only in whether
    // the group and enrollment ids are String or Integer, and all end in the command form above.
    return addGroupMembers(Commands.newAddGroupMembersCommandBuilder(
      groupId, enrollmentIds).build());
  }

  /**
   * A response code for each enrollment in the specified group in order of the
   * enrollments array
   * <br /><br />
   * @param groupId
   * The id of the group.
   * @param enrollmentIds
   * A list of ids of the enrollments to be added to the group.
   * <br /><br />
   * @return
   * A response code for each enrollment in the specified group in order of the
   * enrollments array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public <T> List<ResponseCode> addGroupMembers(final Integer groupId,
    final List<T> enrollmentIds) throws ResponseCodeException {
    return addGroupMembers(Commands.newAddGroupMembersCommandBuilder(
      groupId, enrollmentIds).build());
  }

  /**
   * A response code for each enrollment in the specified group in order of the
   * enrollments array
   * <br /><br />
   * @param groupId
   * The id of the group.
   * @param enrollmentId
   * The id of the enrollment to be added to the group.
   * <br /><br />
   * @return
   * A response code for each enrollment in the specified group in order of the
   * enrollments array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<ResponseCode> addGroupMembers(final String groupId,
    final String enrollmentId) throws ResponseCodeException {
    return addGroupMembers(Commands.newAddGroupMembersCommandBuilder(
      groupId, enrollmentId).build());
  }

  /**
   * A response code for each enrollment in the specified group in order of the
   * enrollments array
   * <br /><br />
   * @param groupId
   * The id of the group.
   * @param enrollmentId
   * The id of the enrollment to be added to the group.
   * <br /><br />
   * @return
   * A response code for each enrollment in the specified group in order of the
   * enrollments array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<ResponseCode> addGroupMembers(final Integer groupId,
    final String enrollmentId) throws ResponseCodeException {
    return addGroupMembers(Commands.newAddGroupMembersCommandBuilder(
      groupId, enrollmentId).build());
  }

  /**
   * A response code for each enrollment in the specified group in order of the
   * enrollments array
   * <br /><br />
   * @param groupId
   * The id of the group.
   * @param enrollmentId
   * The id of the enrollment to be added to the group.
   * <br /><br />
   * @return
   * A response code for each enrollment in the specified group in order of the
   * enrollments array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<ResponseCode> addGroupMembers(final String groupId,
    final Integer enrollmentId) throws ResponseCodeException {
    return addGroupMembers(Commands.newAddGroupMembersCommandBuilder(
      groupId, enrollmentId).build());
  }

  /**
   * A response code for each enrollment in the specified group in order of the
   * enrollments array
   * <br /><br />
   * @param groupId
   * The id of the group.
   * @param enrollmentId
   * The id of the enrollment to be added to the group.
   * <br /><br />
   * @return
   * A response code for each enrollment in the specified group in order of the
   * enrollments array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<ResponseCode> addGroupMembers(final Integer groupId,
    final Integer enrollmentId) throws ResponseCodeException {
    return addGroupMembers(Commands.newAddGroupMembersCommandBuilder(
      groupId, enrollmentId).build());
  }

  /**
   * Closes the HTTP client even when it came from Builder.setHttpClient. A client shared between
   * several DlapClient instances is closed for all of them as soon as any one is closed.
   */
  @Override
  public void close() {
    httpClient.close();
  }

  /**
   * Posts each course's XML element under one requests root with cmd=copycourses and parses the
   * reply as nested courses. An empty course list still sends a request, with an empty requests
   * root.
   */
  public List<Course> copyCourses(final CopyCoursesCommand command)
    throws ResponseCodeException {
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "copycourses").build())
      .build();
    /* build the body text, if necessary */
    request = new Element("requests");
    for (Course course : command.getCourses()) {
      request.appendChild(course.toXmlElement());
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseNestedCourses((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
  }

  /**
   * The created courses in order of the courses array. Some attributes may
   * have been set by the system, such as the id of the course.
   * <br /><br />
   * @param courses
   * A list of courses to copy.
   * <br /><br />
   * @return
   * The created courses in order of the courses array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<Course> copyCourses(final List<Course> courses)
    throws ResponseCodeException {
    return copyCourses(Commands.newCopyCoursesCommandBuilder(
      courses).build());
  }

  /**
   * The created courses in order of the courses array. Some attributes may
   * have been set by the system, such as the id of the course.
   * <br /><br />
   * @param course
   * A course to copy.
   * <br /><br />
   * @return
   * The created courses in order of the courses array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<Course> copyCourses(final Course course)
    throws ResponseCodeException {
    return copyCourses(Commands.newCopyCoursesCommandBuilder(
      course).build());
  }

  /**
   * The created courses in order of the courses array. Some attributes may
   * have been set by the system, such as the id of the course.
   * <br /><br />
   * @param command
   * The createcourses command object.
   * <br /><br />
   * @return
   * The created courses in order of the courses array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<Course> createCourses(final CreateCoursesCommand command)
    throws ResponseCodeException {
    // Like copyCourses, except for the cmd name. The reply is parsed as nested courses rather than
    // as response codes, so the result holds the server's version of each course.
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "createcourses").build())
      .build();
    /* build the body text, if necessary */
    request = new Element("requests");
    for (Course course : command.getCourses()) {
      request.appendChild(course.toXmlElement());
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseNestedCourses((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
  }

  /**
   * The created courses in order of the courses array. Some attributes may
   * have been set by the system, such as the id of the course.
   * <br /><br />
   * @param courses
   * A list of courses to create.
   * <br /><br />
   * @return
   * The created courses in order of the courses array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<Course> createCourses(final List<Course> courses)
    throws ResponseCodeException {
    return createCourses(Commands.newCreateCoursesCommandBuilder(
      courses).build());
  }

  /**
   * The created courses in order of the courses array. Some attributes may
   * have been set by the system, such as the id of the course.
   * <br /><br />
   * @param course
   * A course to create.
   * <br /><br />
   * @return
   * The created courses in order of the courses array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<Course> createCourses(final Course course)
    throws ResponseCodeException {
    return createCourses(Commands.newCreateCoursesCommandBuilder(
      course).build());
  }

  /**
   * The created domains in order of the domains array. Some atributes may
   * have been set by the system, such as the id of the domain.
   * <br /><br />
   * @param command
   * The createdomains command object.
   * <br /><br />
   * @return
   * The created domains in order of the domains array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<Domain> createDomains(final CreateDomainsCommand command)
    throws ResponseCodeException {
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    // parentid is a query parameter, so every domain in one call goes under the same parent. To
    // use different parents, make separate calls.
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "createdomains").build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "parentid", command.getParentId()).build())
      .build();
    /* build the body text, if necessary */
    request = new Element("requests");
    // One element per domain, in list order; the reply is parsed as nested domains in that order.
    for (Domain domain : command.getDomains()) {
      request.appendChild(domain.toXmlElement());
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseNestedDomains((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
  }

  /**
   * The created domains in order of the domains array. Some atributes may
   * have been set by the system, such as the id of the domain.
   * <br /><br />
   * @param parentId
   * The id of the parent domain in which the new domains will be added.
   * @param domains
   * A list of domains to create.
   * <br /><br />
   * @return
   * The created domains in order of the domains array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<Domain> createDomains(final String parentId,
    final List<Domain> domains) throws ResponseCodeException {
    return createDomains(Commands.newCreateDomainsCommandBuilder(
      parentId, domains).build());
  }

  /**
   * The created domains in order of the domains array. Some atributes may
   * have been set by the system, such as the id of the domain.
   * <br /><br />
   * @param parentId
   * The id of the parent domain in which the new domains will be added.
   * @param domains
   * A list of domains to create.
   * <br /><br />
   * @return
   * The created domains in order of the domains array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<Domain> createDomains(final Integer parentId,
    final List<Domain> domains) throws ResponseCodeException {
    return createDomains(Commands.newCreateDomainsCommandBuilder(
      parentId, domains).build());
  }

  /**
   * The created domains in order of the domains array. Some atributes may
   * have been set by the system, such as the id of the domain.
   * <br /><br />
   * @param parentId
   * The id of the parent domain in which the new domain will be added.
   * @param domain
   * A domain to create.
   * <br /><br />
   * @return
   * The created domains in order of the domains array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<Domain> createDomains(final String parentId, final Domain domain)
    throws ResponseCodeException {
    return createDomains(Commands.newCreateDomainsCommandBuilder(
      parentId, domain).build());
  }

  /**
   * The created domains in order of the domains array. Some atributes may
   * have been set by the system, such as the id of the domain.
   * <br /><br />
   * @param parentId
   * The id of the parent domain in which the new domain will be added.
   * @param domain
   * A domain to create.
   * <br /><br />
   * @return
   * The created domains in order of the domains array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<Domain> createDomains(final Integer parentId, final Domain domain)
    throws ResponseCodeException {
    return createDomains(Commands.newCreateDomainsCommandBuilder(
      parentId, domain).build());
  }

  /**
   * The created enrollments in order of the enrollments array. Some attributes
   * may have been set by the system, such as the id of the enrollment.
   * <br /><br />
   * @param command
   * The createenrollments command object.
   * <br /><br />
   * @return
   * The created enrollments in order of the enrollments array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<Enrollment> createEnrollments(final CreateEnrollmentsCommand command)
    throws ResponseCodeException {
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "createenrollments").build())
      .build();
    /* build the body text, if necessary */
    request = new Element("requests");
    // One element per enrollment, in list order; the reply is parsed as nested enrollments.
    for (Enrollment enrollment : command.getEnrollments()) {
      request.appendChild(enrollment.toXmlElement());
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseNestedEnrollments((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
  }

  /**
   * The created enrollments in order of the enrollments array. Some attributes
   * may have been set by the system, such as the id of the enrollment.
   * <br /><br />
   * @param enrollments
   * A list of enrollments to create.
   * <br /><br />
   * @return
   * The created enrollments in order of the enrollments array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<Enrollment> createEnrollments(final List<Enrollment> enrollments)
    throws ResponseCodeException {
    return createEnrollments(Commands.newCreateEnrollmentsCommandBuilder(
      enrollments).build());
  }

  /**
   * The created enrollments in order of the enrollments array. Some attributes
   * may have been set by the system, such as the id of the enrollment.
   * <br /><br />
   * @param enrollment
   * An enrollment to create.
   * <br /><br />
   * @return
   * The created enrollments in order of the enrollments array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<Enrollment> createEnrollments(final Enrollment enrollment)
    throws ResponseCodeException {
    return createEnrollments(Commands.newCreateEnrollmentsCommandBuilder(
      enrollment).build());
  }

  /**
   * The created groups in order of the groups array. Some attributes may
   * have been set by the system, such as the id of the group.
   * <br /><br />
   * @param command
   * The creategroups command object.
   * <br /><br />
   * @return
   * The created groups in order of the groups array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<Group> createGroups(final CreateGroupsCommand command)
    throws ResponseCodeException {
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "creategroups").build())
      .build();
    /* build the body text, if necessary */
    request = new Element("requests");
    // One element per group, in list order; the reply is parsed as nested groups.
    for (Group group : command.getGroups()) {
      request.appendChild(group.toXmlElement());
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseNestedGroups((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
  }

  /**
   * The created groups in order of the groups array. Some attributes may
   * have been set by the system, such as the id of the group.
   * <br /><br />
   * @param groups
   * A list of groups to create.
   * <br /><br />
   * @return
   * The created groups in order of the groups array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<Group> createGroups(final List<Group> groups)
    throws ResponseCodeException {
    return createGroups(Commands.newCreateGroupsCommandBuilder(groups)
      .build());
  }

  /**
   * The created groups in order of the groups array. Some attributes may
   * have been set by the system, such as the id of the group.
   * <br /><br />
   * @param group
   * A group to create.
   * <br /><br />
   * @return
   * The created groups in order of the groups array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<Group> createGroups(final Group group)
    throws ResponseCodeException {
    return createGroups(Commands.newCreateGroupsCommandBuilder(group).build());
  }

  /**
   * The created sections in order of the sections array. Some attributes may
   * have been set by the system, such as the id of the section.
   * <br /><br />
   * @param command
   * The createsections command object.
   * <br /><br />
   * @return
   * The created sections in order of the sections array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<Section> createSections(final CreateSectionsCommand command)
    throws ResponseCodeException {
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "createsections").build())
      .build();
    /* build the body text, if necessary */
    request = new Element("requests");
    // One element per section, in list order; the reply is parsed as nested sections.
    for (Section section : command.getSections()) {
      request.appendChild(section.toXmlElement());
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseNestedSections((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
  }

  /**
   * The created sections in order of the sections array. Some attributes may
   * have been set by the system, such as the id of the section.
   * <br /><br />
   * @param sections
   * A list of sections to create.
   * <br /><br />
   * @return
   * The created sections in order of the sections array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<Section> createSections(final List<Section> sections)
    throws ResponseCodeException {
    return createSections(Commands.newCreateSectionsCommandBuilder(sections)
      .build());
  }

  /**
   * The created sections in order of the sections array. Some attributes may
   * have been set by the system, such as the id of the section.
   * <br /><br />
   * @param section
   * A section to create.
   * <br /><br />
   * @return
   * The created sections in order of the sections array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<Section> createSections(final Section section)
    throws ResponseCodeException {
    return createSections(Commands.newCreateSectionsCommandBuilder(section)
      .build());
  }

  /**
   * The created users in order of the users array. Some attributes may
   * have been set by the system, such as the id of the user.
   * <br /><br />
   * @param command
   * The createusers command object.
   * <br /><br />
   * @return
   * The created users in order of the users array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<User> createUsers(final CreateUsersCommand command)
    throws ResponseCodeException {
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "createusers").build())
      .build();
    /* build the body text, if necessary */
    request = new Element("requests");
    // One element per user, in list order; the reply is parsed as nested users.
    for (User user : command.getUsers()) {
      request.appendChild(user.toXmlElement());
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseNestedUsers((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
  }

  /**
   * The created users in order of the users array. Some attributes may
   * have been set by the system, such as the id of the user.
   * <br /><br />
   * @param users
   * A list of users to create.
   * <br /><br />
   * @return
   * The created users in order of the users array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<User> createUsers(final List<User> users)
    throws ResponseCodeException {
    return createUsers(Commands.newCreateUsersCommandBuilder(users).build());
  }

  /**
   * The created users in order of the users array. Some attributes may
   * have been set by the system, such as the id of the user.
   * <br /><br />
   * @param user
   * A user to create.
   * <br /><br />
   * @return
   * The created users in order of the users array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<User> createUsers(final User user)
    throws ResponseCodeException {
    return createUsers(Commands.newCreateUsersCommandBuilder(user).build());
  }

  /**
   * A response code for each course in the specified courses array in order of
   * the courses array.
   * <br /><br />
   * @param command
   * The deletecourses command object.
   * <br /><br />
   * @return
   * A response code for each course in the specified courses array in order of
   * the courses array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<ResponseCode> deleteCourses(final DeleteCoursesCommand command)
    throws ResponseCodeException {
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "deletecourses").build())
      .build();
    /* build the body text, if necessary */
    request = new Element("requests");
    // Delete, update and restore calls send the same element form as create, but their replies are
    // parsed as one response code per item rather than as objects.
    for (Course course : command.getCourses()) {
      request.appendChild(course.toXmlElement());
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseResponseCodes((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
  }

  /**
   * A response code for each course in the specified courses array in order of
   * the courses array.
   * <br /><br />
   * @param courses
   * A list of the courses to delete.
   * <br /><br />
   * @return
   * A response code for each course in the specified courses array in order of
   * the courses array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<ResponseCode> deleteCourses(final List<Course> courses)
    throws ResponseCodeException {
    return deleteCourses(Commands.newDeleteCoursesCommandBuilder(courses)
      .build());
  }

  /**
   * A response code for each course in the specified courses array in order of
   * the courses array.
   * <br /><br />
   * @param course
   * A course to delete.
   * <br /><br />
   * @return
   * A response code for each course in the specified courses array in order of
   * the courses array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<ResponseCode> deleteCourses(final Course course)
    throws ResponseCodeException {
    return deleteCourses(Commands.newDeleteCoursesCommandBuilder(course)
      .build());
  }

  /**
   * A response code for each enrollment in the specified enrollments array in
   * order of the enrollments array.
   * <br /><br />
   * @param command
   * The deleteenrollments command object.
   * <br /><br />
   * @return
   * A response code for each enrollment in the specified enrollments array in
   * order of the enrollments array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<ResponseCode> deleteEnrollments(
    final DeleteEnrollmentsCommand command) throws ResponseCodeException {
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "deleteenrollments").build())
      .build();
    /* build the body text, if necessary */
    request = new Element("requests");
    for (Enrollment enrollment : command.getEnrollments()) {
      request.appendChild(enrollment.toXmlElement());
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseResponseCodes((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
  }

  /**
   * A response code for each enrollment in the specified enrollments array in
   * order of the enrollments array.
   * <br /><br />
   * @param enrollments
   * A list of the enrollments to delete.
   * <br /><br />
   * @return
   * A response code for each enrollment in the specified enrollments array in
   * order of the enrollments array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<ResponseCode> deleteEnrollments(
    final List<Enrollment> enrollments) throws ResponseCodeException {
    return deleteEnrollments(
      Commands.newDeleteEnrollmentsCommandBuilder(enrollments).build());
  }

  /**
   * A response code for each enrollment in the specified enrollments array in
   * order of the enrollments array.
   * <br /><br />
   * @param enrollment
   * An enrollment to delete.
   * <br /><br />
   * @return
   * A response code for each enrollment in the specified enrollments array in
   * order of the enrollments array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<ResponseCode> deleteEnrollments(final Enrollment enrollment)
    throws ResponseCodeException {
    return deleteEnrollments(Commands.newDeleteEnrollmentsCommandBuilder(
      enrollment).build());
  }

  /**
   * A response code for each group in the specified groups array in order of
   * the groups array.
   * <br /><br />
   * @param command
   * The deletegroups command object.
   * <br /><br />
   * @return
   * A response code for each group in the specified groups array in order of
   * the groups array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<ResponseCode> deleteGroups(final DeleteGroupsCommand command)
    throws ResponseCodeException {
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "deletegroups").build())
      .build();
    /* build the body text, if necessary */
    request = new Element("requests");
    for (Group group : command.getGroups()) {
      request.appendChild(group.toXmlElement());
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseResponseCodes((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
  }

  /**
   * A response code for each group in the specified groups array in order of
   * the groups array.
   * <br /><br />
   * @param groups
   * A list of the groups to delete.
   * <br /><br />
   * @return
   * A response code for each group in the specified groups array in order of
   * the groups array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<ResponseCode> deleteGroups(final List<Group> groups)
    throws ResponseCodeException {
    return deleteGroups(Commands.newDeleteGroupsCommandBuilder(groups)
      .build());
  }

  /**
   * A response code for each group in the specified groups array in order of
   * the groups array.
   * <br /><br />
   * @param group
   * A group to delete.
   * <br /><br />
   * @return
   * A response code for each group in the specified groups array in order of
   * the groups array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<ResponseCode> deleteGroups(final Group group)
    throws ResponseCodeException {
    return deleteGroups(Commands.newDeleteGroupsCommandBuilder(group)
      .build());
  }

  /**
   * A response code for each section in the specified sections array in order
   * of the sections array.
   * <br /><br />
   * @param command
   * The deletesections command object.
   * <br /><br />
   * @return
   * A response code for each section in the specified sections array in order
   * of the sections array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<ResponseCode> deleteSections(final DeleteSectionsCommand command)
    throws ResponseCodeException {
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "deletesections").build())
      .build();
    /* build the body text, if necessary */
    request = new Element("requests");
    for (Section section : command.getSections()) {
      request.appendChild(section.toXmlElement());
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseResponseCodes((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
  }

  /**
   * A response code for each section in the specified sections array in order
   * of the sections array.
   * <br /><br />
   * @param sections
   * A list of sections to delete.
   * <br /><br />
   * @return
   * A response code for each section in the specified sections array in order
   * of the sections array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<ResponseCode> deleteSections(final List<Section> sections)
    throws ResponseCodeException {
    return deleteSections(Commands.newDeleteSectionsCommandBuilder(sections)
      .build());
  }

  /**
   * A response code for each section in the specified sections array in order
   * of the sections array.
   * <br /><br />
   * @param section
   * A section to delete.
   * <br /><br />
   * @return
   * A response code for each section in the specified sections array in order
   * of the sections array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<ResponseCode> deleteSections(final Section section)
    throws ResponseCodeException {
    return deleteSections(Commands.newDeleteSectionsCommandBuilder(section)
      .build());
  }

  /**
   * A response code for each user in the specified users array in order of
   * the users array.
   * <br /><br />
   * @param command
   * The deleteusers command object.
   * <br /><br />
   * @return
   * A response code for each user in the specified users array in order of
   * the users array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<ResponseCode> deleteUsers(final DeleteUsersCommand command)
    throws ResponseCodeException {
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "deleteusers").build())
      .build();
    /* build the body text, if necessary */
    request = new Element("requests");
    for (User user : command.getUsers()) {
      request.appendChild(user.toXmlElement());
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseResponseCodes((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
  }

  /**
   * A response code for each user in the specified users array in order of
   * the users array.
   * <br /><br />
   * @param users
   * A list of users to delete.
   * <br /><br />
   * @return
   * A response code for each user in the specified users array in order of
   * the users array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<ResponseCode> deleteUsers(final List<User> users)
    throws ResponseCodeException {
    return deleteUsers(Commands.newDeleteUsersCommandBuilder(users).build());
  }

  /**
   * A response code for each user in the specified users array in order of
   * the users array.
   * <br /><br />
   * @param user
   * A user to delete.
   * <br /><br />
   * @return
   * A response code for each user in the specified users array in order of
   * the users array.
   * <br /><br />
   * @throws ResponseCodeException
   * Unexpected response code returned by server.
   */
  public List<ResponseCode> deleteUsers(final User user)
    throws ResponseCodeException {
    return deleteUsers(Commands.newDeleteUsersCommandBuilder(user).build());
  }

  /**
   * This is for testing purposes. If the echo attribute exists, then its
   * value is returned. If no echo attribute exists, then an empty string is
   * returned.
   * <br /><br />
   * @param command
   * The echo command object.
   * <br /><br />
   * @return
   * The echo response.
   */
  public String echo(final EchoCommand command) throws ResponseCodeException {
    // The echo text is posted as text/plain and the reply is returned as a String. Because execute
    // classifies by the reply's shape, a reply whose trimmed text starts with "<" and ends with
    // ">" goes through handleXmlResponse instead. An empty or blank reply gives null.
    final HttpUri uri;
    final Body body;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "echo").build())
      .build();
    /* build the body text, if necessary */
    body = new StringBody.Builder(command.getEcho(), "text/plain").build();
    /* execute request */
    return (String) execute(new PostRequest.Builder(uri, body).build());
  }

  /**
   * This is for testing purposes. If the echo attribute exists, then its
   * value is returned. If no echo attribute exists, then an empty string is
   * returned.
   * <br /><br />
   * @param echo
   * The echo string.
   * <br /><br />
   * @return
   * The echo response.
   */
  public String echo(final String echo) throws ResponseCodeException {
    return echo(Commands.newEchoCommandBuilder(echo).build());
  }

  /**
   * close runs again when this object is finalized, so a client that was already closed explicitly
   * gets a second close on its HTTP client. super.finalize sits in finally so it still runs if
   * close throws.
   */
  @Override
  protected void finalize() throws Throwable {
    try {
      close();
    } finally {
      super.finalize();
    }
  }

  /**
   * Once a session cookie has been created, the getcookie command can be used
   * to retrieve the client's session. The GetCookie command will validate an
   * existing session cookie, authenticate a user via an existing XML POST
   * session, or create an anonymous user and authenticate them based on the
   * IP address.
   * <br /><br />
   * @param command
   * The getcookie command object.
   * <br /><br />
   * @return
   * Nothing.
   */
  public Void getCookie(final GetCookieCommand command)
    throws ResponseCodeException {
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "getcookie").build())
      .build();
    /* execute request */
    execute(new GetRequest.Builder(uri).build());
    // The reply is discarded. The call has an effect here only through an error code, which
    // execute raises as an exception.
    return null;
  }

  /**
   * Once a session cookie has been created, the getcookie command can be used
   * to retrieve the client's session. The GetCookie command will validate an
   * existing session cookie, authenticate a user via an existing XML POST
   * session, or create an anonymous user and authenticate them based on the
   * IP address.
   * <br /><br />
   * @return
   * Nothing.
   */
  public Void getCookie() throws ResponseCodeException {
    return getCookie(Commands.newGetCookieCommandBuilder().build());
  }

  /**
   * The user who is making this request must have at least view permission on
   * the specified course.
   * <br /><br />
   * @return
   * The course. If there is no course with the specified id, then this
   * element is not returned.
   */
  public Course getCourse(final GetCourseCommand command)
    throws ResponseCodeException {
    // The reply goes straight to parseCourse. An empty reply reaches the parser as null, and a
    // non-XML reply would be a String rather than Elements.
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "getcourse").build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "courseid", command.getCourseId()).build())
      .build();
    /* execute request */
    return XmlParser.parseCourse(
      (Elements) execute(new GetRequest.Builder(uri).build()));
  }

  /**
   * The user who is making this request must have at least view permission on
   * the specified course.
   * <br /><br />
   * @param courseId
   * The id of the course.
   * <br /><br />
   * @return
   * The course. If there is no course with the specified id, then this
   * element is not returned.
   */
  public Course getCourse(final String courseId) throws ResponseCodeException {
    return getCourse(Commands.newGetCourseCommandBuilder(courseId).build());
  }

  /**
   * The user who is making this request must have at least view permission on
   * the specified course.
   * <br /><br />
   * @param courseId
   * The id of the course.
   * <br /><br />
   * @return
   * The course. If there is no course with the specified id, then this
   * element is not returned.
   */
  public Course getCourse(final Integer courseId) throws ResponseCodeException {
    return getCourse(Commands.newGetCourseCommandBuilder(courseId).build());
  }

  /**
   * The user who is making this request must have at least view permission on
   * the specified domain.
   * <br /><br />
   * @param command
   * The getcourselist command object.
   * <br /><br />
   * @return
   * All courses for the domain specified in the same order as in the database.
   */
  public List<Course> getCourseList(final GetCourseListCommand command)
    throws ResponseCodeException {
    // The builder is kept in a variable so that optional filters can be appended. A null filter is
    // left out of the query entirely rather than sent empty, so with no filters set the query
    // holds only cmd=getcourselist.
    final HttpUri.Builder uriBuilder;
    final HttpUri uri;
    /* build the http uri */
    uriBuilder = new HttpUri.Builder(scheme, hostname);
    uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "getcourselist").build());
    if (command.getDomainId() != null) {
      uriBuilder.addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "domainid", command.getDomainId()).build());
    }
    if (command.getReference() != null) {
      uriBuilder.addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "reference", command.getReference()).build());
    }
    if (command.getTitle() != null) {
      uriBuilder.addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "title", command.getTitle()).build());
    }
    uri = uriBuilder.build();
    /* execute request */
    return XmlParser.parseCourses(
      (Elements) execute(new GetRequest.Builder(uri).build()));
  }

  /**
   * The user who is making this request must have at least view permission on
   * the specified domain.
   * <br /><br />
   * @return
   * All courses for the domain specified in the same order as in the database.
   */
  public List<Course> getCourseList() throws ResponseCodeException {
    return getCourseList(Commands.newGetCourseListCommandBuilder().build());
  }

  /**
   * The user who is making this request must have at least view permission on
   * the specified domain.
   * <br /><br />
   * @param command
   * The getdomain command object.
   * <br /><br />
   * @return
   * The domain. If no domain with a matching id exists, this element is not
   * returned.
   */
  public Domain getDomain(final GetDomainCommand command)
    throws ResponseCodeException {
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    // domainid is always added, whatever getDomainId returns.
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "getdomain").build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "domainid", command.getDomainId()).build())
      .build();
    /* execute request */
    return XmlParser.parseDomain(
      (Elements) execute(new GetRequest.Builder(uri).build()));
  }

  /**
   * The user who is making this request must have at least view permission on
   * the specified domain.
   * <br /><br />
   * @param domainId
   * The id of the domain.
   * <br /><br />
   * @return
   * The domain. If no domain with a matching id exists, this element is not
   * returned.
   */
  public Domain getDomain(final String domainId) throws ResponseCodeException {
    return getDomain(Commands.newGetDomainCommandBuilder(domainId).build());
  }

  /**
   * The user who is making this request must have at least view permission on
   * the specified domain.
   * <br /><br />
   * @param domainId
   * The id of the domain.
   * <br /><br />
   * @return
   * The domain. If no domain with a matching id exists, this element is not
   * returned.
   */
  public Domain getDomain(final Integer domainId)
    throws ResponseCodeException {
    return getDomain(Commands.newGetDomainCommandBuilder(domainId).build());
  }

  /**
   * Returns the domains that are contained within the specified domain.
   * <br /><br />
   * @param command
   * The getdomainlist command object.
   * <br /><br />
   * @return
   * The domains that are contained within the specified domain.
   */
  public List<Domain> getDomainList(final GetDomainListCommand command)
    throws ResponseCodeException {
    final HttpUri.Builder uriBuilder;
    final HttpUri uri;
    /* build the http uri */
    uriBuilder = new HttpUri.Builder(scheme, hostname);
    // domainid, name and userspace are each optional, and only non-null ones are sent.
    uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "getdomainlist").build());
    if (command.getDomainId() != null) {
      uriBuilder.addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "domainid", command.getDomainId()).build());
    }
    if (command.getName() != null) {
      uriBuilder.addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "name", command.getName()).build());
    }
    if (command.getUserspace() != null) {
      uriBuilder.addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "userspace", command.getUserspace()).build());
    }
    uri = uriBuilder.build();
    /* execute request */
    return XmlParser.parseDomains(
      (Elements) execute(new GetRequest.Builder(uri).build()));
  }

  /**
   * Returns the domains that are contained within the specified domain.
   * <br /><br />
   * @return
   * The domains that are contained within the specified domain.
   */
  public List<Domain> getDomainList() throws ResponseCodeException {
    return getDomainList(Commands.newGetDomainListCommandBuilder().build());
  }

  /**
   * Returns all domains that contain the specified domain.
   * <br /><br />
   * @param command
   * The getdomainparentlist command object.
   * <br /><br />
   * @return
   * The domains that contain the specified domain.
   */
  public List<Domain> getDomainParentList(
    final GetDomainParentListCommand command)
    throws ResponseCodeException {
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    // The reply is parsed with the same domain-list parser as getDomainList.
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "getdomainparentlist").build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "domainid", command.getDomainId()).build())
      .build();
    /* execute request */
    return XmlParser.parseDomains(
      (Elements) execute(new GetRequest.Builder(uri).build()));
  }

  /**
   * Returns all domains that contain the specified domain.
   * <br /><br />
   * @param domainId
   * The id of the domain.
   * <br /><br />
   * @return
   * The domains that contain the specified domain.
   */
  public List<Domain> getDomainParentList(final String domainId)
    throws ResponseCodeException {
    return getDomainParentList(
      Commands.newGetDomainParentListCommandBuilder(domainId).build());
  }

  /**
   * Returns all domains that contain the specified domain.
   * <br /><br />
   * @param domainId
   * The id of the domain.
   * <br /><br />
   * @return
   * The domains that contain the specified domain.
   */
  public List<Domain> getDomainParentList(final Integer domainId)
    throws ResponseCodeException {
    return getDomainParentList(
      Commands.newGetDomainParentListCommandBuilder(domainId).build());
  }

  /**
   * This will return the complete user sections array.
   * <br /><br />
   * @param command
   * The getenrollment2 command object.
   * <br /><br />
   * @return
   * The enrollment.
   */
  public Enrollment getEnrollment(final GetEnrollmentCommand command)
    throws ResponseCodeException {
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    // The wire command is getenrollment2, not getenrollment.
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "getenrollment2").build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "enrollmentid", command.getEnrollmentId()).build())
      .build();
    /* execute request */
    return XmlParser.parseEnrollment(
      (Elements) execute(new GetRequest.Builder(uri).build()));
  }

  /**
   * This will return the complete user sections array.
   * <br /><br />
   * @param enrollmentId
   * The id of the enrollment.
   * <br /><br />
   * @return
   * The enrollment.
   */
  public Enrollment getEnrollment(final String enrollmentId)
    throws ResponseCodeException {
    return getEnrollment(
      Commands.newGetEnrollmentCommandBuilder(enrollmentId).build());
  }

  /**
   * This will return the complete user sections array.
   * <br /><br />
   * @param enrollmentId
   * The id of the enrollment.
   * <br /><br />
   * @return
   * The enrollment.
   */
  public Enrollment getEnrollment(final Integer enrollmentId)
    throws ResponseCodeException {
    return getEnrollment(
      Commands.newGetEnrollmentCommandBuilder(enrollmentId).build());
  }

  /**
   * The user sections array is omitted from the enrollment object in
   * XML results.
   * <br /><br />
   * @param command
   * The getenrollmentgrouplist command object.
   * <br /><br />
   * @return
   * A list of groups that the enrollment is a member of.
   */
  public List<Group> getEnrollmentGroupList(
    final GetEnrollmentGroupListCommand command) throws ResponseCodeException {
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    // The reply is parsed as groups, although the query names an enrollment.
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "getenrollmentgrouplist").build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "enrollmentid", command.getEnrollmentId()).build())
      .build();
    /* execute request */
    return XmlParser.parseGroups(
      (Elements) execute(new GetRequest.Builder(uri).build()));
  }

  /**
   * The user sections array is omitted from the enrollment object in
   * XML results.
   * <br /><br />
   * @param enrollmentId
   * The id of the enrollment.
   * <br /><br />
   * @return
   * A list of groups that the enrollment is a member of.
   */
  public List<Group> getEnrollmentGroupList(final String enrollmentId)
    throws ResponseCodeException {
    return getEnrollmentGroupList(
      Commands.newGetEnrollmentGroupListCommandBuilder(enrollmentId).build());
  }

  /**
   * The user sections array is omitted from the enrollment object in
   * XML results.
   * <br /><br />
   * @param enrollmentId
   * The id of the enrollment.
   * <br /><br />
   * @return
   * A list of groups that the enrollment is a member of.
   */
  public List<Group> getEnrollmentGroupList(final Integer enrollmentId)
    throws ResponseCodeException {
    return getEnrollmentGroupList(
      Commands.newGetEnrollmentGroupListCommandBuilder(enrollmentId).build());
  }

  /**
   * The user must have at least view permission on the specified entity.
   * <br /><br />
   * @param command
   * The getentityenrollmentlist2 command object.
   * <br /><br />
   * @return
   * The enrollments for the entity.
   */
  public List<Enrollment> getEntityEnrollmentList(
    final GetEntityEnrollmentListCommand command) throws ResponseCodeException {
    final HttpUri.Builder uriBuilder;
    final HttpUri uri;
    /* build the http uri */
    uriBuilder = new HttpUri.Builder(scheme, hostname);
    // The wire command is getentityenrollmentlist2. entityid is always sent, and the other
    // parameters only when set.
    uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "getentityenrollmentlist2").build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "entityid", command.getEntityId()).build());
    // allstatus is sent as "true" or "false" when getAll is set. A null getAll omits the parameter
    // rather than sending "false".
    if (command.getAll() != null) {
      uriBuilder.addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "allstatus", (command.getAll()) ? "true" : "false").build());
    }
    if (command.getFlags() != null) {
      // flags is sent in its toString form.
      uriBuilder.addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "flags", command.getFlags().toString()).build());
    }
    if (command.getUserId() != null) {
      uriBuilder.addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "userid", command.getUserId()).build());
    }
    uri = uriBuilder.build();
    /* execute request */
    return XmlParser.parseEnrollments(
      (Elements) execute(new GetRequest.Builder(uri).build()));
  }

  /**
   * The user must have at least view permission on the specified entity.
   * <br /><br />
   * @param entityId
   * The id of the entity.
   * <br /><br />
   * @return
   * The enrollments for the entity.
   */
  public List<Enrollment> getEntityEnrollmentList(final String entityId)
    throws ResponseCodeException {
    return getEntityEnrollmentList(
      Commands.newGetEntityEnrollmentListCommandBuilder(entityId).build());
  }

  /**
   * The user must have at least view permission on the specified entity.
   * <br /><br />
   * @param entityId
   * The id of the entity.
   * <br /><br />
   * @return
   * The enrollments for the entity.
   */
  public List<Enrollment> getEntityEnrollmentList(final Integer entityId)
    throws ResponseCodeException {
    return getEntityEnrollmentList(
      Commands.newGetEntityEnrollmentListCommandBuilder(entityId).build());
  }

  /**
   * Retrieves the type of the entity. The type must either be 'course',
   * 'domain', or 'user'.
   * <br /><br />
   * @param command
   * The getentitytype command object.
   * <br /><br />
   * @return
   * The element contents will either be 'course', 'domain', or 'user'.
   */
  public EntityType getEntityType(final GetEntityTypeCommand command)
    throws ResponseCodeException, IllegalArgumentException {
    // IllegalArgumentException in the throws clause covers the non-XML and code-less replies
    // rejected by handleXmlResponse.
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "getentitytype").build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "entityid", command.getEntityId()).build())
      .build();
    /* execute request */
    return XmlParser.parseEntityType(
      (Elements) execute(new GetRequest.Builder(uri).build()));
  }

  /**
   * Retrieves the type of the entity. The type must either be 'course',
   * 'domain', or 'user'.
   * <br /><br />
   * @param entityId
   * The id of the entity.
   * <br /><br />
   * @return
   * The element contents will either be 'course', 'domain', or 'user'.
   */
  public EntityType getEntityType(final String entityId)
    throws ResponseCodeException, IllegalArgumentException {
    return getEntityType(
      Commands.newGetEntityTypeCommandBuilder(entityId).build());
  }

  /**
   * Retrieves the type of the entity. The type must either be 'course',
   * 'domain', or 'user'.
   * <br /><br />
   * @param entityId
   * The id of the entity.
   * <br /><br />
   * @return
   * The element contents will either be 'course', 'domain', or 'user'.
   */
  public EntityType getEntityType(final Integer entityId)
    throws ResponseCodeException, IllegalArgumentException {
    return getEntityType(
      Commands.newGetEntityTypeCommandBuilder(entityId).build());
  }

  /**
   * The user who is making this request must be an admin or must be the
   * owner of the group.
   * <br /><br />
   * @param command
   * The getgroup command object.
   * <br /><br />
   * @return
   * The group object.
   */
  public Group getGroup(final GetGroupCommand command)
    throws ResponseCodeException {
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "getgroup").build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "groupid", command.getGroupId()).build())
      .build();
    /* execute request */
    return XmlParser.parseGroup(
      (Elements) execute(new GetRequest.Builder(uri).build()));
  }

  /**
   * The user who is making this request must be an admin or must be the
   * owner of the group.
   * <br /><br />
   * @param groupId
   * The id of the group.
   * <br /><br />
   * @return
   * The group object.
   */
  public Group getGroup(final String groupId) throws ResponseCodeException {
    return getGroup(Commands.newGetGroupCommandBuilder(groupId).build());
  }

  /**
   * The user who is making this request must be an admin or must be the
   * owner of the group.
   * <br /><br />
   * @param groupId
   * The id of the group.
   * <br /><br />
   * @return
   * The group object.
   */
  public Group getGroup(final Integer groupId) throws ResponseCodeException {
    return getGroup(Commands.newGetGroupCommandBuilder(groupId).build());
  }

  /**
   * The user must have at least view permission on the specified group.
   * The results for the enrollments array will not have the group array
   * set in their user sections array.
   * <br /><br />
   * @param command
   * The getgroupenrollmentlist command object.
   * <br /><br />
   * @return
   * A list of enrollments for the specified group.
   */
  public List<Enrollment> getGroupEnrollmentList(
    final GetGroupEnrollmentListCommand command) throws ResponseCodeException {
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "getgroupenrollmentlist").build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "groupid", command.getGroupId()).build())
      .build();
    /* execute request */
    return XmlParser.parseEnrollments(
      (Elements) execute(new GetRequest.Builder(uri).build()));
  }

  /**
   * The user must have at least view permission on the specified group.
   * The results for the enrollments array will not have the group array
   * set in their user sections array.
   * <br /><br />
   * @param groupId
   * The id of the group.
   * <br /><br />
   * @return
   * A list of enrollments for the specified group.
   */
  public List<Enrollment> getGroupEnrollmentList(final String groupId)
    throws ResponseCodeException {
    return getGroupEnrollmentList(
      Commands.newGetGroupEnrollmentListCommandBuilder(groupId).build());
  }

  /**
   * The user must have at least view permission on the specified group.
   * The results for the enrollments array will not have the group array
   * set in their user sections array.
   * <br /><br />
   * @param groupId
   * The id of the group.
   * <br /><br />
   * @return
   * A list of enrollments for the specified group.
   */
  public List<Enrollment> getGroupEnrollmentList(final Integer groupId)
    throws ResponseCodeException {
    return getGroupEnrollmentList(
      Commands.newGetGroupEnrollmentListCommandBuilder(groupId).build());
  }

  /**
   * The user must have at least view permission on all entities that the
   * groups are associated with.
   * <br /><br />
   * @param command
   * The getgrouplist command object.
   * <br /><br />
   * @return
   * A list of groups for the specified domain.
   */
  public List<Group> getGroupList(final GetGroupListCommand command)
    throws ResponseCodeException {
    final HttpUri.Builder uriBuilder;
    final HttpUri uri;
    /* build the http uri */
    uriBuilder = new HttpUri.Builder(scheme, hostname);
    // ownerid is always added; setid is added only when set, in its toString form.
    uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "getgrouplist").build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "ownerid", command.getOwnerId()).build());
    if (command.getSetId() != null) {
      uriBuilder.addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "setid", command.getSetId().toString()).build());
    }
    uri = uriBuilder.build();
    /* execute request */
    return XmlParser.parseGroups(
      (Elements) execute(new GetRequest.Builder(uri).build()));
  }

  /**
   * The user must have at least view permission on all entities that the
   * groups are associated with.
   * <br /><br />
   * @param ownerId
   * The id of the owner.
   * <br /><br />
   * @return
   * A list of groups for the specified domain.
   */
  public List<Group> getGroupList(final String ownerId)
    throws ResponseCodeException {
    return getGroupList(Commands.newGetGroupListCommandBuilder(ownerId).build());
  }

  /**
   * The user must have at least view permission on all entities that the
   * groups are associated with.
   * <br /><br />
   * @param ownerId
   * The id of the owner.
   * <br /><br />
   * @return
   * A list of groups for the specified domain.
   */
  public List<Group> getGroupList(final Integer ownerId)
    throws ResponseCodeException {
    return getGroupList(Commands.newGetGroupListCommandBuilder(ownerId).build());
  }

  /**
   * The user must have at least view permission on the specified enrollment.
   * <br /><br />
   * @param command
   * The getrights command object.
   * <br /><br />
   * @return
   * The right to an enrollment.
   */
  public Right getRight(final GetRightCommand command)
    throws ResponseCodeException {
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    // The wire command is getrights. Both actorid and entityid are always sent.
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "getrights").build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "actorid", command.getActorId()).build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "entityid", command.getEntityId()).build())
      .build();
    /* execute request */
    return XmlParser.parseRight(
      (Elements) execute(new GetRequest.Builder(uri).build()));
  }

  /**
   * The user must have at least view permission on the specified enrollment.
   * <br /><br />
   * @param actorId
   * The id of the actor.
   * @param entityId
   * The id of the entity.
   * <br /><br />
   * @return
   * The right to an enrollment.
   */
  public Right getRight(final String actorId, final String entityId)
    throws ResponseCodeException {
    return getRight(Commands.newGetRightCommandBuilder(actorId, entityId).build());
  }

  /**
   * The user must have at least view permission on the specified enrollment.
   * <br /><br />
   * @param actorId
   * The id of the actor.
   * @param entityId
   * The id of the entity.
   * <br /><br />
   * @return
   * The right to an enrollment.
   */
  public Right getRight(final Integer actorId, final String entityId)
    throws ResponseCodeException {
    return getRight(Commands.newGetRightCommandBuilder(actorId, entityId).build());
  }

  /**
   * The user must have at least view permission on the specified enrollment.
   * <br /><br />
   * @param actorId
   * The id of the actor.
   * @param entityId
   * The id of the entity.
   * <br /><br />
   * @return
   * The right to an enrollment.
   */
  public Right getRight(final String actorId, final Integer entityId)
    throws ResponseCodeException {
    return getRight(Commands.newGetRightCommandBuilder(actorId, entityId).build());
  }

  /**
   * The user must have at least view permission on the specified enrollment.
   * <br /><br />
   * @param actorId
   * The id of the actor.
   * @param entityId
   * The id of the entity.
   * <br /><br />
   * @return
   * The right to an enrollment.
   */
  public Right getRight(final Integer actorId, final Integer entityId)
    throws ResponseCodeException {
    return getRight(Commands.newGetRightCommandBuilder(actorId, entityId).build());
  }

  /**
   * The user must have at least view permission on the specified domain or
   * course associated with the the specified section.
   * <br /><br />
   * @param command
   * The getsection command object.
   * <br /><br />
   * @return
   * The section. If the specific section does not exist, this element will
   * be blank.
   */
  public Section getSection(final GetSectionCommand command)
    throws ResponseCodeException {
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "getsection").build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "sectionid", command.getSectionId()).build())
      .build();
    /* execute request */
    return XmlParser.parseSection(
      (Elements) execute(new GetRequest.Builder(uri).build()));
  }

  /**
   * The user must have at least view permission on the specified domain or
   * course associated with the the specified section.
   * <br /><br />
   * @param sectionId
   * The id of the section.
   * <br /><br />
   * @return
   * The section. If the specific section does not exist, this element will
   * be blank.
   */
  public Section getSection(final String sectionId)
    throws ResponseCodeException {
    return getSection(Commands.newGetSectionCommandBuilder(sectionId).build());
  }

  /**
   * The user must have at least view permission on the specified domain or
   * course associated with the the specified section.
   * <br /><br />
   * @param sectionId
   * The id of the section.
   * <br /><br />
   * @return
   * The section. If the specific section does not exist, this element will
   * be blank.
   */
  public Section getSection(final Integer sectionId)
    throws ResponseCodeException {
    return getSection(Commands.newGetSectionCommandBuilder(sectionId).build());
  }

  /**
   * Retrieves a list of sections. The results can be limited if a course is
   * specified. If no filter is specified, all sections will be returned.
   * <br /><br />
   * @param command
   * The getsectionlist command object.
   * <br /><br />
   * @return
   * The sections to return for the specified domain in the same order as they
   * appear in the database.
   */
  public List<Section> getSectionList(final GetSectionListCommand command)
    throws ResponseCodeException {
    final HttpUri.Builder uriBuilder;
    final HttpUri uri;
    /* build the http uri */
    uriBuilder = new HttpUri.Builder(scheme, hostname);
    // courseid, domainid, flags and title are all optional. With none set, only cmd=getsectionlist
    // is sent.
    uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "getsectionlist").build());
    if (command.getCourseId() != null) {
      uriBuilder.addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "courseid", command.getCourseId()).build());
    }
    if (command.getDomainId() != null) {
      uriBuilder.addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "domainid", command.getDomainId()).build());
    }
    if (command.getFlags() != null) {
      uriBuilder.addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "flags", command.getFlags().toString()).build());
    }
    if (command.getTitle() != null) {
      uriBuilder.addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "title", command.getTitle()).build());
    }
    uri = uriBuilder.build();
    /* execute request */
    return XmlParser.parseSections(
      (Elements) execute(new GetRequest.Builder(uri).build()));
  }

  /**
   * Retrieves a list of sections. The results can be limited if a course is
   * specified. If no filter is specified, all sections will be returned.
   * <br /><br />
   * @return
   * The sections to return for the specified domain in the same order as they
   * appear in the database.
   */
  public List<Section> getSectionList() throws ResponseCodeException {
    return getSectionList(Commands.newGetSectionListCommandBuilder().build());
  }

  /**
   * The user must be an admin or must be the specified user.
   * <br /><br />
   * @param command
   * The getuser command object.
   * <br /><br />
   * @return
   * The user.
   */
  public User getUser(final GetUserCommand command)
    throws ResponseCodeException {
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "getuser").build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "userid", command.getUserId()).build())
      .build();
    /* execute request */
    return XmlParser.parseUser(
      (Elements) execute(new GetRequest.Builder(uri).build()));
  }

  /**
   * The user must be an admin or must be the specified user.
   * <br /><br />
   * @param userId
   * The id of the user.
   * <br /><br />
   * @return
   * The user.
   */
  public User getUser(final String userId)
    throws ResponseCodeException {
    return getUser(Commands.newGetUserCommandBuilder(userId).build());
  }

  /**
   * The user must be an admin or must be the specified user.
   * <br /><br />
   * @param userId
   * The id of the user.
   * <br /><br />
   * @return
   * The user.
   */
  public User getUser(final Integer userId)
    throws ResponseCodeException {
    return getUser(Commands.newGetUserCommandBuilder(userId).build());
  }

  /**
   * Retrieves enrollments for a given user.
   * <br /><br />
   * @param command
   * The getuserenrollmentlist command object.
   * <br /><br />
   * @return
   * The user enrollment list.
   */
  public List<Enrollment> getUserEnrollmentList(
    final GetUserEnrollmentListCommand command) throws ResponseCodeException {
    final HttpUri.Builder uriBuilder;
    final HttpUri uri;
    /* build the http uri */
    uriBuilder = new HttpUri.Builder(scheme, hostname);
    // The wire command is getuserenrollmentlist2. userid is always sent; allstatus, entityid and
    // flags only when set.
    uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "getuserenrollmentlist2").build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "userid", command.getUserId()).build());
    if (command.getAll() != null) {
      uriBuilder.addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "allstatus", (command.getAll()) ? "true" : "false").build());
    }
    if (command.getEntityId() != null) {
      uriBuilder.addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "entityid", command.getEntityId()).build());
    }
    if (command.getFlags() != null) {
      uriBuilder.addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "flags", command.getFlags().toString()).build());
    }
    uri = uriBuilder.build();
    /* execute request */
    return XmlParser.parseEnrollments(
      (Elements) execute(new GetRequest.Builder(uri).build()));
  }

  /**
   * Retrieves enrollments for a given user.
   * <br /><br />
   * @param userId
   * The id of the user.
   * <br /><br />
   * @return
   * The user enrollment list.
   */
  public List<Enrollment> getUserEnrollmentList(final String userId)
    throws ResponseCodeException {
    return getUserEnrollmentList(
      Commands.newGetUserEnrollmentListCommandBuilder(userId).build());
  }

  /**
   * Retrieves enrollments for a given user.
   * <br /><br />
   * @param userId
   * The id of the user.
   * <br /><br />
   * @return
   * The user enrollment list.
   */
  public List<Enrollment> getUserEnrollmentList(final Integer userId)
    throws ResponseCodeException {
    return getUserEnrollmentList(
      Commands.newGetUserEnrollmentListCommandBuilder(userId).build());
  }

  /**
   * Retrieves a list of users under the specified parent domain.
   * <br /><br />
   * @param command
   * the getuserlist command object.
   * <br /><br />
   * @return
   * The list of users.
   */
  public List<User> getUserList(final GetUserListCommand command)
    throws ResponseCodeException {
    final HttpUri.Builder uriBuilder;
    final HttpUri uri;
    /* build the http uri */
    uriBuilder = new HttpUri.Builder(scheme, hostname);
    // domainid, name and username are each optional, and only non-null ones are sent.
    uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "getuserlist").build());
    if (command.getDomainId() != null) {
      uriBuilder.addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "domainid", command.getDomainId()).build());
    }
    if (command.getName() != null) {
      uriBuilder.addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "name", command.getName()).build());
    }
    if (command.getUsername() != null) {
      uriBuilder.addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "username", command.getUsername()).build());
    }
    uri = uriBuilder.build();
    /* execute request */
    return XmlParser.parseUsers(
      (Elements) execute(new GetRequest.Builder(uri).build()));
  }

  /**
   * Retrieves a list of users under the specified parent domain.
   * <br /><br />
   * @return
   * The list of users.
   */
  public List<User> getUserList() throws ResponseCodeException {
    return getUserList(Commands.newGetUserListCommandBuilder().build());
  }

  /**
   * True only if the HTTP client holds a cookie whose name equals the configured cookie name
   * exactly, case included, and whose value is not blank. An empty cookie list gives false.
   */
  public boolean hasCookie() {
    final List<Cookie> cookies;
    cookies = httpClient.getCookies();
    for (Cookie c : cookies) {
      // Cookies without a name are skipped before equals, which would otherwise be called on null.
      if (c.getName() == null) {
        continue;
      }
      if (c.getName().equals(cookie)) {
        // A value of "" or "   " does not count. When several cookies share the name, one
        // non-blank value is enough.
        if (c.getValue() != null && c.getValue().trim().length() > 0) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * The linkdomains permission is required on parent domain.
   * <br /><br />
   * @param command
   * The linkdomains command.
   * <br /><br />
   * @return
   * A response code for each domain in the specified domains array in order of
   * the domains array.
   */
  public List<ResponseCode> linkDomains(final LinkDomainsCommand command)
    throws ResponseCodeException {
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    // As with createDomains, parentid in the query applies to every domain in the body.
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "linkdomains").build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "parentid", command.getParentId()).build())
      .build();
    /* build the body text, if necessary */
    request = new Element("requests");
    for (Domain domain : command.getDomains()) {
      request.appendChild(domain.toXmlElement());
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseResponseCodes((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
  }

  /**
   * The linkdomains permission is required on parent domain.
   * <br /><br />
   * @param parentId
   * The id of the parent domain.
   * @param domains
   * A list domains to link.
   * <br /><br />
   * @return
   * A response code for each domain in the specified domains array in order of
   * the domains array.
   */
  public List<ResponseCode> linkDomains(final String parentId,
    final List<Domain> domains) throws ResponseCodeException {
    return linkDomains(Commands.newLinkDomainsCommandBuilder(
      parentId, domains).build());
  }

  /**
   * The linkdomains permission is required on parent domain.
   * <br /><br />
   * @param parentId
   * The id of the parent domain.
   * @param domains
   * A list domains to link.
   * <br /><br />
   * @return
   * A response code for each domain in the specified domains array in order of
   * the domains array.
   */
  public List<ResponseCode> linkDomains(final Integer parentId,
    final List<Domain> domains) throws ResponseCodeException {
    return linkDomains(Commands.newLinkDomainsCommandBuilder(
      parentId, domains).build());
  }

  /**
   * The linkdomains permission is required on parent domain.
   * <br /><br />
   * @param parentId
   * The id of the parent domain.
   * @param domain
   * A domain to link.
   * <br /><br />
   * @return
   * A response code for each domain in the specified domains array in order of
   * the domains array.
   */
  public List<ResponseCode> linkDomains(final String parentId, final Domain domain)
    throws ResponseCodeException {
    return linkDomains(Commands.newLinkDomainsCommandBuilder(
      parentId, domain).build());
  }

  /**
   * The linkdomains permission is required on parent domain.
   * <br /><br />
   * @param parentId
   * The id of the parent domain.
   * @param domain
   * A domain to link.
   * <br /><br />
   * @return
   * A response code for each domain in the specified domains array in order of
   * the domains array.
   */
  public List<ResponseCode> linkDomains(final Integer parentId, final Domain domain)
    throws ResponseCodeException {
    return linkDomains(Commands.newLinkDomainsCommandBuilder(
      parentId, domain).build());
  }

  /**
   * The listrestorablecourses permission is required on domain.
   * <br /><br />
   * @param command
   * The listrestorablecourses command.
   * <br /><br />
   * @return
   * A list of courses that can be restored.
   */
  public List<Course> listRestorableCourses(
    final ListRestorableCoursesCommand command) throws ResponseCodeException {
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    // domainid is always sent. The reply uses the same course-list parser as getCourseList.
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "listrestorablecourses").build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "domainid", command.getDomainId()).build())
      .build();
    /* execute request */
    return XmlParser.parseCourses((Elements) execute(
      new GetRequest.Builder(uri).build()));
  }

  /**
   * The listrestorablecourses permission is required on domain.
   * <br /><br />
   * @param domainId
   * The id of the domain to search.
   * <br /><br />
   * @return
   * A list of courses that can be restored.
   */
  public List<Course> listRestorableCourses(final String domainId)
    throws ResponseCodeException {
    return listRestorableCourses(
      Commands.newListRestorableCoursesCommandBuilder(domainId).build());
  }

  /**
   * The listrestorablecourses permission is required on domain.
   * <br /><br />
   * @param domainId
   * The id of the domain to search.
   * <br /><br />
   * @return
   * A list of courses that can be restored.
   */
  public List<Course> listRestorableCourses(final Integer domainId)
    throws ResponseCodeException {
    return listRestorableCourses(
      Commands.newListRestorableCoursesCommandBuilder(domainId).build());
  }

  /**
   * The mandatory parentid attribute specifies the domain to look for restorable
   * domains.
   * <br /><br />
   * @param command
   * The listrestorabledomains command.
   * <br /><br />
   * @return
   * A list of domains that can be restored.
   */
  public List<Domain> listRestorableDomains(
    final ListRestorableDomainsCommand command) throws ResponseCodeException {
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    // parentid is always sent. The reply uses the same domain-list parser as getDomainList.
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "listrestorabledomains").build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "parentid", command.getParentId()).build())
      .build();
    /* execute request */
    return XmlParser.parseDomains((Elements) execute(
      new GetRequest.Builder(uri).build()));
  }

  /**
   * The mandatory parentid attribute specifies the domain to look for restorable
   * domains.
   * <br /><br />
   * @param parentId
   * The id of the domain to search for restorable domains.
   * <br /><br />
   * @return
   * A list of domains that can be restored.
   */
  public List<Domain> listRestorableDomains(final String parentId)
    throws ResponseCodeException {
    return listRestorableDomains(
      Commands.newListRestorableDomainsCommandBuilder(parentId).build());
  }

  /**
   * The mandatory parentid attribute specifies the domain to look for restorable
   * domains.
   * <br /><br />
   * @param parentId
   * The id of the domain to search for restorable domains.
   * <br /><br />
   * @return
   * A list of domains that can be restored.
   */
  public List<Domain> listRestorableDomains(final Integer parentId)
    throws ResponseCodeException {
    return listRestorableDomains(
      Commands.newListRestorableDomainsCommandBuilder(parentId).build());
  }

  /**
   * The listrestorableenrollments permission is required on both the user's
   * domain and the course's domain.
   * <br /><br />
   * @param command
   * The listrestorableenrollments command.
   * <br /><br />
   * @return
   * A list of enrollments that can be restored.
   */
  public List<Enrollment> listRestorableEnrollments(
    final ListRestorableEnrollmentsCommand command)
    throws ResponseCodeException {
    final HttpUri.Builder uriBuilder;
    final HttpUri uri;
    /* build the http uri */
    uriBuilder = new HttpUri.Builder(scheme, hostname);
    // entityid and userid are both optional. With neither set, only cmd=listrestorableenrollments
    // is sent.
    uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "listrestorableenrollments").build());
    if (command.getEntityId() != null) {
      uriBuilder.addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "entityid", command.getEntityId()).build());
    }
    if (command.getUserId() != null) {
      uriBuilder.addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "userid", command.getUserId()).build());
    }
    uri = uriBuilder.build();
    /* execute request */
    return XmlParser.parseEnrollments(
      (Elements) execute(new GetRequest.Builder(uri).build()));
  }

  /**
   * Finds sections that it is possible to restore. If no optional attributes are
   * specified, then all sections will be returned.
   * <br /><br />
   * @param command
   * The listrestorablesections command.
   * <br /><br />
   * @return
   * A list of zero or more sections that can be restored.
   */
  public List<Section> listRestorableSections(
    final ListRestorableSectionsCommand command) throws ResponseCodeException {
    final HttpUri.Builder uriBuilder;
    final HttpUri uri;
    /* build the http uri */
    uriBuilder = new HttpUri.Builder(scheme, hostname);
    // courseid and domainid are both optional. With neither set, only the cmd parameter is sent.
    uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "listrestorablesections").build());
    if (command.getCourseId() != null) {
      uriBuilder.addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "courseid", command.getCourseId()).build());
    }
    if (command.getDomainId() != null) {
      uriBuilder.addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "domainid", command.getDomainId()).build());
    }
    uri = uriBuilder.build();
    /* execute request */
    return XmlParser.parseSections(
      (Elements) execute(new GetRequest.Builder(uri).build()));
  }

  /**
   * The listrestorableusers permission is required on domain.
   * <br /><br />
   * @param command
   * The listrestorableusers command.
   * <br /><br />
   * @return
   * A list of users that can be restored.
   */
  public List<User> listRestorableUsers(final ListRestorableUsersCommand command)
    throws ResponseCodeException {
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "listrestorableusers").build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "domainid", command.getDomainId()).build())
      .build();
    /* execute request */
    return XmlParser.parseUsers((Elements) execute(
      new GetRequest.Builder(uri).build()));
  }

  /**
   * The listrestorableusers permission is required on domain.
   * <br /><br />
   * @param domainId
   * The id of the domain to be searched.
   * <br /><br />
   * @return
   * A list of users that can be restored.
   */
  public List<User> listRestorableUsers(final String domainId)
    throws ResponseCodeException {
    return listRestorableUsers(
      Commands.newListRestorableUsersCommandBuilder(domainId).build());
  }

  /**
   * The listrestorableusers permission is required on domain.
   * <br /><br />
   * @param domainId
   * The id of the domain to be searched.
   * <br /><br />
   * @return
   * A list of users that can be restored.
   */
  public List<User> listRestorableUsers(final Integer domainId)
    throws ResponseCodeException {
    return listRestorableUsers(
      Commands.newListRestorableUsersCommandBuilder(domainId).build());
  }

  /**
   * If the password does not match, then an Error code parameter will be set
   * in the response.
   * <br /><br />
   * @param command
   * The login command.
   * <br /><br />
   * @return
   * The user's information.
   */
  public User login(final LoginCommand command)
    throws ResponseCodeException, DlapException {
    // login has no cmd query parameter. The command name travels as the cmd attribute of a single
    // request element in the POST body, together with username and password, so the credentials
    // stay out of the URI.
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .build();
    /* build the body text, if necessary */
    request = new Element("request");
    // Registering the client's own observer ties the notifications below to whoAmI. The
    // login(String, String) overload already adds it through the builder, so on that path it is
    // added twice.
    command.addObserver(sessionObserver);
    request.addAttribute(new Attribute("cmd", "login"));
    // A non-blank userspace is prefixed with a slash: userspace "alpha" and username "bob" give
    // "alpha/bob". A null or blank userspace such as "  " gives just "bob". The prefix uses the
    // userspace as given, untrimmed.
    request.addAttribute(new Attribute("username",
      (((command.getUserspace() != null) &&
       (command.getUserspace().trim().length() > 0)) ?
        command.getUserspace() + "/" : "") + command.getUsername()));
    request.addAttribute(new Attribute("password", command.getPassword()));
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    try {
      /* execute request */
      final User user = XmlParser.parseUser(
        (Elements) execute(new PostRequest.Builder(uri, body).build()));
      // Observers hear the new user only after the reply has parsed. A response-code exception
      // other than InvalidCredentialException leaves them unnotified and propagates as it is.
      command.getSessionObserverManager().notifyObservers(new SessionEvent(user));
      return user;
    } catch (InvalidCredentialException exception) {
      // Bad credentials notify observers with null before being rethrown as DlapException, so
      // observers learn that there is no logged-in user.
      command.getSessionObserverManager().notifyObservers(new SessionEvent(null));
      throw new DlapException(exception);
    }
  }

  /**
   * If the password does not match, then an Error code parameter will be set
   * in the response.
   * <br /><br />
   * @param username
   * The username of the user logging in.
   * @param password
   * The password of user logging in.
   * <br /><br />
   * @return
   * The user's information.
   */
  public User login(final String username, final String password)
    throws ResponseCodeException, DlapException {
    // The observer added here is added again inside login.
    return login(Commands.newLoginCommandBuilder(username, password)
      .addObserver(sessionObserver).build());
  }

  /**
   * Logout signals the server to invalidate the existing session cookie.
   * <br /><br />
   * @param command
   * The logout command.
   * <br /><br />
   * @return
   * Nothing.
   */
  public Void logout(final LogoutCommand command)
    throws ResponseCodeException {
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "logout").build())
      .build();
    // The observer is registered before the request. The null notification below is reached only
    // if execute returns normally; an error code thrown there skips it.
    command.addObserver(sessionObserver);
    /* execute request */
    execute(new GetRequest.Builder(uri).build());
    // Null tells observers the session has ended. The reply itself is discarded.
    command.getSessionObserverManager().notifyObservers(new SessionEvent(null));
    return null;
  }

  /**
   * Logout signals the server to invalidate the existing session cookie.
   * <br /><br />
   * @return
   * Nothing.
   */
  public Void logout() throws ResponseCodeException {
    return logout(Commands.newLogoutCommandBuilder()
      .addObserver(sessionObserver).build());
  }

  /**
   * Makes the session act on behalf of the specified user.
   * <br /><br />
   * @param command
   * The proxy command.
   * <br /><br />
   * @return
   * The proxied user's information.
   */
  public User proxy(final ProxyCommand command)
    throws ResponseCodeException, DlapException {
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "proxy").build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "userid", command.getUserId()).build())
      .build();
    // On success, observers receive the proxied user that the reply names. BadRequestException and
    // InvalidCredentialException are rethrown as DlapException without any notification.
    command.addObserver(sessionObserver);
    try {
      /* execute request */
      final User user = XmlParser.parseUser(
        (Elements) execute(new GetRequest.Builder(uri).build()));
      command.getSessionObserverManager().notifyObservers(new SessionEvent(user));
      return user;
    } catch (BadRequestException exception) {
      throw new DlapException(exception);
    } catch (InvalidCredentialException exception) {
      throw new DlapException(exception);
    }
  }

  /**
   * Makes the session act on behalf of the specified user.
   * <br /><br />
   * @param userId
   * The user id, username, OpenId URL, Sakai user id, or impersonation id of
   * the user.
   * <br /><br />
   * @return
   * The proxied user's information.
   */
  public User proxy(final String userId)
    throws ResponseCodeException, DlapException {
    return proxy(Commands.newProxyCommandBuilder(userId)
      .addObserver(sessionObserver).build());
  }

  /**
   * Makes the session act on behalf of the specified user.
   * <br /><br />
   * @param userId
   * The user id, username, OpenId URL, Sakai user id, or impersonation id of
   * the user.
   * <br /><br />
   * @return
   * The proxied user's information.
   */
  public User proxy(final Integer userId)
    throws ResponseCodeException, DlapException {
    return proxy(Commands.newProxyCommandBuilder(userId)
      .addObserver(sessionObserver).build());
  }

  /**
   * The removegroupmembers permission is required on the specified group.
   * <br /><br />
   * @param command
   * The removegroupmembers command.
   * <br /><br />
   * @return
   * A response code for each member to remove in order of the members array.
   */
  public List<ResponseCode> removeGroupMembers(
    final RemoveGroupMembersCommand command) throws ResponseCodeException {
    final Body body;
    Element member = null;
    // The root is created up front. Members have the same shape as in addGroupMembers: one per
    // enrollment id, with the group id repeated, and the reply codes follow that order.
    final Element request = new Element("requests");
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "removegroupmembers").build())
      .build();
    /* build the body text, if necessary */
    for (String enrollmentId : command.getEnrollmentIds()) {
      member = new Element("member");
      member.addAttribute(new Attribute("groupid", command.getGroupId()));
      member.addAttribute(new Attribute("enrollmentid", enrollmentId));
      request.appendChild(member);
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseResponseCodes((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
  }

  /**
   * The removegroupmembers permission is required on the specified group.
   * <br /><br />
   * @param groupId
   * The id of the group.
   * @param enrollmentIds
   * A list ids of the enrollments to remove.
   * <br /><br />
   * @return
   * A response code for each member to remove in order of the members array.
   */
  public <T> List<ResponseCode> removeGroupMembers(final String groupId,
    final List<T> enrollmentIds) throws ResponseCodeException {
    return removeGroupMembers(Commands.newRemoveGroupMembersCommandBuilder(
      groupId, enrollmentIds).build());
  }

  /**
   * The removegroupmembers permission is required on the specified group.
   * <br /><br />
   * @param groupId
   * The id of the group.
   * @param enrollmentIds
   * A list ids of the enrollments to remove.
   * <br /><br />
   * @return
   * A response code for each member to remove in order of the members array.
   */
  public <T> List<ResponseCode> removeGroupMembers(final Integer groupId,
    final List<T> enrollmentIds) throws ResponseCodeException {
    return removeGroupMembers(Commands.newRemoveGroupMembersCommandBuilder(
      groupId, enrollmentIds).build());
  }

  /**
   * The removegroupmembers permission is required on the specified group.
   * <br /><br />
   * @param groupId
   * The id of the group.
   * @param enrollmentId
   * The id of the enrollment to remove.
   * <br /><br />
   * @return
   * A response code for each member to remove in order of the members array.
   */
  public List<ResponseCode> removeGroupMembers(final String groupId,
    final String enrollmentId) throws ResponseCodeException {
    return removeGroupMembers(Commands.newRemoveGroupMembersCommandBuilder(
      groupId, enrollmentId).build());
  }

  /**
   * The removegroupmembers permission is required on the specified group.
   * <br /><br />
   * @param groupId
   * The id of the group.
   * @param enrollmentId
   * The id of the enrollment to remove.
   * <br /><br />
   * @return
   * A response code for each member to remove in order of the members array.
   */
  public List<ResponseCode> removeGroupMembers(final Integer groupId,
    final String enrollmentId) throws ResponseCodeException {
    return removeGroupMembers(Commands.newRemoveGroupMembersCommandBuilder(
      groupId, enrollmentId).build());
  }

  /**
   * The removegroupmembers permission is required on the specified group.
   * <br /><br />
   * @param groupId
   * The id of the group.
   * @param enrollmentId
   * The id of the enrollment to remove.
   * <br /><br />
   * @return
   * A response code for each member to remove in order of the members array.
   */
  public List<ResponseCode> removeGroupMembers(final String groupId,
    final Integer enrollmentId) throws ResponseCodeException {
    return removeGroupMembers(Commands.newRemoveGroupMembersCommandBuilder(
      groupId, enrollmentId).build());
  }

  /**
   * The removegroupmembers permission is required on the specified group.
   * <br /><br />
   * @param groupId
   * The id of the group.
   * @param enrollmentId
   * The id of the enrollment to remove.
   * <br /><br />
   * @return
   * A response code for each member to remove in order of the members array.
   */
  public List<ResponseCode> removeGroupMembers(final Integer groupId,
    final Integer enrollmentId) throws ResponseCodeException {
    return removeGroupMembers(Commands.newRemoveGroupMembersCommandBuilder(
      groupId, enrollmentId).build());
  }

  /**
   * The answer attribute must match the password answer in the database.
   * <br /><br />
   * @param command
   * The resetpassword command.
   * <br /><br />
   * @return
   * Nothing.
   */
  public Void resetPassword(final ResetPasswordCommand command)
    throws ResponseCodeException {
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    // No cmd query parameter; resetpassword is named by the cmd attribute of the body element.
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .build();
    /* build the body text, if necessary */
    final Element request = new Element("request");
    request.addAttribute(new Attribute("cmd", "resetpassword"));
    // Same userspace prefix rule as login: "alpha" and "bob" give "alpha/bob".
    request.addAttribute(new Attribute("username",
      (((command.getUserspace() != null) &&
       (command.getUserspace().trim().length() > 0)) ?
        command.getUserspace() + "/" : "") + command.getUsername()));
    // Each optional attribute is written only when non-null, so an unset field is absent from the
    // element rather than present and empty.
    if (command.getAnswer() != null) {
      request.addAttribute(new Attribute("answer", command.getAnswer()));
    }
    if (command.getBody() != null) {
      request.addAttribute(new Attribute("body", command.getBody()));
    }
    if (command.getDisplay() != null) {
      request.addAttribute(new Attribute("display", command.getDisplay()));
    }
    if (command.getFrom() != null) {
      request.addAttribute(new Attribute("from", command.getFrom()));
    }
    if (command.getSubject() != null) {
      request.addAttribute(new Attribute("subject", command.getSubject()));
    }
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    execute(new PostRequest.Builder(uri, body).build());
    // The reply is discarded, so failures show up only as exceptions from execute.
    return null;
  }

  /**
   * The answer attribute must match the password answer in the database.
   * <br /><br />
   * @param username
   * The username of the user whose password is reset.
   * <br /><br />
   * @return
   * Nothing.
   */
  public Void resetPassword(final String username)
    throws ResponseCodeException {
    return resetPassword(
      Commands.newResetPasswordCommandBuilder(username).build());
  }

  /**
   * Restores deleted courses.
   * <br /><br />
   * @param command
   * The restorecourses command.
   * <br /><br />
   * @return
   * A response code for each course in the specified courses array in order of
   * the courses array.
   */
  public List<ResponseCode> restoreCourses(
    final RestoreCoursesCommand command) throws ResponseCodeException {
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "restorecourses").build())
      .build();
    /* build the body text, if necessary */
    request = new Element("requests");
    for (Course course : command.getCourses()) {
      request.appendChild(course.toXmlElement());
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseResponseCodes((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
  }

  /**
   * Restores deleted courses.
   * <br /><br />
   * @param courses
   * A list of courses to be restored.
   * <br /><br />
   * @return
   * A response code for each course in the specified courses array in order of
   * the courses array.
   */
  public List<ResponseCode> restoreCourses(final List<Course> courses)
    throws ResponseCodeException {
    return restoreCourses(Commands.newRestoreCoursesCommandBuilder(
      courses).build());
  }

  /**
   * Restores deleted courses.
   * <br /><br />
   * @param course
   * A course to be restored.
   * <br /><br />
   * @return
   * A response code for each course in the specified courses array in order of
   * the courses array.
   */
  public List<ResponseCode> restoreCourses(final Course course)
    throws ResponseCodeException {
    return restoreCourses(Commands.newRestoreCoursesCommandBuilder(
      course).build());
  }

  /**
   * The restoredomains permission is required on the parent of the domains to
   * undelete.
   * <br /><br />
   * @param command
   * The restoredomains command.
   * <br /><br />
   * @return
   * A response code for each domain in the specified domains array in order of
   * the domains array.
   */
  public List<ResponseCode> restoreDomains(
    final RestoreDomainsCommand command) throws ResponseCodeException {
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    // parentid in the query applies to every domain being restored.
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "restoredomains").build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "parentid", command.getParentId()).build())
      .build();
    /* build the body text, if necessary */
    request = new Element("requests");
    for (Domain domain : command.getDomains()) {
      request.appendChild(domain.toXmlElement());
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseResponseCodes((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
  }

  /**
   * The restoredomains permission is required on the parent of the domains to
   * undelete.
   * <br /><br />
   * @param parentId
   * The id of the parent domain in which the new domains will be added.
   * @param domains
   * A list of domains to be restored.
   * <br /><br />
   * @return
   * A response code for each domain in the specified domains array in order of
   * the domains array.
   */
  public List<ResponseCode> restoreDomains(final String parentId,
    final List<Domain> domains) throws ResponseCodeException {
    return restoreDomains(Commands.newRestoreDomainsCommandBuilder(
      parentId, domains).build());
  }

  /**
   * The restoredomains permission is required on the parent of the domains to
   * undelete.
   * <br /><br />
   * @param parentId
   * The id of the parent domain in which the new domains will be added.
   * @param domains
   * A list of domains to be restored.
   * <br /><br />
   * @return
   * A response code for each domain in the specified domains array in order of
   * the domains array.
   */
  public List<ResponseCode> restoreDomains(final Integer parentId,
    final List<Domain> domains) throws ResponseCodeException {
    return restoreDomains(Commands.newRestoreDomainsCommandBuilder(
      parentId, domains).build());
  }

  /**
   * The restoredomains permission is required on the parent of the domains to
   * undelete.
   * <br /><br />
   * @param parentId
   * The id of the parent domain in which the new domains will be added.
   * @param domain
   * A domain to be restored.
   * <br /><br />
   * @return
   * A response code for each domain in the specified domains array in order of
   * the domains array.
   */
  public List<ResponseCode> restoreDomains(final String parentId, final Domain domain)
    throws ResponseCodeException {
    return restoreDomains(Commands.newRestoreDomainsCommandBuilder(
      parentId, domain).build());
  }

  /**
   * The restoredomains permission is required on the parent of the domains to
   * undelete.
   * <br /><br />
   * @param parentId
   * The id of the parent domain in which the new domains will be added.
   * @param domain
   * A domain to be restored.
   * <br /><br />
   * @return
   * A response code for each domain in the specified domains array in order of
   * the domains array.
   */
  public List<ResponseCode> restoreDomains(final Integer parentId, final Domain domain)
    throws ResponseCodeException {
    return restoreDomains(Commands.newRestoreDomainsCommandBuilder(
      parentId, domain).build());
  }

  /**
   * The restoreenrollments permission is required on both the user's domain and
   * the course's domain. The status attribute is required for all enrollments.
   * <br /><br />
   * @param command
   * The restoreenrollments command.
   * <br /><br />
   * @return
   * A response code for each enrollment in the specified enrollments array in
   * order of the enrollments array.
   */
  public List<ResponseCode> restoreEnrollments(
    final RestoreEnrollmentsCommand command) throws ResponseCodeException {
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "restoreenrollments").build())
      .build();
    /* build the body text, if necessary */
    request = new Element("requests");
    for (Enrollment enrollment : command.getEnrollments()) {
      request.appendChild(enrollment.toXmlElement());
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseResponseCodes((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
  }

  /**
   * The restoreenrollments permission is required on both the user's domain and
   * the course's domain. The status attribute is required for all enrollments.
   * <br /><br />
   * @param enrollments
   * A list of enrollments to be restored.
   * <br /><br />
   * @return
   * A response code for each enrollment in the specified enrollments array in
   * order of the enrollments array.
   */
  public List<ResponseCode> restoreEnrollments(final List<Enrollment> enrollments)
    throws ResponseCodeException {
    return restoreEnrollments(Commands.newRestoreEnrollmentsCommandBuilder(
      enrollments).build());
  }

  /**
   * The restoreenrollments permission is required on both the user's domain and
   * the course's domain. The status attribute is required for all enrollments.
   * <br /><br />
   * @param enrollment
   * An enrollment to be restored.
   * <br /><br />
   * @return
   * A response code for each enrollment in the specified enrollments array in
   * order of the enrollments array.
   */
  public List<ResponseCode> restoreEnrollments(final Enrollment enrollment)
    throws ResponseCodeException {
    return restoreEnrollments(Commands.newRestoreEnrollmentsCommandBuilder(
      enrollment).build());
  }

  /**
   * The restoresections permission is required on the section's course if the
   * section has a course specified. Otherwise, the restoresections permission
   * is required on the section's domain.
   * <br /><br />
   * @param command
   * The restoresections command.
   * <br /><br />
   * @return
   * A response code for each section in the specified sections array in order
   * of the sections array.
   */
  public List<ResponseCode> restoreSections(
    final RestoreSectionsCommand command) throws ResponseCodeException {
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "restoresections").build())
      .build();
    /* build the body text, if necessary */
    request = new Element("requests");
    for (Section section : command.getSections()) {
      request.appendChild(section.toXmlElement());
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseResponseCodes((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
  }

  /**
   * The restoresections permission is required on the section's course if the
   * section has a course specified. Otherwise, the restoresections permission
   * is required on the section's domain.
   * <br /><br />
   * @param sections
   * A list of sections to be restored.
   * <br /><br />
   * @return
   * A response code for each section in the specified sections array in order
   * of the sections array.
   */
  public List<ResponseCode> restoreSections(final List<Section> sections)
    throws ResponseCodeException {
    return restoreSections(Commands.newRestoreSectionsCommandBuilder(sections)
      .build());
  }

  /**
   * The restoresections permission is required on the section's course if the
   * section has a course specified. Otherwise, the restoresections permission
   * is required on the section's domain.
   * <br /><br />
   * @param section
   * A section to be restored.
   * <br /><br />
   * @return
   * A response code for each section in the specified sections array in order
   * of the sections array.
   */
  public List<ResponseCode> restoreSections(final Section section)
    throws ResponseCodeException {
    return restoreSections(Commands.newRestoreSectionsCommandBuilder(section)
      .build());
  }

  /**
   * The restoreusers permission is required on domain.
   * <br /><br />
   * @param command
   * The restoreusers command.
   * <br /><br />
   * @return
   * A response code for each user in the specified users array in order of
   * the users array.
   */
  public List<ResponseCode> restoreUsers(final RestoreUsersCommand command)
    throws ResponseCodeException {
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "restoreusers").build())
      .build();
    /* build the body text, if necessary */
    request = new Element("requests");
    for (User user : command.getUsers()) {
      request.appendChild(user.toXmlElement());
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseResponseCodes((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
  }

  /**
   * The restoreusers permission is required on domain.
   * <br /><br />
   * @param users
   * A list of users to be restored.
   * <br /><br />
   * @return
   * A response code for each user in the specified users array in order of
   * the users array.
   */
  public List<ResponseCode> restoreUsers(final List<User> users)
    throws ResponseCodeException {
    return restoreUsers(Commands.newRestoreUsersCommandBuilder(users).build());
  }

  /**
   * The restoreusers permission is required on domain.
   * <br /><br />
   * @param user
   * A user to be restored.
   * <br /><br />
   * @return
   * A response code for each user in the specified users array in order of
   * the users array.
   */
  public List<ResponseCode> restoreUsers(final User user)
    throws ResponseCodeException {
    return restoreUsers(Commands.newRestoreUsersCommandBuilder(user).build());
  }

  /**
   * If the password does not match, then the service will return a login
   * error.
   * <br /><br />
   * @param command
   * The samllogin command.
   * <br /><br />
   * @return
   * The user's information.
   */
  public User samlLogin(final SamlLoginCommand command)
    throws ResponseCodeException, DlapException {
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .build();
    /* build the body text, if necessary */
    request = new Element("request");
    // Same observer wiring as login, registered before the request is sent.
    command.addObserver(sessionObserver);
    // The command is "login", the same as password login. Here userspace and samlresponse are
    // separate attributes rather than a prefixed username.
    request.addAttribute(new Attribute("cmd", "login"));
    request.addAttribute(new Attribute("userspace", command.getUserspace()));
    request.addAttribute(new Attribute("samlresponse", command.getResponse()));
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    try {
      /* execute request */
      final User user = XmlParser.parseUser(
        (Elements) execute(new PostRequest.Builder(uri, body).build()));
      command.getSessionObserverManager().notifyObservers(new SessionEvent(user));
      return user;
    } catch (InvalidCredentialException exception) {
      // Bad credentials notify null and are rethrown as DlapException, matching login.
      command.getSessionObserverManager().notifyObservers(new SessionEvent(null));
      throw new DlapException(exception);
    }
  }

  /**
   * If the password does not match, then the service will return a login
   * error.
   * <br /><br />
   * @param userspace
   * The userspace of the login.
   * @param response
   * The response in raw xml format.
   * <br /><br />
   * @return
   * The user's information.
   */
  public User samlLogin(final String userspace, final String response)
    throws ResponseCodeException, DlapException {
    return samlLogin(Commands.newSamlLoginCommandBuilder(
      userspace, response).addObserver(sessionObserver).build());
  }

  /**
   * The user must be an admin or have sendmail and/or sendBulkMail right on the
   * domain of the specified entity.
   * <br /><br />
   * @param command
   * The sendemail command object.
   * <br /><br />
   * @return
   * Nothing.
   */
  public Void sendEmail(final SendEmailCommand command)
    throws ResponseCodeException {
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    // The wire command is sendmail, and enrollmentid travels in the query.
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "sendmail").build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "enrollmentid", command.getEnrollmentId()).build())
      .build();
    /* build the body text, if necessary */
    request = command.getEmail().toXmlElement();
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(),
      "application/x-dlap-mail-xml").build();
    /* execute request, please ignore the result */
    XmlParser.parseResponseCodes((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
    // The email's own element is the body root, with no requests wrapper, and is sent as
    // application/x-dlap-mail-xml. The parsed response codes are discarded, so the caller sees
    // only exceptions.
    return null;
  }

  /**
   * The user must be an admin or have sendmail and/or sendbulkmail right on the
   * domain of the specified entity.
   * <br /><br />
   * @param enrollmentId
   * The id of the enrollment.
   * @param email
   * The email.
   * <br /><br />
   * @return
   * Nothing.
   */
  public Void sendEmail(final String enrollmentId, final Email email)
    throws ResponseCodeException {
    return sendEmail(Commands.newSendEmailCommandBuilder(
      enrollmentId, email).build());
  }

  /**
   * The user must be an admin or have sendmail and/or sendbulkmail right on the
   * domain of the specified entity.
   * <br /><br />
   * @param enrollmentId
   * The id of the enrollment.
   * @param email
   * The email.
   * <br /><br />
   * @return
   * Nothing.
   */
  public Void sendEmail(final Integer enrollmentId, final Email email)
    throws ResponseCodeException {
    return sendEmail(Commands.newSendEmailCommandBuilder(
      enrollmentId, email).build());
  }

  /**
   * A random value must be accepted from the ticket to be used for login. A new
   * user will be created for the specified domain if no user exists with a
   * matching value for the system attribute.
   * <br /><br />
   * @param command
   * The ssologin command object.
   * <br /><br />
   * @return
   * The user.
   */
  public User ssoLogin(final SsoLoginCommand command)
    throws ResponseCodeException, DlapException {
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    // system, domainid, ticket and service all travel in the query string of a GET rather than in
    // a POST body.
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "ssologin").build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "system", command.getSystem()).build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "domainid", command.getDomainId()).build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "ticket", command.getTicket()).build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "service", command.getService()).build())
      .build();
    // Same observer wiring as the other session commands.
    command.addObserver(sessionObserver);
    try {
      /* execute request */
      final User user = XmlParser.parseUser(
        (Elements) execute(new GetRequest.Builder(uri).build()));
      command.getSessionObserverManager().notifyObservers(new SessionEvent(user));
      return user;
    } catch (InvalidCredentialException exception) {
      // Bad credentials notify null and are rethrown as CommandException, not as DlapException as
      // in login and samlLogin.
      command.getSessionObserverManager().notifyObservers(new SessionEvent(null));
      throw new CommandException(exception);
    }
  }

  /**
   * A random value must be accepted from the ticket to be used for login. A new
   * user will be created for the specified domain if no user exists with a
   * matching value for the system attribute.
   * <br /><br />
   * @param system
   * The system of the user.
   * @param domainId
   * The id of the domain.
   * @param ticket
   * The ticket for the user to be logged in.
   * @param service
   * A CAS service string that will be used for callback to validate the CAS
   * ticket.
   * <br /><br />
   * @return
   * The user.
   */
  public User ssoLogin(final String system, final String domainId,
    final String ticket, final String service)
    throws ResponseCodeException, DlapException {
    return ssoLogin(Commands.newSsoLoginCommandBuilder(
      system, domainId, ticket, service).addObserver(sessionObserver).build());
  }

  /**
   * A random value must be accepted from the ticket to be used for login. A new
   * user will be created for the specified domain if no user exists with a
   * matching value for the system attribute.
   * <br /><br />
   * @param system
   * The system of the user.
   * @param domainId
   * The id of the domain.
   * @param ticket
   * The ticket for the user to be logged in.
   * @param service
   * A CAS service string that will be used for callback to validate the CAS
   * ticket.
   * <br /><br />
   * @return
   * The user.
   */
  public User ssoLogin(final String system, final Integer domainId,
    final String ticket, final String service)
    throws ResponseCodeException, DlapException {
    return ssoLogin(Commands.newSsoLoginCommandBuilder(
      system, domainId, ticket, service).addObserver(sessionObserver).build());
  }

  /**
   * The unlinkdomains permission is required on the parent domain.
   * <br /><br />
   * @param command
   * The unlinkdomains command
   * <br /><br />
   * @return
   * A response code for each domain in the specified domains array in order of
   * the domains array.
   */
  public List<ResponseCode> unlinkDomains(final UnlinkDomainsCommand command)
    throws ResponseCodeException {
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    // parentid in the query applies to every domain being unlinked.
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "unlinkdomains").build())
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "parentid", command.getParentId()).build())
      .build();
    /* build the body text, if necessary */
    request = new Element("requests");
    for (Domain domain : command.getDomains()) {
      request.appendChild(domain.toXmlElement());
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseResponseCodes((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
  }

  /**
   * The unlinkdomains permission is required on the parent domain.
   * <br /><br />
   * @param parentId
   * The id of the parent domain of the domains to be unlinked.
   * @param domains
   * A list of domains to unlink.
   * <br /><br />
   * @return
   * A response code for each domain in the specified domains array in order of
   * the domains array.
   */
  public List<ResponseCode> unlinkDomains(final String parentId,
    final List<Domain> domains) throws ResponseCodeException {
    return unlinkDomains(Commands.newUnlinkDomainsCommandBuilder(
      parentId, domains).build());
  }

  /**
   * The unlinkdomains permission is required on the parent domain.
   * <br /><br />
   * @param parentId
   * The id of the parent domain of the domains to be unlinked.
   * @param domains
   * A list of domains to unlink.
   * <br /><br />
   * @return
   * A response code for each domain in the specified domains array in order of
   * the domains array.
   */
  public List<ResponseCode> unlinkDomains(final Integer parentId,
    final List<Domain> domains) throws ResponseCodeException {
    return unlinkDomains(Commands.newUnlinkDomainsCommandBuilder(
      parentId, domains).build());
  }

  /**
   * The unlinkdomains permission is required on the parent domain.
   * <br /><br />
   * @param parentId
   * The id of the parent domain of the domains to be unlinked.
   * @param domain
   * A domain to unlink.
   * <br /><br />
   * @return
   * A response code for each domain in the specified domains array in order of
   * the domains array.
   */
  public List<ResponseCode> unlinkDomains(final String parentId,
    final Domain domain) throws ResponseCodeException {
    return unlinkDomains(Commands.newUnlinkDomainsCommandBuilder(
      parentId, domain).build());
  }

  /**
   * The unlinkdomains permission is required on the parent domain.
   * <br /><br />
   * @param parentId
   * The id of the parent domain of the domains to be unlinked.
   * @param domain
   * A domain to unlink.
   * <br /><br />
   * @return
   * A response code for each domain in the specified domains array in order of
   * the domains array.
   */
  public List<ResponseCode> unlinkDomains(final Integer parentId,
    final Domain domain) throws ResponseCodeException {
    return unlinkDomains(Commands.newUnlinkDomainsCommandBuilder(
      parentId, domain).build());
  }

  /**
   * Returns the elements for the user that the session is proxying for.
   * <br /><br />
   * @param command
   * The unproxy command.
   * <br /><br />
   * @return
   * The user that the session is proxying for.
   */
  public User unproxy(final UnproxyCommand command)
    throws ResponseCodeException, DlapException {
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "unproxy").build())
      .build();
    // On success, observers receive the user the reply names. InvalidOperationException becomes
    // DlapException without any notification.
    command.addObserver(sessionObserver);
    try {
      /* execute request */
      final User user = XmlParser.parseUser(
        (Elements) execute(new GetRequest.Builder(uri).build()));
      command.getSessionObserverManager().notifyObservers(new SessionEvent(user));
      return user;
    } catch (InvalidOperationException exception) {
      throw new DlapException(exception);
    }
  }

  /**
   * Returns the elements for the user that the session is proxying for.
   * <br /><br />
   * @return
   * The user that the session is proxying for.
   */
  public User unproxy() throws ResponseCodeException, DlapException {
    return unproxy(Commands.newUnproxyCommandBuilder()
      .addObserver(sessionObserver).build());
  }

  /**
   * The createcourses permission is required on the specified enrollment.
   * <br /><br />
   * @param command
   * The updatecourses command.
   * <br /><br />
   * @return
   * A response code for each course in the specified courses array in order of
   * the courses array.
   */
  public List<ResponseCode> updateCourses(final UpdateCoursesCommand command)
    throws ResponseCodeException {
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "updatecourses").build())
      .build();
    /* build the body text, if necessary */
    request = new Element("requests");
    for (Course course : command.getCourses()) {
      request.appendChild(course.toXmlElement());
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseResponseCodes((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
  }

  /**
   * The createcourses permission is required on the specified enrollment.
   * <br /><br />
   * @param courses
   * A list of courses to be updated.
   * <br /><br />
   * @return
   * A response code for each course in the specified courses array in order of
   * the courses array.
   */
  public List<ResponseCode> updateCourses(final List<Course> courses)
    throws ResponseCodeException {
    return updateCourses(Commands.newUpdateCoursesCommandBuilder(
      courses).build());
  }

  /**
   * The createcourses permission is required on the specified enrollment.
   * <br /><br />
   * @param course
   * A course to be updated.
   * <br /><br />
   * @return
   * A response code for each course in the specified courses array in order of
   * the courses array.
   */
  public List<ResponseCode> updateCourses(final Course course)
    throws ResponseCodeException {
    return updateCourses(Commands.newUpdateCoursesCommandBuilder(
      course).build());
  }

  /**
   * The updatedomains permission is required on the specified domain.
   * <br /><br />
   * @param command
   * The updatedomains command.
   * <br /><br />
   * @return
   * A response code for each domain in the specified domains array in order of
   * the domains array.
   */
  public List<ResponseCode> updateDomains(final UpdateDomainsCommand command)
    throws ResponseCodeException {
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "updatedomains").build())
      .build();
    /* build the body text, if necessary */
    request = new Element("requests");
    for (Domain domain : command.getDomains()) {
      request.appendChild(domain.toXmlElement());
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseResponseCodes((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
  }

  /**
   * The updatedomains permission is required on the specified domain.
   * <br /><br />
   * @param domains
   * A list of domains to be updated.
   * <br /><br />
   * @return
   * A response code for each domain in the specified domains array in order of
   * the domains array.
   */
  public List<ResponseCode> updateDomains(final List<Domain> domains)
    throws ResponseCodeException {
    return updateDomains(Commands.newUpdateDomainsCommandBuilder(domains).build());
  }

  /**
   * The updatedomains permission is required on the specified domain.
   * <br /><br />
   * @param domain
   * A domain to be updated.
   * <br /><br />
   * @return
   * A response code for each domain in the specified domains array in order of
   * the domains array.
   */
  public List<ResponseCode> updateDomains(final Domain domain)
    throws ResponseCodeException {
    return updateDomains(Commands.newUpdateDomainsCommandBuilder(domain).build());
  }

  /**
   * The updateenrollments permission is required on both the user's domain and
   * the course's domain.
   * <br /><br />
   * @param command
   * The updateenrollments command.
   * <br /><br />
   * @return
   * A response code for each enrollment in the specified enrollments array in
   * order of the enrollments array.
   */
  public List<ResponseCode> updateEnrollments(
    final UpdateEnrollmentsCommand command) throws ResponseCodeException {
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "updateenrollments").build())
      .build();
    /* build the body text, if necessary */
    request = new Element("requests");
    for (Enrollment enrollment : command.getEnrollments()) {
      request.appendChild(enrollment.toXmlElement());
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseResponseCodes((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
  }

  /**
   * The updateenrollments permission is required on both the user's domain and
   * the course's domain.
   * <br /><br />
   * @param enrollments
   * A list of enrollments to be updated.
   * <br /><br />
   * @return
   * A response code for each enrollment in the specified enrollments array in
   * order of the enrollments array.
   */
  public List<ResponseCode> updateEnrollments(final List<Enrollment> enrollments)
    throws ResponseCodeException {
    return updateEnrollments(Commands.newUpdateEnrollmentsCommandBuilder(
      enrollments).build());
  }

  /**
   * The updateenrollments permission is required on both the user's domain and
   * the course's domain.
   * <br /><br />
   * @param enrollment
   * An enrollment to be updated.
   * <br /><br />
   * @return
   * A response code for each enrollment in the specified enrollments array in
   * order of the enrollments array.
   */
  public List<ResponseCode> updateEnrollments(final Enrollment enrollment)
    throws ResponseCodeException {
    return updateEnrollments(Commands.newUpdateEnrollmentsCommandBuilder(
      enrollment).build());
  }

  /**
   * The updategroups permission is required on the specified group.
   * <br /><br />
   * @param command
   * The updategroups command.
   * <br /><br />
   * @return
   * A response code for each group in the specified groups array in order of
   * the groups array.
   */
  public List<ResponseCode> updateGroups(final UpdateGroupsCommand command)
    throws ResponseCodeException {
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "updategroups").build())
      .build();
    /* build the body text, if necessary */
    request = new Element("requests");
    for (Group group : command.getGroups()) {
      request.appendChild(group.toXmlElement());
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseResponseCodes((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
  }

  /**
   * The updategroups permission is required on the specified group.
   * <br /><br />
   * @param groups
   * A list of groups to be updated.
   * <br /><br />
   * @return
   * A response code for each group in the specified groups array in order of
   * the groups array.
   */
  public List<ResponseCode> updateGroups(final List<Group> groups)
    throws ResponseCodeException {
    return updateGroups(Commands.newUpdateGroupsCommandBuilder(groups).build());
  }

  /**
   * The updategroups permission is required on the specified group.
   * <br /><br />
   * @param group
   * A group to be updated.
   * <br /><br />
   * @return
   * A response code for each group in the specified groups array in order of
   * the groups array.
   */
  public List<ResponseCode> updateGroups(final Group group)
    throws ResponseCodeException {
    return updateGroups(Commands.newUpdateGroupsCommandBuilder(group).build());
  }

  /**
   * The user's permission is required to update the user's password.
   * <br /><br />
   * @param command
   * The updatepassword command.
   * <br /><br />
   * @return
   * Nothing.
   */
  public Void updatePassword(final UpdatePasswordCommand command)
    throws ResponseCodeException {
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    // No cmd query parameter; updatepassword is named by the body's cmd attribute.
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .build();
    /* build the body text, if necessary */
    final Element request = new Element("request");
    request.addAttribute(new Attribute("cmd", "updatepassword"));
    request.addAttribute(new Attribute("userid", command.getUserId()));
    request.addAttribute(new Attribute("password", command.getPassword()));
    // oldpassword is sent only when set. userid and password are always written.
    if (command.getOldPassword() != null) {
      request.addAttribute(new Attribute("oldpassword", command.getOldPassword()));
    }
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    execute(new PostRequest.Builder(uri, body).build());
    // The reply is discarded, so failures surface only as exceptions.
    return null;
  }

  /**
   * The user's permission is required to update the user's password.
   * <br /><br />
   * @param userId
   * The id of the user.
   * @param password
   * The new password of the user.
   * <br /><br />
   * @return
   * Nothing.
   */
  public Void updatePassword(final String userId, final String password)
    throws ResponseCodeException {
    return updatePassword(
      Commands.newUpdatePasswordCommandBuilder(userId, password).build());
  }

  /**
   * The user's permission is required to update the user's password.
   * <br /><br />
   * @param userId
   * The id of the user.
   * @param password
   * The new password of the user.
   * <br /><br />
   * @return
   * Nothing.
   */
  public Void updatePassword(final Integer userId, final String password)
    throws ResponseCodeException {
    return updatePassword(
      Commands.newUpdatePasswordCommandBuilder(userId, password).build());
  }

  /**
   * The 'changepassword' function must be in the password URL system setting or
   * a forgotpassword function must exist.
   * <br /><br />
   * @param command
   * The updatepasswordquestionanswer command.
   * <br /><br />
   * @return
   * Nothing.
   */
  public Void updatePasswordQuestionAnswer(
    final UpdatePasswordQuestionAnswerCommand command)
    throws ResponseCodeException {
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    // No cmd query parameter; the body's cmd attribute names the command.
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .build();
    /* build the body text, if necessary */
    final Element request = new Element("request");
    request.addAttribute(new Attribute("cmd", "updatepasswordquestionanswer"));
    request.addAttribute(new Attribute("userid", command.getUserId()));
    request.addAttribute(new Attribute(
      "passwordquestion", command.getPasswordQuestion()));
    request.addAttribute(new Attribute(
      "passwordanswer", command.getPasswordAnswer()));
    // oldpassword is sent only when set. userid, passwordquestion and passwordanswer are always
    // written.
    if (command.getOldPassword() != null) {
      request.addAttribute(new Attribute("oldpassword", command.getOldPassword()));
    }
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    execute(new PostRequest.Builder(uri, body).build());
    return null;
  }

  /**
   * The 'changepassword' function must be in the password URL system setting or
   * a forgotpassword function must exist.
   * <br /><br />
   * @param userId
   * The id of the user.
   * @param passwordQuestion
   * The password question.
   * @param passwordAnswer
   * The password answer.
   * <br /><br />
   * @return
   * Nothing.
   */
  public Void updatePasswordQuestionAnswer(
    final String userId, final String passwordQuestion,
    final String passwordAnswer) throws ResponseCodeException {
    return updatePasswordQuestionAnswer(
      Commands.newUpdatePasswordQuestionAnswerCommandBuilder(
        userId, passwordQuestion, passwordAnswer).build());
  }

  /**
   * The 'changepassword' function must be in the password URL system setting or
   * a forgotpassword function must exist.
   * <br /><br />
   * @param userId
   * The id of the user.
   * @param passwordQuestion
   * The password question.
   * @param passwordAnswer
   * The password answer.
   * <br /><br />
   * @return
   * Nothing.
   */
  public Void updatePasswordQuestionAnswer(
    final Integer userId, final String passwordQuestion,
    final String passwordAnswer) throws ResponseCodeException {
    return updatePasswordQuestionAnswer(
      Commands.newUpdatePasswordQuestionAnswerCommandBuilder(
        userId, passwordQuestion, passwordAnswer).build());
  }

  /**
   * The updaterights permission is required on the enrollment being granted
   * rights. If any of the rights do not currently exist, the createrights
   * permission on the enrollment's domain is also required.
   * <br /><br />
   * @param command
   * The updaterights command.
   * <br /><br />
   * @return
   * A response code for each enrollment in the specified enrollments array in
   * order of the enrollments array.
   */
  public List<ResponseCode> updateRights(final UpdateRightsCommand command)
    throws ResponseCodeException {
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "updaterights").build())
      .build();
    /* build the body text, if necessary */
    request = new Element("requests");
    // One element per right, in list order, matched by the response codes in the reply.
    for (Right right : command.getRights()) {
      request.appendChild(right.toXmlElement());
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseResponseCodes((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
  }

  /**
   * The updaterights permission is required on the enrollment being granted
   * rights. If any of the rights do not currently exist, the createrights
   * permission on the enrollment's domain is also required.
   * <br /><br />
   * @param rights
   * A list of rights to be updated.
   * <br /><br />
   * @return
   * A response code for each enrollment in the specified enrollments array in
   * order of the enrollments array.
   */
  public List<ResponseCode> updateRights(final List<Right> rights)
    throws ResponseCodeException {
    return updateRights(Commands.newUpdateRightsCommandBuilder(rights).build());
  }

  /**
   * The updaterights permission is required on the enrollment being granted
   * rights. If any of the rights do not currently exist, the createrights
   * permission on the enrollment's domain is also required.
   * <br /><br />
   * @param right
   * A right to be updated.
   * <br /><br />
   * @return
   * A response code for each enrollment in the specified enrollments array in
   * order of the enrollments array.
   */
  public List<ResponseCode> updateRights(final Right right)
    throws ResponseCodeException {
    return updateRights(Commands.newUpdateRightsCommandBuilder(right).build());
  }

  /**
   * The updatesections permission is required on the section's course if the
   * section has a course specified. Otherwise, the updatesections permission
   * is required on the section's domain.
   * <br /><br />
   * @param command
   * The updatesections command.
   * <br /><br />
   * @return
   * A response code for each section in the specified sections array in order
   * of the sections array.
   */
  public List<ResponseCode> updateSections(final UpdateSectionsCommand command)
    throws ResponseCodeException {
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "updatesections").build())
      .build();
    /* build the body text, if necessary */
    request = new Element("requests");
    for (Section section : command.getSections()) {
      request.appendChild(section.toXmlElement());
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseResponseCodes((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
  }

  /**
   * The updatesections permission is required on the section's course if the
   * section has a course specified. Otherwise, the updatesections permission
   * is required on the section's domain.
   * <br /><br />
   * @param sections
   * A list of sections to be updated.
   * <br /><br />
   * @return
   * A response code for each section in the specified sections array in order
   * of the sections array.
   */
  public List<ResponseCode> updateSections(final List<Section> sections)
    throws ResponseCodeException {
    return updateSections(Commands.newUpdateSectionsCommandBuilder(sections).build());
  }

  /**
   * The updatesections permission is required on the section's course if the
   * section has a course specified. Otherwise, the updatesections permission
   * is required on the section's domain.
   * <br /><br />
   * @param section
   * A section to be updated.
   * <br /><br />
   * @return
   * A response code for each section in the specified sections array in order
   * of the sections array.
   */
  public List<ResponseCode> updateSections(final Section section)
    throws ResponseCodeException {
    return updateSections(Commands.newUpdateSectionsCommandBuilder(section).build());
  }

  /**
   * The updateusers permission is required on domain.
   * <br /><br />
   * @param command
   * The updateusers command.
   * <br /><br />
   * @return
   * A response code for each user in the specified users array in order of
   * the users array.
   */
  public List<ResponseCode> updateUsers(final UpdateUsersCommand command)
    throws ResponseCodeException {
    final Element request;
    final Body body;
    final HttpUri uri;
    /* build the http uri */
    final HttpUri.Builder uriBuilder = new HttpUri.Builder(scheme, hostname);
    uri = uriBuilder
      .setPort(port)
      .setPath(path)
      .setFile(file)
      .addQueryParameter(new Rfc3986Uri.QueryParameter.Builder(
        "cmd", "updateusers").build())
      .build();
    /* build the body text, if necessary */
    request = new Element("requests");
    for (User user : command.getUsers()) {
      request.appendChild(user.toXmlElement());
    }
    /* build the body text, if necessary */
    body = new StringBody.Builder(new Document(request).toXML(), "text/xml")
      .build();
    /* execute request */
    return XmlParser.parseResponseCodes((Elements) execute(
      new PostRequest.Builder(uri, body).build()));
  }

  /**
   * The updateusers permission is required on domain.
   * <br /><br />
   * @param users
   * A list of users to be updated.
   * <br /><br />
   * @return
   * A response code for each user in the specified users array in order of
   * the users array.
   */
  public List<ResponseCode> updateUsers(final List<User> users)
    throws ResponseCodeException {
    return updateUsers(Commands.newUpdateUsersCommandBuilder(users)
      .build());
  }

  /**
   * The updateusers permission is required on domain.
   * <br /><br />
   * @param user
   * A user to be updated.
   * <br /><br />
   * @return
   * A response code for each user in the specified users array in order of
   * the users array.
   */
  public List<ResponseCode> updateUsers(final User user)
    throws ResponseCodeException {
    return updateUsers(Commands.newUpdateUsersCommandBuilder(user).build());
  }

  /**
   * Returns the attributes of the user associated with this session.
   * <br /><br />
   * @return
   * The attributes of the user associated with this session.
   */
  public User whoAmI() {
    // Answers from the session observer without sending a request. It reflects only what the
    // session commands on this client have notified.
    return sessionObserver.getUser();
  }

  /**
   * Every field starts null. Any field left null, or set to null, takes the matching DEFAULT_
   * value in the DlapClient constructor.
   */
  public static final class Builder {

    private HttpClient httpClient;
    private HttpUri.Scheme scheme;
    private String hostname;
    private String path;
    private Integer port;
    private String file;
    private String cookie;

    /**
     * The client given here is closed by the built DlapClient's close and finalize, and by every
     * DlapClient built from this builder.
     */
    public DlapClient.Builder setHttpClient(final HttpClient httpClient) {
      this.httpClient = httpClient;
      return this;
    }

    public DlapClient.Builder setScheme(final HttpUri.Scheme scheme) {
      this.scheme = scheme;
      return this;
    }

    public DlapClient.Builder setHostname(final String hostname) {
      this.hostname = hostname;
      return this;
    }

    public DlapClient.Builder setPath(final String path) {
      this.path = path;
      return this;
    }

    /**
     * Null keeps DEFAULT_PORT, which is itself null.
     */
    public DlapClient.Builder setPort(final Integer port) {
      this.port = port;
      return this;
    }

    public DlapClient.Builder setFile(final String file) {
      this.file = file;
      return this;
    }

    /**
     * This is the cookie name that hasCookie matches, not a cookie value.
     */
    public DlapClient.Builder setCookie(final String cookie) {
      this.cookie = cookie;
      return this;
    }

    /**
     * Can be called more than once. Each call makes a new DlapClient with its own session
     * observer, and with a fresh default HTTP client when none was set. A supplied HttpClient is
     * shared by every client built from this builder.
     */
    public DlapClient build() {
      return new DlapClient(this);
    }
  }
}
