/*
 * Holds an immutable domain record whose fields come either from Domain.Builder or from a parsed
 * XOM element named "domain", and can turn it back into XML. Both constructors check each present
 * value against the attribute validators and throw IllegalArgumentException on the first failure,
 * before any field is set. The XML path treats an empty attribute as absent, while the builder
 * path passes any non-null value, empty or not, to its validator. toString drives equals and
 * hashCode, so every set field, including the data XML, decides equality, while compareTo uses
 * only the domain ID.
 */
package org.evlavex.jbrainhoney.dlap.element;

import java.util.Date;

import nu.xom.Attribute;
import nu.xom.Document;

import org.evlavex.jbrainhoney.compare.NullComparatorUtility;
import org.evlavex.jbrainhoney.dlap.enumeration.DateBoundary;
import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.GuidAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.ReferenceAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.UserspaceAttributeValidator;
import org.evlavex.jbrainhoney.dlap.validate.VersionAttributeValidator;
import org.evlavex.jbrainhoney.time.DateTimeUtility;
import org.joda.time.DateTime;

public final class Domain implements XmlElement, Entity, Partition, Comparable<Domain> {
    private static final long serialVersionUID = 903421567205366543L;

    private final DateTime creationDate;
    /**
     * Detached copy of a data element; callers and toXmlElement only ever receive further copies
     * of it.
     */
    private final nu.xom.Element data;
    private final String domainId;
    private final String guid;
    private final String name;
    private final String parentId;
    private final String reference;
    private final String userspace;
    private final Integer version;

    /**
     * Parses the builder's data string as a whole XML document with a null base URI and keeps a
     * copy of its root, whose local name must be "data"; a null or zero-length string leaves data
     * null.
     */
    private Domain(Builder builder) throws IllegalArgumentException {

        nu.xom.Element data = null;
        if (builder.data != null && builder.data.length() > 0) {
            nu.xom.Builder xmlBuilder = null;
            Document xmlDocument = null;
            try {
                xmlBuilder = new nu.xom.Builder();
                xmlDocument = xmlBuilder.build(builder.data, null);
            } catch (Exception exception) {
                // Any parse failure, whatever exception type it raises, becomes
                // IllegalArgumentException without the original cause.
                throw new IllegalArgumentException("Expected data to be well formed XML.");
            }
            if (!xmlDocument.getRootElement().getLocalName().equals("data")) {
                throw new IllegalArgumentException("Expected data root element.");
            }
            // copy() gives a root detached from the parsed Document, so it can later be appended
            // under another parent.
            data = xmlDocument.getRootElement().copy();
        }

        if (builder.domainId != null && !EntityIdAttributeValidator.getInstance().isValid(builder.domainId)) {
            throw new IllegalArgumentException("Expected domainId to be valid.");
        }

        if (builder.guid != null && !GuidAttributeValidator.getInstance().isValid(builder.guid)) {
            throw new IllegalArgumentException("Expected guid to be valid.");
        }

        // Length counts UTF-16 chars, so 128 passes and 129 throws; null skips the check, and an
        // empty name is kept as an empty string.
        if (builder.name != null && builder.name.length() > 128) {
            throw new IllegalArgumentException("Expected name to be less than or equal to 128 characters.");
        }

        if (builder.parentId != null && !EntityIdAttributeValidator.getInstance().isValid(builder.parentId)) {
            throw new IllegalArgumentException("Expected parentId to be valid.");
        }

        if (builder.reference != null && !ReferenceAttributeValidator.getInstance().isValid(builder.reference)) {
            throw new IllegalArgumentException("Expected reference to be valid.");
        }

        if (builder.userspace != null && !UserspaceAttributeValidator.getInstance().isValid(builder.userspace)) {
            throw new IllegalArgumentException("Expected userspace to be valid.");
        }

        if (builder.version != null && !VersionAttributeValidator.getInstance().isValid(builder.version)) {
            throw new IllegalArgumentException("Expected version to be valid.");
        }

        // Fields are assigned only after every check passes; creationDate is stored as given, with
        // no check.
        this.creationDate = builder.creationDate;
        this.data = data;
        this.domainId = builder.domainId;
        this.guid = builder.guid;
        this.name = builder.name;
        this.parentId = builder.parentId;
        this.reference = builder.reference;
        this.userspace = builder.userspace;
        this.version = builder.version;
    }

