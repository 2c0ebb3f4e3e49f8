/*
 * Represents one section as an immutable value that can be built in code or read from a section
 * XML element, and can be written back to XML. The nested Builder collects loosely typed inputs:
 * strings or integers for ids, Date, DateTime or DateBoundary for dates, and a string or element
 * for data. Its build method hands them to a private constructor that validates each non-null
 * value and throws IllegalArgumentException on the first failure. The public element constructor
 * applies the same checks to attributes and treats missing and empty attributes alike as null.
 * toXmlElement and toXmlString give the reverse mapping, while equals and hashCode both derive
 * from toString, so they agree with each other.
 */
package org.evlavex.jbrainhoney.dlap.element;

import java.util.Date;

import nu.xom.Attribute;
import nu.xom.Document;

import org.evlavex.jbrainhoney.compare.NullComparatorUtility;
import org.evlavex.jbrainhoney.dlap.enumeration.DateBoundary;
import org.evlavex.jbrainhoney.dlap.enumeration.EnrollmentStatus;
import org.evlavex.jbrainhoney.dlap.enumeration.SectionType;
import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.GuidAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.ReferenceAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.VersionAttributeValidator;
import org.evlavex.jbrainhoney.time.DateTimeUtility;
import org.joda.time.DateTime;

/**
 * Every field is final and set once in one of two constructors. The only mutable member, the data
 * element, is copied on the way in and on the way out, and Joda DateTime values are immutable.
 */
public final class Section implements XmlElement, Class, Entity, Partition, Comparable<Section>
{
	
