/*
 * Holds one enrollment record as a read-only value that is built either from an enrollment XML
 * element or from the nested Builder, and is written back out as XML. Both creation paths check
 * the identifier, guid, reference and version strings with the shared attribute validators before
 * any field is set, so an instance exists only once its inputs pass. Absent values are kept as
 * null, and toString, toXmlElement and the XML reading all skip null fields. Equality and hashing
 * both come from the toString text, while ordering uses only the enrollment identifier. The right
 * flags list is decoded lazily from the numeric flags and then cached.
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
import org.evlavex.jbrainhoney.dlap.enumeration.DateBoundary;
import org.evlavex.jbrainhoney.dlap.enumeration.EnrollmentStatus;
import org.evlavex.jbrainhoney.dlap.enumeration.FlagSchema;
import org.evlavex.jbrainhoney.dlap.enumeration.RightFlag;
import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.GuidAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.ReferenceAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.VersionAttributeValidator;
import org.evlavex.jbrainhoney.time.DateTimeUtility;
import org.joda.time.DateTime;

/**
 * Represents enrollment
 */
public final class Enrollment
        implements XmlElement, Comparable<Enrollment>
{
    private static final long serialVersionUID = -66750546090811243L;

    private final DateTime creationDate;
    /**
     * Parsed XML payload whose root is a data element. It is handed out only as copies, so callers
     * cannot change this instance's XML.
     */
    private final nu.xom.Element data;
    private final String domainId;
    private final DateTime endDate;
    private final String enrollmentId;
    private final String entityId;
    /**
     * Raw bit field of rights. getRightFlags decodes it on demand.
     */
    private final Long flags;
    private final String guid;
    private final EnrollmentStatus status;
    private final DateTime startDate;
    private final String reference;
    /**
     * Numeric-coded enum read from the schema attribute. Here it is only stored and written back;
     * it plays no part in decoding the flags.
     */
    private final FlagSchema schema;
    private final String userId;
    private final Integer version;
    /**
     * Lazily filled cache of the decoded flags. It is not final because getRightFlags writes it
     * after construction, and it stays null while flags is null.
     */
    private List<RightFlag> rightFlags;

    /**
     * Validates the builder's raw values and copies them in; only Builder.build calls it. A null
     * value means not set and skips its validator. A non-null value that fails throws
     * IllegalArgumentException before any field is assigned.
     */
    private Enrollment(final Enrollment.Builder builder)
        throws IllegalArgumentException
    {
        //
        // parse data into element
        //
        nu.xom.Element parsedData = null;
        // Null and empty strings both mean no data. Anything else must parse as an XML document.
        if ((builder.data != null) && (builder.data.length() > 0))
        {
            nu.xom.Builder xmlBuilder = null;
            Document xmlDocument = null;
            try
            {
                xmlBuilder = new nu.xom.Builder();
                // A null base URI is passed because the string is not tied to a location. Any
                // failure, whether parsing or I/O, is reported as a single
                // IllegalArgumentException.
                xmlDocument = xmlBuilder.build(builder.data, null);
            }
            catch (Exception exception)
            {
                throw new IllegalArgumentException("Expected data to be well formed XML.");
            }
            // Only a root whose local name is data is accepted. For example, '<data><x/></data>'
            // passes and '<extra/>' fails; a namespace prefix is ignored because getLocalName is
            // compared.
            if (!xmlDocument.getRootElement().getLocalName().equals("data"))
            {
                throw new IllegalArgumentException("Expected data root element.");
            }
            // The root is copied so that the stored element does not belong to the parsed
            // Document.
            parsedData = xmlDocument.getRootElement().copy();
        }
        //
        // validate domain identifier
        //
        if ((builder.domainId != null) &&
                (!EntityIdAttributeValidator.getInstance().isValid(builder.domainId)))
        {
            throw new IllegalArgumentException("Expected domainId to be valid.");
        }
        //
        // validate enrollment identifier
        //
        if ((builder.enrollmentId != null) &&
                (!EntityIdAttributeValidator.getInstance().isValid(builder.enrollmentId)))
        {
            throw new IllegalArgumentException("Expected enrollmentId to be valid.");
        }
        //
        // validate entity identifier
        //
        if ((builder.entityId != null) &&
                (!EntityIdAttributeValidator.getInstance().isValid(builder.entityId)))
        {
            throw new IllegalArgumentException("Expected entityId to be valid.");
        }
        //
        // validate guid
        //
        if ((builder.guid != null) &&
                (!GuidAttributeValidator.getInstance().isValid(builder.guid)))
        {
            throw new IllegalArgumentException("Expected guid to be valid.");
        }
        //
        // validate reference
        //
        if ((builder.reference != null) &&
                (!ReferenceAttributeValidator.getInstance().isValid(builder.reference)))
        {
            throw new IllegalArgumentException("Expected reference to be valid.");
        }
        //
        // validate user identifier
        //
        if ((builder.userId != null) &&
                (!EntityIdAttributeValidator.getInstance().isValid(builder.userId)))
        {
            throw new IllegalArgumentException("Expected userId to be valid.");
        }
        //
        // validate version
        //
        if ((builder.version != null) &&
                (!VersionAttributeValidator.getInstance().isValid(builder.version)))
        {
            throw new IllegalArgumentException("Expected version to be valid.");
        }
        //
        // set
        //
        this.creationDate = builder.creationDate;
        this.data = parsedData;
        this.domainId = builder.domainId;
        this.endDate = builder.endDate;
        this.enrollmentId = builder.enrollmentId;
        this.entityId = builder.entityId;
        this.flags = builder.flags;
        this.guid = builder.guid;
        this.status = builder.status;
        this.startDate = builder.startDate;
        this.reference = builder.reference;
        this.schema = builder.schema;
        this.userId = builder.userId;
        this.version = builder.version;
    }

    /**
     * Constructor.
     *
     * @param element Xom element.
     * @throws IllegalArgumentException If the Xom element is not valid.
     */
    public Enrollment(final nu.xom.Element element)
        throws IllegalArgumentException
    {
        // The qualified name must be exactly enrollment, so a prefixed name such as x:enrollment
        // is rejected.
        if (!element.getQualifiedName().equals("enrollment"))
        {
            throw new IllegalArgumentException("Expected enrollment XML element.");
        }
        //
        // validate domain identifier
        //
        if ((element.getAttribute("domainid") != null) &&
                (element.getAttribute("domainid").getValue().length() > 0) &&
                (!EntityIdAttributeValidator.getInstance().isValid(element.getAttribute("domainid").getValue())))
        {
            throw new IllegalArgumentException("Expected domainId to be valid.");
        }
        //
        // validate enrollment identifier
        //
        if ((element.getAttribute("enrollmentid") != null) &&
                (element.getAttribute("enrollmentid").getValue().length() > 0) &&
                (!EntityIdAttributeValidator.getInstance().isValid(element.getAttribute("enrollmentid").getValue())))
        {
            throw new IllegalArgumentException("Expected enrollmentId to be valid.");
        }
        //
        // validate enrollment identifier
        //
        if ((element.getAttribute("id") != null) &&
                (element.getAttribute("id").getValue().length() > 0) &&
                (!EntityIdAttributeValidator.getInstance().isValid(element.getAttribute("id").getValue())))
        {
            throw new IllegalArgumentException("Expected enrollmentId to be valid.");
        }
        //
        // validate entity identifier
        //
        if ((element.getAttribute("entityid") != null) &&
                (element.getAttribute("entityid").getValue().length() > 0) &&
                (!EntityIdAttributeValidator.getInstance().isValid(element.getAttribute("entityid").getValue())))
        {
            throw new IllegalArgumentException("Expected entityId to be valid.");
        }
        //
        // validate guid
        //
        if ((element.getAttribute("guid") != null) &&
                (element.getAttribute("guid").getValue().length() > 0) &&
                (!GuidAttributeValidator.getInstance().isValid(element.getAttribute("guid").getValue())))
        {
            throw new IllegalArgumentException("Expected guid to be valid.");
        }
        //
        // validate reference
        //
        if ((element.getAttribute("reference") != null) &&
                (element.getAttribute("reference").getValue().length() > 0) &&
                (!ReferenceAttributeValidator.getInstance().isValid(element.getAttribute("reference").getValue())))
        {
            throw new IllegalArgumentException("Expected reference to be valid.");
        }
        //
        // validate user identifier
        //
        if ((element.getAttribute("userid") != null) &&
                (element.getAttribute("userid").getValue().length() > 0) &&
                (!EntityIdAttributeValidator.getInstance().isValid(element.getAttribute("userid").getValue())))
        {
            throw new IllegalArgumentException("Expected userId to be valid.");
        }
        //
        // validate version
        //
        if ((element.getAttribute("version") != null) &&
                (element.getAttribute("version").getValue().length() > 0) &&
                (!VersionAttributeValidator.getInstance().isValid(element.getAttribute("version").getValue())))
        {
            throw new IllegalArgumentException("Expected version to be valid.");
        }
        //
        // set
        //
        this.creationDate = ((element.getAttribute("creationdate") != null) &&
                (element.getAttribute("creationdate").getValue().length() > 0)) ?
                DateTimeUtility.valueOf(element.getAttribute("creationdate").getValue()) :
                null;
        // Only the first data child is kept, as a deep copy, which leaves the caller's element
        // untouched.
        this.data = (element.getFirstChildElement("data") != null) ?
                element.getFirstChildElement("data").copy() :
                null;
        this.domainId = ((element.getAttribute("domainid") != null) &&
                (element.getAttribute("domainid").getValue().length() > 0)) ?
                element.getAttribute("domainid").getValue() :
                null;
        this.endDate = ((element.getAttribute("enddate") != null) &&
                (element.getAttribute("enddate").getValue().length() > 0)) ?
                DateTimeUtility.valueOf(element.getAttribute("enddate").getValue()) :
                null;
        // enrollmentid wins over id when both are non-empty. For example, enrollmentid=7 with id=9
        // gives 7, and an empty enrollmentid with id=9 gives 9.
        this.enrollmentId = ((element.getAttribute("enrollmentid") != null) &&
                (element.getAttribute("enrollmentid").getValue().length() > 0)) ?
                element.getAttribute("enrollmentid").getValue() :
            ((element.getAttribute("id") != null) &&
                (element.getAttribute("id").getValue().length() > 0)) ?
                element.getAttribute("id").getValue() :
            null;
        this.entityId = ((element.getAttribute("entityid") != null) &&
                (element.getAttribute("entityid").getValue().length() > 0)) ?
                element.getAttribute("entityid").getValue() :
            null;
        // For non-numeric text, Long.parseLong throws NumberFormatException, which is a subclass
        // of IllegalArgumentException, so the declared exception still covers it.
        this.flags = ((element.getAttribute("flags") != null) &&
                (element.getAttribute("flags").getValue().length() > 0)) ?
                Long.parseLong(element.getAttribute("flags").getValue()) :
                null;
        this.guid = ((element.getAttribute("guid") != null) &&
                (element.getAttribute("guid").getValue().length() > 0)) ?
                element.getAttribute("guid").getValue() :
                null;
        // The attribute is parsed as an int code and mapped through EnrollmentStatus.valueOfValue.
        // A non-numeric code fails in Integer.parseInt.
        this.status = ((element.getAttribute("status") != null) &&
                (element.getAttribute("status").getValue().length() > 0)) ?
                EnrollmentStatus.valueOfValue(Integer.parseInt(element.getAttribute("status").getValue())) :
                null;
        this.startDate = ((element.getAttribute("startdate") != null) &&
                (element.getAttribute("startdate").getValue().length() > 0)) ?
                DateTimeUtility.valueOf(element.getAttribute("startdate").getValue()) :
                null;
        this.reference = ((element.getAttribute("reference") != null) &&
                (element.getAttribute("reference").getValue().length() > 0)) ?
                element.getAttribute("reference").getValue() :
                null;
        // Parsed the same way as status, using FlagSchema's numeric code.
        this.schema = ((element.getAttribute("schema") != null) &&
                (element.getAttribute("schema").getValue().length() > 0)) ?
                FlagSchema.valueOfValue(Integer.parseInt(element.getAttribute("schema").getValue())) :
                null;
        this.userId = ((element.getAttribute("userid") != null) &&
                (element.getAttribute("userid").getValue().length() > 0)) ?
                element.getAttribute("userid").getValue() :
                null;
        // The version text is validated as a string above and only then converted with
        // Integer.parseInt.
        this.version = ((element.getAttribute("version") != null) &&
                (element.getAttribute("version").getValue().length() > 0)) ?
                Integer.parseInt(element.getAttribute("version").getValue()) :
                null;
    }

    /** {@inheritDoc} */
    @Override
    public int compareTo(final Enrollment enrollment)
        throws NullPointerException
    {
        // A null argument throws rather than sorting first, as the Comparable contract expects.
        if (enrollment == null)
        {
            throw new NullPointerException("Expected enrollment to not be null.");
        }
        // Ordering depends only on the enrollment identifier. Two enrollments that differ in other
        // fields can therefore compare as 0 while equals returns false.
        return NullComparatorUtility.compareIgnoreNullAndCase(this.enrollmentId, enrollment.getEnrollmentId());
    }

    /**
     * Get creation date.
     *
     * @return creation date.
     */
    public DateTime getCreationDate()
    {
        return this.creationDate;
    }

    /**
     * Get data.
     *
     * @return data.
     */
    public nu.xom.Element getData()
    {
        // Returns a fresh deep copy on every call, so changes made by the caller never reach the
        // stored element.
        return (this.data != null) ?
                this.data.copy() :
                null;
    }

    /**
     * Get domain identifier.
     *
     * @return domain identifier.
     */
    public String getDomainId()
    {
        return this.domainId;
    }

    /**
     * Get end date.
     *
     * @return end date.
     */
    public DateTime getEndDate()
    {
        return this.endDate;
    }

    /**
     * Get enrollment identifier.
     *
     * @return enrollment identifier.
     */
    public String getEnrollmentId()
    {
        return this.enrollmentId;
    }

    /**
     * Get entity identifier.
     *
     * @return entity identifier.
     */
    public String getEntityId()
    {
        return this.entityId;
    }

    /**
     * Get flags.
     *
     * @return flags.
     */
    public Long getFlags()
    {
        return this.flags;
    }

    /**
     * Get GUID.
     *
     * @return GUID.
     */
    public String getGuid()
    {
        return this.guid;
    }

    /**
     * Get status.
     *
     * @return status.
     */
    public EnrollmentStatus getStatus()
    {
        return this.status;
    }

    /**
     * Get start date.
     *
     * @return start date.
     */
    public DateTime getStartDate()
    {
        return this.startDate;
    }

    /**
     * Get reference.
     *
     * @return reference.
     */
    public String getReference()
    {
        return this.reference;
    }

    /**
     * Get flag schema.
     *
     * @return flag schema.
     */
    public FlagSchema getSchema()
    {
        return this.schema;
    }

    /**
     * Get user identifier.
     *
     * @return user identifier.
     */
    public String getUserId()
    {
        return this.userId;
    }

    /**
     * Get version.
     *
     * @return version.
     */
    public Integer getVersion()
    {
        return this.version;
    }

    /**
     * Get right flags.
     */
    public List<RightFlag> getRightFlags()
    {
        // With no flags there is nothing to decode, and null is returned rather than an empty
        // list.
        if (this.flags != null)
        {
            if (this.rightFlags == null)
            {
                // Double-checked locking on this instance lets the list be built once in the
                // common case. The inner null test skips the work if another thread finished it
                // first.
                synchronized (this)
                {
                    if (this.rightFlags == null)
                    {
                        // Every RightFlag constant is passed to BitwiseUtility.toEnumeration
                        // together with the flags value. The result is copied into a new ArrayList
                        // and wrapped as unmodifiable, so callers cannot alter the cached list.
                        this.rightFlags = Collections.<RightFlag>unmodifiableList(
                                new ArrayList<RightFlag>(BitwiseUtility.toEnumeration(
                                        this.flags, EnumSet.allOf(RightFlag.class))));
                    }
                }
            }
            // Later calls return this same cached list instance.
            return this.rightFlags;
        }
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(final Object object)
    {
        if (object == this)
        {
            return true;
        }
        if (!(object instanceof Enrollment))
        {
            return false;
        }
        // Two enrollments are equal when their toString text matches. That text covers every
        // stored field, including the serialized data XML, but not the derived rightFlags cache.
        return toString().equals(((Enrollment) object).toString());
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode()
    {
        int hashCode = 17;
        // Hashing the same toString text keeps hashCode consistent with equals. For example, the
        // result is 17 * 31 = 527 plus the string's hash.
        hashCode = (31 * hashCode) + (toString() != null ? toString().hashCode() : 0);
        return hashCode;
    }

    /** {@inheritDoc} */
    @Override
    public String toString()
    {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Enrollment.class.getSimpleName() + "(");
        // Length just after the opening parenthesis, used later to tell whether any field was
        // written.
        final int prefixLength = stringBuilder.length();
        if (this.creationDate != null)
        {
            stringBuilder.append("creationDate=" + this.creationDate.toString() + ", ");
        }
        if (this.data != null)
        {
            stringBuilder.append("data=" + this.data.toXML() + ", ");
        }
        if (this.domainId != null)
        {
            stringBuilder.append("domainId=" + this.domainId + ", ");
        }
        if (this.endDate != null)
        {
            stringBuilder.append("endDate=" + this.endDate.toString() + ", ");
        }
        if (this.enrollmentId != null)
        {
            stringBuilder.append("enrollmentId=" + this.enrollmentId + ", ");
        }
        if (this.entityId != null)
        {
            stringBuilder.append("entityId=" + this.entityId + ", ");
        }
        if (this.flags != null)
        {
            stringBuilder.append("flags=" + this.flags.toString() + ", ");
        }
        if (this.guid != null)
        {
            stringBuilder.append("guid=" + this.guid + ", ");
        }
        if (this.status != null)
        {
            // Status and schema print their numeric codes, which are the same values written to
            // XML.
            stringBuilder.append("status=" + this.status.getValue().toString() + ", ");
        }
        if (this.startDate != null)
        {
            stringBuilder.append("startDate=" + this.startDate.toString() + ", ");
        }
        if (this.reference != null)
        {
            stringBuilder.append("reference=" + this.reference + ", ");
        }
        if (this.schema != null)
        {
            stringBuilder.append("schema=" + this.schema.getValue().toString() + ", ");
        }
        if (this.userId != null)
        {
            stringBuilder.append("userId=" + this.userId + ", ");
        }
        if (this.version != null)
        {
            stringBuilder.append("version=" + this.version.toString() + ", ");
        }
        // drop the trailing separator only when a field was appended
        if (stringBuilder.length() > prefixLength)
        {
            // Removes the trailing comma and space. For example, with only domainId=5 the text
            // 'Enrollment(domainId=5, ' becomes 'Enrollment(domainId=5)', and with no fields the
            // result is 'Enrollment()'.
            stringBuilder.delete(stringBuilder.length() - 2, stringBuilder.length());
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /** {@inheritDoc} */
    @Override
    public nu.xom.Element toXmlElement()
    {
        nu.xom.Element element;

        // The attribute names match the ones read by the element constructor, so the output can be
        // read back through that constructor.
        element = new nu.xom.Element("enrollment");
        if (this.creationDate != null)
        {
            element.addAttribute(new Attribute("creationdate", this.creationDate.toString()));
        }
        // A copy is appended because a XOM node can have only one parent. Appending the stored
        // element itself would attach it to this output element.
        if (this.data != null)
        {
            element.appendChild(this.data.copy());
        }
        if (this.domainId != null)
        {
            element.addAttribute(new Attribute("domainid", this.domainId));
        }
        if (this.endDate != null)
        {
            element.addAttribute(new Attribute("enddate", this.endDate.toString()));
        }
        if (this.enrollmentId != null)
        {
            // The identifier is always written as enrollmentid, even when it was read from an id
            // attribute.
            element.addAttribute(new Attribute("enrollmentid", this.enrollmentId));
        }
        if (this.entityId != null)
        {
            element.addAttribute(new Attribute("entityid", this.entityId));
        }
        if (this.flags != null)
        {
            element.addAttribute(new Attribute("flags", this.flags.toString()));
        }
        if (this.guid != null)
        {
            element.addAttribute(new Attribute("guid", this.guid));
        }
        if (this.status != null)
        {
            element.addAttribute(new Attribute("status", this.status.getValue().toString()));
        }
        if (this.startDate != null)
        {
            element.addAttribute(new Attribute("startdate", this.startDate.toString()));
        }
        if (this.reference != null)
        {
            element.addAttribute(new Attribute("reference", this.reference));
        }
        if (this.schema != null)
        {
            element.addAttribute(new Attribute("schema", this.schema.getValue().toString()));
        }
        if (this.userId != null)
        {
            element.addAttribute(new Attribute("userid", this.userId));
        }
        if (this.version != null)
        {
            element.addAttribute(new Attribute("version", this.version.toString()));
        }
        return element;
    }

    /** {@inheritDoc} */
    @Override
    public String toXmlString()
    {
        // Builds a new element on each call and serializes it with XOM's toXML.
        return toXmlElement().toXML();
    }

    /**
     * Represents an enrollment builder.
     */
    public final static class Builder
        implements XmlElement.Builder
    {
        /**
         * Mutable staging state. Values stay unvalidated until build, and data is held as text
         * that is parsed there.
         */
        private DateTime creationDate;
        private String data;
        private String domainId;
        private DateTime endDate;
        private String enrollmentId;
        private String entityId;
        private Long flags;
        private String guid;
        private EnrollmentStatus status;
        private DateTime startDate;
        private String reference;
        private FlagSchema schema;
        private String userId;
        private Integer version;

        /**
         * The Date overloads wrap the value in a Joda DateTime, and null clears the field.
         */
        public Enrollment.Builder setCreationDate(final Date creationDate)
        {
            this.creationDate = (creationDate == null) ? null : new DateTime(creationDate);
            return this;
        }

        public Enrollment.Builder setCreationDate(final DateTime creationDate)
        {
            this.creationDate = creationDate;
            return this;
        }

        /**
         * Takes the date from the DateBoundary through its getValue.
         */
        public Enrollment.Builder setCreationDate(final DateBoundary creationDate)
        {
            this.creationDate = creationDate.getValue();
            return this;
        }

        public Enrollment.Builder setData(final String data)
        {
            this.data = data;
            return this;
        }

        /**
         * The element is serialized to text here and parsed again in the Enrollment constructor,
         * so its root must be named data for build to succeed.
         */
        public Enrollment.Builder setData(final nu.xom.Element data)
        {
            this.data = (data == null) ? null : data.toXML();
            return this;
        }

        public Enrollment.Builder setDomainId(final String domainId)
        {
            this.domainId = domainId;
            return this;
        }

        /**
         * Integer identifiers are stored as their decimal text and go through the same validator
         * as strings at build time.
         */
        public Enrollment.Builder setDomainId(final Integer domainId)
        {
            this.domainId = (domainId == null) ? null : domainId.toString();
            return this;
        }

        public Enrollment.Builder setEndDate(final Date endDate)
        {
            this.endDate = (endDate == null) ? null : new DateTime(endDate);
            return this;
        }

        public Enrollment.Builder setEndDate(final DateTime endDate)
        {
            this.endDate = endDate;
            return this;
        }

        public Enrollment.Builder setEndDate(final DateBoundary endDate)
        {
            this.endDate = endDate.getValue();
            return this;
        }

        public Enrollment.Builder setEnrollmentId(final String enrollmentId)
        {
            this.enrollmentId = enrollmentId;
            return this;
        }

        public Enrollment.Builder setEnrollmentId(final Integer enrollmentId)
        {
            this.enrollmentId = (enrollmentId == null) ? null : enrollmentId.toString();
            return this;
        }

        public Enrollment.Builder setEntityId(final String entityId)
        {
            this.entityId = entityId;
            return this;
        }

        public Enrollment.Builder setEntityId(final Integer entityId)
        {
            this.entityId = (entityId == null) ? null : entityId.toString();
            return this;
        }

        public Enrollment.Builder setFlags(final Long flags)
        {
            this.flags = flags;
            return this;
        }

        /**
         * Sets the flags to a single RightFlag's value, replacing any earlier flags rather than
         * combining with them.
         */
        public Enrollment.Builder setFlags(final RightFlag flags)
        {
            this.flags = flags.getValue();
            return this;
        }

        public Enrollment.Builder setGuid(final String guid)
        {
            this.guid = guid;
            return this;
        }

        public Enrollment.Builder setStatus(final EnrollmentStatus status)
        {
            this.status = status;
            return this;
        }

        /**
         * Maps the numeric code to an EnrollmentStatus immediately, and null clears the status.
         */
        public Enrollment.Builder setStatus(final Integer status)
        {
            this.status = (status == null) ? null : EnrollmentStatus.valueOfValue(status);
            return this;
        }

        public Enrollment.Builder setStartDate(final Date startDate)
        {
            this.startDate = (startDate == null) ? null : new DateTime(startDate);
            return this;
        }

        public Enrollment.Builder setStartDate(final DateTime startDate)
        {
            this.startDate = startDate;
            return this;
        }

        public Enrollment.Builder setStartDate(final DateBoundary startDate)
        {
            this.startDate = startDate.getValue();
            return this;
        }

        public Enrollment.Builder setReference(final String reference)
        {
            this.reference = reference;
            return this;
        }

        public Enrollment.Builder setSchema(final FlagSchema schema)
        {
            this.schema = schema;
            return this;
        }

        /**
         * Maps the numeric code to a FlagSchema immediately, and null clears the schema.
         */
        public Enrollment.Builder setSchema(final Integer schema)
        {
            this.schema = (schema == null) ? null : FlagSchema.valueOfValue(schema);
            return this;
        }

        public Enrollment.Builder setUserId(final String userId)
        {
            this.userId = userId;
            return this;
        }

        public Enrollment.Builder setUserId(final Integer userId)
        {
            this.userId = (userId == null) ? null : userId.toString();
            return this;
        }

        public Enrollment.Builder setVersion(final Integer version)
        {
            this.version = version;
            return this;
        }

        /** {@inheritDoc} */
        @Override
        public Enrollment build()
        {
            // All validation and XML parsing happen here, so this is where
            // IllegalArgumentException surfaces. The builder keeps its values and can be built
            // again.
            return new Enrollment(this);
        }

    }

}
