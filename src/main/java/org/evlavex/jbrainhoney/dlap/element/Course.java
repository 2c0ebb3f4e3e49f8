/*
 * Course is an immutable value object for a course record, with two ways to create one: the fluent
 * Builder, or an existing XOM element named "course". Both paths check IDs, the GUID, the
 * reference and the version with the shared attribute validators, reject negative days or
 * protection, and limit term and title to 128 characters. An empty XML attribute, or an empty data
 * string, is stored as null. toXmlElement writes the fields back as lowercase attributes plus an
 * optional data child, and equals and hashCode both work on the toString text.
 */
package org.evlavex.jbrainhoney.dlap.element;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;

import nu.xom.Attribute;
import nu.xom.Document;

import org.evlavex.jbrainhoney.compare.NullComparatorUtility;
import org.evlavex.jbrainhoney.dlap.enumeration.CopyAction;
import org.evlavex.jbrainhoney.dlap.enumeration.CourseSchema;
import org.evlavex.jbrainhoney.dlap.enumeration.CourseType;
import org.evlavex.jbrainhoney.dlap.enumeration.DateBoundary;
import org.evlavex.jbrainhoney.dlap.enumeration.DigitalCourseProtection;
import org.evlavex.jbrainhoney.dlap.enumeration.EnrollmentStatus;
import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.GuidAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.ReferenceAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.VersionAttributeValidator;
import org.evlavex.jbrainhoney.time.DateTimeUtility;
import org.joda.time.DateTime;

/**
 * Every field except the lazy protection list is final and set once in a constructor. The data
 * element is held as a private copy and handed out only as copies, so no caller can change a
 * Course after it is built.
 */
public final class Course implements XmlElement, Class, Entity, Partition, Comparable<Course> {
	
	// Static Variables \\
	
	private static final long serialVersionUID = -24405567425317132L;
	
	
	// Variables \\
	
	private final CopyAction action;
	
	/**
	 * Null when absent, and also when the XML constructor reads the value "0".
	 */
	private final String baseId;
	
	private final String courseId;
	
	private final DateTime creationDate;
	
	/**
	 * A detached copy whose root element is named "data", or null when there is no data.
	 */
	private final nu.xom.Element data;
	
	private final Integer days;
	
	private final String domainId;
	
	private final DateTime endDate;
	
	private final String guid;
	
	/**
	 * A raw non-negative number; getDigitalCourseProtections turns it into enum constants on
	 * demand.
	 */
	private final Long protection;
	
	private final String reference;
	
	private final EnrollmentStatus status;
	
	private final CourseSchema schema;
	
	private final DateTime startDate;
	
	private final String term;
	
	private final String title;
	
	private final CourseType type;
	
	private final Integer version;
	
	// Lazily computed from protection
	private List<DigitalCourseProtection> digitalCourseProtections;
	
	
	// Constructors \\
	