	/**
	 * The serial version UID.
	 */
	private static final long serialVersionUID = 7682955409123526544L;

	
	private final String courseId;
	private final DateTime creationDate;
	/**
	 * Holds a detached copy of a data element: the parsed root in the builder path, or the first
	 * data child in the XML path. It is never returned directly, only as copies.
	 */
	private final nu.xom.Element data;
	private final Integer days;
	private final String domainId;
	private final DateTime endDate;
	private final String guid;
	private final String reference;
	private final String sectionId;
	private final EnrollmentStatus status;
	private final DateTime startDate;
	private final String term;
	private final String title;
	private final SectionType type;
	private final Integer version;
	
	
	/**
	 * Mutable collector with no checks of its own. Setters store values or convert them to the
	 * stored form and return this for chaining, and build is the single place where validation
	 * happens. A builder can be built more than once, since build reads its fields but does not
	 * reset them.
	 */
	public static final class Builder implements XmlElement.Builder
	{
		private String courseId;
		private DateTime creationDate;
		/**
		 * Held as serialized XML text. Parsing and the data root check wait until build.
		 */
		private String data;
		private Integer days;
		private String domainId;
		private DateTime endDate;
		private String guid;
		private String reference;
		private String sectionId;
		private EnrollmentStatus status;
		private DateTime startDate;
		private String term;
		private String title;
		private SectionType type;
		private Integer version;
		
		
		public Builder setCourseId(final String courseId)
		{
			this.courseId = courseId;
			return this;
		}
		
		
		/**
		 * Converts the number to its decimal text, so 42 becomes "42" and then passes through the
		 * same id validator as string input. Null clears the value.
		 */
		public Builder setCourseId(final Integer courseId)
		{
			this.courseId = (null == courseId) ? null : courseId.toString();
			return this;
		}
		
		
		/**
		 * Wraps the java.util.Date in a Joda DateTime at the same instant. Null clears the value.
		 */
		public Builder setCreationDate(final Date creationDate)
		{
			this.creationDate = (null == creationDate) ? null : new DateTime(creationDate);
			return this;
		}
		
		
		public Builder setCreationDate(final DateTime creationDate)
		{
			this.creationDate = creationDate;
			return this;
		}
		
		
		/**
		 * Stores the DateTime that the boundary supplies through getValue.
		 */
		public Builder setCreationDate(final DateBoundary creationDate)
		{
			this.creationDate = creationDate.getValue();
			return this;
		}
		
		
		public Builder setData(final String data)
		{
			this.data = data;
			return this;
		}
		
		
		/**
		 * Serializes the element with toXML, so both setData overloads meet the same parse and
		 * root check in the constructor. Null clears the value.
		 */
		public Builder setData(final nu.xom.Element data)
		{
			this.data = (null == data) ? null : data.toXML();
			return this;
		}
		
		
		public Builder setDays(final Integer days)
		{
			this.days = days;
			return this;
		}
		
		
		public Builder setDomainId(final String domainId)
		{
			this.domainId = domainId;
			return this;
		}
		
		
		public Builder setDomainId(final Integer domainId)
		{
			this.domainId = (null == domainId) ? null : domainId.toString();
			return this;
		}
		
		
		public Builder setEndDate(final Date endDate)
		{
			this.endDate = (null == endDate) ? null : new DateTime(endDate);
			return this;
		}
		
		
		public Builder setEndDate(final DateTime endDate)
		{
			this.endDate = endDate;
			return this;
		}
		
		
		public Builder setEndDate(final DateBoundary endDate)
		{
			this.endDate = endDate.getValue();
			return this;
		}
		
		
		public Builder setGuid(final String guid)
		{
			this.guid = guid;
			return this;
		}
		
		
		public Builder setReference(final String reference)
		{
			this.reference = reference;
			return this;
		}
		
		
		public Builder setSectionId(final String sectionId)
		{
			this.sectionId = sectionId;
			return this;
		}
		
		
		public Builder setSectionId(final Integer sectionId)
		{
			this.sectionId = (null == sectionId) ? null : sectionId.toString();
			return this;
		}
		
		
		public Builder setStatus(final EnrollmentStatus status)
		{
			this.status = status;
			return this;
		}
		
		
		public Builder setStartDate(final Date startDate)
		{
			this.startDate = (null == startDate) ? null : new DateTime(startDate);
			return this;
		}
		
		
		public Builder setStartDate(final DateTime startDate)
		{
			this.startDate = startDate;
			return this;
		}
		
		
		public Builder setStartDate(final DateBoundary startDate)
		{
			this.startDate = startDate.getValue();
			return this;
		}
		
		
		public Builder setTerm(final String term)
		{
			this.term = term;
			return this;
		}
		
		
		public Builder setTitle(final String title)
		{
			this.title = title;
			return this;
		}
		
		
		public Builder setType(final SectionType type)
		{
			this.type = type;
			return this;
		}
		
		
		/**
		 * Maps the text to a SectionType through valueOfValue. Null clears the type.
		 */
		public Builder setType(final String type)
		{
			this.type = (null == type) ? null : SectionType.valueOfValue(type);
			return this;
		}
		
		
		public Builder setVersion(final Integer version)
		{
			this.version = version;
			return this;
		}
		
		
		/**
		 * Delegates to the private constructor, so an invalid field surfaces here as
		 * IllegalArgumentException rather than in a setter.
		 */
		@Override
		public Section build()
		{
			return new Section(this);
		}
	}
	
	
	/**
	 * Checks run in a fixed field order, and the first failing field throws. No field is assigned
	 * until every check has passed, so a failed build produces no instance at all.
	 */
	private Section(final Section.Builder builder) throws IllegalArgumentException
	{
		nu.xom.Element xmlElement = null;
		
		if (null != builder.courseId)
		{
			if (!EntityIdAttributeValidator.getInstance().isValid(builder.courseId))
			{
				throw new IllegalArgumentException("Expected courseId to be valid.");
			}
		}
		
		// An empty data string is treated like null and leaves data unset.
		if (null != builder.data)
		{
			if (0 < builder.data.length())
			{
				nu.xom.Builder xmlBuilder = null;
				Document xmlDocument = null;
				
				try
				{
					xmlBuilder = new nu.xom.Builder();
					// A null base URI is passed because the text comes from memory, not a file.
					// Any parse failure, including malformed text, is rethrown as
					// IllegalArgumentException.
					xmlDocument = xmlBuilder.build(builder.data, null);
				}
				catch (final Exception exception)
				{
					throw new IllegalArgumentException("Expected data to be well formed XML.");
				}
				
				// Only the local name is checked, so a prefixed root such as x:data also passes.
				if (!xmlDocument.getRootElement().getLocalName().equals("data"))
				{
					throw new IllegalArgumentException("Expected data root element.");
				}
				
				// Copying detaches the root from the parsed document, giving this instance an
				// element with no parent.
				xmlElement = xmlDocument.getRootElement().copy();
			}
		}
		
		if (null != builder.days)
		{
			// Zero is allowed: -1 throws and 0 passes.
			if (0 > builder.days.intValue())
			{
				throw new IllegalArgumentException("Expected days to be greater than or equal to 0.");
			}
		}
		
		if (null != builder.domainId)
		{
			if (!EntityIdAttributeValidator.getInstance().isValid(builder.domainId))
			{
				throw new IllegalArgumentException("Expected domainId to be valid.");
			}
		}
		
		if (null != builder.guid)
		{
			if (!GuidAttributeValidator.getInstance().isValid(builder.guid))
			{
				throw new IllegalArgumentException("Expected guid to be valid.");
			}
		}
		
		if (null != builder.reference)
		{
			if (!ReferenceAttributeValidator.getInstance().isValid(builder.reference))
			{
				throw new IllegalArgumentException("Expected reference to be valid.");
			}
		}
		
		if (null != builder.sectionId)
		{
			if (!EntityIdAttributeValidator.getInstance().isValid(builder.sectionId))
			{
				throw new IllegalArgumentException("Expected sectionId to be valid.");
			}
		}
		
		if (null != builder.term)
		{
			// A term of exactly 128 characters passes and one of 129 throws. The title check below
			// uses the same bound.
			if (128 < builder.term.length())
			{
				throw new IllegalArgumentException("Expected term to be less than 128 characters.");
			}
		}
		
		if (null != builder.title)
		{
			if (128 < builder.title.length())
			{
				throw new IllegalArgumentException("Expected title to be less than 128 characters.");
			}
		}
		
		if (null != builder.version)
		{
			if (!VersionAttributeValidator.getInstance().isValid(builder.version))
			{
				throw new IllegalArgumentException("Expected version to be valid.");
			}
		}
		
		this.courseId = builder.courseId;
		this.creationDate = builder.creationDate;
		this.data = xmlElement;
		this.days = builder.days;
		this.domainId = builder.domainId;
		this.endDate = builder.endDate;
		this.guid = builder.guid;
		this.reference = builder.reference;
		this.sectionId = builder.sectionId;
		this.status = builder.status;
		this.startDate = builder.startDate;
		this.term = builder.term;
		this.title = builder.title;
		this.type = builder.type;
		this.version = builder.version;
	}
	
	
	/**
	 * Reads a section element received as XML. Every attribute is validated before any field is
	 * set, and an attribute that is present but empty counts as absent. Days, status and version
	 * are parsed with Integer.parseInt, so non-numeric text in them ends in an
	 * IllegalArgumentException, NumberFormatException being a subclass of it.
	 */
	public Section(nu.xom.Element element) throws IllegalArgumentException
	{
		// The qualified name must be exactly section, so a namespace-prefixed element is rejected.
		if (!element.getQualifiedName().equals("section"))
		{
			throw new IllegalArgumentException("Expected section XML element.");
		}
		
		if (null != element.getAttribute("courseid"))
		{
			if (0 < element.getAttribute("courseid").getValue().length())
			{
				if (!EntityIdAttributeValidator.getInstance().isValid(element.getAttribute("courseid").getValue()))
				{
					throw new IllegalArgumentException("Expected courseId to be valid.");
				}
			}
		}
		
		if (null != element.getAttribute("days"))
		{
			if (0 < element.getAttribute("days").getValue().length())
			{
				if (0 > Integer.parseInt(element.getAttribute("days").getValue()))
				{
					throw new IllegalArgumentException("Expected days to be greater than or equal to 0.");
				}
			}
		}
		
		if (null != element.getAttribute("domainid"))
		{
			if (0 < element.getAttribute("domainid").getValue().length())
			{
				if (!EntityIdAttributeValidator.getInstance().isValid(element.getAttribute("domainid").getValue()))
				{
					throw new IllegalArgumentException("Expected domainId to be valid.");
				}
			}
		}
		
		if (null != element.getAttribute("guid"))
		{
			if (0 < element.getAttribute("guid").getValue().length())
			{
				if (!GuidAttributeValidator.getInstance().isValid(element.getAttribute("guid").getValue()))
				{
					throw new IllegalArgumentException("Expected guid to be valid.");
				}
			}
		}
		
		if (null != element.getAttribute("reference"))
		{
			if (0 < element.getAttribute("reference").getValue().length())
			{
				if (!ReferenceAttributeValidator.getInstance().isValid(element.getAttribute("reference").getValue()))
				{
					throw new IllegalArgumentException("Expected reference to be valid.");
				}
			}
		}
		
		if (null != element.getAttribute("sectionid"))
		{
			if (0 < element.getAttribute("sectionid").getValue().length())
			{
				if (!EntityIdAttributeValidator.getInstance().isValid(element.getAttribute("sectionid").getValue()))
				{
					throw new IllegalArgumentException("Expected sectionId to be valid.");
				}
			}
		}
		
		// The section id may also be given in the id attribute.
		if (null != element.getAttribute("id"))
		{
			// The id attribute is validated even when sectionid is also present. A bad id
			// therefore fails construction although sectionid would be the value used.
			if (0 < element.getAttribute("id").getValue().length())
			{
				if (!EntityIdAttributeValidator.getInstance().isValid(element.getAttribute("id").getValue()))
				{
					throw new IllegalArgumentException("Expected sectionId to be valid.");
				}
			}
		}
		
		// Unlike the other attribute checks, this length test needs no empty guard, since an empty
		// value is within the bound.
		if (null != element.getAttribute("term"))
		{
			if (128 < element.getAttribute("term").getValue().length())
			{
				throw new IllegalArgumentException("Expected term to be less than 128 characters.");
			}
		}
		
		if (null != element.getAttribute("title"))
		{
			if (128 < element.getAttribute("title").getValue().length())
			{
				throw new IllegalArgumentException("Expected title to be less than 128 characters.");
			}
		}
		
		if (null != element.getAttribute("version"))
		{
			if (0 < element.getAttribute("version").getValue().length())
			{
				if (!VersionAttributeValidator.getInstance().isValid(element.getAttribute("version").getValue()))
				{
					throw new IllegalArgumentException("Expected version to be valid.");
				}
			}
		}

		this.courseId = (null != element.getAttribute("courseid") && 0 < element.getAttribute("courseid").getValue().length()) ? element.getAttribute("courseid").getValue() : null;
		this.creationDate = (null != element.getAttribute("creationdate") && 0 < element.getAttribute("creationdate").getValue().length()) ? DateTimeUtility.valueOf(element.getAttribute("creationdate").getValue()) : null;
		// Only the first child element named data in no namespace is kept, and it is copied so it
		// no longer belongs to the caller's tree. Other children are ignored.
		this.data = (null != element.getFirstChildElement("data")) ? element.getFirstChildElement("data").copy() : null;
		this.days = (null != element.getAttribute("days") && 0 < element.getAttribute("days").getValue().length()) ? Integer.valueOf(Integer.parseInt(element.getAttribute("days").getValue())) : null;
		this.domainId = (null != element.getAttribute("domainid") && 0 < element.getAttribute("domainid").getValue().length()) ? element.getAttribute("domainid").getValue() : null;
		this.endDate = (null != element.getAttribute("enddate") && 0 < element.getAttribute("enddate").getValue().length()) ? DateTimeUtility.valueOf(element.getAttribute("enddate").getValue()) : null;
		this.guid = (null != element.getAttribute("guid") && 0 < element.getAttribute("guid").getValue().length()) ? element.getAttribute("guid").getValue() : null;
		this.reference = (null != element.getAttribute("reference") && 0 < element.getAttribute("reference").getValue().length()) ? element.getAttribute("reference").getValue() : null;
		
		// sectionid takes precedence: sectionid="7" with id="9" yields 7, while id="9" alone
		// yields 9.
		if (null != element.getAttribute("sectionid") && 0 < element.getAttribute("sectionid").getValue().length())
		{
			this.sectionId = element.getAttribute("sectionid").getValue();
		}
		// Fall back to the id attribute.
		else if (null != element.getAttribute("id") && 0 < element.getAttribute("id").getValue().length())
		{
			this.sectionId = element.getAttribute("id").getValue();
		}
		else
		{
			this.sectionId = null;
		}
		
		// Status is stored in XML as an integer code and mapped back through
		// EnrollmentStatus.valueOfValue.
		this.status = (null != element.getAttribute("status") && 0 < element.getAttribute("status").getValue().length()) ? EnrollmentStatus.valueOfValue(Integer.parseInt(element.getAttribute("status").getValue())) : null;
		this.startDate = (null != element.getAttribute("startdate") && 0 < element.getAttribute("startdate").getValue().length()) ? DateTimeUtility.valueOf(element.getAttribute("startdate").getValue()) : null;
		this.term = (null != element.getAttribute("term") && 0 < element.getAttribute("term").getValue().length()) ? element.getAttribute("term").getValue() : null;
		this.title = (null != element.getAttribute("title") && 0 < element.getAttribute("title").getValue().length()) ? element.getAttribute("title").getValue() : null;
		this.type = (null != element.getAttribute("type") && 0 < element.getAttribute("type").getValue().length()) ? SectionType.valueOfValue(element.getAttribute("type").getValue()) : null;
		this.version = (null != element.getAttribute("version") && 0 < element.getAttribute("version").getValue().length()) ? Integer.valueOf(Integer.parseInt(element.getAttribute("version").getValue())) : null;
	}

	
	/**
	 * Orders sections by section id alone through NullComparatorUtility, whereas equals compares
	 * every set field. A null argument throws NullPointerException, as Comparable expects.
	 */
	@Override
	public int compareTo(final Section section) throws NullPointerException
	{
		if (null == section)
		{
			throw new NullPointerException("Expected section to not be null.");
		}
		
		return NullComparatorUtility.compareIgnoreNullAndCase(this.sectionId, section.getSectionId());
	}

	
	public String getCourseId()
	{
		return this.courseId;
	}


