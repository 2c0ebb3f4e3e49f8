package org.evlavex.jbrainhoney.cryptography;

/**
 * Messages digest using the Md2 algorithm.
 */
public final class Md2Digest extends MessageDigest {

    /**
     * Provides a unique identifier for deserialization.
     */
    private static final long serialVersionUID = 4934776079430796695L;

    /**
     * Represents a builder for MD2 message digests.
     */
    public static final class Builder extends MessageDigest.Builder{
        
        /**
         * Constructor.
         * @param message The message to be digested.
         */
        public Builder(final byte[] message) {
            // The array is passed on unchanged; a null or empty array is not rejected here but
            // only when build runs.
            super(Algorithm.MD2, message);
        }
        
        /**
         * Constructor.
         * @param message The message to be digested.
         */
        public Builder(final String message) {
            // The parent builder encodes the string as UTF-8; a null string becomes an empty
            // message, which build then rejects.
            super(Algorithm.MD2, message);
        }

        /**
         * Builds the resultant MD2 message digest using the builder.
         * @return The MD2 message digest.
         */
        @Override
        public Md2Digest build() {
            return new Md2Digest(this);
        }
    }
    
    /**
     * Constructor.
     * @param builder The builder to use for constructing the MD2 message 
     *  digest.
     */
    private Md2Digest(final Builder builder) {
        super(builder);
    }
}
