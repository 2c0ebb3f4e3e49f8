package org.evlavex.jbrainhoney.cryptography;

/**
 * Messages digest using the Sha1 algorithm.
 */
public final class Sha1Digest extends MessageDigest {

    /**
     * Provides a unique identifier for deserialization.
     */
    private static final long serialVersionUID = 478859312348658921L;

    /**
     * Represents a builder for SHA-1 message digests.
     */
    public static final class Builder extends MessageDigest.Builder{
        
        /**
         * Constructor.
         * @param message The message to be digested.
         */
        public Builder(final byte[] message) {
            // The byte array goes to the parent builder as it is; null or empty input is only
            // caught later, when build calls the constructor.
            super(Algorithm.SHA1, message);
        }
        
        /**
         * Constructor.
         * @param message The message to be digested.
         */
        public Builder(final String message) {
            // The string is turned into UTF-8 bytes by the parent; a null string gives an empty
            // message that build will reject.
            super(Algorithm.SHA1, message);
        }

        /**
         * Builds the resultant SHA-1 message digest using the builder.
         * @return The SHA-1 message digest.
         */
        @Override
        public Sha1Digest build() {
            return new Sha1Digest(this);
        }
    }
    
    /**
     * Constructor.
     * @param builder The builder to use for constructing the SHA-1 message 
     *  digest.
     */
    private Sha1Digest(final Builder builder) {
        super(builder);
    }
}
