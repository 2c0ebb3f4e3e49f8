package org.evlavex.jbrainhoney.cryptography;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Represents a message digest.
 */
public abstract class MessageDigest implements Digest {
    
    /**
     * Represents a builder for messages digests.
     */
    protected static abstract class Builder implements Digest.Builder {

        /**
         * Constructor.
         * @param algorithm The digest algorithm.
         * @param message Message to digest.
         */
        protected Builder(final Algorithm algorithm, final byte[] message) {
            this.algorithm = algorithm;
            this.message = message;
        }
        
        /**
         * Constructor.
         * @param algorithm The digest algorithm.
         * @param message Message to digest.
         */
        protected Builder(final Algorithm algorithm, final String message) {
            this.algorithm = algorithm;
            if (message != null) {
                // UTF-8 is fixed here, so one string always gives the same bytes whatever the
                // platform default charset.
                this.message = message.getBytes(StandardCharsets.UTF_8);
            } else {
                // Null becomes an empty array rather than null, so the constructor reports it as a
                // zero-length message instead of a null one.
                this.message = new byte[] { };
            }
        }

        /**
         * Represents the algorithm to use.
         */
        protected final Algorithm algorithm;
        
        /**
         * Represents the message to digest.
         */
        protected final byte[] message;
    }
    
    /**
     * Provides a unique identifier for deserialization.
     */
    private static final long serialVersionUID = 275923470972341235L;
    
    /**
     * Represents the algorithm to use.
     */
    protected final Algorithm algorithm;
    
    /**
     * Represents the message to digest.
     */
    protected final byte[] message; 
    
    /**
     * Represents the result of the digest.
     */
    private volatile byte[] digest;
    
    /**
     * Constructor.
     * @param builder The builder to use for constructing the message digest.
     * @throws IllegalArgumentException Thrown when the algorithm of the message
     *  or the message is null, or the length of the message is less than 1.
     */
    protected MessageDigest(final Builder builder) 
            throws IllegalArgumentException {
        // The checks run in this order, so a null algorithm is reported before any problem with
        // the message, and nothing is assigned unless all pass.
        if (builder.algorithm == null) {
            throw new IllegalArgumentException("Excpected algorithm to not be "
                + "null.");
        } else if (builder.message == null) {
            throw new IllegalArgumentException("Excpected message to not be "
                + "null.");
        } else if (builder.message.length == 0) {
            throw new IllegalArgumentException("Excpected message to have a "
                + "length greater than 0.");
        }
        this.algorithm = builder.algorithm;
        this.message = builder.message;
    }
    
    @Override
    public final Algorithm getAlgorithm() {
        return algorithm;
    }
   
    @Override
    public final byte[] getMessage() {
        return message;
    }

    @Override
    public final byte[] compute() throws CryptographyException {
        // Lazy, computed once per object: digest is volatile, so a thread that sees it non-null
        // also sees the finished array, and the lock stops two threads hashing at once.
        if (digest == null) {
            synchronized(this) {
                if (digest == null) {
                    try {
                        java.security.MessageDigest messageDigest = 
                                java.security.MessageDigest.getInstance(
                                        algorithm.getName());
                        messageDigest.update(message, 0, message.length);
                        digest = messageDigest.digest();
                    } catch (NoSuchAlgorithmException exception) {
                        // The unchecked CryptographyException wraps the cause; digest stays null,
                        // so a later call tries again.
                        throw new CryptographyException(exception);
                    }
                }
            }
        }
        // A copy is handed out so callers cannot change the cached result.
        return digest.clone();
    }
    
    @Override
    public final String computeAsString() {
        StringBuilder sb = new StringBuilder();
        // Signum 1 reads the bytes as a positive number. toString(16) drops leading zeros, so the
        // loop pads to getBits() / 4 digits. Example: with 128 bits the target is 32; a digest
        // whose first byte is 0x0A prints 31 digits and gets one zero in front.
        BigInteger bigInt = new BigInteger(1, compute());
        sb.append(bigInt.toString(16));
        while (sb.length() < algorithm.getBits() / 4) {
            sb.insert(0, "0");
        }
        return sb.toString();
    }

    /**
     * Determines if this object and another object are the same.
     * @param obj The object to be compared.
     * @return TRUE if the objects are equal, FALSE otherwise.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof Digest)) {
            return false;
        }
        // Compares toString, which holds class name, algorithm and message bytes but never the
        // digest; any Digest with the same text is equal.
        return toString().equals(((Digest) obj).toString());
    }
    
    /**
     * Represents the object as a string.
     * @return The string value of the object.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName())
            .append("(")
            .append("algorithm=")
            .append(algorithm.toString())
            .append(", ")
            .append("message=")
            .append(Arrays.toString(message))
            .append(")");
        return sb.toString();
    }
    
    /**
     * Gets a hash code for the object.
     * @return The objects hash code.
     */
    @Override
    public final int hashCode() {
        int hash = 17;
        // Derived from toString so that it agrees with equals; toString here never returns null,
        // so the 0 branch is not taken.
        hash = 31 * hash + (toString() != null ? toString().hashCode() : 0);
        return hash;
    }
}
