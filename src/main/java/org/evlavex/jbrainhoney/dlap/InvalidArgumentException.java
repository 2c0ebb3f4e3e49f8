package org.evlavex.jbrainhoney.dlap;

/**
 * Represents the DLAP Argument response code.
 */
public class InvalidArgumentException extends ResponseCodeException {

    /**
     * Provides a unique identifier for deserialization.
     */
    private static final long serialVersionUID = 5L;

    /**
     * Constructor.
     * @param message The meaning of the response code.
     */
    public InvalidArgumentException(String message) {
        super(message);
    }
}
