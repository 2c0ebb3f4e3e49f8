/*
 * Holds an immutable user record that is filled in one of two ways: a Builder collects values and
 * checks them when build is called, or a constructor reads and checks the attributes and child
 * elements of a "user" XML element. In the XML path, an empty attribute counts as absent and is
 * stored as null. toXmlElement turns the record back into a "user" element, and toXmlString
 * serializes that element. The optional "data" subtree is kept as a detached XOM copy and copied
 * again on every read. equals and hashCode both work from the toString text, while ordering looks
 * at userId alone.
 */
package org.evlavex.jbrainhoney.dlap.element;

import java.util.Date;

import nu.xom.Attribute;
import nu.xom.Document;

import org.evlavex.jbrainhoney.compare.NullComparatorUtility;
import org.evlavex.jbrainhoney.dlap.enumeration.DateBoundary;
import org.evlavex.jbrainhoney.dlap.validate.EmailAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.GuidAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.ReferenceAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.UsernameAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.UserspaceAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.VersionAttributeValidator;
import org.evlavex.jbrainhoney.time.DateTimeUtility;
import org.joda.time.DateTime;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Every field is final and is set exactly once by one of the two constructors; null means the
 * value was not supplied.
 */
public final class User implements XmlElement, Actor, Person, Comparable<User> {

	private static final long serialVersionUID = 936586491639520133L;

	private final Agent agent;
	private final DateTime creationDate;
	/**
	 * Stored as a detached copy of a "data" element, so no outside document or caller holds a
	 * reference to this node.
	 */
	private final nu.xom.Element data;
	private final String domainId;
	private final String domainName;
	private final String email;
	private final String firstName;
	private final String guid;
	private final DateTime lastLoginDate;
	private final String lastName;
	private final String password;
	private final String passwordQuestion;
	private final String passwordAnswer;
	private final String reference;
	private final String sessionIndex;
	private final String userId;
	private final String username;
	private final String userspace;
	private final Integer version;

