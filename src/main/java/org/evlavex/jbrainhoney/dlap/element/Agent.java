/*
 * Holds an immutable set of optional agent attributes. An agent is created either through the
 * Builder or by parsing a XOM element named agent, and toXmlElement turns it back into XML. Both
 * creation paths run the same validators on domain id, email, user id, username and userspace, and
 * cap first and last names at 256 characters. The parsing path also treats empty attribute values
 * as absent and takes the user id from userid or, failing that, id. Equality and hash codes come
 * from toString. Ordering uses only the user id, through
 * NullComparatorUtility.compareIgnoreNullAndCase.
 */
package org.evlavex.jbrainhoney.dlap.element;

import nu.xom.Attribute;

import org.evlavex.jbrainhoney.compare.NullComparatorUtility;
import org.evlavex.jbrainhoney.dlap.validate.EmailAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.UsernameAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.UserspaceAttributeValidator;

/**
 * Agent class.
 */
public final class Agent implements XmlElement, Person, Comparable<Agent> {

  private static final long serialVersionUID = -2515055672050817170L;

  /**
   * Every field may be null, meaning the attribute is absent; the XML constructor also stores
   * empty attribute values as null.
   */
  private final String domainId;
  private final String domainName;
  private final String email;
  private final String firstName;
  private final String lastName;
  private final String userId;
  private final String username;
  private final String userspace;

  /**
   * Only non-null builder values are validated, and a null skips its check. An empty string is not
   * turned into null here, so it is passed to the validator as is.
   */
  private Agent(Builder builder) throws IllegalArgumentException {
    // The checks run in a fixed order and the first failure decides the message. A firstName of
    // 257 characters throws, while one of exactly 256 passes.
    if (builder.domainId != null && !EntityIdAttributeValidator.getInstance()
        .isValid(builder.domainId)) {
      throw new IllegalArgumentException("Expected domainId to be valid.");
    } else if (builder.email != null && !EmailAttributeValidator.getInstance()
        .isValid(builder.email)) {
      throw new IllegalArgumentException("Expected email to be valid.");
    } else if (builder.firstName != null && builder.firstName.length() > 256) {
      throw new IllegalArgumentException(
          "Expected firstName to " + "be less than or equal to 256 characters.");
    } else if (builder.lastName != null && builder.lastName.length() > 256) {
      throw new IllegalArgumentException(
          "Expected lastName to " + "be less than or equal to 256 characters.");
    } else if (builder.userId != null && !EntityIdAttributeValidator.getInstance()
        .isValid(builder.userId)) {
      throw new IllegalArgumentException("Expected userId to be valid.");
    } else if (builder.username != null && !UsernameAttributeValidator.getInstance()
        .isValid(builder.username)) {
      throw new IllegalArgumentException("Expected username to be valid.");
    } else if (builder.userspace != null && !UserspaceAttributeValidator.getInstance()
        .isValid(builder.userspace)) {
      throw new IllegalArgumentException("Expected userspace to be valid.");
    }

    domainId = builder.domainId;
    // domainName has no validation on either creation path.
    domainName = builder.domainName;
    email = builder.email;
    firstName = builder.firstName;
    lastName = builder.lastName;
    userId = builder.userId;
    username = builder.username;
    userspace = builder.userspace;
  }

