/*
 * Gathers static factory methods that each build a new Builder for one command type by handing the
 * caller's arguments, unchanged and in the same order, to that builder's constructor. The class
 * holds no state and checks, converts or copies nothing, so any validation or handling of null,
 * empty or malformed input is the job of the builders it returns. Most families come as overloads:
 * identifiers may be given as a String or an Integer, and elements singly or as a List, so callers
 * can pass whichever form they hold. After a factory returns, this class plays no further part in
 * building or running the command.
 */
package org.evlavex.jbrainhoney.dlap.command;

import java.util.List;

import org.evlavex.jbrainhoney.dlap.element.Course;
import org.evlavex.jbrainhoney.dlap.element.Domain;
import org.evlavex.jbrainhoney.dlap.element.Email;
import org.evlavex.jbrainhoney.dlap.element.Enrollment;
import org.evlavex.jbrainhoney.dlap.element.Group;
import org.evlavex.jbrainhoney.dlap.element.Right;
import org.evlavex.jbrainhoney.dlap.element.Section;
import org.evlavex.jbrainhoney.dlap.element.User;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated; every member is a static factory that calls new on a nested Builder.
 */
public final class Commands {

    /**
     * Empty on purpose: making the only constructor private stops code outside the class from
     * creating instances, which would serve no use since nothing here is per-instance.
     */
    private Commands() {
    				
    }
    
    /**
     * Return a builder instance to construct a {@link AddGroupMembersCommand}.
     * 
     * @return a builder instance to construct a {@link AddGroupMembersCommand}
     */
    public static <T> AddGroupMembersCommand.Builder newAddGroupMembersCommandBuilder(final String groupId, final List<T> enrollmentIds) {
        // The type parameter T has no bound, so a List<String>, a List<Integer> or a list of any
        // other type compiles here; nothing in this method checks that the elements are usable as
        // enrollment ids.
        return new AddGroupMembersCommand.Builder(groupId, enrollmentIds);
    }
    /**
     * Integer-id twin of the list form above. An int literal for groupId, such as 42, boxes to
     * Integer and resolves here, since no String overload can accept an int.
     */
    public static <T> AddGroupMembersCommand.Builder newAddGroupMembersCommandBuilder(final Integer groupId, final List<T> enrollmentIds) {
        return new AddGroupMembersCommand.Builder(groupId, enrollmentIds);
    }
    
    /**
     * The four single-member overloads cover every String/Integer pairing of group id and
     * enrollment id. A bare null for enrollmentId does not compile, because the String, Integer
     * and List overloads all apply and none is more specific; a cast such as (String) null picks
     * one.
     */
    public static AddGroupMembersCommand.Builder newAddGroupMembersCommandBuilder(final String groupId, final String enrollmentId) {
        return new AddGroupMembersCommand.Builder(groupId, enrollmentId);
    }
    /**
     * Mixed pairing, for example newAddGroupMembersCommandBuilder("12", 34): the String group id
     * and the boxed Integer enrollment id select this overload.
     */
    public static AddGroupMembersCommand.Builder newAddGroupMembersCommandBuilder(final String groupId, final Integer enrollmentId) {
        return new AddGroupMembersCommand.Builder(groupId, enrollmentId);
    }
    /**
     * Chosen for an int or Integer group id together with a String enrollment id, for example (12,
     * "34").
     */
    public static AddGroupMembersCommand.Builder newAddGroupMembersCommandBuilder(final Integer groupId, final String enrollmentId) {
        return new AddGroupMembersCommand.Builder(groupId, enrollmentId);
    }
    /**
     * Both ids numeric; with two int literals such as (12, 34) each is boxed to Integer and this
     * overload is the only applicable one.
     */
    public static AddGroupMembersCommand.Builder newAddGroupMembersCommandBuilder(final Integer groupId, final Integer enrollmentId) {
        return new AddGroupMembersCommand.Builder(groupId, enrollmentId);
    }
 
    
    