	/**
	 * Parses the data text first, then checks each non-null builder value in a fixed order; the
	 * first check that fails throws, so no User is produced. Null values skip their check, but an
	 * empty string is still checked here, unlike in the XML constructor.
	 */
	private User(Builder builder) throws IllegalArgumentException {
		
		nu.xom.Element xmlElement = null;
		// An empty data string is handled like null, which leaves data null.
		if (builder.data != null && builder.data.length() > 0) {
			nu.xom.Builder xmlBuilder = null;
			Document xmlDocument = null;
			
			try {
				XMLReader xmlReader = XMLReaderFactory.createXMLReader();
				// Refuse DOCTYPE declarations so the data cannot pull in external entities.
				xmlReader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				xmlBuilder = new nu.xom.Builder(xmlReader);
				// The text is parsed with a null base URI, so relative references inside it cannot
				// be resolved against any location.
				xmlDocument = xmlBuilder.build(builder.data, null);
			} catch (Exception exception) {
				throw new IllegalArgumentException("Expected data to be well formed XML.");
			}
			
			// Only the local name is compared, so a prefixed root such as "x:data" also passes
			// this check.
			if (xmlDocument.getRootElement().getLocalName().equals("data") == false) {
				throw new IllegalArgumentException("Expected data root element.");
			} else {
				// The copy detaches the root from the parsed Document so that only the element is
				// kept.
				xmlElement = xmlDocument.getRootElement().copy();
			}
		}
		
		if (builder.domainId != null) {
			if (EntityIdAttributeValidator.getInstance().isValid(builder.domainId) == false) {
				throw new IllegalArgumentException("Expected domainId to be valid.");
			}
		}
		
		if (builder.email != null) {
			if (EmailAttributeValidator.getInstance().isValid(builder.email) == false) {
				throw new IllegalArgumentException("Expected email to be valid.");
			}
		}
		
		if (builder.firstName != null) {
			// Bound is inclusive: a first name of 256 characters passes, and one of 257 throws.
			if (builder.firstName.length() > 256) {
				throw new IllegalArgumentException("Expected firstName to be less than or equal to 256 characters.");
			}
		}
		
		if (builder.guid != null) {
			if (GuidAttributeValidator.getInstance().isValid(builder.guid) == false) {
				throw new IllegalArgumentException("Expected guid to be valid.");
			}
		}
		
		if (builder.lastName != null) {
			if (builder.lastName.length() > 256) {
				throw new IllegalArgumentException("Expected lastName to be less than or equal to 256 characters.");
			}
		}
		
		if (builder.password != null) {
			// This is a minimum, not a maximum: "abcde" (5 characters) throws, while "abcdef" (6
			// characters) passes.
			if (builder.password.length() < 6) {
				throw new IllegalArgumentException("Expected password to be at least 6 characters.");
			}
		}
		
		if (builder.passwordQuestion != null) {
			if (builder.passwordQuestion.length() > 256) {
				throw new IllegalArgumentException("Expected passwordQuestion to be less than or equal to 256 characters.");
			}
		}
		
		if (builder.passwordAnswer != null) {
			if (builder.passwordAnswer.length() > 128) {
				throw new IllegalArgumentException("Expected passwordAnswer to be less than or equal to 128 characters.");
			}
		}
		
		if (builder.reference != null) {
			if (ReferenceAttributeValidator.getInstance().isValid(builder.reference) == false) {
				throw new IllegalArgumentException("Expected reference to be valid.");
			}
		}
		
		if (builder.sessionIndex != null) {
			// sessionIndex must pass the same GUID validator that the guid field uses.
			if (GuidAttributeValidator.getInstance().isValid(builder.sessionIndex) == false) {
				throw new IllegalArgumentException("Expected sessionIndex to be valid.");
			}
		}
		
		if (builder.userId != null) {
			if (EntityIdAttributeValidator.getInstance().isValid(builder.userId) == false) {
				throw new IllegalArgumentException("Expected userId to be valid.");
			}
		}
		
		if (builder.username != null) {
			if (UsernameAttributeValidator.getInstance().isValid(builder.username) == false) {
				throw new IllegalArgumentException("Expected username to be valid.");
			}
		}
		
		if (builder.userspace != null) {
			if (UserspaceAttributeValidator.getInstance().isValid(builder.userspace) == false) {
				throw new IllegalArgumentException("Expected userspace to be valid.");
			}
		}
		
		// The validator receives the Integer itself here, while the XML constructor passes it the
		// attribute text.
		if (builder.version != null) {
			if (VersionAttributeValidator.getInstance().isValid(builder.version) == false) {
				throw new IllegalArgumentException("Expected version to be valid.");
			}
		}
	
		// Assigned only after every check above has passed. agent, creationDate, lastLoginDate and
		// domainName are copied without any check.
		this.agent = builder.agent;
		this.creationDate = builder.creationDate;
		this.data = xmlElement;
		this.domainId = builder.domainId;
		this.domainName = builder.domainName;
		this.email = builder.email;
		this.firstName = builder.firstName;
		this.guid = builder.guid;
		this.lastLoginDate = builder.lastLoginDate;
		this.lastName = builder.lastName;
		this.password = builder.password;
		this.passwordQuestion = builder.passwordQuestion;
		this.passwordAnswer = builder.passwordAnswer;
		this.reference = builder.reference;
		this.sessionIndex = builder.sessionIndex;
		this.userId = builder.userId;
		this.username = builder.username;
		this.userspace = builder.userspace;
		this.version = builder.version;
	}
	