	private Course(Course.Builder builder) throws IllegalArgumentException {
		// Stays null when the builder has no data string or an empty one, so "" and null both give
		// a Course without data.
		nu.xom.Element xmlElement = null;
		
		// Each check runs only for a non-null builder value, so a field left unset is never
		// rejected. The checks run before any field is assigned, so a failed build leaves no
		// partly built object.
		if (builder.baseId != null && !EntityIdAttributeValidator.getInstance().isValid(builder.baseId)) {
			throw new IllegalArgumentException("Expected baseId to be valid.");
		}
		
		if (builder.courseId != null && !EntityIdAttributeValidator.getInstance().isValid(builder.courseId)) {
			throw new IllegalArgumentException("Expected courseId to be valid.");
		}
		
		if (builder.data != null && builder.data.length() > 0) {
			nu.xom.Builder xmlBuilder = null;
			Document xmlDocument = null;
			
			try {
				xmlBuilder = new nu.xom.Builder();
				// The null argument means no base URI. Any exception from parsing, whether
				// malformed XML or an I/O error, is turned into the same IllegalArgumentException,
				// so callers handle one type.
				xmlDocument = xmlBuilder.build(builder.data, null);
			} catch (Exception exception) {
				throw new IllegalArgumentException("Expected data to be well formed XML.");
			}
			
			// Only the local name is compared, so a prefixed root such as "x:data" also passes,
			// while any other root such as "course" is rejected.
			if (!xmlDocument.getRootElement().getLocalName().equals("data")) {
				throw new IllegalArgumentException("Expected data root element.");
			}
			
			// Copying detaches the root from the parsed Document, which lets toXmlElement later
			// attach copies of it to a new parent.
			xmlElement = xmlDocument.getRootElement().copy();
		}
		
		// Zero days is allowed; -1 is rejected.
		if (builder.days != null && builder.days < 0) {
			throw new IllegalArgumentException("Expected days to be greater than or equal to 0.");
		}
		
		if (builder.domainId != null && !EntityIdAttributeValidator.getInstance().isValid(builder.domainId)) {
			throw new IllegalArgumentException("Expected domainId to be valid.");
		}
		
		if (builder.guid != null && !GuidAttributeValidator.getInstance().isValid(builder.guid)) {
			throw new IllegalArgumentException("Expected guid to be valid.");
		}
		
		if (builder.protection != null && builder.protection < 0) {
			throw new IllegalArgumentException("Expected protection to be 0 or greater.");
		}
		
		if (builder.reference != null && !ReferenceAttributeValidator.getInstance().isValid(builder.reference)) {
			throw new IllegalArgumentException("Expected reference to be valid.");
		}
		
		// The check is "greater than 128", so a 128-character term passes and a 129-character term
		// is rejected; the title check below works the same way.
		if (builder.term != null && builder.term.length() > 128) {
			throw new IllegalArgumentException("Expected term to be less than 128 characters.");
		}
		
		if (builder.title != null && builder.title.length() > 128) {
			throw new IllegalArgumentException("Expected title to be less than 128 characters.");
		}
		
		if (builder.version != null && !VersionAttributeValidator.getInstance().isValid(builder.version)) {
			throw new IllegalArgumentException("Expected version to be valid.");
		}
		
		this.action = builder.action;
		this.baseId = builder.baseId;
		this.courseId = builder.courseId;
		this.creationDate = builder.creationDate;
		this.data = xmlElement;
		this.days = builder.days;
		this.domainId = builder.domainId;
		this.endDate = builder.endDate;
		this.guid = builder.guid;
		this.protection = builder.protection;
		this.reference = builder.reference;
		this.status = builder.status;
		this.schema = builder.schema;
		this.startDate = builder.startDate;
		this.term = builder.term;
		this.title = builder.title;
		this.type = builder.type;
		this.version = builder.version;
	}
	
