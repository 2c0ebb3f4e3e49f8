package org.evlavex.jbrainhoney.network;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

/**
 * Defines the LDAP URL section.
 */
public interface Rfc4516Uri extends Uri {
    /** Gets the parsed out LDAP distinguished name section. */
    public String getDistinguishedName();
    /** Gets the parsed out LDAP distinguished name section. */
    public String getEscapedDistinguishedName();
    /** Gets the parsed out LDAP distinguished name section. */
    public String getPercentEncodedDistinguishedName();

    /** Gets a list of the parsed out LDAP distinguished name parameters, if available. */
    public List<DistinguishedNameParameter> getDistinguishedNameParameters();
    /** Gets a parameter at the specified index in the LDAP distinguished name sections list of the LDAP distinguished name parameters. */
    DistinguishedNameParameter getDistinguishedNameParameter(int index);
    /** Gets a count of the LDAP distinguished name sections list of the LDAP distinguished name parameters. */
    public int getDistinguishedNameParametersCount();

    /** Gets the parsed out LDAP attributes section. */
    public String getAttributes();
    /** Gets the parsed out LDAP attributes section. */
    public String getEscapedAttributes();
    /** Gets the parsed out LDAP attributes section. */
    public String getPercentEncodedAttributes();

    /** Gets a list of the parsed out LDAP attributes parameters, if available. */
    public List<AttributesParameter> getAttributesParameters();
    /** Gets a parameter at the specified index in the LDAP attributes sections list of the LDAP attributes parameters. */
    AttributesParameter getAttributesParameter(int index);
    /** Gets a count of the LDAP attributes sections list of the LDAP attributes parameters. */
    public int getAttributesParametersCount();

    /** Gets the parsed out LDAP scope section. */
    public Scope getScope();

    /** Gets the parsed out LDAP filter section. */
    public String getFilter();


    /* LDAP URL Sections */

    /** A LDAP distinguished name parameter. */
    public final static class DistinguishedNameParameter extends AssignmentStringKeyValueParameter {
        private static final long serialVersionUID = 194026659275836673L;

        /** Creates a {@link DistinguishedNameParameter} instance. */
        private DistinguishedNameParameter(final Builder builder) {
            super(builder);
        }

        @Override
        protected final String escape(final String s) {
            // The backslash is escaped first so that backslashes added by the later replacements
            // are not doubled. For example, "a,b\c" becomes "a\,b\\c". The escaped characters are
            // backslash, comma, "#", "+", "<", ">", ";", double quote and "=".
            return ((s != null)? s.replace("\\", "\\\\").replace(",", "\\,").replace("#", "\\#")
                            .replace("+", "\\+").replace("<", "\\<").replace(">", "\\>").replace(";", "\\;")
                            .replace("\"", "\\\"").replace("=", "\\=") : null);
        }

        @Override
        protected final String unescape(final String s) {
            // A doubled backslash is collapsed before the other backslash pairs are removed.
            return ((s != null)? s.replace("\\\\", "\\").replace("\\,", ",").replace("\\#", "#")
                            .replace("\\+", "+").replace("\\<", "<").replace("\\>", ">").replace("\\;", ";")
                            .replace("\\\"", "\"").replace("\\=", "=") : null);
        }

        /**
         * This uses the same UTF-8 encoding as query parameters: spaces become "%20" and "+"
         * becomes "%2B". The base class passes unescaped text, so "a,b" gives "a%2Cb" with no
         * backslash. NetworkException must stay unchecked for this override to compile.
         */
        @Override
        protected final String percentEncode(final String s) throws NetworkException {
            try {
                return ((s != null)? URLEncoder.encode(s, "UTF-8").replace("+", "%20") : null);
            } catch (final UnsupportedEncodingException exception) {
                throw new NetworkException(exception);
            }
        }

        @Override
        protected final String percentDecode(final String s) throws NetworkException {
            try {
                // A raw "+" in the input decodes to a space, because URLDecoder applies form
                // decoding.
                return ((s != null)? URLDecoder.decode(s.replace("%20", "+"), "UTF-8") : null);
            } catch (final UnsupportedEncodingException exception) {
                throw new NetworkException(exception);
            }
        }

