package org.evlavex.jbrainhoney.dlap;

/**
 * Represents the DLAP NoAuthentication response code.
 */
public class NoAuthenticationException extends ResponseCodeException {

    /**
     * Provides a unique identifier for deserialization.
     */
    private static final long serialVersionUID = 8L;

    /**
     * Constructor.
     * @param message The meaning of the response code.
     */
    public NoAuthenticationException(String message) {
        super(message);
    }
}