	/**
	 * Reads a course from XML and applies the same rules as the builder. Each attribute is checked
	 * only when it is present and not empty, so an empty attribute counts as absent. The element
	 * must have the qualified name "course", so a prefixed element is refused.
	 */
	public Course(nu.xom.Element element) throws IllegalArgumentException {
		if (!element.getQualifiedName().equals("course")) {
			throw new IllegalArgumentException("Expected course XML element.");
		}
		
		if (element.getAttribute("baseid") != null && element.getAttribute("baseid").getValue().length() > 0 && !EntityIdAttributeValidator.getInstance().isValid(element.getAttribute("baseid").getValue())) {
			throw new IllegalArgumentException("Expected baseId to be valid.");
		}
		
		if (element.getAttribute("courseid") != null && element.getAttribute("courseid").getValue().length() > 0 && !EntityIdAttributeValidator.getInstance().isValid(element.getAttribute("courseid").getValue())) {
			throw new IllegalArgumentException("Expected courseId to be valid.");
		}
		
		// The "id" attribute is validated even when "courseid" is also present and will be the one
		// used.
		if (element.getAttribute("id") != null && element.getAttribute("id").getValue().length() > 0 && !EntityIdAttributeValidator.getInstance().isValid(element.getAttribute("id").getValue())) {
			throw new IllegalArgumentException("Expected courseId to be valid.");
		}
		
		// Integer.parseInt throws NumberFormatException on text that is not a number, and that
		// class extends IllegalArgumentException, so callers still see the exception type this
		// constructor declares.
		if (element.getAttribute("days") != null && element.getAttribute("days").getValue().length() > 0 && Integer.parseInt(element.getAttribute("days").getValue()) < 0) {
			throw new IllegalArgumentException("Expected days to be greater than or equal to 0.");
		}
		
		if (element.getAttribute("domainid") != null && element.getAttribute("domainid").getValue().length() > 0 && !EntityIdAttributeValidator.getInstance().isValid(element.getAttribute("domainid").getValue())) {
			throw new IllegalArgumentException("Expected domainId to be valid.");
		}
		
		if (element.getAttribute("guid") != null && element.getAttribute("guid").getValue().length() > 0 && !GuidAttributeValidator.getInstance().isValid(element.getAttribute("guid").getValue())) {
			throw new IllegalArgumentException("Expected guid to be valid.");
		}
		
		if (element.getAttribute("protection") != null && element.getAttribute("protection").getValue().length() > 0 && Long.parseLong(element.getAttribute("protection").getValue()) < 0) {
			throw new IllegalArgumentException("Expected protection to be 0 or greater.");
		}
		
		if (element.getAttribute("reference") != null && element.getAttribute("reference").getValue().length() > 0 && !ReferenceAttributeValidator.getInstance().isValid(element.getAttribute("reference").getValue())) {
			throw new IllegalArgumentException("Expected reference to be valid.");
		}
		
		if (element.getAttribute("term") != null && element.getAttribute("term").getValue().length() > 128) {
			throw new IllegalArgumentException("Expected term to be less than 128 characters.");
		}
		
		if (element.getAttribute("title") != null && element.getAttribute("title").getValue().length() > 128) {
			throw new IllegalArgumentException("Expected title to be less than 128 characters.");
		}
		
		if (element.getAttribute("version") != null && element.getAttribute("version").getValue().length() > 0 && !VersionAttributeValidator.getInstance().isValid(element.getAttribute("version").getValue())) {
			throw new IllegalArgumentException("Expected version to be valid.");
		}
		
		// The string is mapped through CopyAction.valueOfValue; how it treats an unknown value is
		// up to that enum.
		this.action = element.getAttribute("action") != null && element.getAttribute("action").getValue().length() > 0 ? CopyAction.valueOfValue(element.getAttribute("action").getValue()) : null;
		// A baseid of "0" is stored as null, so a course with baseid="0" writes no baseid
		// attribute when turned back into XML.
		this.baseId = element.getAttribute("baseid") != null && element.getAttribute("baseid").getValue().length() > 0 && !element.getAttribute("baseid").getValue().equals("0") ? element.getAttribute("baseid").getValue() : null;
		// courseid wins over id: courseid="" with id="7" gives "7", courseid="5" with id="7" gives
		// "5", and neither present gives null.
		this.courseId = element.getAttribute("courseid") != null && element.getAttribute("courseid").getValue().length() > 0 ? element.getAttribute("courseid").getValue() : (element.getAttribute("id") != null && element.getAttribute("id").getValue().length() > 0 ? element.getAttribute("id").getValue() : null);
		this.creationDate = element.getAttribute("creationdate") != null && element.getAttribute("creationdate").getValue().length() > 0 ? DateTimeUtility.valueOf(element.getAttribute("creationdate").getValue()) : null;
		// Only the first child named "data" in no namespace is kept, as a detached copy; other
		// children are ignored.
		this.data = element.getFirstChildElement("data") != null ? element.getFirstChildElement("data").copy() : null;
		this.days = element.getAttribute("days") != null && element.getAttribute("days").getValue().length() > 0 ? Integer.parseInt(element.getAttribute("days").getValue()) : null;
		this.domainId = element.getAttribute("domainid") != null && element.getAttribute("domainid").getValue().length() > 0 ? element.getAttribute("domainid").getValue() : null;
		this.endDate = element.getAttribute("enddate") != null && element.getAttribute("enddate").getValue().length() > 0 ? DateTimeUtility.valueOf(element.getAttribute("enddate").getValue()) : null;
		this.guid = element.getAttribute("guid") != null && element.getAttribute("guid").getValue().length() > 0 ? element.getAttribute("guid").getValue() : null;
		this.protection = element.getAttribute("protection") != null && element.getAttribute("protection").getValue().length() > 0 ? Long.parseLong(element.getAttribute("protection").getValue()) : null;
		this.reference = element.getAttribute("reference") != null && element.getAttribute("reference").getValue().length() > 0 ? element.getAttribute("reference").getValue() : null;
		// Status and schema arrive as integers and are mapped to enum constants by their numeric
		// value, while action and type are mapped from their string value.
		this.status = element.getAttribute("status") != null && element.getAttribute("status").getValue().length() > 0 ? EnrollmentStatus.valueOfValue(Integer.parseInt(element.getAttribute("status").getValue())) : null;
		this.schema = element.getAttribute("schema") != null && element.getAttribute("schema").getValue().length() > 0 ? CourseSchema.valueOfValue(Integer.parseInt(element.getAttribute("schema").getValue())) : null;
		this.startDate = element.getAttribute("startdate") != null && element.getAttribute("startdate").getValue().length() > 0 ? DateTimeUtility.valueOf(element.getAttribute("startdate").getValue()) : null;
		this.term = element.getAttribute("term") != null && element.getAttribute("term").getValue().length() > 0 ? element.getAttribute("term").getValue() : null;
		this.title = element.getAttribute("title") != null && element.getAttribute("title").getValue().length() > 0 ? element.getAttribute("title").getValue() : null;
		this.type = element.getAttribute("type") != null && element.getAttribute("type").getValue().length() > 0 ? CourseType.valueOfValue(element.getAttribute("type").getValue()) : null;
		this.version = element.getAttribute("version") != null && element.getAttribute("version").getValue().length() > 0 ? Integer.parseInt(element.getAttribute("version").getValue()) : null;
	}
	
	
	// Accessor Methods \\
	