    /**
     * Matches the element by qualified name, so a prefixed element such as "x:domain" is rejected.
     */
    public Domain(nu.xom.Element xml) throws IllegalArgumentException {

        if (!xml.getQualifiedName().equals("domain")) {
            throw new IllegalArgumentException("Expected domain XML element.");
        }

        if (xml.getAttribute("domainid") != null
                && xml.getAttribute("domainid").getValue().length() > 0
                && !EntityIdAttributeValidator.getInstance().isValid(
                        xml.getAttribute("domainid").getValue())) {
            throw new IllegalArgumentException("Expected domainId to be valid.");
        }

        // The "id" attribute is validated even when a non-empty "domainid" is present and wins, so
        // both must be valid when non-empty.
        if (xml.getAttribute("id") != null
                && xml.getAttribute("id").getValue().length() > 0
                && !EntityIdAttributeValidator.getInstance().isValid(
                        xml.getAttribute("id").getValue())) {
            throw new IllegalArgumentException("Expected domainId to be valid.");
        }

        if (xml.getAttribute("guid") != null
                && xml.getAttribute("guid").getValue().length() > 0
                && !GuidAttributeValidator.getInstance().isValid(
                        xml.getAttribute("guid").getValue())) {
            throw new IllegalArgumentException("Expected guid to be valid.");
        }

        // An empty name is not skipped here, but it passes the length check and is later stored as
        // null.
        if (xml.getAttribute("name") != null
                && xml.getAttribute("name").getValue().length() > 128) {
            throw new IllegalArgumentException("Expected name to be less than or equal to 128 characters.");
        }

        if (xml.getAttribute("parentid") != null
                && xml.getAttribute("parentid").getValue().length() > 0
                && !EntityIdAttributeValidator.getInstance().isValid(
                        xml.getAttribute("parentid").getValue())) {
            throw new IllegalArgumentException("Expected parentId to be valid.");
        }

        if (xml.getAttribute("reference") != null
                && xml.getAttribute("reference").getValue().length() > 0
                && !ReferenceAttributeValidator.getInstance().isValid(
                        xml.getAttribute("reference").getValue())) {
            throw new IllegalArgumentException("Expected reference to be valid.");
        }

        if (xml.getAttribute("userspace") != null
                && xml.getAttribute("userspace").getValue().length() > 0
                && !UserspaceAttributeValidator.getInstance().isValid(
                        xml.getAttribute("userspace").getValue())) {
            throw new IllegalArgumentException("Expected userspace to be valid.");
        }

        if (xml.getAttribute("version") != null
                && xml.getAttribute("version").getValue().length() > 0
                && !VersionAttributeValidator.getInstance().isValid(
                        xml.getAttribute("version").getValue())) {
            throw new IllegalArgumentException("Expected version to be valid.");
        }

        // An empty creationdate yields null and never reaches DateTimeUtility.
        this.creationDate = xml.getAttribute("creationdate") != null
                && xml.getAttribute("creationdate").getValue().length() > 0 ? DateTimeUtility
                .valueOf(xml.getAttribute("creationdate").getValue()) : null;
        // Only the first child named data is kept, as a detached copy; its content is not checked.
        this.data = xml.getFirstChildElement("data") != null ? xml
                .getFirstChildElement("data").copy() : null;
        // The domain ID is taken from "domainid" first and from "id" otherwise.
        this.domainId = xml.getAttribute("domainid") != null
                && xml.getAttribute("domainid").getValue().length() > 0 ? xml
                .getAttribute("domainid").getValue() : xml.getAttribute("id") != null
                && xml.getAttribute("id").getValue().length() > 0 ? xml.getAttribute(
                "id").getValue() : null;
        this.guid = xml.getAttribute("guid") != null
                && xml.getAttribute("guid").getValue().length() > 0 ? xml.getAttribute(
                "guid").getValue() : null;
        this.name = xml.getAttribute("name") != null
                && xml.getAttribute("name").getValue().length() > 0 ? xml.getAttribute(
                "name").getValue() : null;
        this.parentId = xml.getAttribute("parentid") != null
                && xml.getAttribute("parentid").getValue().length() > 0 ? xml.getAttribute(
                "parentid").getValue() : null;
        this.reference = xml.getAttribute("reference") != null
                && xml.getAttribute("reference").getValue().length() > 0 ? xml.getAttribute(
                "reference").getValue() : null;
        this.userspace = xml.getAttribute("userspace") != null
                && xml.getAttribute("userspace").getValue().length() > 0 ? xml.getAttribute(
                "userspace").getValue() : null;
        this.version = xml.getAttribute("version") != null
                && xml.getAttribute("version").getValue().length() > 0 ? Integer.valueOf(Integer.parseInt(xml
                .getAttribute("version").getValue())) : null;
    }