    /**
     * The list reference goes to the builder without being inspected, so an empty or null list
     * reaches the builder exactly as given.
     */
    public static CopyCoursesCommand.Builder newCopyCoursesCommandBuilder(final List<Course> courses) {
        return new CopyCoursesCommand.Builder(courses);
    }
    /**
     * A bare null argument is ambiguous between this and the List overload and will not compile;
     * writing (Course) null selects this single-course form.
     */
    public static CopyCoursesCommand.Builder newCopyCoursesCommandBuilder(final Course course) {
        return new CopyCoursesCommand.Builder(course);
    }
    
    
    /**
     * Same list-or-single pairing as the copy factories; the list is forwarded untouched, so its
     * size and contents are not checked here.
     */
    public static CreateCoursesCommand.Builder newCreateCoursesCommandBuilder(final List<Course> courses) {
        return new CreateCoursesCommand.Builder(courses);
    }
    /**
     * Single-course form; a call with one Course never reaches the List overload, since a Course
     * is not a List.
     */
    public static CreateCoursesCommand.Builder newCreateCoursesCommandBuilder(final Course course) {
        return new CreateCoursesCommand.Builder(course);
    }
    
   
    /**
     * Create-domain factories pair a parent id with the domains; the four overloads are the
     * product of two id types and two element forms, for example ("5", list), (5, list), ("5",
     * domain) and (5, domain).
     */
    public static CreateDomainsCommand.Builder newCreateDomainsCommandBuilder(final String parentId, final List<Domain> domains) {
        return new CreateDomainsCommand.Builder(parentId, domains);
    }
    /**
     * Integer parent id with a list of domains; an int parent id such as 5 is boxed to Integer to
     * reach this overload.
     */
    public static CreateDomainsCommand.Builder newCreateDomainsCommandBuilder(final Integer parentId, final List<Domain> domains) {
        return new CreateDomainsCommand.Builder(parentId, domains);
    }
    /**
     * Single-domain form with a String parent id; the domain object is forwarded exactly as the
     * caller gave it.
     */
    public static CreateDomainsCommand.Builder newCreateDomainsCommandBuilder(final String parentId, final Domain domain) {
        return new CreateDomainsCommand.Builder(parentId, domain);
    }
    /**
     * Integer parent id with one domain. A bare null for the parent id here is ambiguous with the
     * String overload and must be cast.
     */
    public static CreateDomainsCommand.Builder newCreateDomainsCommandBuilder(final Integer parentId, final Domain domain) {
        return new CreateDomainsCommand.Builder(parentId, domain);
    }
    
    
    /**
     * Enrollments are passed as whole Enrollment objects, not as ids, so the builder receives them
     * exactly as the caller supplied them.
     */
    public static CreateEnrollmentsCommand.Builder newCreateEnrollmentsCommandBuilder(final List<Enrollment> enrollments) {
        return new CreateEnrollmentsCommand.Builder(enrollments);
    }
    /**
     * Single-enrollment form; a bare null argument matches both this and the List overload and so
     * needs a cast.
     */
    public static CreateEnrollmentsCommand.Builder newCreateEnrollmentsCommandBuilder(final Enrollment enrollment) {
        return new CreateEnrollmentsCommand.Builder(enrollment);
    }
    

    /**
     * Group list forwarded as given; an empty list is not rejected at this point.
     */
    public static CreateGroupsCommand.Builder newCreateGroupsCommandBuilder(final List<Group> groups) {
        return new CreateGroupsCommand.Builder(groups);
    }
    /**
     * One-group form of the create-groups factory, with no extra arguments.
     */
    public static CreateGroupsCommand.Builder newCreateGroupsCommandBuilder(final Group group) {
        return new CreateGroupsCommand.Builder(group);
    }
    
   
    /**
     * Section list handed straight to the builder constructor.
     */
    public static CreateSectionsCommand.Builder newCreateSectionsCommandBuilder(final List<Section> sections) {
        return new CreateSectionsCommand.Builder(sections);
    }
    /**
     * Single-section form; distinct from the list form only by parameter type.
     */
    public static CreateSectionsCommand.Builder newCreateSectionsCommandBuilder(final Section section) {
        return new CreateSectionsCommand.Builder(section);
    }

    
    
    /**
     * User list handed straight to the builder; no user fields are read or validated here.
     */
    public static CreateUsersCommand.Builder newCreateUsersCommandBuilder(final List<User> users) {
        return new CreateUsersCommand.Builder(users);
    }
    /**
     * Single-user form, chosen whenever the argument's static type is User.
     */
    public static CreateUsersCommand.Builder newCreateUsersCommandBuilder(final User user) {
        return new CreateUsersCommand.Builder(user);
    }
    
    
    /**
     * Deletion is described by Course objects rather than ids; this method only forwards the list
     * reference.
     */
    public static DeleteCoursesCommand.Builder newDeleteCoursesCommandBuilder(final List<Course> courses) {
        return new DeleteCoursesCommand.Builder(courses);
    }
    /**
     * One-course delete; casting null to Course is needed to call it with a null argument.
     */
    public static DeleteCoursesCommand.Builder newDeleteCoursesCommandBuilder(final Course course) {
        return new DeleteCoursesCommand.Builder(course);
    }
   
    
    /**
     * Enrollment list forwarded untouched to the delete builder.
     */
    public static DeleteEnrollmentsCommand.Builder newDeleteEnrollmentsCommandBuilder(final List<Enrollment> enrollments) {
        return new DeleteEnrollmentsCommand.Builder(enrollments);
    }
    /**
     * Single-enrollment delete form.
     */
    public static DeleteEnrollmentsCommand.Builder newDeleteEnrollmentsCommandBuilder(final Enrollment enrollment) {
        return new DeleteEnrollmentsCommand.Builder(enrollment);
    }

    
    /**
     * Group list forwarded untouched to the delete builder.
     */
    public static DeleteGroupsCommand.Builder newDeleteGroupsCommandBuilder(final List<Group> groups) {
        return new DeleteGroupsCommand.Builder(groups);
    }
    /**
     * Single-group delete form.
     */
    public static DeleteGroupsCommand.Builder newDeleteGroupsCommandBuilder(final Group group) {
        return new DeleteGroupsCommand.Builder(group);
    }

    
    /**
     * Section list forwarded untouched to the delete builder.
     */
    public static DeleteSectionsCommand.Builder newDeleteSectionsCommandBuilder(final List<Section> sections) {
        return new DeleteSectionsCommand.Builder(sections);
    }
    /**
     * Single-section delete form.
     */
    public static DeleteSectionsCommand.Builder newDeleteSectionsCommandBuilder(final Section section) {
        return new DeleteSectionsCommand.Builder(section);
    }
    