	/**
	 * The name must match "user" exactly as a qualified name, so a prefixed "x:user" is rejected.
	 * All attributes are checked before any field is set. An attribute whose value is empty skips
	 * its check and is later stored as null.
	 */
	public User(nu.xom.Element element) throws IllegalArgumentException {
		
		if (element.getQualifiedName().equals("user") == false) {
			throw new IllegalArgumentException("Expected user XML element.");
		}
		
		if (element.getAttribute("domainid") != null) {
			// An empty domainid is skipped here and becomes null further down.
			if (element.getAttribute("domainid").getValue().length() > 0) {
				if (EntityIdAttributeValidator.getInstance().isValid(
						element.getAttribute("domainid").getValue()) == false) {
					throw new IllegalArgumentException("Expected domainId to be valid.");
				}
			}
		}
		
		if (element.getAttribute("email") != null) {
			if (element.getAttribute("email").getValue().length() > 0) {
				if (EmailAttributeValidator.getInstance().isValid(
						element.getAttribute("email").getValue()) == false) {
					throw new IllegalArgumentException("Expected email to be valid.");
				}
			}
		}
		
		// Only the upper bound is checked, so an empty firstname passes and is stored as null.
		if (element.getAttribute("firstname") != null) {
			if (element.getAttribute("firstname").getValue().length() > 256) {
				throw new IllegalArgumentException("Expected firstName to be less than or equal to 256 characters.");
			}
		}
		
		if (element.getAttribute("guid") != null) {
			if (element.getAttribute("guid").getValue().length() > 0) {
				if (GuidAttributeValidator.getInstance().isValid(
						element.getAttribute("guid").getValue()) == false) {
					throw new IllegalArgumentException("Expected guid to be valid.");
				}
			}
		}
		
		if (element.getAttribute("lastname") != null) {
			if (element.getAttribute("lastname").getValue().length() > 256) {
				throw new IllegalArgumentException("Expected lastName to be less than or equal to 256 characters.");
			}
		}
		
		// There is no empty-value skip here: password="" has length 0, which is below 6, so it
		// throws instead of being treated as absent.
		if (element.getAttribute("password") != null) {
			if (element.getAttribute("password").getValue().length() < 6) {
				throw new IllegalArgumentException("Expected password to be at least 6 characters.");
			}
		}
		
		if (element.getAttribute("passwordquestion") != null) {
			if (element.getAttribute("passwordquestion").getValue().length() > 256) {
				throw new IllegalArgumentException("Expected passwordQuestion to be less than or equal to 256 characters.");
			}
		}
		
		if (element.getAttribute("passwordanswer") != null) {
			if (element.getAttribute("passwordanswer").getValue().length() > 128) {
				throw new IllegalArgumentException("Expected passwordAnswer to be less than or equal to 128 characters.");
			}
		}
		
		if (element.getAttribute("reference") != null) {
			if (element.getAttribute("reference").getValue().length() > 0) {
				if (ReferenceAttributeValidator.getInstance().isValid(
						element.getAttribute("reference").getValue()) == false) {
					throw new IllegalArgumentException("Expected reference to be valid.");
				}
			}
		}
		
		if (element.getAttribute("sessionindex") != null) {
			if (element.getAttribute("sessionindex").getValue().length() > 0) {
				if (GuidAttributeValidator.getInstance().isValid(
						element.getAttribute("sessionindex").getValue()) == false) {
					throw new IllegalArgumentException("Expected sessionIndex to be valid.");
				}
			}
		}
		
		if (element.getAttribute("userid") != null) {
			if (element.getAttribute("userid").getValue().length() > 0) {
				if (EntityIdAttributeValidator.getInstance().isValid(
						element.getAttribute("userid").getValue()) == false) {
					throw new IllegalArgumentException("Expected userId to be valid.");
				}
			}
		}
		
		// "id" is a second source for userId and must pass the same entity-id check; both
		// attributes are checked even when both are present.
		if (element.getAttribute("id") != null) {
			if (element.getAttribute("id").getValue().length() > 0) {
				if (EntityIdAttributeValidator.getInstance().isValid(
						element.getAttribute("id").getValue()) == false) {
					throw new IllegalArgumentException("Expected userId to be valid.");
				}
			}
		}
		
		if (element.getAttribute("username") != null) {
			if (element.getAttribute("username").getValue().length() > 0) {
				if (UsernameAttributeValidator.getInstance().isValid(
						element.getAttribute("username").getValue()) == false) {
					throw new IllegalArgumentException("Expected username to be valid.");
				}
			}
		}
		
		if (element.getAttribute("userspace") != null) {
			if (element.getAttribute("userspace").getValue().length() > 0) {
				if (UserspaceAttributeValidator.getInstance().isValid(
						element.getAttribute("userspace").getValue()) == false) {
					throw new IllegalArgumentException("Expected userspace to be valid.");
				}
			}
		}
		
		if (element.getAttribute("version") != null) {
			if (element.getAttribute("version").getValue().length() > 0) {
				if (VersionAttributeValidator.getInstance().isValid(
						element.getAttribute("version").getValue()) == false) {
					throw new IllegalArgumentException("Expected version to be valid.");
				}
			}
		}
		
		// Only the first "agent" child is read, and any further ones are ignored. The Agent
		// receives a copy, so the input element stays unchanged.
		this.agent = (element.getFirstChildElement("agent") != null) ? new Agent(
				element.getFirstChildElement("agent").copy()) : null;
		// creationdate is not part of the checks above; converting its text is left entirely to
		// DateTimeUtility.valueOf.
		this.creationDate = (element.getAttribute("creationdate") != null && element.getAttribute("creationdate").getValue().length() > 0) ? 
				DateTimeUtility.valueOf(element.getAttribute("creationdate").getValue()) : null;
		// The child is found by the name "data", so no separate root-name check is needed here,
		// unlike in the builder path.
		this.data = (element.getFirstChildElement("data") != null) ? element.getFirstChildElement("data").copy() : null;
		this.domainId = (element.getAttribute("domainid") != null && element.getAttribute("domainid").getValue().length() > 0) ?
				element.getAttribute("domainid").getValue() : null;
		this.domainName = (element.getAttribute("domainname") != null && element.getAttribute("domainname").getValue().length() > 0)
				? element.getAttribute("domainname").getValue() : null;
		this.email = (element.getAttribute("email") != null && element.getAttribute("email").getValue().length() > 0) ?
				element.getAttribute("email").getValue() : null;
		this.firstName = (element.getAttribute("firstname") != null && element.getAttribute("firstname").getValue().length() > 0) ?
				element.getAttribute("firstname").getValue() : null;
		this.lastLoginDate = (element.getAttribute("lastlogindate") != null && element.getAttribute("lastlogindate").getValue().length() > 0) ?
				DateTimeUtility.valueOf(element.getAttribute("lastlogindate").getValue()) : null;
		this.lastName = (element.getAttribute("lastname") != null && element.getAttribute("lastname").getValue().length() > 0) ?
				element.getAttribute("lastname").getValue() : null;
		this.password = (element.getAttribute("password") != null && element.getAttribute("password").getValue().length() > 0) ?
				element.getAttribute("password").getValue() : null;
		this.passwordQuestion = (element.getAttribute("passwordquestion") != null && element.getAttribute("passwordquestion").getValue().length() > 0)
				? element.getAttribute("passwordquestion").getValue() : null;
		this.passwordAnswer = (element.getAttribute("passwordanswer") != null && element.getAttribute("passwordanswer").getValue().length() > 0)
				? element.getAttribute("passwordanswer").getValue() : null;
		this.reference = (element.getAttribute("reference") != null && element.getAttribute("reference").getValue().length() > 0) ?
				element.getAttribute("reference").getValue() : null;
		this.sessionIndex = (element.getAttribute("sessionindex") != null && element.getAttribute("sessionindex").getValue().length() > 0)
				? element.getAttribute("sessionindex").getValue() : null;
		
		// userid takes precedence over id: userid="12" with id="34" gives "12", while userid=""
		// with id="34" gives "34".
		if (element.getAttribute("userid") != null && element.getAttribute("userid").getValue().length() > 0) {
			this.userId = element.getAttribute("userid").getValue();
		} else if (element.getAttribute("id") != null && element.getAttribute("id").getValue().length() > 0) {
			this.userId = element.getAttribute("id").getValue();
		} else {
			this.userId = null;
		}
		
		this.username = (element.getAttribute("username") != null && element.getAttribute("username").getValue().length() > 0) ?
				element.getAttribute("username").getValue() : null;
		this.userspace = (element.getAttribute("userspace") != null && element.getAttribute("userspace").getValue().length() > 0) ?
				element.getAttribute("userspace").getValue() : null;
		// The validated text is converted with Integer.parseInt, so version="3" is stored as the
		// Integer 3.
		this.version = (element.getAttribute("version") != null && element.getAttribute("version").getValue().length() > 0) ?
				Integer.valueOf(Integer.parseInt(element.getAttribute("version").getValue())) : null;
		
		// guid takes precedence over userguid in the same way: guid="" with userguid present
		// stores the userguid value.
		if (element.getAttribute("guid") != null && element.getAttribute("guid").getValue().length() > 0) {
			this.guid = element.getAttribute("guid").getValue();
		} else if (element.getAttribute("userguid") != null && element.getAttribute("userguid").getValue().length() > 0) {
			this.guid = element.getAttribute("userguid").getValue();
		} else {
			this.guid = null;
		}
	}
	