        /** Creates a {@link DistinguishedNameParameter} instance. */
        public static final class Builder extends AssignmentStringKeyValueParameter.Builder {
            /** Creates a {@link Builder} instance. */
            public Builder(final String key, final String value) {
                super(key, value);
            }

            /** Creates a {@link Builder} instance. */
            public Builder(final String key) {
                super(key);
            }

            /** Builds a {@link DistinguishedNameParameter} instance. */
            @Override
            public DistinguishedNameParameter build() {
                return new DistinguishedNameParameter(this);
            }
        }
    }

    /** A LDAP attributes parameter. */
    public final static class AttributesParameter extends AssignmentStringKeyValueParameter {
        private static final long serialVersionUID = 7866203719465923494L;

        /** Creates a {@link AttributesParameter} instance. */
        private AttributesParameter(final Builder builder) {
            super(builder);
        }

        @Override
        protected final String escape(final String s) {
            // Only "=" and "," are escaped here, so "cn,sn" becomes "cn\,sn".
            return ((s != null)? s.replace("=", "\\=").replace(",", "\\,") : null);
        }

        @Override
        protected final String unescape(final String s) {
            // "\=" and "\," are the only pairs turned back into plain characters.
            return ((s != null)? s.replace("\\=", "=").replace("\\,", ",") : null);
        }

        /**
         * NetworkException must stay unchecked for this override to compile. Every Java platform
         * supports UTF-8, so the catch is not expected to run.
         */
        @Override
        protected final String percentEncode(final String s) throws NetworkException {
            try {
                return ((s != null)? URLEncoder.encode(s, "UTF-8").replace("+", "%20") : null);
            } catch (final UnsupportedEncodingException exception) {
                throw new NetworkException(exception);
            }
        }

        @Override
        protected final String percentDecode(final String s) throws NetworkException {
            try {
                return ((s != null)? URLDecoder.decode(s.replace("%20", "+"), "UTF-8") : null);
            } catch (final UnsupportedEncodingException exception) {
                throw new NetworkException(exception);
            }
        }

        /** Creates a {@link AttributesParameter} instance. */
        public static final class Builder extends AssignmentStringKeyValueParameter.Builder {
            /** Creates a {@link Builder} instance. */
            public Builder(final String key, final String value) {
                super(key, value);
            }

            /** Creates a {@link Builder} instance. */
            public Builder(final String key) {
                super(key);
            }

            /** Builds a {@link AttributesParameter} instance. */
            @Override
            public AttributesParameter build() {
                return new AttributesParameter(this);
            }
        }
    }


    /* LDAP URL Enumerations */

    /** Defines a scope type. */
    public enum Scope {
        /**
         * Constant names are upper case, so matching a lower-case scope token such as "sub" needs
         * a case-insensitive comparison.
         */
        BASE, ONE, SUB;
    }


    /* LDAP URL Builder */

    /** Creates a {@link Rfc4516Uri} instance. */
    public interface Builder extends Uri.Builder {
        /** Sets the parsed out LDAP distinguished name section. */
        public Builder setDistinguishedName(final String distinguishedName);

        /** Sets a list of the LDAP distinguished name parameters. */
        public Builder setDistinguishedNameParameters(final List<DistinguishedNameParameter> distinguishedNameParameters);
        /** Adds a parameter to the LDAP distinguished name sections list of the LDAP distinguished name parameters. */
        public Builder addDistinguishedNameParameter(final DistinguishedNameParameter distinguishedNameParameter);

        /** Sets the parsed out LDAP attributes section. */
        public Builder setAttributes(final String attributes);

        /** Sets a list of the LDAP attributes parameters. */
        public Builder setAttributesParameters(final List<AttributesParameter> attributesParameters);
        /** Adds a parameter to the LDAP attributes sections list of the LDAP attributes parameters. */
        public Builder addAttributesParameter(final AttributesParameter attributesParameter);

        /** Sets the parsed out LDAP scope section. */
        public Builder setScope(final Scope scope);

        /** Sets the parsed out LDAP filter section. */
        public Builder setFilter(final String filter);

        /** Builds a {@link Rfc4516Uri} instance. */
        @Override
        public Rfc4516Uri build();
    }
}