    /**
     * User list forwarded untouched to the delete builder.
     */
    public static DeleteUsersCommand.Builder newDeleteUsersCommandBuilder(final List<User> users) {
        return new DeleteUsersCommand.Builder(users);
    }
    /**
     * Single-user delete form.
     */
    public static DeleteUsersCommand.Builder newDeleteUsersCommandBuilder(final User user) {
        return new DeleteUsersCommand.Builder(user);
    }
    

    /**
     * Single-item getters take one id in either String or Integer form; a literal null id is
     * ambiguous between the two overloads and must be cast, for example (String) null.
     */
    public static GetCourseCommand.Builder newGetCourseCommandBuilder(final String courseId) {
        return new GetCourseCommand.Builder(courseId);
    }
    /**
     * Integer course id; getCourse-style calls with an int literal such as 101 box the value and
     * resolve here.
     */
    public static GetCourseCommand.Builder newGetCourseCommandBuilder(final Integer courseId) {
        return new GetCourseCommand.Builder(courseId);
    }

    
    /**
     * Unlike the single-course getter, no id is needed, so this factory has one no-argument form.
     */
    public static GetCourseListCommand.Builder newGetCourseListCommandBuilder() {
        return new GetCourseListCommand.Builder();
    }
    

    /**
     * Domain fetched by one id, as String or Integer.
     */
    public static GetDomainCommand.Builder newGetDomainCommandBuilder(final String domainId) {
        return new GetDomainCommand.Builder(domainId);
    }
    /**
     * Integer domain id overload.
     */
    public static GetDomainCommand.Builder newGetDomainCommandBuilder(final Integer domainId) {
        return new GetDomainCommand.Builder(domainId);
    }

    
    /**
     * No-argument factory; the domain list builder receives nothing from this class.
     */
    public static GetDomainListCommand.Builder newGetDomainListCommandBuilder() {
        return new GetDomainListCommand.Builder();
    }
   

    /**
     * Parent-list lookup keyed by one domain id, in String form.
     */
    public static GetDomainParentListCommand.Builder newGetDomainParentListCommandBuilder(final String domainId) {
        return new GetDomainParentListCommand.Builder(domainId);
    }
    /**
     * Integer domain id overload for the parent-list lookup.
     */
    public static GetDomainParentListCommand.Builder newGetDomainParentListCommandBuilder(final Integer domainId) {
        return new GetDomainParentListCommand.Builder(domainId);
    }

    
    /**
     * Enrollment fetched by its id given as a String.
     */
    public static GetEnrollmentCommand.Builder newGetEnrollmentCommandBuilder(final String enrollmentId) {
        return new GetEnrollmentCommand.Builder(enrollmentId);
    }
    /**
     * Integer enrollment id overload.
     */
    public static GetEnrollmentCommand.Builder newGetEnrollmentCommandBuilder(final Integer enrollmentId) {
        return new GetEnrollmentCommand.Builder(enrollmentId);
    }
    

    /**
     * Groups of one enrollment, keyed by its id as a String.
     */
    public static GetEnrollmentGroupListCommand.Builder newGetEnrollmentGroupListCommandBuilder(final String enrollmentId) {
        return new GetEnrollmentGroupListCommand.Builder(enrollmentId);
    }
    /**
     * Integer enrollment id overload.
     */
    public static GetEnrollmentGroupListCommand.Builder newGetEnrollmentGroupListCommandBuilder(final Integer enrollmentId) {
        return new GetEnrollmentGroupListCommand.Builder(enrollmentId);
    }

    
    /**
     * Enrollments of one entity, keyed by its id as a String.
     */
    public static GetEntityEnrollmentListCommand.Builder newGetEntityEnrollmentListCommandBuilder(final String entityId) {
        return new GetEntityEnrollmentListCommand.Builder(entityId);
    }
    /**
     * Integer entity id overload.
     */
    public static GetEntityEnrollmentListCommand.Builder newGetEntityEnrollmentListCommandBuilder(final Integer entityId) {
        return new GetEntityEnrollmentListCommand.Builder(entityId);
    }

    
    /**
     * Type lookup for one entity id given as a String.
     */
    public static GetEntityTypeCommand.Builder newGetEntityTypeCommandBuilder(final String entityId) {
        return new GetEntityTypeCommand.Builder(entityId);
    }
    /**
     * Integer entity id overload.
     */
    public static GetEntityTypeCommand.Builder newGetEntityTypeCommandBuilder(final Integer entityId) {
        return new GetEntityTypeCommand.Builder(entityId);
    }

    
    /**
     * Group fetched by its id as a String.
     */
    public static GetGroupCommand.Builder newGetGroupCommandBuilder(final String groupId) {
        return new GetGroupCommand.Builder(groupId);
    }
    /**
     * Integer group id overload.
     */
    public static GetGroupCommand.Builder newGetGroupCommandBuilder(final Integer groupId) {
        return new GetGroupCommand.Builder(groupId);
    }
   