	@Override
	public int compareTo(User user) throws NullPointerException {
		
		if (user == null) {
			throw new NullPointerException("Expected user to not be null.");
		}
		
		return NullComparatorUtility.compareIgnoreNullAndCase(
				this.userId, user.getUserId());
	}

	public Agent getAgent() {
		return this.agent;
	}
	
	public DateTime getCreationDate() {
		return this.creationDate;
	}
	
	/**
	 * Returns a fresh copy on each call, so editing the returned tree never changes this user.
	 */
	public nu.xom.Element getData() {
		return (this.data != null) ? this.data.copy() : null;
	}
	
	public String getDomainId() {
		return this.domainId;
	}
	
	public String getDomainName() {
		return this.domainName;
	}
	
	public String getEmail() {
		return this.email;
	}
	
	public String getFirstName() {
		return this.firstName;
	}
	
	public String getGuid() {
		return this.guid;
	}

	public String getLastName() {
		return this.lastName;
	}
	
	public String getPassword() {
		return this.password;
	}
	
	public String getPasswordQuestion() {
		return this.passwordQuestion;
	}
	
	public String getPasswordAnswer() {
		return this.passwordAnswer;
	}
	
	public String getReference() {
		return this.reference;
	}
	
	public String getSessionIndex() {
		return this.sessionIndex;
	}
	
