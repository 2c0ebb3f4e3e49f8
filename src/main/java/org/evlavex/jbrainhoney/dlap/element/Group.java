/*
 * Represents an immutable group record that can be created in two ways. The nested Builder
 * validates raw values and parses an optional XML data string. The other way reads a "group" XML
 * element and validates and copies its attributes. Both paths apply the same checks: entity ids,
 * guid and reference go through their validators, setId must be above zero, and title may have at
 * most 128 characters; the first failure throws IllegalArgumentException. toXmlElement writes the
 * fields back as attributes plus the stored data child, and toString serializes every non-null
 * field and underlies equals and hashCode.
 */
package org.evlavex.jbrainhoney.dlap.element;

import java.util.Date;

import javax.xml.parsers.SAXParserFactory;

import nu.xom.Attribute;
import nu.xom.Document;
import nu.xom.Element;

import org.evlavex.jbrainhoney.compare.NullComparatorUtility;
import org.evlavex.jbrainhoney.dlap.enumeration.DateBoundary;
import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.GuidAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.ReferenceAttributeValidator;
import org.evlavex.jbrainhoney.time.DateTimeUtility;
import org.joda.time.DateTime;

/**
 * Every field is final and set once in a constructor. The data element is copied on the way in and
 * on the way out, so callers cannot change a group after it is built.
 */