    /**
     * Enrollments of one group, keyed by its id as a String.
     */
    public static GetGroupEnrollmentListCommand.Builder newGetGroupEnrollmentListCommandBuilder(final String groupId) {
        return new GetGroupEnrollmentListCommand.Builder(groupId);
    }
    /**
     * Integer group id overload.
     */
    public static GetGroupEnrollmentListCommand.Builder newGetGroupEnrollmentListCommandBuilder(final Integer groupId) {
        return new GetGroupEnrollmentListCommand.Builder(groupId);
    }

    
    /**
     * Groups listed by owner id, given as a String.
     */
    public static GetGroupListCommand.Builder newGetGroupListCommandBuilder(final String ownerId) {
        return new GetGroupListCommand.Builder(ownerId);
    }
    /**
     * Integer owner id overload.
     */
    public static GetGroupListCommand.Builder newGetGroupListCommandBuilder(final Integer ownerId) {
        return new GetGroupListCommand.Builder(ownerId);
    }
    
    
    /**
     * Four overloads cover every String/Integer pairing of actor id and entity id; for example (3,
     * "9") picks the Integer actor / String entity form, and the two ids keep their parameter
     * order when forwarded.
     */
    public static GetRightCommand.Builder newGetRightCommandBuilder(final String actorId, final String entityId) {
        return new GetRightCommand.Builder(actorId, entityId);
    }
    /**
     * Integer actor id with String entity id.
     */
    public static GetRightCommand.Builder newGetRightCommandBuilder(final Integer actorId, final String entityId) {
        return new GetRightCommand.Builder(actorId, entityId);
    }
    /**
     * String actor id with Integer entity id.
     */
    public static GetRightCommand.Builder newGetRightCommandBuilder(final String actorId, final Integer entityId) {
        return new GetRightCommand.Builder(actorId, entityId);
    }
    /**
     * Both ids Integer; two int literals box and select this form.
     */
    public static GetRightCommand.Builder newGetRightCommandBuilder(final Integer actorId, final Integer entityId) {
        return new GetRightCommand.Builder(actorId, entityId);
    }

    
    /**
     * Section fetched by its id as a String.
     */
    public static GetSectionCommand.Builder newGetSectionCommandBuilder(final String sectionId) {
        return new GetSectionCommand.Builder(sectionId);
    }
    /**
     * Integer section id overload.
     */
    public static GetSectionCommand.Builder newGetSectionCommandBuilder(final Integer sectionId) {
        return new GetSectionCommand.Builder(sectionId);
    }
    
    
    /**
     * No-argument factory for the section list builder.
     */
    public static GetSectionListCommand.Builder newGetSectionListCommandBuilder() {
        return new GetSectionListCommand.Builder();
    }
    
    
    /**
     * User fetched by its id as a String.
     */
    public static GetUserCommand.Builder newGetUserCommandBuilder(final String userId) {
        return new GetUserCommand.Builder(userId);
    }
    /**
     * Integer user id overload.
     */
    public static GetUserCommand.Builder newGetUserCommandBuilder(final Integer userId) {
        return new GetUserCommand.Builder(userId);
    }
    
    
    /**
     * Enrollments of one user, keyed by user id as a String.
     */
    public static GetUserEnrollmentListCommand.Builder newGetUserEnrollmentListCommandBuilder(final String userId) {
        return new GetUserEnrollmentListCommand.Builder(userId);
    }
    /**
     * Integer user id overload.
     */
    public static GetUserEnrollmentListCommand.Builder newGetUserEnrollmentListCommandBuilder(final Integer userId) {
        return new GetUserEnrollmentListCommand.Builder(userId);
    }
    
    
    /**
     * No-argument factory for the user list builder.
     */
    public static GetUserListCommand.Builder newGetUserListCommandBuilder() {
        return new GetUserListCommand.Builder();
    }
   
    
    /**
     * Restorable courses are listed per domain id, given here as a String.
     */
    public static ListRestorableCoursesCommand.Builder newListRestorableCoursesCommandBuilder(final String domainId) {
        return new ListRestorableCoursesCommand.Builder(domainId);
    }
    /**
     * Integer domain id overload.
     */
    public static ListRestorableCoursesCommand.Builder newListRestorableCoursesCommandBuilder(final Integer domainId) {
        return new ListRestorableCoursesCommand.Builder(domainId);
    }
   
    
    /**
     * Restorable domains are listed under a parent id, given here as a String.
     */
    public static ListRestorableDomainsCommand.Builder newListRestorableDomainsCommandBuilder(final String parentId) {
        return new ListRestorableDomainsCommand.Builder(parentId);
    }
    /**
     * Integer parent id overload.
     */
    public static ListRestorableDomainsCommand.Builder newListRestorableDomainsCommandBuilder(final Integer parentId) {
        return new ListRestorableDomainsCommand.Builder(parentId);
    }
   
   
    /**
     * Takes no id, unlike the course, domain and user restorable-list factories, so there is only
     * this one form.
     */
    public static ListRestorableEnrollmentsCommand.Builder newListRestorableEnrollmentsCommandBuilder() {
        return new ListRestorableEnrollmentsCommand.Builder();
    }  
    
    
    /**
     * No-argument form, like the enrollment counterpart above.
     */
    public static ListRestorableSectionsCommand.Builder newListRestorableSectionsCommandBuilder() {
        return new ListRestorableSectionsCommand.Builder();
    } 
    
    
    /**
     * Restorable users are listed per domain id, given here as a String.
     */
    public static ListRestorableUsersCommand.Builder newListRestorableUsersCommandBuilder(final String domainId) {
        return new ListRestorableUsersCommand.Builder(domainId);
    }
    /**
     * Integer domain id overload.
     */
    public static ListRestorableUsersCommand.Builder newListRestorableUsersCommandBuilder(final Integer domainId) {
        return new ListRestorableUsersCommand.Builder(domainId);
    }
    
   
    /**
     * Return a builder instance to construct a {@link LoginCommand}.
     * 
     * @return a builder instance to construct a {@link LoginCommand}
     */
    public static LoginCommand.Builder newLoginCommandBuilder(final String username, final String password) {
        // Username and password are forwarded exactly as given; nothing here trims or checks them,
        // and the class keeps no reference once it returns. Both parameters are Strings, so
        // swapping them still compiles.
        return new LoginCommand.Builder(username, password);
    }