	public DateTime getLastLoginDate() {
		return this.lastLoginDate;
	}
	
	public String getUserId() {
		return this.userId;
	}
	
	public String getUsername() {
		return this.username;
	}
	
	public String getUserspace() {
		return this.userspace;
	}
	
	public Integer getVersion() {
		return this.version;
	}
	
	@Override
	public boolean equals(Object object) {

		if (object == this) {
			return true;
		}

		if (object instanceof User == false) {
			return false;
		}

		return this.toString().equals(((User) object).toString());
	}

	@Override
	public int hashCode() {

		int hashCode = 17;
		hashCode = 31 * hashCode + ((this.toString() != null) ? this.toString().hashCode() : 0);

		return hashCode;
	}
	
	@Override
	public String toString() {
		
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(User.class.getSimpleName() + "(");
		
		if (this.agent != null) {
			stringBuilder.append("agent=" + this.agent.toString() + ", ");
		}
		
		if (this.creationDate != null) {
			stringBuilder.append("creationDate=" + this.creationDate.toString() + ", ");
		}
		
		if (this.data != null) {
			stringBuilder.append("data=" + this.data.toXML() + ", ");
		}
		
		if (this.domainId != null) {
			stringBuilder.append("domainId=" + this.domainId + ", ");
		}
		
		if (this.domainName != null) {
			stringBuilder.append("domainName=" + this.domainName + ", ");
		}
		
		if (this.email != null) {
			stringBuilder.append("email=" + this.email + ", ");
		}
		
		if (this.firstName != null) {
			stringBuilder.append("firstName=" + this.firstName + ", ");
		}
		
		if (this.guid != null) {
			stringBuilder.append("guid=" + this.guid + ", ");
		}
		
		if (this.lastLoginDate != null) {
			stringBuilder.append("lastLoginDate=" + this.lastLoginDate.toString() + ", ");
		}
		
		if (this.lastName != null) {
			stringBuilder.append("lastName=" + this.lastName + ", ");
		}
		
		if (this.password != null) {
			stringBuilder.append("password=" + this.password + ", ");
		}
		
		if (this.passwordQuestion != null) {
			stringBuilder.append("passwordQuestion=" + this.passwordQuestion + ", ");
		}
		
		if (this.passwordAnswer != null) {
			stringBuilder.append("passwordAnswer=" + this.passwordAnswer + ", ");
		}
		
		if (this.reference != null) {
			stringBuilder.append("reference=" + this.reference + ", ");
		}
		
		if (this.sessionIndex != null) {
			stringBuilder.append("sessionIndex=" + this.sessionIndex + ", ");
		}
		
		if (this.userId != null) {
			stringBuilder.append("userId=" + this.userId + ", ");
		}
		
		if (this.username != null) {
			stringBuilder.append("username=" + this.username + ", ");
		}
		
		if (this.userspace != null) {
			stringBuilder.append("userspace=" + this.userspace + ", ");
		}
		
		if (this.version != null) {
			stringBuilder.append("version=" + this.version.toString() + ", ");
		}
		
		// The check is needed because no field may have been appended; in that case the text is
		// just "User(" and there is nothing to trim.
		if (stringBuilder.toString().endsWith(", ")) {
			stringBuilder.delete(stringBuilder.length() - 2, stringBuilder.length());
		}
		stringBuilder.append(")");
		
		return stringBuilder.toString();
	}

