package org.evlavex.jbrainhoney.dlap;

/**
 * Represents the DLAP AccessDenied response code.
 */
public class AccessDeniedException extends ResponseCodeException {

    /**
     * Provides a unique identifier for deserialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     * @param message The meaning of the response code.
     */
    public AccessDeniedException(String message) {
        super(message);
    }
}
