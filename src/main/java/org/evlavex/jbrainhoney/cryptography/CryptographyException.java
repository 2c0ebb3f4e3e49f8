package org.evlavex.jbrainhoney.cryptography;

import org.evlavex.jbrainhoney.BrainHoneyException;

/**
 * Represents problems with computing cryptographic values.
 */
public class CryptographyException extends BrainHoneyException {

    /**
     * Provides a unique identifier for deserialization.
     */
    private static final long serialVersionUID = 6652174932018734510L;

    /**
     * Constructor.
     * @param cause The cause of the exception.
     */
    public CryptographyException(final Throwable cause) {
        super(cause);
    }
}