	@Override
	public nu.xom.Element toXmlElement() {
		
		nu.xom.Element element = new nu.xom.Element("user");

		if (this.agent != null) {
			element.appendChild(this.agent.toXmlElement());
		}
		
		if (this.creationDate != null) {
			element.addAttribute(new Attribute("creationdate", this.creationDate.toString()));
		}
		
		if (this.data != null) {
			// A copy is appended because adding the stored node itself would place it inside the
			// returned tree, where the caller could change this user's data.
			element.appendChild(this.data.copy());
		}
		
		if (this.domainId != null) {
			element.addAttribute(new Attribute("domainid", this.domainId));
		}
		
		if (this.domainName != null) {
			element.addAttribute(new Attribute("domainname", this.domainName));
		}
		
		if (this.email != null) {
			element.addAttribute(new Attribute("email", this.email));
		}
		
		if (this.firstName != null) {
			element.addAttribute(new Attribute("firstname", this.firstName));
		}
		
		if (this.guid != null) {
			element.addAttribute(new Attribute("guid", this.guid));
		}
		
		if (this.lastLoginDate != null) {
			element.addAttribute(new Attribute("lastlogindate", this.lastLoginDate.toString()));
		}
		
		if (this.lastName != null) {
			element.addAttribute(new Attribute("lastname", this.lastName));
		}
		
		if (this.password != null) {
			element.addAttribute(new Attribute("password", this.password));
		}
		
		if (this.passwordQuestion != null) {
			element.addAttribute(new Attribute("passwordquestion", this.passwordQuestion));
		}
		
		if (this.passwordAnswer != null) {
			element.addAttribute(new Attribute("passwordanswer", this.passwordAnswer));
		}
		
		if (this.reference != null) {
			element.addAttribute(new Attribute("reference", this.reference));
		}
		
		if (this.sessionIndex != null) {
			element.addAttribute(new Attribute("sessionindex", this.sessionIndex));
		}
		
		if (this.userId != null) {
			element.addAttribute(new Attribute("userid", this.userId));
		}
		
		if (this.username != null) {
			element.addAttribute(new Attribute("username", this.username));
		}
		
		if (this.userspace != null) {
			element.addAttribute(new Attribute("userspace", this.userspace));
		}
		
		if (this.version != null) {
			element.addAttribute(new Attribute("version", this.version.toString()));
		}
		
		return element;
		
	}

	@Override
	public String toXmlString() {
		return this.toXmlElement().toXML();
		
	}

	/**
	 * Mutable and not validated until build is called. Each setter returns this so calls can be
	 * chained, and calling a setter again replaces the earlier value. The overloads convert Date,
	 * DateTime, DateBoundary and Integer arguments into the stored form.
	 */
	public static final class Builder implements XmlElement.Builder {
		
