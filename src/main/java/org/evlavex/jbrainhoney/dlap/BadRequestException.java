package org.evlavex.jbrainhoney.dlap;

/**
 * Represents the DLAP BadRequest response code.
 */
public class BadRequestException extends ResponseCodeException {

    /**
     * Provides a unique identifier for deserialization.
     */
    private static final long serialVersionUID = 2L;

    /**
     * Constructor.
     * @param message The meaning of the response code.
     */
    public BadRequestException(String message) {
        super(message);
    }
}