    /**
     * Return a builder instance to construct a {@link SsoLoginCommand}.
     * 
     * @return a builder instance to construct a {@link SsoLoginCommand}
     */
    public static SsoLoginCommand.Builder newSsoLoginCommandBuilder(final String system, final String domainId, final String ticket, final String service) {
        // The four values reach the builder in parameter order; because three are Strings,
        // swapping any two of those still compiles, so callers must keep the order right.
        return new SsoLoginCommand.Builder(system, domainId, ticket, service);
    }
    /**
     * Same as the String form except that the domain id is an Integer; the other three values stay
     * Strings.
     */
    public static SsoLoginCommand.Builder newSsoLoginCommandBuilder(final String system, final Integer domainId, final String ticket, final String service) {
        return new SsoLoginCommand.Builder(system, domainId, ticket, service);
    }
    
    
    /**
     * Return a builder instance to construct a {@link SamlLoginCommand}.
     * 
     * @return a builder instance to construct a {@link SamlLoginCommand}
     */
    public static SamlLoginCommand.Builder newSamlLoginCommandBuilder(final String userspace, final String response) {
        // Both arguments are Strings passed in order, so swapping them compiles without complaint.
        return new SamlLoginCommand.Builder(userspace, response);
    }

    
    /**
     * Return a builder instance to construct a {@link LogoutCommand}.
     * 
     * @return a builder instance to construct a {@link LogoutCommand}
     */
    public static LogoutCommand.Builder newLogoutCommandBuilder() {
        // No arguments; the returned builder gets nothing from this class.
        return new LogoutCommand.Builder();
    }

    
    /**
     * Return a builder instance to construct a {@link GetCookieCommand}.
     * 
     * @return a builder instance to construct a {@link GetCookieCommand}
     */
    public static GetCookieCommand.Builder newGetCookieCommandBuilder() {
        // No arguments; a fresh builder is created on each call.
        return new GetCookieCommand.Builder();
    }    
    
    
    /**
     * Return a builder instance to construct a {@link ProxyCommand}.
     * 
     * @return a builder instance to construct a {@link ProxyCommand}
     */
    public static ProxyCommand.Builder newProxyCommandBuilder(final String userId) {
        // String user id form of the proxy factory.
        return new ProxyCommand.Builder(userId);
    }
    public static ProxyCommand.Builder newProxyCommandBuilder(final Integer userId) {
        // Integer user id form; an int literal boxes and resolves here.
        return new ProxyCommand.Builder(userId);
    }
    
    
    /**
     * Return a builder instance to construct a {@link UnproxyCommand}.
     * 
     * @return a builder instance to construct a {@link UnproxyCommand}
     */
    public static UnproxyCommand.Builder newUnproxyCommandBuilder() {
        // Needs no user id, unlike the proxy factories, so there is a single form.
        return new UnproxyCommand.Builder();
    }
      
    
    /**
     * Return a builder instance to construct a {@link EchoCommand}.
     * 
     * @return a builder instance to construct a {@link EchoCommand}
     */
    public static EchoCommand.Builder newEchoCommandBuilder(final String echo) {
        // The echo text is handed over unchanged, including null or an empty string.
        return new EchoCommand.Builder(echo);
    }
    