	public DateTime getCreationDate()
	{
		return this.creationDate;
	}


	/**
	 * Returns a fresh copy on each call, so changes made by the caller never reach this instance.
	 */
	public nu.xom.Element getData()
	{
		return (null != this.data) ? this.data.copy() : null;
	}


	public Integer getDays()
	{
		return this.days;
	}


	public String getDomainId()
	{
		return this.domainId;
	}


	public DateTime getEndDate()
	{
		return this.endDate;
	}


	public String getGuid()
	{
		return this.guid;
	}
	

	public String getReference()
	{
		return this.reference;
	}
	

	public String getSectionId()
	{
		return this.sectionId;
	}


	public EnrollmentStatus getStatus()
	{
		return this.status;
	}

	
	public DateTime getStartDate()
	{
		return this.startDate;
	}


	public String getTerm()
	{
		return this.term;
	}


	public String getTitle()
	{
		return this.title;
	}


	public SectionType getType()
	{
		return this.type;
	}


	public Integer getVersion()
	{
		return this.version;
	}

	
	/**
	 * Two sections are equal when their toString text matches. That text covers every non-null
	 * field, so the comparison spans all set fields.
	 */
	@Override
	public boolean equals(final Object object)
	{
		if (object == this)
		{
			return true;
		}
		if (!(object instanceof Section))
		{
			return false;
		}
		return this.toString().equals(((Section)object).toString());
	}


