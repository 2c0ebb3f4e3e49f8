/*
 * Represents an immutable access right that ties an actor id to an entity id and carries a numeric
 * flags mask and an optional FlagSchema. Values come either from the nested Builder, which
 * validates the two ids, or from a "rights" XML element, whose numeric attributes are parsed.
 * toXmlElement writes the same attribute names back. getRightFlags decodes the mask into RightFlag
 * constants on first use and caches the list, ordering uses actorId then entityId, and equals and
 * hashCode rest on the toString text.
 */
package org.evlavex.jbrainhoney.dlap.element;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import nu.xom.Attribute;
import nu.xom.Element;

import org.evlavex.jbrainhoney.compare.NullComparatorUtility;
import org.evlavex.jbrainhoney.dlap.enumeration.FlagSchema;
import org.evlavex.jbrainhoney.dlap.enumeration.RightFlag;
import org.evlavex.jbrainhoney.dlap.validate.EntityIdAttributeValidator;

public final class Right
        implements XmlElement, Comparable<Right> {
    
    private static final long serialVersionUID = -547_592_649_571_120L;

    private final String actorId;
    private final String entityId;
    private final Long flags;
    private final FlagSchema schema;
    /**
     * Filled lazily by getRightFlags, so it cannot be final.
     */
    private List<RightFlag> rightFlags;
    
    /**
     * Only the two ids are checked; flags and schema are stored as given, null included.
     */
    private Right(final Builder builder) throws IllegalArgumentException {
        if (builder.actorId != null) {
            if (!EntityIdAttributeValidator.getInstance().isValid(builder.actorId)) {
                throw new IllegalArgumentException("Expected actorId to be valid.");
            }
        }
        if (builder.entityId != null) {
            if (!EntityIdAttributeValidator.getInstance().isValid(builder.entityId)) {
                throw new IllegalArgumentException("Expected entityId to be valid.");
            }
        }
        this.actorId = builder.actorId;
        this.entityId = builder.entityId;
        this.flags = builder.flags;
        this.schema = builder.schema;
    }
    
    public Right(final Element element) throws IllegalArgumentException {
        // The required name is the plural "rights", which is also what toXmlElement writes.
        if (!element.getQualifiedName().equals("rights")) {
            throw new IllegalArgumentException("Expected right XML element.");
        }
        if (element.getAttribute("actorid") != null) {
            if (element.getAttribute("actorid").getValue() != null && 
                    element.getAttribute("actorid").getValue().length() > 0) {
                if (!EntityIdAttributeValidator.getInstance().isValid(
                        element.getAttribute("actorid").getValue())) {
                    throw new IllegalArgumentException("Expected actorId to be valid");
                }
            }
        }
        if (element.getAttribute("entityid") != null) {
            if (element.getAttribute("entityid").getValue() != null && 
                    element.getAttribute("entityid").getValue().length() > 0) {
                if (!EntityIdAttributeValidator.getInstance().isValid(
                        element.getAttribute("entityid").getValue())) {
                    throw new IllegalArgumentException("Expected entityId to be valid");
                }
            }
        }
        this.actorId = (element.getAttribute("actorid") != null &&
                        element.getAttribute("actorid").getValue() != null && 
                        element.getAttribute("actorid").getValue().length() > 0) ?
                        element.getAttribute("actorid").getValue() : null;
        this.entityId = (element.getAttribute("entityid") != null &&
                        element.getAttribute("entityid").getValue() != null && 
                        element.getAttribute("entityid").getValue().length() > 0) ?
                        element.getAttribute("entityid").getValue() : null;
        // Long.parseLong throws NumberFormatException for non-numeric text, and the mask gets no
        // range check.
        this.flags = (element.getAttribute("flags") != null &&
                    element.getAttribute("flags").getValue() != null && 
                    element.getAttribute("flags").getValue().length() > 0) ?
                    Long.parseLong(element.getAttribute("flags").getValue()) : null;
        // The attribute is parsed as an int and mapped to a constant through
        // FlagSchema.valueOfValue.
        this.schema = (element.getAttribute("schema") != null &&
                    element.getAttribute("schema").getValue() != null && 
                    element.getAttribute("schema").getValue().length() > 0) ?
                    FlagSchema.valueOfValue(
                    Integer.parseInt(element.getAttribute("schema").getValue())) : null;
        
    }
    
    /**
     * Sorts by actorId, then by entityId when the actors compare equal, both without regard to
     * case via NullComparatorUtility. For example, actors "5" and "5" with entities "7" and "9"
     * are ordered by the entity comparison.
     */
    public int compareTo(final Right right) throws NullPointerException {
        if (right == null) {
            throw new NullPointerException("Expected right to not be null.");
        }
        int compared = NullComparatorUtility.compareIgnoreNullAndCase(this.actorId, right.getActorId());
        if (compared != 0) {
            return compared;
        }
        return NullComparatorUtility.compareIgnoreNullAndCase(this.entityId, right.getEntityId());
    }
    
    public String getActorId() {
        return this.actorId;
    }
    
    public String getEntityId() {
        return this.entityId;
    }
    
    public Long getFlags() {
        return this.flags;
    }
    
    public FlagSchema getSchema() {
        return this.schema;
    }
    
    /**
     * Returns null when there is no mask. Otherwise it decodes the bits against every RightFlag
     * constant once, wraps the result in an unmodifiable list, and returns that same list on later
     * calls.
     */
    public List<RightFlag> getRightFlags() {
        if (this.flags != null) {
            if (this.rightFlags == null) {
                // The null check is repeated inside the lock, so a caller that waited for the lock
                // does not build the list again.
                synchronized (this) {
                    if (this.rightFlags == null) {
                        this.rightFlags = Collections.unmodifiableList(new ArrayList<RightFlag>(BitwiseUtility.toEnumeration(this.flags, EnumSet.allOf(RightFlag.class))));
                    }
                }
            }
            return this.rightFlags;
        }
        return null;
    }
    
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        else if (!(object instanceof Right)) {
            return false;
        }
        // Two rights are equal when their toString texts match, so schema is compared by its
        // numeric value and case in the ids matters.
        return this.toString().equals(((Right)object).toString());
    }
    
    public int hashCode() {
        int hashCode = 17;
        hashCode =
                31 * hashCode + ((this.toString() != null) ? this.toString().hashCode() : 0);
        return hashCode;
    }
    
    /**
     * Example: actorId "5" with flags 3 gives "Right(actorId=5, flags=3)"; schema appears as its
     * numeric value.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Right.class.getSimpleName() + "(");
        int prefixLength = stringBuilder.length();
        if (this.actorId != null) {
            stringBuilder.append("actorId=" + this.actorId + ", ");
        }
        if (this.entityId != null) {
            stringBuilder.append("entityId=" + this.entityId + ", ");
        }
        if (this.flags != null) {
            stringBuilder.append("flags=" + this.flags.toString() + ", ");
        }
        if (this.schema != null) {
            stringBuilder.append("schema=" + this.schema.getValue().toString() + ", ");
        }
        if (stringBuilder.length() > prefixLength) {
            stringBuilder.delete(stringBuilder.length() - 2, stringBuilder.length());
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
    
    public Element toXmlElement() {
        // Uses the same "rights" name the Element constructor requires, so this output can be read
        // back.
        Element element = new Element("rights");
        if (this.actorId != null) {
            element.addAttribute(new Attribute("actorid", this.actorId));
        }
        if (this.entityId != null) {
            element.addAttribute(new Attribute("entityid", this.entityId));
        }
        if (this.flags != null) {
            element.addAttribute(new Attribute("flags", this.flags.toString()));
        }
        if (this.schema != null) {
            element.addAttribute(new Attribute("schema", this.schema.getValue().toString()));
        }
        return element;
    }
    
    public String toXmlString() {
        return this.toXmlElement().toXML();
    }

    /**
     * Mutable holder that checks nothing itself; build() runs the id checks.
     */
    public static final class Builder implements XmlElement.Builder {
        
        private String actorId;
        private String entityId;
        private Long flags;
        private FlagSchema schema;
        
        public Builder() {}
        
        public Builder setActorId(final String actorId) {
            this.actorId = actorId;
            return this;
        }
        
        public Builder setActorId(final Integer actorId) {
            this.actorId = (actorId == null) ? null : actorId.toString();
            return this;
        }
        
        public Builder setEntityId(final String entityId) {
            this.entityId = entityId;
            return this;
        }
        
        public Builder setEntityId(final Integer entityId) {
            this.entityId = (entityId == null) ? null : entityId.toString();
            return this;
        }
        
        public Builder setFlags(final Long flags) {
            this.flags = flags;
            return this;
        }
        
        public Builder setFlags(final RightFlag flags) {
            // Stores the numeric value of one RightFlag as the whole mask.
            this.flags = flags.getValue();
            return this;
        }
        
        public Builder setSchema(final FlagSchema schema) {
            this.schema = schema;
            return this;
        }
        
        public Builder setSchema(final Integer schema) {
            // Maps the integer to a constant with FlagSchema.valueOfValue; null clears the schema.
            this.schema = (schema == null) ? null : FlagSchema.valueOfValue(schema);
            return this;
        }

        public Right build() {
            return new Right(this);
        }
        
    }
    
}
