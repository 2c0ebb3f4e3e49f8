package org.evlavex.jbrainhoney.cryptography;

/**
 * Enumerates the digest algorithms.
 */
public enum Algorithm {
    MD2("MD2", 128),
    MD5("MD5", 128),
    SHA1("SHA-1", 160),
    SHA256("SHA-256", 256),
    SHA384("SHA-384", 384),
    SHA512("SHA-512", 512);
    
    /**
     * Represents the standard name of the algorithm.
     */
    private final String name;
    
    /**
     * Represents the length of the digest in bits.
     */
    private final int bits;
    
    /**
     * Constructor.
     * @param name The standard name of the algorithm.
     * @param bits The length of the digest in bits.
     */
    private Algorithm(final String name, final int bits) {
        this.name = name;
        this.bits = bits;
    }
    
    /**
     * Gets the standard name of the algorithm.
     * @return The standard name of the algorithm.
     */
    public String getName() {
        return name;
    }
    
    /**
     * Gets the length of the digest in bits.
     * @return The length of the digest in bits.
     */
    public int getBits() {
        return bits;
    }
}