		private Agent agent;
		private DateTime creationDate;
		/**
		 * Kept as XML text; it is parsed only when build runs the private User constructor.
		 */
		private String data;
		private String domainId;
		private String domainName;
		private String email;
		private String firstName;
		private String guid;
		private DateTime lastLoginDate;
		private String lastName;
		private String password;
		private String passwordQuestion;
		private String passwordAnswer;
		private String reference;
		private String sessionIndex;
		private String userId;
		private String username;
		private String userspace;
		private Integer version;
		
		public Builder setAgent(Agent agent) {
			this.agent = agent;
			return this;
		}
		
		public Builder setCreationDate(Date creationDate) {
			// Converted through the Joda DateTime(Object) constructor, which uses the default time
			// zone; a null Date clears the field.
			this.creationDate = (creationDate == null) ? null : new DateTime(creationDate);
			return this;
		}
		
		public Builder setCreationDate(DateTime creationDate) {
			this.creationDate = creationDate;
			return this;
		}
		
		public Builder setCreationDate(DateBoundary creationDate) {
			// Unlike the Date and DateTime overloads, there is no null check, so the argument must
			// not be null.
			this.creationDate = creationDate.getValue();
			return this;
		}
		
		public Builder setData(String data) {
			this.data = data;
			return this;
		}
		
		public Builder setData(nu.xom.Element data) {
			// The element is stored as text and parsed again in build, so its root must be named
			// "data" or build throws.
			this.data = (data == null) ? null : data.toXML();
			return this;
		}
		
		public Builder setDomainId(String domainId) {
			this.domainId = domainId;
			return this;
		}
		
		public Builder setDomainId(Integer domainId) {
			// Stored as decimal text, for example 42 becomes "42", which build then runs through
			// the entity-id validator.
			this.domainId = (domainId == null) ? null : domainId.toString();
			return this;
		}
		
		public Builder setDomainName(String domainName) {
			this.domainName = domainName;
			return this;
		}
		
		public Builder setEmail(String email) {
			this.email = email;
			return this;
		}
		
		public Builder setFirstName(String firstName) {
			this.firstName = firstName;
			return this;
		}
		
		public Builder setGuid(String guid) {
			this.guid = guid;
			return this;
		}
		
		public Builder setLastLoginDate(Date lastLoginDate) {
			this.lastLoginDate = (lastLoginDate == null) ? null : new DateTime(lastLoginDate);
			return this;
		}
		
		public Builder setLastLoginDate(DateTime lastLoginDate) {
			this.lastLoginDate = lastLoginDate;
			return this;
		}
		
		public Builder setLastLoginDate(DateBoundary lastLoginDate) {
			this.lastLoginDate = lastLoginDate.getValue();
			return this;
		}
		
		public Builder setLastName(String lastName) {
			this.lastName = lastName;
			return this;
		}
		
		public Builder setPassword(String password) {
			this.password = password;
			return this;
		}
		
		public Builder setPasswordQuestion(String passwordQuestion) {
			this.passwordQuestion = passwordQuestion;
			return this;
		}
		
		public Builder setPasswordAnswer(String passwordAnswer) {
			this.passwordAnswer = passwordAnswer;
			return this;
		}
		
		public Builder setReference(String reference) {
			this.reference = reference;
			return this;
		}
		
		public Builder setSessionIndex(String sessionIndex) {
			this.sessionIndex = sessionIndex;
			return this;
		}
		
		public Builder setUserId(String userId) {
			this.userId = userId;
			return this;
		}
		
		public Builder setUserId(Integer userId) {
			this.userId = (userId == null) ? null : userId.toString();
			return this;
		}
		
		public Builder setUsername(String username) {
			this.username = username;
			return this;
		}
		
		public Builder setUserspace(String userspace) {
			this.userspace = userspace;
			return this;
		}
		
		public Builder setVersion(Integer version) {
			this.version = version;
			return this;
		}
		
		@Override
		public User build() {
			return new User(this);
		}
	}
}