public final class Group
        implements XmlElement, Entity, Partition, Comparable<Group> {
    
    private static final long serialVersionUID = -9_823_567_165_908_330L;

    private final DateTime creationDate;
    /**
     * Holds a detached copy of the data element and is only ever handed out as a further copy.
     */
    private final Element data;
    private final String domainId;
    private final String guid;
    /**
     * Taken from the groupid attribute, or from id when groupid is absent or empty; it is the only
     * key compareTo uses.
     */
    private final String groupId;
    private final String ownerId;
    private final String reference;
    /**
     * Either null or strictly positive, since both constructors reject zero and negatives.
     */
    private final Integer setId;
    /**
     * Either null or at most 128 characters long.
     */
    private final String title;
    
    /**
     * A null or empty data string means no data. Every non-null string field goes to its validator
     * even when it is empty, and the first failing check throws.
     */
    private Group(final Builder builder) throws IllegalArgumentException {
        nu.xom.Element xmlElement = null;
        if (builder.data != null && builder.data.length() > 0) {
            nu.xom.Builder xmlBuilder = null;
            Document xmlDocument = null;
            try {
                // A namespace-aware SAX parser feeds XOM's Builder, so the root is matched by
                // local name whatever prefix it carries.
                SAXParserFactory parserFactory = SAXParserFactory.newInstance();
                parserFactory.setNamespaceAware(true);
                // External entities and DTDs are not resolved from the supplied data.
                parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                xmlBuilder = new nu.xom.Builder(parserFactory.newSAXParser().getXMLReader());
                // Parses the whole string as one document with no base URI.
                xmlDocument = xmlBuilder.build(builder.data, null);
            } catch (Exception exception) {
                //-- INTENTIONALLY LEFT EMPTY.
            }
            // Any parser setup or parse error leaves xmlDocument null and surfaces here as a
            // single IllegalArgumentException, so callers see one exception type for bad data.
            if (xmlDocument == null) {
                throw new IllegalArgumentException("Expected data to be well formed XML.");
            }
            // The root must have the local name data: "<data><x/></data>" passes, while "<other/>"
            // throws.
            if (!xmlDocument.getRootElement().getLocalName().equals("data")) {
                throw new IllegalArgumentException("Expected data root element.");
            }
            // copy() detaches the root from its parsed Document, so the stored element has no
            // parent.
            xmlElement = xmlDocument.getRootElement().copy();
        }
        if (builder.domainId != null) {
            if (!EntityIdAttributeValidator.getInstance().isValid(builder.domainId)) {
                throw new IllegalArgumentException("Expected domainId to be valid.");
            }
        }
        if (builder.guid != null) {
            if (!GuidAttributeValidator.getInstance().isValid(builder.guid)) {
                throw new IllegalArgumentException("Expected guid to be valid.");
            }
        }
        if (builder.groupId != null) {
            if (!EntityIdAttributeValidator.getInstance().isValid(builder.groupId)) {
                throw new IllegalArgumentException("Expected groupId to be valid.");
            }
        }
        if (builder.ownerId != null) {
            if (!EntityIdAttributeValidator.getInstance().isValid(builder.ownerId)) {
                throw new IllegalArgumentException("Expected ownerId to be valid.");
            }
        }
        if (builder.reference != null) {
            if (!ReferenceAttributeValidator.getInstance().isValid(builder.reference)) {
                throw new IllegalArgumentException("Expected reference to be valid.");
            }
        }
        // Example: setId 0 or -3 throws, and 1 passes.
        if (builder.setId != null) {
            if (builder.setId.intValue() <= 0) {
                throw new IllegalArgumentException("Expected setId to be greater than 0.");
            }
        }
        if (builder.title != null) {
            // Length counts Java chars: 128 passes and 129 throws.
            if (builder.title.length() > 128) {
                throw new IllegalArgumentException("Expected title to be less than or equal to 128 characters.");
            }
        }
        // Fields are assigned only after every check has passed, so a rejected builder never
        // yields a partly set Group.
        this.creationDate = builder.creationDate;
        this.data = xmlElement;
        this.domainId = builder.domainId;
        this.guid = builder.guid;
        this.groupId = builder.groupId;
        this.ownerId = builder.ownerId;
        this.reference = builder.reference;
        this.setId = builder.setId;
        this.title = builder.title;
    }
    
    /**
     * Reads an element matched by qualified name, so a prefixed name such as "x:group" is
     * rejected. Empty attributes skip the checks and are stored as null, unlike the Builder path,
     * where empty strings still go to the validators.
     */
    public Group(final Element element) throws IllegalArgumentException {
        if (!element.getQualifiedName().equals("group")) {
            throw new IllegalArgumentException("Expected group XML element.");
        }
        if (element.getAttribute("domainid") != null) {
            if (element.getAttribute("domainid").getValue() != null && 
                    element.getAttribute("domainid").getValue().length() > 0) {
                if (!EntityIdAttributeValidator.getInstance().isValid(
                        element.getAttribute("domainid").getValue())) {
                    throw new IllegalArgumentException("Expected domainId to be valid.");
                }
            }
        }
        if (element.getAttribute("guid") != null) {
            if (element.getAttribute("guid").getValue() != null && 
                    element.getAttribute("guid").getValue().length() > 0) {
                if (!GuidAttributeValidator.getInstance().isValid(
                        element.getAttribute("guid").getValue())) {
                    throw new IllegalArgumentException("Expected guid to be valid.");
                }
            }
        }
        if (element.getAttribute("groupid") != null) {
            if (element.getAttribute("groupid").getValue() != null && 
                    element.getAttribute("groupid").getValue().length() > 0) {
                if (!EntityIdAttributeValidator.getInstance().isValid(
                        element.getAttribute("groupid").getValue())) {
                    throw new IllegalArgumentException("Expected groupId to be valid.");
                }
            }
        }
        // The id attribute is validated even when groupid is also present, although only one of
        // them ends up in groupId.
        if (element.getAttribute("id") != null) {
            if (element.getAttribute("id").getValue() != null && 
                    element.getAttribute("id").getValue().length() > 0) {
                if (!EntityIdAttributeValidator.getInstance().isValid(
                        element.getAttribute("id").getValue())) {
                    throw new IllegalArgumentException("Expected groupId to be valid.");
                }
                
            }
        }
        if (element.getAttribute("ownerid") != null) {
            if (element.getAttribute("ownerid").getValue() != null && 
                    element.getAttribute("ownerid").getValue().length() > 0) {
                if (!EntityIdAttributeValidator.getInstance().isValid(
                        element.getAttribute("ownerid").getValue())) {
                    throw new IllegalArgumentException("Expected ownerId to be valid.");
                }
            }
        }
        if (element.getAttribute("reference") != null) {
            if (element.getAttribute("reference").getValue() != null && 
                    element.getAttribute("reference").getValue().length() > 0) {
                if (!ReferenceAttributeValidator.getInstance().isValid(
                        element.getAttribute("reference").getValue())) {
                    throw new IllegalArgumentException("Expected reference to be valid.");
                }
            }
        }
        // Integer.parseInt throws NumberFormatException, itself an IllegalArgumentException, for
        // non-numeric text, so "abc" fails just as "0" does, only with a different message.
        if (element.getAttribute("setid") != null) {
            if (element.getAttribute("setid").getValue() != null && 
                    element.getAttribute("setid").getValue().length() > 0) {
                if (Integer.parseInt(
                        element.getAttribute("setid").getValue()) <= 0) {
                    throw new IllegalArgumentException("Expected setId to be greater than 0.");
                }
            }
        }
        if (element.getAttribute("title") != null) {
            if (element.getAttribute("title").getValue() != null && 
                    element.getAttribute("title").getValue().length() > 128) {
                throw new IllegalArgumentException("Expected title to be less than or equal to 128 characters.");
            }
        }
        // creationdate gets no check of its own; parsing it is left to DateTimeUtility.valueOf.
        this.creationDate =
                (element.getAttribute("creationdate") != null &&
                element.getAttribute("creationdate").getValue() != null && 
                element.getAttribute("creationdate").getValue().length() > 0) ?
                DateTimeUtility.valueOf(element.getAttribute("creationdate").getValue()) : null;
        // Only the first child element named data is kept, copied so it is detached from the
        // source; other children are ignored.
        this.data = (element.getFirstChildElement("data") != null) ? 
                element.getFirstChildElement("data").copy() : null;
        this.domainId = (element.getAttribute("domainid") != null &&
                element.getAttribute("domainid").getValue() != null && 
                element.getAttribute("domainid").getValue().length() > 0) ?
                element.getAttribute("domainid").getValue() : null;
        this.guid = (element.getAttribute("guid") != null &&
                element.getAttribute("guid").getValue() != null && 
                element.getAttribute("guid").getValue().length() > 0) ?
                element.getAttribute("guid").getValue() : null;
        // groupid wins over id. With groupid="7" and id="9" the group gets 7; with groupid empty
        // and id="9" it gets 9.
        if (element.getAttribute("groupid") != null && 
                element.getAttribute("groupid").getValue() != null && 
                element.getAttribute("groupid").getValue().length() > 0) {
        	this.groupId = element.getAttribute("groupid").getValue();
        }
        else if (element.getAttribute("id") != null && 
                element.getAttribute("id").getValue() != null && 
                element.getAttribute("id").getValue().length() > 0) {
        	this.groupId = element.getAttribute("id").getValue();
        }
        else {
        	this.groupId = null;
        }
        this.ownerId = (element.getAttribute("ownerid") != null &&
                element.getAttribute("ownerid").getValue() != null && 
                element.getAttribute("ownerid").getValue().length() > 0) ?
                element.getAttribute("ownerid").getValue() : null;
        this.reference = (element.getAttribute("reference") != null &&
                element.getAttribute("reference").getValue() != null && 
                element.getAttribute("reference").getValue().length() > 0) ?
                element.getAttribute("reference").getValue() : null;
        // The value is parsed a second time here; the earlier check has already shown it is a
        // positive integer.
        this.setId = (element.getAttribute("setid") != null &&
                element.getAttribute("setid").getValue() != null && 
                element.getAttribute("setid").getValue().length() > 0) ?
                Integer.parseInt(element.getAttribute("setid").getValue()) : null;
        // An empty title passes the length check above and is stored as null here.
        this.title = (element.getAttribute("title") != null &&
                element.getAttribute("title").getValue() != null && 
                element.getAttribute("title").getValue().length() > 0) ?
                element.getAttribute("title").getValue() : null;
    }
    
    /**
     * Orders by groupId alone, comparing through NullComparatorUtility without regard to case. Two
     * groups that differ in other fields can therefore compare as 0 while equals returns false.
     */
    public int compareTo(final Group group) throws NullPointerException {
        if (group == null) {
            throw new NullPointerException("Expected group to not be null.");
        }
        return NullComparatorUtility.compareIgnoreNullAndCase(this.groupId, group.getGroupId());
    }
    
    public DateTime getCreationDate() {
        return this.creationDate;
    }
    
    /**
     * Returns a fresh copy on each call, so changes made by the caller do not reach the stored
     * element.
     */
    public Element getData() {
        return (this.data != null) ? this.data.copy() : null;
    }
    
    public String getDomainId() {
        return this.domainId;
    }
    
    public String getGuid() {
        return this.guid;
    }
    
    public String getGroupId() {
        return this.groupId;
    }
    
    public String getOwnerId() {
        return this.ownerId;
    }
    
    public String getReference() {
        return this.reference;
    }
    
    public Integer getSetId() {
        return this.setId;
    }
    
    public String getTitle() {
        return this.title;
    }
    
    /**
     * Compares the full toString text, so two groups match only when every non-null field,
     * including the serialized data XML, is the same. Case in groupId matters here, though not in
     * compareTo.
     */
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        else if (!(object instanceof Group)) {
            return false;
        }
        return this.toString().equals(((Group)object).toString());
    }
    
    /**
     * Uses the same toString text as equals, so equal groups get equal hash codes: 17 * 31 plus
     * the string's hash.
     */
    public int hashCode() {
        int hashCode = 17;
        hashCode =
                31 * hashCode + ((this.toString() != null) ? this.toString().hashCode() : 0);
        return hashCode;
    }
    
    /**
     * Appends each non-null field as "name=value, " in a fixed order, then removes the last ", "
     * if any field was written. Example: groupId "12" with title "Math" gives "Group(groupId=12,
     * title=Math)", and a group with no fields gives "Group()".
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Group.class.getSimpleName() + "(");
        // Marks where field text begins, so the trim below runs only when something was appended.
        int prefixLength = stringBuilder.length();
        if (this.creationDate != null) {
            stringBuilder.append("creationDate=" + this.creationDate.toString() + ", ");
        }
        if (this.data != null) {
            stringBuilder.append("data=" + this.data.toXML() + ", ");
        }
        if (this.domainId != null) {
            stringBuilder.append("domainId=" + this.domainId + ", ");
        }
        if (this.guid != null) {
            stringBuilder.append("guid=" + this.guid + ", ");
        }
        if (this.groupId != null) {
            stringBuilder.append("groupId=" + this.groupId + ", ");
        }
        if (this.ownerId != null) {
            stringBuilder.append("ownerId=" + this.ownerId + ", ");
        }
        if (this.reference != null) {
            stringBuilder.append("reference=" + this.reference + ", ");
        }
        if (this.setId != null) {
            stringBuilder.append("setId=" + this.setId.toString() + ", ");
        }
        if (this.title != null) {
            stringBuilder.append("title=" + this.title + ", ");
        }
        if (stringBuilder.length() > prefixLength) {
            stringBuilder.delete(stringBuilder.length() - 2, stringBuilder.length());
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
    
    /**
     * Writes groupId as the groupid attribute, never as id, and adds the data copy as a child; the
     * Element constructor can read the result back.
     */
    public Element toXmlElement() {
        Element element = new Element("group");
        if (this.creationDate != null) {
            element.addAttribute(new Attribute("creationdate", this.creationDate.toString()));
        }
        if (this.data != null) {
            element.appendChild(this.data.copy());
        }
        if (this.domainId != null) {
            element.addAttribute(new Attribute("domainid", this.domainId));
        }
        if (this.guid != null) {
            element.addAttribute(new Attribute("guid", this.guid));
        }
        if (this.groupId != null) {
            element.addAttribute(new Attribute("groupid", this.groupId));
        }
        if (this.ownerId != null) {
            element.addAttribute(new Attribute("ownerid", this.ownerId));
        }
        if (this.reference != null) {
            element.addAttribute(new Attribute("reference", this.reference));
        }
        if (this.setId != null) {
            element.addAttribute(new Attribute("setid", this.setId.toString()));
        }
        if (this.title != null) {
            element.addAttribute(new Attribute("title", this.title));
        }
        return element;
    }
    
    public String toXmlString() {
        return this.toXmlElement().toXML();
    }

    /**
     * Mutable holder for raw values that checks nothing itself. All validation happens when
     * build() calls the private constructor, so setters can be called in any order and build() can
     * run more than once.
     */
    public static final class Builder implements XmlElement.Builder {
        
        private DateTime creationDate;
        /**
         * Kept as XML text and parsed only in build().
         */
        private String data;
        private String domainId;
        private String guid;
        private String groupId;
        private String ownerId;
        private String reference;
        private Integer setId;
        private String title;
        
        public Builder() {}

        public Builder setCreationDate(final Date creationDate) {
            // Converts a java.util.Date into a Joda DateTime; null clears the value.
            this.creationDate = (creationDate == null) ? null : new DateTime(creationDate);
            return this;
        }
        
        public Builder setCreationDate(final DateTime creationDate) {
            this.creationDate = creationDate;
            return this;
        }
        
        public Builder setCreationDate(final DateBoundary creationDate) {
            // Stores the DateTime carried by the given DateBoundary.
            this.creationDate = creationDate.getValue();
            return this;
        }
        
        public Builder setData(final String data) {
            this.data = data;
            return this;
        }
        
        public Builder setData(final Element data) {
            // Serializes the element to text so it goes through the same parse and root-name check
            // as a string would, which means the element itself must be named data.
            this.data = (data == null) ? null : data.toXML();
            return this;
        }
        
        public Builder setDomainId(final String domainId) {
            this.domainId = domainId;
            return this;
        }
        
        public Builder setDomainId(final Integer domainId) {
            // Numbers become their decimal text, so 42 becomes "42", and are validated as strings
            // at build time.
            this.domainId = (domainId == null) ? null : domainId.toString();
            return this;
        }
        
        public Builder setGuid(final String guid) {
            this.guid = guid;
            return this;
        }
        
        public Builder setGroupId(final String groupId) {
            this.groupId = groupId;
            return this;
        }
        
        public Builder setGroupId(final Integer groupId) {
            this.groupId = (groupId == null) ? null : groupId.toString();
            return this;
        }
        
        public Builder setOwnerId(final String ownerId) {
            this.ownerId = ownerId;
            return this;
        }
        
        public Builder setOwnerId(final Integer ownerId) {
            this.ownerId = (ownerId == null) ? null : ownerId.toString();
            return this;
        }
        
        public Builder setReference(final String reference) {
            this.reference = reference;
            return this;
        }
        
        public Builder setSetId(final Integer setId) {
            this.setId = setId;
            return this;
        }
        
        public Builder setTitle(final String title) {
            this.title = title;
            return this;
        }

        /**
         * Throws IllegalArgumentException at the first invalid value.
         */
        public Group build() {
            return new Group(this);
        }
        
    }
    
}
