package org.evlavex.jbrainhoney.cryptography;

import org.evlavex.jbrainhoney.ValueClass;

/**
 * Defines a digest of a message.
 */
public interface Digest extends ValueClass {
    
    /**
     * Represents a builder for digests.
     */
    public static interface Builder extends ValueClass.Builder {
        
        /**
         * Builds the resultant digest using the builder.
         * @return A digest.
         */
        @Override
        Digest build();
    }
    
    /**
     * Gets the algorithm of the digest.
     * @return The digest algorithm.
     */
    Algorithm getAlgorithm();
    
    /**
     * Gets the message to digest.
     * @return The message.
     */
    byte[] getMessage();
    
    /**
     * Computes the digest of the message.
     * @return The digest.
     * @throws CryptographyException Thrown when the algorithm is not 
     *  available.
     */
    byte[] compute() throws CryptographyException;
    
    /**
     * Computes the digest of the message as a hexadecimal string.
     * @return The digest as a hexadecimal string.
     */
    String computeAsString();
}
