package org.evlavex.jbrainhoney.dlap;

/**
 * Represents the DLAP InvalidCredential response code.
 */
public class InvalidCredentialException extends ResponseCodeException {

    /**
     * Provides a unique identifier for deserialization.
     */
    private static final long serialVersionUID = 6L;

    /**
     * Constructor.
     * @param message The meaning of the response code.
     */
    public InvalidCredentialException(String message) {
        super(message);
    }
}