    /**
     * Orders by domainId alone through NullComparatorUtility.compareIgnoreNullAndCase; a null
     * argument throws NullPointerException.
     */
    public final int compareTo(Domain object) throws NullPointerException {
        if (object == null) {
            throw new NullPointerException("Expected domain to not be null.");
        }
        return NullComparatorUtility.compareIgnoreNullAndCase(this.domainId, object.getDomainId());
    }

    public final DateTime getCreationDate() {
        return this.creationDate;
    }

    /**
     * Returns a fresh copy on each call, so callers cannot change the stored element.
     */
    public final nu.xom.Element getData() {
        return this.data != null ? this.data.copy() : null;
    }

    public final String getDomainId() {
        return this.domainId;
    }

    public final String getGuid() {
        return this.guid;
    }

    public final String getName() {
        return this.name;
    }

    public final String getParentId() {
        return this.parentId;
    }

    public final String getReference() {
        return this.reference;
    }

    public final String getUserspace() {
        return this.userspace;
    }

    public final Integer getVersion() {
        return this.version;
    }

    /**
     * Compares toString forms, so two domains are equal when every set field, including the
     * serialized data, matches; another type is never equal.
     */
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof Domain)) {
            return false;
        }
        return this.toString().equals(object.toString());
    }

    /**
     * Hashes the same toString used by equals, keeping the two consistent: the result is 31 * 17 +
     * toString().hashCode(), that is 527 plus that hash.
     */
    public final int hashCode() {
        int hashCode = 17;
        hashCode = 31 * hashCode + (this.toString() != null ? this.toString().hashCode() : 0);
        return hashCode;
    }

    /**
     * Lists only non-null fields in a fixed order; for example domainId "5" and name "Math" give
     * "Domain(domainId=5, name=Math)", and no fields give "Domain()".
     */
    public final String toString() {

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(Domain.class.getSimpleName() + "(");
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
        if (this.name != null) {
            stringBuilder.append("name=" + this.name + ", ");
        }
        if (this.parentId != null) {
            stringBuilder.append("parentId=" + this.parentId + ", ");
        }
        if (this.reference != null) {
            stringBuilder.append("reference=" + this.reference + ", ");
        }
        if (this.userspace != null) {
            stringBuilder.append("userspace=" + this.userspace + ", ");
        }
        if (this.version != null) {
            stringBuilder.append("version=" + this.version.toString() + ", ");
        }
        // The check keeps the empty case intact, since deleting two characters from "Domain("
        // would cut the name.
        if (stringBuilder.toString().endsWith(", ")) {
            stringBuilder.delete(stringBuilder.length() - 2, stringBuilder.length());
        }
        stringBuilder.append(")");

        return stringBuilder.toString();
    }

    /**
     * Writes each non-null field as an attribute; the domain ID is always written as "domainid",
     * even when it was read from "id".
     */
    public final nu.xom.Element toXmlElement() {

        nu.xom.Element element = new nu.xom.Element("domain");

        if (this.creationDate != null) {
            element.addAttribute(new Attribute("creationdate", this.creationDate.toString()));
        }

        if (this.data != null) {
            // A copy is appended because a XOM node may have only one parent, and the stored
            // element must stay detached for later calls.
            element.appendChild(this.data.copy());
        }

        if (this.domainId != null) {
            element.addAttribute(new Attribute("domainid", this.domainId));
        }

        if (this.guid != null) {
            element.addAttribute(new Attribute("guid", this.guid));
        }

        if (this.name != null) {
            element.addAttribute(new Attribute("name", this.name));
        }

        if (this.parentId != null) {
            element.addAttribute(new Attribute("parentid", this.parentId));
        }

        if (this.reference != null) {
            element.addAttribute(new Attribute("reference", this.reference));
        }

        if (this.userspace != null) {
            element.addAttribute(new Attribute("userspace", this.userspace));
        }

        if (this.version != null) {
            element.addAttribute(new Attribute("version", this.version.toString()));
        }

        return element;
    }

    public final String toXmlString() {
        return this.toXmlElement().toXML();
    }

    /**
     * Mutable holder with no checks of its own; all validation happens in build, which throws
     * IllegalArgumentException, and each setter returns this for chaining.
     */
    public static final class Builder implements XmlElement.Builder {
        private DateTime creationDate;
        private String data;
        private String domainId;
        private String guid;
        private String name;
        private String parentId;
        private String reference;
        private String userspace;
        private Integer version;

        public Domain.Builder setCreationDate(Date creationDate) {
            // A java.util.Date is wrapped as a Joda DateTime in the default time zone; null clears
            // the value.
            this.creationDate = creationDate == null ? null : new DateTime(creationDate);
            return this;
        }

        public Domain.Builder setCreationDate(DateTime creationDate) {
            this.creationDate = creationDate;
            return this;
        }

        public Domain.Builder setCreationDate(DateBoundary creationDate) {
            // Stores the DateTime carried by the boundary value.
            this.creationDate = creationDate.getValue();
            return this;
        }

        public Domain.Builder setData(String data) {
            this.data = data;
            return this;
        }

        public Domain.Builder setData(nu.xom.Element data) {
            // The element is kept as XML text and reparsed in build, so its root must be named
            // data or build fails.
            this.data = data == null ? null : data.toXML();
            return this;
        }

        public Domain.Builder setDomainId(String domainId) {
            this.domainId = domainId;
            return this;
        }

        public Domain.Builder setDomainId(Integer domainId) {
            // Numeric IDs are stored as their decimal string, for example 42 becomes "42", and are
            // validated in build like string IDs.
            this.domainId = domainId == null ? null : domainId.toString();
            return this;
        }

        public Domain.Builder setGuid(String guid) {
            this.guid = guid;
            return this;
        }

        public Domain.Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Domain.Builder setReference(String reference) {
            this.reference = reference;
            return this;
        }

        public Domain.Builder setParentId(String parentId) {
            this.parentId = parentId;
            return this;
        }

        public Domain.Builder setParentId(Integer parentId) {
            this.parentId = parentId == null ? null : parentId.toString();
            return this;
        }

        public Domain.Builder setUserspace(String userspace) {
            this.userspace = userspace;
            return this;
        }

        public Domain.Builder setVersion(Integer version) {
            this.version = version;
            return this;
        }

        /**
         * Each call creates a new Domain from the current settings, so the builder can be reused.
         */
        public final Domain build() {
            return new Domain(this);
        }
    }
}
