package org.evlavex.jbrainhoney.cryptography;

/**
 * Messages digest using the Sha256 algorithm.
 */
public final class Sha256Digest extends MessageDigest {

    /**
     * Provides a unique identifier for deserialization.
     */
    private static final long serialVersionUID = 8322096837564211L;

    /**
     * Represents a builder for SHA-256 message digests.
     */
    public static final class Builder extends MessageDigest.Builder{
        
        /**
         * Constructor.
         * @param message The message to be digested.
         */
        public Builder(final byte[] message) {
            // Nothing is validated in this constructor; a null or zero-length array causes
            // IllegalArgumentException only when build is called.
            super(Algorithm.SHA256, message);
        }
        
        /**
         * Constructor.
         * @param message The message to be digested.
         */
        public Builder(final String message) {
            // The parent encodes the text as UTF-8; null is replaced by an empty message, which
            // build then refuses with an exception.
            super(Algorithm.SHA256, message);
        }

        /**
         * Builds the resultant SHA-256 message digest using the builder.
         * @return The SHA-256 message digest.
         */
        @Override
        public Sha256Digest build() {
            return new Sha256Digest(this);
        }
    }
    
    /**
     * Constructor.
     * @param builder The builder to use for constructing the SHA-256 message 
     *  digest.
     */
    private Sha256Digest(final Builder builder) {
        super(builder);
    }
}