	@Override
	public int compareTo(Course course) throws NullPointerException {
		// Ordering depends only on the two course IDs, while equals compares every field through
		// toString. Two courses with the same ID can therefore compare as 0 and still be unequal.
		if (course == null) {
			throw new NullPointerException("Expected course to not be null.");
		}
		return NullComparatorUtility.compareIgnoreNullAndCase(this.courseId, course.getCourseId());
	}
	
	public CopyAction getAction() {
		return this.action;
	}
	
	public String getBaseId() {
		return this.baseId;
	}
	
	public String getCourseId() {
		return this.courseId;
	}
	
	public DateTime getCreationDate() {
		return this.creationDate;
	}
	
	public nu.xom.Element getData() {
		// A fresh copy on every call, so changes to the returned element never reach this Course.
		return this.data != null ? this.data.copy() : null;
	}
	
	public Integer getDays() {
		return this.days;
	}
	
	public String getDomainId() {
		return this.domainId;
	}
	
	public DateTime getEndDate() {
		return this.endDate;
	}
	
	public String getGuid() {
		return this.guid;
	}
	
	public Long getProtection() {
		return this.protection;
	}
	
	public String getReference() {
		return this.reference;
	}
	
	public EnrollmentStatus getStatus() {
		return this.status;
	}
	
	public CourseSchema getSchema() {
		return this.schema;
	}
	
	public DateTime getStartDate() {
		return this.startDate;
	}
	
	public String getTerm() {
		return this.term;
	}
	
	public String getTitle() {
		return this.title;
	}
	
	public CourseType getType() {
		return this.type;
	}
	
	public Integer getVersion() {
		return this.version;
	}
	