  /**
   * Instantiates a new Agent.
   *
   * @param element agent XML element
   * @throws IllegalArgumentException thrown if not an agent element or attributes invalid
   */
  public Agent(nu.xom.Element element) throws IllegalArgumentException {
    // getQualifiedName includes any namespace prefix, so an element named with a prefix, such as
    // x:agent, is rejected.
    if (!element.getQualifiedName().equals("agent")) {
      throw new IllegalArgumentException("Expected agent XML element.");
    } else if (element.getAttribute("domainid") != null && element.getAttribute("domainid").getValue()
        .length() > 0 && !EntityIdAttributeValidator.getInstance()
        .isValid(element.getAttribute("domainid").getValue())) {
      throw new IllegalArgumentException("Expected domainId to be valid.");
    } else if (element.getAttribute("email") != null && element.getAttribute("email").getValue().length()
        > 0 && !EmailAttributeValidator.getInstance()
        .isValid(element.getAttribute("email").getValue())) {
      throw new IllegalArgumentException("Expected email to be valid.");
    } else if (element.getAttribute("firstname") != null && element.getAttribute("firstname").getValue()
        .length() > 256) {
      // The name length checks are not gated on a non-empty value, because an empty value is 0
      // characters and always passes.
      throw new IllegalArgumentException(
          "Expected firstName to be less than or equal to 256 characters.");
    } else if (element.getAttribute("lastname") != null && element.getAttribute("lastname").getValue()
        .length() > 256) {
      throw new IllegalArgumentException(
          "Expected lastName to be less than or equal to 256 characters.");
    } else if (element.getAttribute("userid") != null && element.getAttribute("userid").getValue()
        .length() > 0 && !EntityIdAttributeValidator.getInstance()
        .isValid(element.getAttribute("userid").getValue())) {
      // Both userid and id are validated whenever they are non-empty. An invalid id therefore
      // throws even when a valid userid would have been chosen, and both cases report userId.
      throw new IllegalArgumentException("Expected userId to be valid.");
    } else if (element.getAttribute("id") != null && element.getAttribute("id").getValue().length() > 0
        && !EntityIdAttributeValidator.getInstance()
        .isValid(element.getAttribute("id").getValue())) {
      throw new IllegalArgumentException("Expected userId to be valid.");
    } else if (element.getAttribute("username") != null && element.getAttribute("username")
        .getValue().length() > 0 && !UsernameAttributeValidator.getInstance()
        .isValid(element.getAttribute("username").getValue())) {
      throw new IllegalArgumentException("Expected username to be valid.");
    } else if (element.getAttribute("userspace") != null && element.getAttribute("userspace")
        .getValue().length() > 0 && !UserspaceAttributeValidator.getInstance()
        .isValid(element.getAttribute("userspace").getValue())) {
      throw new IllegalArgumentException("Expected userspace to be valid.");
    }

    // Empty attribute values become null, so an element with domainid="" gives the same agent as
    // one with no domainid.
    domainId = element.getAttribute("domainid") != null && element.getAttribute("domainid")
        .getValue().length() > 0 ? element.getAttribute("domainid").getValue() : null;
    domainName = element.getAttribute("domainname") != null && element.getAttribute("domainname")
        .getValue().length() > 0 ? element.getAttribute("domainname").getValue() : null;
    email = element.getAttribute("email") != null && element.getAttribute("email").getValue()
        .length() > 0 ? element.getAttribute("email").getValue() : null;
    firstName =
        element.getAttribute("firstname") != null && element.getAttribute("firstname").getValue()
            .length() > 0 ? element.getAttribute("firstname").getValue() : null;
    lastName =
        element.getAttribute("lastname") != null && element.getAttribute("lastname").getValue()
            .length() > 0 ? element.getAttribute("lastname").getValue() : null;

    // userid takes precedence over id. For example, userid="" with id="42" gives userId "42", and
    // userid="7" with id="42" gives "7".
    if (element.getAttribute("userid") != null && element.getAttribute("userid").getValue()
        .length() > 0) {
      userId = element.getAttribute("userid").getValue();
    } else if (element.getAttribute("id") != null && element.getAttribute("id").getValue()
        .length() > 0) {
      userId = element.getAttribute("id").getValue();
    } else {
      userId = null;
    }

    username = element.getAttribute("username") != null && element.getAttribute("username")
        .getValue().length() > 0 ? element.getAttribute("username").getValue() : null;
    userspace = element.getAttribute("userspace") != null && element.getAttribute("userspace")
        .getValue().length() > 0 ? element.getAttribute("userspace").getValue() : null;
  }

  @Override
  public int compareTo(Agent agent) throws NullPointerException {
    // A null argument throws explicitly rather than being ordered.
    if (agent == null) {
      throw new NullPointerException("Expected agent to not be null.");
    }

    // Only user ids are compared, so two agents with the same user id but different names compare
    // as 0 while equals returns false. A sorted set would keep just one of them.
    return NullComparatorUtility.compareIgnoreNullAndCase(userId, agent.getUserId());
  }

  /**
   * Gets domain id.
   *
   * @return domain id; null if not set
   */
  public String getDomainId() {
    return domainId;
  }

  /**
   * Gets domain name.
   *
   * @return domain name; null if not set
   */
  public String getDomainName() {
    return domainName;
  }

  /**
   * Gets email.
   *
   * @return email; null if not set
   */
  public String getEmail() {
    return email;
  }

  /**
   * Gets first name.
   *
   * @return first name; null if not set
   */
  public String getFirstName() {
    return firstName;
  }

  /**
   * Gets last name.
   *
   * @return last name; null if not set
   */
  public String getLastName() {
    return lastName;
  }

  /**
   * Gets user id.
   *
   * @return user id; null if not set
   */
  public String getUserId() {
    return userId;
  }

  /**
   * Gets username.
   *
   * @return username; null if not set
   */
  public String getUsername() {
    return username;
  }

  /**
   * Gets userspace.
   *
   * @return userspace; null if not set
   */
  public String getUserspace() {
    return userspace;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    } else if (!(object instanceof Agent)) {
      return false;
    }