	/**
	 * Derived from the same toString text as equals, so equal sections always share a hash code.
	 */
	@Override
	public int hashCode()
	{
		int hashCode = 17;
		hashCode = 31 * hashCode + (null == this.toString() ? 0 : this.toString().hashCode());
		return hashCode;
	}

	
	/**
	 * Appends each non-null field as name=value in a fixed order, separated by a comma and a
	 * space; enums are written through their getValue codes. A section with only sectionId 12 and
	 * title Math gives Section(sectionId=12, title=Math), and one with no fields set gives
	 * Section().
	 */
	@Override
	public String toString()
	{
		final StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(Section.class.getSimpleName() + "(");
		
		if (null != this.courseId)
		{
			stringBuilder.append("courseId=" + this.courseId + ", ");
		}
		
		if (null != this.creationDate)
		{
			stringBuilder.append("creationDate=" + this.creationDate.toString() + ", ");
		}
		
		if (null != this.data)
		{
			stringBuilder.append("data=" + this.data.toXML() + ", ");
		}
		
		if (null != this.days)
		{
			stringBuilder.append("days=" + this.days.toString() + ", ");
		}
		
		if (null != this.domainId)
		{
			stringBuilder.append("domainId=" + this.domainId + ", ");
		}
		
		if (null != this.endDate)
		{
			stringBuilder.append("endDate=" + this.endDate.toString() + ", ");
		}

		if (null != this.guid)
		{
			stringBuilder.append("guid=" + this.guid + ", ");
		}
		
		if (null != this.reference)
		{
			stringBuilder.append("reference=" + this.reference + ", ");
		}
		
		if (null != this.sectionId)
		{
			stringBuilder.append("sectionId=" + this.sectionId + ", ");
		}
		
		if (null != this.status)
		{
			stringBuilder.append("status=" + this.status.getValue().toString() + ", ");
		}
		
		if (null != this.startDate)
		{
			stringBuilder.append("startDate=" + this.startDate.toString() + ", ");
		}

		if (null != this.term)
		{
			stringBuilder.append("term=" + this.term + ", ");
		}
		
		if (null != this.title)
		{
			stringBuilder.append("title=" + this.title + ", ");
		}
		
		if (null != this.type)
		{
			stringBuilder.append("type=" + this.type.getValue().toString() + ", ");
		}
		
		if (null != this.version)
		{
			stringBuilder.append("version=" + this.version.toString() + ", ");
		}

		// Remove the trailing separator, if any field was appended.
		if (stringBuilder.toString().endsWith(", "))
		{
			stringBuilder.delete(stringBuilder.length() - 2, stringBuilder.length());
		}
		stringBuilder.append(")");
		return stringBuilder.toString();
	}


