package org.evlavex.jbrainhoney.dlap;

/**
 * Represents the DLAP InvalidOperation response code.
 */
public class InvalidOperationException extends ResponseCodeException {

    /**
     * Provides a unique identifier for deserialization.
     */
    private static final long serialVersionUID = 7L;

    /**
     * Constructor.
     * @param message The meaning of the response code.
     */
    public InvalidOperationException(String message) {
        super(message);
    }
}
