package org.evlavex.jbrainhoney.cryptography;

/**
 * Messages digest using the Sha512 algorithm.
 */
public final class Sha512Digest extends MessageDigest {

    /**
     * Provides a unique identifier for deserialization.
     */
    private static final long serialVersionUID = -45769366001925639L;

    /**
     * Represents a builder for SHA-512 message digests.
     */
    public static final class Builder extends MessageDigest.Builder{
        
        /**
         * Constructor.
         * @param message The message to be digested.
         */
        public Builder(final byte[] message) {
            // The parent builder takes this array unchecked; a null or zero-length message only
            // fails when build invokes the constructor.
            super(Algorithm.SHA512, message);
        }
        
        /**
         * Constructor.
         * @param message The message to be digested.
         */
        public Builder(final String message) {
            // The text is encoded as UTF-8 by the parent builder; null gives an empty message, so
            // build throws IllegalArgumentException.
            super(Algorithm.SHA512, message);
        }

        /**
         * Builds the resultant SHA-512 message digest using the builder.
         * @return The SHA-512 message digest.
         */
        @Override
        public Sha512Digest build() {
            return new Sha512Digest(this);
        }
    }
    
    /**
     * Constructor.
     * @param builder The builder to use for constructing the SHA-512 message 
     *  digest.
     */
    private Sha512Digest(final Builder builder) {
        super(builder);
    }
}
