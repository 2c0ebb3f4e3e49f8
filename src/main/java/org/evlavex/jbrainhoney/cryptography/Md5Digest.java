package org.evlavex.jbrainhoney.cryptography;

/**
 * Messages digest using the Md5 algorithm.
 */
public final class Md5Digest extends MessageDigest {

    /**
     * Provides a unique identifier for deserialization.
     */
    private static final long serialVersionUID = 7356412090876385L;

    /**
     * Represents a builder for MD5 message digests.
     */
    public static final class Builder extends MessageDigest.Builder{
        
        /**
         * Constructor.
         * @param message The message to be digested.
         */
        public Builder(final byte[] message) {
            // No checks happen in the builder constructors; a null or zero-length array only fails
            // when build runs.
            super(Algorithm.MD5, message);
        }
        
        /**
         * Constructor.
         * @param message The message to be digested.
         */
        public Builder(final String message) {
            // The text is encoded as UTF-8 by the parent; null turns into an empty message and
            // build then throws.
            super(Algorithm.MD5, message);
        }

        /**
         * Builds the resultant MD5 message digest using the builder.
         * @return The MD5 message digest.
         */
        @Override
        public Md5Digest build() {
            return new Md5Digest(this);
        }
    }
    
    /**
     * Constructor.
     * @param builder The builder to use for constructing the MD5 message 
     *  digest.
     */
    private Md5Digest(final Builder builder) {
        super(builder);
    }
}