    // toString lists every non-null field in a fixed order, so two agents are equal exactly when
    // all eight fields match, case-sensitively. This differs from compareTo, which ignores case.
    return this.toString().equals(object.toString());
  }

  @Override
  public int hashCode() {
    int hashCode = 17;
    // toString never returns null, so the result is 31 * 17 + toString().hashCode(), which is 527
    // plus the string's hash. It stays consistent with equals because both use the same string.
    hashCode = 31 * hashCode + (this.toString() != null ? this.toString().hashCode() : 0);
    return hashCode;
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    // For example, an agent with only userId 7 and username bob prints as Agent(userId=7,
    // username=bob), and an agent with no fields prints as Agent().
    stringBuilder.append(Agent.class.getSimpleName() + "(");

    if (domainId != null) {
      stringBuilder.append("domainId=" + domainId + ", ");
    }

    if (domainName != null) {
      stringBuilder.append("domainName=" + domainName + ", ");
    }

    if (email != null) {
      stringBuilder.append("email=" + email + ", ");
    }

    if (firstName != null) {
      stringBuilder.append("firstName=" + firstName + ", ");
    }

    if (lastName != null) {
      stringBuilder.append("lastName=" + lastName + ", ");
    }

    if (userId != null) {
      stringBuilder.append("userId=" + userId + ", ");
    }

    if (username != null) {
      stringBuilder.append("username=" + username + ", ");
    }

    if (userspace != null) {
      stringBuilder.append("userspace=" + userspace + ", ");
    }

    // Drop the trailing separator, if any field was appended
    if (stringBuilder.toString().endsWith(", ")) {
      stringBuilder.delete(stringBuilder.length() - 2, stringBuilder.length());
    }
    stringBuilder.append(")");
    return stringBuilder.toString();
  }

  @Override
  public nu.xom.Element toXmlElement() {
    // Attribute names match those the parsing constructor reads, but the user id is always written
    // as userid. An element parsed from id is therefore written back with userid.
    nu.xom.Element element = new nu.xom.Element("agent");

    if (domainId != null) {
      element.addAttribute(new Attribute("domainid", domainId));
    }

    if (domainName != null) {
      element.addAttribute(new Attribute("domainname", domainName));
    }

    if (email != null) {
      element.addAttribute(new Attribute("email", email));
    }

    if (firstName != null) {
      element.addAttribute(new Attribute("firstname", firstName));
    }

    if (lastName != null) {
      element.addAttribute(new Attribute("lastname", lastName));
    }

    if (userId != null) {
      element.addAttribute(new Attribute("userid", userId));
    }

    if (username != null) {
      element.addAttribute(new Attribute("username", username));
    }

    if (userspace != null) {
      element.addAttribute(new Attribute("userspace", userspace));
    }

    return element;
  }

  @Override
  public String toXmlString() {
    // Serializes only this standalone element, with no XML declaration.
    return toXmlElement().toXML();
  }

  /**
   * Agent builder.
   */
  public static final class Builder implements XmlElement.Builder {

    /**
     * Unset fields stay null, and build skips validation for them.
     */
    private String domainId;
    private String domainName;
    private String email;
    private String firstName;
    private String lastName;
    private String userId;
    private String username;
    private String userspace;

    /**
     * Sets domain id.
     *
     * @param domainId domain id
     * @return agent builder
     */
    public Builder setDomainId(String domainId) {
      this.domainId = domainId;
      return this;
    }

    /**
     * Sets domain id.
     *
     * @param domainId domain id
     * @return agent builder
     */
    public Builder setDomainId(Integer domainId) {
      // An Integer is stored as its decimal string, so 42 becomes "42". It is checked by
      // EntityIdAttributeValidator only when build runs.
      this.domainId = domainId == null ? null : domainId.toString();
      return this;
    }

    /**
     * Sets domain name.
     *
     * @param domainName domain name
     * @return agent builder
     */
    public Builder setDomainName(String domainName) {
      this.domainName = domainName;
      return this;
    }

    /**
     * Sets email.
     *
     * @param email email
     * @return agent builder
     */
    public Builder setEmail(String email) {
      this.email = email;
      return this;
    }

    /**
     * Sets first name.
     *
     * @param firstName first name
     * @return agent builder
     */
    public Builder setFirstName(String firstName) {
      this.firstName = firstName;
      return this;
    }

    /**
     * Sets last name.
     *
     * @param lastName last name
     * @return agent builder
     */
    public Builder setLastName(String lastName) {
      this.lastName = lastName;
      return this;
    }

    /**
     * Sets user id.
     *
     * @param userId user id
     * @return agent builder
     */
    public Builder setUserId(String userId) {
      this.userId = userId;
      return this;
    }

    /**
     * Sets user id.
     *
     * @param userId user id
     * @return agent builder
     */
    public Builder setUserId(Integer userId) {
      this.userId = userId == null ? null : userId.toString();
      return this;
    }

    /**
     * Sets username.
     *
     * @param username username
     * @return agent builder
     */
    public Builder setUsername(String username) {
      this.username = username;
      return this;
    }

    /**
     * Sets userspace.
     *
     * @param userspace userspace
     * @return agent builder
     */
    public Builder setUserspace(String userspace) {
      this.userspace = userspace;
      return this;
    }

    @Override
    public Agent build() {
      // All validation happens here, so build throws IllegalArgumentException for bad values. The
      // builder is left unchanged and can be corrected and built again.
      return new Agent(this);
    }
  }
}