    /**
     * Return a builder instance to construct a {@link UpdatePasswordQuestionAnswerCommand}.
     * 
     * @return a builder instance to construct a {@link UpdatePasswordQuestionAnswerCommand}
     */
    public static UpdatePasswordQuestionAnswerCommand.Builder newUpdatePasswordQuestionAnswerCommandBuilder(final String userId, final String passwordQuestion, final String passwordAnswer) {
        // Question and answer are both Strings and are forwarded in that order, so swapping them
        // would still compile.
        return new UpdatePasswordQuestionAnswerCommand.Builder(userId, passwordQuestion, passwordAnswer);
    }
    public static UpdatePasswordQuestionAnswerCommand.Builder newUpdatePasswordQuestionAnswerCommandBuilder(final Integer userId, final String passwordQuestion, final String passwordAnswer) {
        // Integer user id variant; question and answer are unchanged from the String form.
        return new UpdatePasswordQuestionAnswerCommand.Builder(userId, passwordQuestion, passwordAnswer);
    }
    
    
    /**
     * Return a builder instance to construct a {@link ResetPasswordCommand}.
     * 
     * @return a builder instance to construct a {@link ResetPasswordCommand}
     */
    public static ResetPasswordCommand.Builder newResetPasswordCommandBuilder(final String username) {
        // Takes a username rather than a user id, and has no Integer overload.
        return new ResetPasswordCommand.Builder(username);
    }
     

    /**
     * Return a builder instance to construct a {@link UpdatePasswordCommand}.
     * 
     * @return a builder instance to construct a {@link UpdatePasswordCommand}
     */
    public static UpdatePasswordCommand.Builder newUpdatePasswordCommandBuilder(final String userId, final String password) {
        // User id as a String plus the new password, forwarded in that order.
        return new UpdatePasswordCommand.Builder(userId, password);
    }
    public static UpdatePasswordCommand.Builder newUpdatePasswordCommandBuilder(final Integer userId, final String password) {
        // Integer user id variant with the same password argument.
        return new UpdatePasswordCommand.Builder(userId, password);
    }
    
    
    /**
     * Return a builder instance to construct a {@link SendEmailCommand}.
     * 
     * @return a builder instance to construct a {@link SendEmailCommand}
     */
    public static SendEmailCommand.Builder newSendEmailCommandBuilder(final String enrollmentId, final Email email) {
        // Pairs one enrollment id with an Email object; the Email is passed by reference as given.
        return new SendEmailCommand.Builder(enrollmentId, email);
    }
    public static SendEmailCommand.Builder newSendEmailCommandBuilder(final Integer enrollmentId, final Email email) {
        // Integer enrollment id variant.
        return new SendEmailCommand.Builder(enrollmentId, email);
    }
    
    
    /**
     * Return a builder instance to construct a {@link UpdateUsersCommand}.
     * 
     * @return a builder instance to construct a {@link UpdateUsersCommand}
     */
    public static UpdateUsersCommand.Builder newUpdateUsersCommandBuilder(final List<User> users) {
        // User list forwarded untouched to the update builder.
        return new UpdateUsersCommand.Builder(users);
    }
    public static UpdateUsersCommand.Builder newUpdateUsersCommandBuilder(final User user) {
        // Single-user update form.
        return new UpdateUsersCommand.Builder(user);
    }
    
    
    /**
     * Return a builder instance to construct a {@link UpdateSectionsCommand}.
     * 
     * @return a builder instance to construct a {@link UpdateSectionsCommand}
     */
    public static UpdateSectionsCommand.Builder newUpdateSectionsCommandBuilder(final List<Section> sections) {
        // Section list forwarded untouched to the update builder.
        return new UpdateSectionsCommand.Builder(sections);
    }
    public static UpdateSectionsCommand.Builder newUpdateSectionsCommandBuilder(final Section section) {
        // Single-section update form.
        return new UpdateSectionsCommand.Builder(section);
    }
    
    
    /**
     * Return a builder instance to construct a {@link UpdateRightsCommand}.
     * 
     * @return a builder instance to construct a {@link UpdateRightsCommand}
     */
    public static UpdateRightsCommand.Builder newUpdateRightsCommandBuilder(final List<Right> rights) {
        // Rights are passed as Right objects; the list goes to the builder unchecked.
        return new UpdateRightsCommand.Builder(rights);
    }
    public static UpdateRightsCommand.Builder newUpdateRightsCommandBuilder(final Right right) {
        // Single-right form; a bare null argument is ambiguous with the List overload.
        return new UpdateRightsCommand.Builder(right);
    }
    
    
    /**
     * Return a builder instance to construct a {@link UpdateGroupsCommand}.
     * 
     * @return a builder instance to construct a {@link UpdateGroupsCommand}
     */
    public static UpdateGroupsCommand.Builder newUpdateGroupsCommandBuilder(final List<Group> groups) {
        // Group list forwarded untouched to the update builder.
        return new UpdateGroupsCommand.Builder(groups);
    }
    public static UpdateGroupsCommand.Builder newUpdateGroupsCommandBuilder(final Group group) {
        // Single-group update form.
        return new UpdateGroupsCommand.Builder(group);
    }
    
    
    /**
     * Return a builder instance to construct a {@link UpdateEnrollmentsCommand}.
     * 
     * @return a builder instance to construct a {@link UpdateEnrollmentsCommand}
     */
    public static UpdateEnrollmentsCommand.Builder newUpdateEnrollmentsCommandBuilder(final List<Enrollment> enrollments) {
        // Enrollment list forwarded untouched to the update builder.
        return new UpdateEnrollmentsCommand.Builder(enrollments);
    }
    public static UpdateEnrollmentsCommand.Builder newUpdateEnrollmentsCommandBuilder(final Enrollment enrollment) {
        // Single-enrollment update form.
        return new UpdateEnrollmentsCommand.Builder(enrollment);
    }
    
    
    /**
     * Return a builder instance to construct a {@link UpdateDomainsCommand}.
     * 
     * @return a builder instance to construct a {@link UpdateDomainsCommand}
     */
    public static UpdateDomainsCommand.Builder newUpdateDomainsCommandBuilder(final List<Domain> domains) {
        // Unlike the create, link and restore domain factories, update takes no parent id, only
        // the domains.
        return new UpdateDomainsCommand.Builder(domains);
    }
    public static UpdateDomainsCommand.Builder newUpdateDomainsCommandBuilder(final Domain domain) {
        // Single-domain update form.
        return new UpdateDomainsCommand.Builder(domain);
    }
    
    
    /**
     * Return a builder instance to construct a {@link UpdateCoursesCommand}.
     * 
     * @return a builder instance to construct a {@link UpdateCoursesCommand}
     */
    public static UpdateCoursesCommand.Builder newUpdateCoursesCommandBuilder(final List<Course> courses) {
        // Course list forwarded untouched to the update builder.
        return new UpdateCoursesCommand.Builder(courses);
    }
    public static UpdateCoursesCommand.Builder newUpdateCoursesCommandBuilder(final Course course) {
        // Single-course update form.
        return new UpdateCoursesCommand.Builder(course);
    }
    
    
    /**
     * Return a builder instance to construct a {@link RemoveGroupMembersCommand}.
     * 
     * @return a builder instance to construct a {@link RemoveGroupMembersCommand}
     */
    public static <T> RemoveGroupMembersCommand.Builder newRemoveGroupMembersCommandBuilder(final String groupId, final List<T> enrollmentIds) {
        // Mirrors the add-members factories: an unbounded T lets any list type through, with no
        // check that its elements are ids.
        return new RemoveGroupMembersCommand.Builder(groupId, enrollmentIds);
    }
    public static <T> RemoveGroupMembersCommand.Builder newRemoveGroupMembersCommandBuilder(final Integer groupId, final List<T> enrollmentIds) {
        // Integer group id with a list of member ids.
        return new RemoveGroupMembersCommand.Builder(groupId, enrollmentIds);
    }
    
