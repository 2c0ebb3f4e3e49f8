package org.evlavex.jbrainhoney.network;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

/**
 * Defines the generic URI section.
 */
public interface Rfc3986Uri extends Uri {
    /** Gets the parsed out path section. */
    public String getPath();
    /** Gets the parsed out file section from the supplied path section. */
    public String getFile();

    /** Gets the parsed out query section. */
    public String getQuery();
    /** Gets the parsed out query section. */
    public String getEscapedQuery();
    /** Gets the parsed out query section. */
    public String getPercentEncodedQuery();

    /** Gets a list of the query parameters, if available. */
    public List<QueryParameter> getQueryParameters();
    /** Gets a parameter at the specified index in the query sections list of the query parameters. */
    public QueryParameter getQueryParameter(int index);
    /** Gets a count of the query sections list of the query parameters. */
    public int getQueryParametersCount();

    /** Gets the parsed out fragment section. */
    public String getFragment();


    /* Generic URI Sections */

    /** A query section key value pair. */
    public final static class QueryParameter extends AssignmentStringKeyValueParameter {
        private static final long serialVersionUID = -66572947201226301L;

        /**
         * Only the nested Builder creates instances.
         */
        private QueryParameter(final Builder builder) {
            super(builder);
        }

        @Override
        protected final String escape(final String s) {
            // Only "=" and "&" get a backslash, so "a=b&c" becomes "a\=b\&c".
            return ((s != null)? s.replace("=", "\\=").replace("&", "\\&") : null);
        }

        @Override
        protected final String unescape(final String s) {
            return ((s != null)? s.replace("\\=", "=").replace("\\&", "&") : null);
        }

        /**
         * This override can declare NetworkException only because it is unchecked. Every Java
         * platform must support UTF-8, so the catch is not expected to run.
         */
        @Override
        protected final String percentEncode(final String s) throws NetworkException {
            try {
                // URLEncoder uses form encoding and turns spaces into "+". A literal "+" is
                // already "%2B", so this replace only turns spaces into "%20": "a b+c" gives
                // "a%20b%2Bc".
                return ((s != null)? URLEncoder.encode(s, "UTF-8").replace("+", "%20") : null);
            } catch (final UnsupportedEncodingException exception) {
                throw new NetworkException(exception);
            }
        }

        @Override
        protected final String percentDecode(final String s) throws NetworkException {
            try {
                // URLDecoder treats "+" as a space, so a raw "+" in the input also decodes to a
                // space.
                return ((s != null)? URLDecoder.decode(s.replace("%20", "+"), "UTF-8") : null);
            } catch (final UnsupportedEncodingException exception) {
                throw new NetworkException(exception);
            }
        }

        /** Creates a {@link QueryParameter} instance. */
        public static final class Builder extends AssignmentStringKeyValueParameter.Builder {
            /** Creates a {@link Builder} instance. */
            public Builder(final String key, final String value) {
                super(key, value);
            }

            /** Creates a {@link Builder} instance. */
            public Builder(final String key) {
                super(key);
            }

            /** Builds a {@link QueryParameter} instance. */
            @Override
            public QueryParameter build() {
                return new QueryParameter(this);
            }
        }
    }


    /* Generic URI Builder */

    /** Creates a {@link Rfc3986Uri} instance. */
    public interface Builder extends Uri.Builder {
        /** Sets the parsed out path section. */
        public Builder setPath(final String path);
        /** Sets the parsed out file section from the supplied path section. */
        public Builder setFile(final String file);

        /** Sets the parsed out query section. */
        public Builder setQuery(final String query);

        /** Sets a list of the query parameters. */
        public Builder setQueryParameters(final List<QueryParameter> queryParameters);
        /** Adds a parameter to the query sections list of the query parameters. */
        public Builder addQueryParameter(final QueryParameter queryParameter);

        /** Sets the parsed out fragment section. */
        public Builder setFragment(final String fragment);

        /** Builds a {@link Rfc3986Uri} instance. */
        @Override
        public Rfc3986Uri build();
    }
}
