package org.evlavex.jbrainhoney.cryptography;

/**
 * Messages digest using the Sha384 algorithm.
 */
public final class Sha384Digest extends MessageDigest {

    /**
     * Provides a unique identifier for deserialization.
     */
    private static final long serialVersionUID = 395769275927664L;

    /**
     * Represents a builder for SHA-384 message digests.
     */
    public static final class Builder extends MessageDigest.Builder{
        
        /**
         * Constructor.
         * @param message The message to be digested.
         */
        public Builder(final byte[] message) {
            // The array is handed to the parent builder unchecked; null or empty input fails
            // later, when build runs the constructor.
            super(Algorithm.SHA384, message);
        }
        
        /**
         * Constructor.
         * @param message The message to be digested.
         */
        public Builder(final String message) {
            // The parent builder converts the text to UTF-8 bytes; a null string becomes an empty
            // message that build then rejects.
            super(Algorithm.SHA384, message);
        }

        /**
         * Builds the resultant SHA-384 message digest using the builder.
         * @return The SHA-384 message digest.
         */
        @Override
        public Sha384Digest build() {
            return new Sha384Digest(this);
        }
    }
    
    /**
     * Constructor.
     * @param builder The builder to use for constructing the SHA-384 message 
     *  digest.
     */
    private Sha384Digest(final Builder builder) {
        super(builder);
    }
}