    /**
     * Removes one member; the same String/Integer pairings and null ambiguity apply as in the
     * add-members factories.
     */
    public static RemoveGroupMembersCommand.Builder newRemoveGroupMembersCommandBuilder(final String groupId, final String enrollmentId) {
        return new RemoveGroupMembersCommand.Builder(groupId, enrollmentId);
    }
    /**
     * String group id with Integer enrollment id.
     */
    public static RemoveGroupMembersCommand.Builder newRemoveGroupMembersCommandBuilder(final String groupId, final Integer enrollmentId) {
        return new RemoveGroupMembersCommand.Builder(groupId, enrollmentId);
    }
    /**
     * Integer group id with String enrollment id.
     */
    public static RemoveGroupMembersCommand.Builder newRemoveGroupMembersCommandBuilder(final Integer groupId, final String enrollmentId) {
        return new RemoveGroupMembersCommand.Builder(groupId, enrollmentId);
    }
    /**
     * Both ids Integer.
     */
    public static RemoveGroupMembersCommand.Builder newRemoveGroupMembersCommandBuilder(final Integer groupId, final Integer enrollmentId) {
        return new RemoveGroupMembersCommand.Builder(groupId, enrollmentId);
    }

    
    /**
     * Return a builder instance to construct a {@link LinkDomainsCommand}.
     * 
     * @return a builder instance to construct a {@link LinkDomainsCommand}
     */
    public static LinkDomainsCommand.Builder newLinkDomainsCommandBuilder(final String parentId, final List<Domain> domains) {
        // Same four-way overload shape as create-domains: the parent id as String or Integer, and
        // domains as a list or single.
        return new LinkDomainsCommand.Builder(parentId, domains);
    }
    public static LinkDomainsCommand.Builder newLinkDomainsCommandBuilder(final Integer parentId, final List<Domain> domains) {
        // Integer parent id with a domain list.
        return new LinkDomainsCommand.Builder(parentId, domains);
    }
    public static LinkDomainsCommand.Builder newLinkDomainsCommandBuilder(final String parentId, final Domain domain) {
        // String parent id with one domain.
        return new LinkDomainsCommand.Builder(parentId, domain);
    }
    public static LinkDomainsCommand.Builder newLinkDomainsCommandBuilder(final Integer parentId, final Domain domain) {
        // Integer parent id with one domain.
        return new LinkDomainsCommand.Builder(parentId, domain);
    }
    
    
    /**
     * Return a builder instance to construct a {@link UnlinkDomainsCommand}.
     * 
     * @return a builder instance to construct a {@link UnlinkDomainsCommand}
     */
    public static UnlinkDomainsCommand.Builder newUnlinkDomainsCommandBuilder(final String parentId, final List<Domain> domains) {
        // Same overload shape as the link factories, forwarding the parent id and domains
        // unchanged.
        return new UnlinkDomainsCommand.Builder(parentId, domains);
    }
    public static UnlinkDomainsCommand.Builder newUnlinkDomainsCommandBuilder(final Integer parentId, final List<Domain> domains) {
        // Integer parent id with a domain list.
        return new UnlinkDomainsCommand.Builder(parentId, domains);
    }
    public static UnlinkDomainsCommand.Builder newUnlinkDomainsCommandBuilder(final String parentId, final Domain domain) {
        // String parent id with one domain.
        return new UnlinkDomainsCommand.Builder(parentId, domain);
    }
    public static UnlinkDomainsCommand.Builder newUnlinkDomainsCommandBuilder(final Integer parentId, final Domain domain) {
        // Integer parent id with one domain.
        return new UnlinkDomainsCommand.Builder(parentId, domain);
    }
    
    
    /**
     * Returns a builder instance to construct a {@link RestoreCoursesCommand}.
     * 
     * @return a builder instance to construct a {@link RestoreCoursesCommand}.
     */
    public static RestoreCoursesCommand.Builder newRestoreCoursesCommandBuilder(final List<Course> courses) {
    	// Restore by Course objects; the list reference goes straight to the builder.
    	return new RestoreCoursesCommand.Builder(courses);
    }
    