	/**
	 * Uses the same attribute names the element constructor reads, but writes sectionid and never
	 * id, so an element read through id comes back with sectionid. Dates are written with
	 * DateTime.toString, and status and type through their getValue codes.
	 */
	@Override
	public nu.xom.Element toXmlElement()
	{
		nu.xom.Element element = new nu.xom.Element("section");
		
		if (null != this.courseId)
		{
			element.addAttribute(new Attribute("courseid", this.courseId));
		}
		
		if (null != this.creationDate)
		{
			element.addAttribute(new Attribute("creationdate",  this.creationDate.toString()));
		}
		
		if (null != this.data)
		{
			// Appends a copy because a XOM node can have only one parent. Appending the stored
			// element itself would attach it here and make the next call fail.
			element.appendChild(this.data.copy());
		}
		
		if (null != this.days)
		{
			element.addAttribute(new Attribute("days",  this.days.toString()));
		}
		
		if (null != this.domainId)
		{
			element.addAttribute(new Attribute("domainid", this.domainId));
		}
		
		if (null != this.endDate)
		{
			element.addAttribute(new Attribute("enddate",  this.endDate.toString()));
		}
		
		if (null != this.guid)
		{
			element.addAttribute(new Attribute("guid", this.guid));
		}
		
		if (null != this.reference)
		{
			element.addAttribute(new Attribute("reference", this.reference));
		}
		
		if (null != this.sectionId)
		{
			element.addAttribute(new Attribute("sectionid", this.sectionId));
		}
		
		if (null != this.status)
		{
			element.addAttribute(new Attribute("status", this.status.getValue().toString()));
		}
		
		if (null != this.startDate)
		{
			element.addAttribute(new Attribute("startdate", this.startDate.toString()));
		}
		
		if (null != this.term)
		{
			element.addAttribute(new Attribute("term", this.term));
		}
		
		if (null != this.title)
		{
			element.addAttribute(new Attribute("title", this.title));
		}
		
		if (null != this.type)
		{
			element.addAttribute(new Attribute("type", this.type.getValue().toString()));
		}
		
		if (null != this.version)
		{
			element.addAttribute(new Attribute("version", this.version.toString()));
		}
		
		return element;
	}


	/**
	 * Serializes a freshly built element, so the text always reflects the same fields as
	 * toXmlElement.
	 */
	@Override
	public String toXmlString()
	{
		return this.toXmlElement().toXML();
	}
}
