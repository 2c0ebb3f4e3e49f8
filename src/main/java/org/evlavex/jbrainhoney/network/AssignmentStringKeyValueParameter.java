/*
 * Holds a key with an optional value, and lets each subclass define how the text is escaped and
 * percent-encoded. The constructor checks the key and unescapes both parts taken from the builder.
 * Equality and hashing use the re-escaped form. toString gives the raw text, while the other two
 * string forms apply the subclass rules.
 */
package org.evlavex.jbrainhoney.network;

public abstract class AssignmentStringKeyValueParameter implements StringKeyValueParameter {
    private static final long serialVersionUID = -740572946385222841L;

    protected final String key;
    protected final String value;

    protected AssignmentStringKeyValueParameter(final Builder builder) throws IllegalArgumentException {
        if (builder.key == null) throw new IllegalArgumentException("Expected key to not be null.");
        // A whitespace-only key such as "  " trims to length 0 and is rejected, but an accepted
        // key is stored untrimmed.
        if (builder.key.trim().length() == 0) throw new IllegalArgumentException("Expected key to have a length greater than 0.");
        // These abstract calls run during superclass construction, so subclass overrides must not
        // read their own instance fields.
        this.key = unescape(builder.key);
        // The value may be null, so unescape must return null for null.
        this.value = unescape(builder.value);
    }

    protected abstract String escape(final String s);
    protected abstract String unescape(final String s);

    protected abstract String percentEncode(final String s);
    protected abstract String percentDecode(final String s);

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final String getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(final Object object) {
        if (object == this) return true;
        if (!(object instanceof AssignmentStringKeyValueParameter)) return false;
        // Any two subclasses are equal when their escaped texts match.
        return this.toEscapedString().equals(((AssignmentStringKeyValueParameter) object).toEscapedString());
    }

    @Override
    public final int hashCode() {
        int hashCode = 17;
        hashCode = (hashCode * 31) + (this.toEscapedString() != null? this.toEscapedString().hashCode() : 0);
        return hashCode;
    }

    @Override
    public final String toString() {
        // A null value drops the "=", so key "x" prints "x", while an empty value prints "x=".
        return this.key + (this.value != null? "=" + this.value : "");
    }

    @Override
    public final String toEscapedString() {
        return this.escape(this.key) + (this.value != null? "=" + this.escape(this.value) : "");
    }

    @Override
    public final String toPercentEncodedString() {
        return this.percentEncode(this.key) + (this.value != null? "=" + this.percentEncode(this.value) : "");
    }

    /**
     * The builder only stores the raw strings, and all checks happen when build reaches the
     * constructor.
     */
    public static abstract class Builder implements StringKeyValueParameter.Builder {
        protected final String key;
        protected final String value;

        protected Builder(final String key, final String value) {
            this.key = key;
            this.value = value;
        }

        protected Builder(final String key) {
            this.key = key;
            this.value = null;
        }

        @Override
        public abstract AssignmentStringKeyValueParameter build();
    }
}