	public List<DigitalCourseProtection> getDigitalCourseProtections() {
		// With no protection value the result is null, not an empty list.
		if (this.protection != null) {
			if (this.digitalCourseProtections == null) {
				// The list is built at most once per instance, under the instance's own lock.
				// Later calls return the same unmodifiable list.
				synchronized (this) {
					if (this.digitalCourseProtections == null) {
						// The number is expanded against the full set of DigitalCourseProtection
						// constants, and the result is copied into a list that callers cannot
						// change.
						this.digitalCourseProtections = Collections.unmodifiableList(new ArrayList<DigitalCourseProtection>(BitwiseUtility.toEnumeration(this.protection, EnumSet.allOf(DigitalCourseProtection.class))));
					}
				}
			}
			return this.digitalCourseProtections;
		}
		return null;
	}
	
	/**
	 * Two courses are equal when their toString texts match. That text covers every field except
	 * the lazily built protection list, which is derived from protection anyway.
	 */
	@Override
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if (!(object instanceof Course)) {
			return false;
		}
		return this.toString().equals(((Course) object).toString());
	}
	
	@Override
	public int hashCode() {
		int hashCode = 17;
		// Hashes the same toString text that equals compares, so equal courses always get equal
		// hash codes.
		hashCode = 31 * hashCode + (this.toString() != null ? this.toString().hashCode() : 0);
		return hashCode;
	}
	
	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		// Fields are written in declaration order, and null fields are skipped: a course with only
		// courseId "42" prints as "Course(courseId=42)", and an empty course prints as "Course()".
		stringBuilder.append(Course.class.getSimpleName() + "(");
		if (this.action != null) {
			stringBuilder.append("action=" + this.action.getValue() + ", ");
		}
		if (this.baseId != null) {
			stringBuilder.append("baseId=" + this.baseId + ", ");
		}
		if (this.courseId != null) {
			stringBuilder.append("courseId=" + this.courseId + ", ");
		}
		if (this.creationDate != null) {
			stringBuilder.append("creationDate=" + this.creationDate.toString() + ", ");
		}
		if (this.data != null) {
			// The data element is included as serialized XML, so two courses that differ only in
			// their data are unequal.
			stringBuilder.append("data=" + this.data.toXML() + ", ");
		}
		if (this.days != null) {
			stringBuilder.append("days=" + this.days.toString() + ", ");
		}
		if (this.domainId != null) {
			stringBuilder.append("domainId=" + this.domainId + ", ");
		}
		if (this.endDate != null) {
			stringBuilder.append("endDate=" + this.endDate.toString() + ", ");
		}
		if (this.guid != null) {
			stringBuilder.append("guid=" + this.guid + ", ");
		}
		if (this.protection != null) {
			stringBuilder.append("protection=" + this.protection.toString() + ", ");
		}
		if (this.reference != null) {
			stringBuilder.append("reference=" + this.reference + ", ");
		}
		if (this.status != null) {
			stringBuilder.append("status=" + this.status.getValue().toString() + ", ");
		}
		if (this.schema != null) {
			stringBuilder.append("schema=" + this.schema.getValue().toString() + ", ");
		}
		if (this.startDate != null) {
			stringBuilder.append("startDate=" + this.startDate.toString() + ", ");
		}
		if (this.term != null) {
			stringBuilder.append("term=" + this.term + ", ");
		}
		if (this.title != null) {
			stringBuilder.append("title=" + this.title + ", ");
		}
		if (this.type != null) {
			stringBuilder.append("type=" + this.type.getValue().toString() + ", ");
		}
		if (this.version != null) {
			stringBuilder.append("version=" + this.version.toString() + ", ");
		}
		// Each field appends a trailing ", ", and this removes the last one before the closing
		// parenthesis.
		if (stringBuilder.toString().endsWith(", ")) {
			stringBuilder.delete(stringBuilder.length()-2, stringBuilder.length());
		}
		stringBuilder.append(")");
		return stringBuilder.toString();
	}
	
	@Override
	public nu.xom.Element toXmlElement() {
		// The element has no namespace. Attribute names match the ones the XML constructor reads,
		// except that the ID is always written as "courseid" and never as "id".
		nu.xom.Element element = new nu.xom.Element("course");
		
		if (this.action != null) {
			element.addAttribute(new Attribute("action", this.action.getValue()));
		}
		
		if (this.baseId != null) {
			element.addAttribute(new Attribute("baseid", this.baseId));
		}
		
		if (this.courseId != null) {
			element.addAttribute(new Attribute("courseid", this.courseId));
		}
		
		if (this.creationDate != null) {
			element.addAttribute(new Attribute("creationdate", this.creationDate.toString()));
		}
		
		if (this.data != null) {
			// A copy is appended because a XOM node can have only one parent; appending the stored
			// element itself would tie it to the first element returned.
			element.appendChild(this.data.copy());
		}
		
		if (this.days != null) {
			element.addAttribute(new Attribute("days", this.days.toString()));
		}
		
		if (this.domainId != null) {
			element.addAttribute(new Attribute("domainid", this.domainId));
		}
		
		if (this.endDate != null) {
			element.addAttribute(new Attribute("enddate", this.endDate.toString()));
		}
		
		if (this.guid != null) {
			element.addAttribute(new Attribute("guid", this.guid));
		}
		
		if (this.protection != null) {
			// Written as the raw number, not as the expanded protection list.
			element.addAttribute(new Attribute("protection", this.protection.toString()));
		}
		
		if (this.reference != null) {
			element.addAttribute(new Attribute("reference", this.reference));
		}
		
		if (this.status != null) {
			element.addAttribute(new Attribute("status", this.status.getValue().toString()));
		}
		
		if (this.schema != null) {
			element.addAttribute(new Attribute("schema", this.schema.getValue().toString()));
		}
		
		if (this.startDate != null) {
			element.addAttribute(new Attribute("startdate", this.startDate.toString()));
		}
		
		if (this.term != null) {
			element.addAttribute(new Attribute("term", this.term));
		}
		
		if (this.title != null) {
			element.addAttribute(new Attribute("title", this.title));
		}
		
		if (this.type != null) {
			element.addAttribute(new Attribute("type", this.type.getValue().toString()));
		}
		
		if (this.version != null) {
			element.addAttribute(new Attribute("version", this.version.toString()));
		}
		
		return element;
	}
	
	/**
	 * Builds a new element on every call and serializes it; nothing is cached.
	 */
	@Override
	public String toXmlString() {
		return this.toXmlElement().toXML();
	}
	
	
	// Classes \\
	
	public static final class Builder implements XmlElement.Builder {
		
		// Variables \\
		
		private CopyAction action;
		
		/**
		 * The builder holds raw, unchecked values. Nothing is validated until build, so setters
		 * accept any input except where they convert it.
		 */
		private String baseId, courseId;
		
		private DateTime creationDate;
		
		private String data;
		
		private Integer days;
		
		private String domainId;
		
		private DateTime endDate;
		
		private String guid;
		
		private Long protection;
		
		private String reference;
		
		private EnrollmentStatus status;
		
		private CourseSchema schema;
		
		private DateTime startDate;
		
		private String term, title;
		
		private CourseType type;
		
		private Integer version;
		
		
		// Mutator Methods \\
		
		public Course.Builder setAction(CopyAction action) {
			this.action = action;
			return this;
		}
		
		public Course.Builder setAction(String action) {
			// A null string clears the action; a non-null string is mapped through
			// CopyAction.valueOfValue at once, so a bad value fails here rather than in build.
			this.action = action == null ? null : CopyAction.valueOfValue(action);
			return this;
		}
		
		public Course.Builder setBaseId(String baseId) {
			this.baseId = baseId;
			return this;
		}
		
		public Course.Builder setBaseId(Integer baseId) {
			// Integer IDs are stored as their decimal text, so 12 becomes "12" and then goes
			// through the same ID validation as a string.
			this.baseId = baseId == null ? null : baseId.toString();
			return this;
		}
		
		public Course.Builder setCourseId(String courseId) {
			this.courseId = courseId;
			return this;
		}
		
		public Course.Builder setCourseId(Integer courseId) {
			this.courseId = courseId == null ? null : courseId.toString();
			return this;
		}
		
		public Course.Builder setCreationDate(Date creationDate) {
			// A java.util.Date is wrapped in a Joda DateTime for the same instant; null clears the
			// field.
			this.creationDate = creationDate == null ? null : new DateTime(creationDate);
			return this;
		}
		
		public Course.Builder setCreationDate(DateTime creationDate) {
			this.creationDate = creationDate;
			return this;
		}
		
		public Course.Builder setCreationDate(DateBoundary creationDate) {
			// The DateBoundary argument must not be null, since it is dereferenced with no null
			// check; the same holds for the other DateBoundary setters.
			this.creationDate = creationDate.getValue();
			return this;
		}
		
		public Course.Builder setData(String data) {
			this.data = data;
			return this;
		}
		
		public Course.Builder setData(nu.xom.Element data) {
			// The element is serialized to text here and parsed again in build. Its root must
			// therefore still be named "data", or build throws.
			this.data = data == null ? null : data.toXML();
			return this;
		}
		
		public Course.Builder setDays(Integer days) {
			this.days = days;
			return this;
		}
		
		public Course.Builder setDomainId(String domainId) {
			this.domainId = domainId;
			return this;
		}
		
		public Course.Builder setDomainId(Integer domainId) {
			this.domainId = domainId == null ? null : domainId.toString();
			return this;
		}
		
		public Course.Builder setEndDate(Date endDate) {
			this.endDate = endDate == null ? null : new DateTime(endDate);
			return this;
		}
		
		public Course.Builder setEndDate(DateTime endDate) {
			this.endDate = endDate;
			return this;
		}
		
		public Course.Builder setEndDate(DateBoundary endDate) {
			this.endDate = endDate.getValue();
			return this;
		}
		
		public Course.Builder setGuid(String guid) {
			this.guid = guid;
			return this;
		}
		
		public Course.Builder setProtection(Long protection) {
			this.protection = protection;
			return this;
		}
		
		public Course.Builder setProtection(DigitalCourseProtection protection) {
			// Sets the raw value of this one constant and replaces any earlier protection; the
			// argument must not be null.
			this.protection = protection.getValue();
			return this;
		}
		
		public Course.Builder setReference(String reference) {
			this.reference = reference;
			return this;
		}
		
		public Course.Builder setStatus(EnrollmentStatus status) {
			this.status = status;
			return this;
		}
		
		public Course.Builder setStatus(Integer status) {
			this.status = status == null ? null : EnrollmentStatus.valueOfValue(status);
			return this;
		}
		
		public Course.Builder setSchema(CourseSchema schema) {
			this.schema = schema;
			return this;
		}
		
		public Course.Builder setSchema(Integer schema) {
			this.schema = schema == null ? null : CourseSchema.valueOfValue(schema);
			return this;
		}
		
		public Course.Builder setStartDate(Date startDate) {
			this.startDate = startDate == null ? null : new DateTime(startDate);
			return this;
		}
		
		public Course.Builder setStartDate(DateTime startDate) {
			this.startDate = startDate;
			return this;
		}
		
		public Course.Builder setStartDate(DateBoundary startDate) {
			this.startDate = startDate.getValue();
			return this;
		}
		
		public Course.Builder setTerm(String term) {
			this.term = term;
			return this;
		}
		
		public Course.Builder setTitle(String title) {
			this.title = title;
			return this;
		}
		
		public Course.Builder setType(CourseType type) {
			this.type = type;
			return this;
		}
		
		public Course.Builder setType(String type) {
			this.type = type == null ? null : CourseType.valueOfValue(type);
			return this;
		}
		
		public Course.Builder setVersion(Integer version) {
			this.version = version;
			return this;
		}
		
		// Build Methods \\
		
		@Override
		public Course build() {
			// Each call validates the current settings and makes a new Course, so one builder can
			// be changed and built again.
			return new Course(this);
		}
	}
}