    public static RestoreCoursesCommand.Builder newRestoreCoursesCommandBuilder(final Course course) {
    	// Single-course restore form.
    	return new RestoreCoursesCommand.Builder(course);
    }
           
    
    /**
     * Returns a builder instance to construct a {@link RestoreDomainsCommand}.
     * 
     * @return a builder instance to construct a {@link RestoreDomainsCommand}.
     */
    public static RestoreDomainsCommand.Builder newRestoreDomainsCommandBuilder(final String parentId, final List<Domain> domains) {
    	// Restoring domains needs a parent id as well; String id with a domain list here.
    	return new RestoreDomainsCommand.Builder(parentId, domains);
    }
    public static RestoreDomainsCommand.Builder newRestoreDomainsCommandBuilder(final Integer parentId, final List<Domain> domains) {
    	// Integer parent id with a domain list.
    	return new RestoreDomainsCommand.Builder(parentId, domains);
    }
    
    public static RestoreDomainsCommand.Builder newRestoreDomainsCommandBuilder(final String parentId, final Domain domain) {
    	// String parent id with one domain.
    	return new RestoreDomainsCommand.Builder(parentId, domain);
    }
    public static RestoreDomainsCommand.Builder newRestoreDomainsCommandBuilder(final Integer parentId, final Domain domain) {
    	// Integer parent id with one domain.
    	return new RestoreDomainsCommand.Builder(parentId, domain);
    }
    

    /**
     * Returns a builder instance to construct a {@link RestoreEnrollmentsCommand}.
     * 
     * @return a builder instance to construct a {@link RestoreEnrollmentsCommand}.
     */
    public static RestoreEnrollmentsCommand.Builder newRestoreEnrollmentsCommandBuilder(final List<Enrollment> enrollments) {
    	// Enrollment list forwarded untouched to the restore builder.
    	return new RestoreEnrollmentsCommand.Builder(enrollments);
    }
    
    public static RestoreEnrollmentsCommand.Builder newRestoreEnrollmentsCommandBuilder(final Enrollment enrollment) {
    	// Single-enrollment restore form.
    	return new RestoreEnrollmentsCommand.Builder(enrollment);
    }
     

    /**
     * Returns a builder instance to construct a {@link RestoreSectionsCommand}.
     * 
     * @return a builder instance to construct a {@link RestoreSectionsCommand}.
     */
    public static RestoreSectionsCommand.Builder newRestoreSectionsCommandBuilder(final List<Section> sections) {
    	// Section list forwarded untouched to the restore builder.
    	return new RestoreSectionsCommand.Builder(sections);
    }
    
    public static RestoreSectionsCommand.Builder newRestoreSectionsCommandBuilder(final Section section) {
    	// Single-section restore form.
    	return new RestoreSectionsCommand.Builder(section);
    }
        

    /**
     * Returns a builder instance to construct a {@link RestoreUsersCommand}.
     * 
     * @return a builder instance to construct a {@link RestoreUsersCommand}.
     */
    public static RestoreUsersCommand.Builder newRestoreUsersCommandBuilder(final List<User> users) {
    	// User list forwarded untouched to the restore builder.
    	return new RestoreUsersCommand.Builder(users);
    }
    
    public static RestoreUsersCommand.Builder newRestoreUsersCommandBuilder(final User user) {
    	// Single-user restore form; as with every single/list pair here, a bare null argument
    	// needs a cast to pick it.
    	return new RestoreUsersCommand.Builder(user);
    }
    
}
