package org.evlavex.jbrainhoney.dlap;

/**
 * Represents the DLAP Exception response code.
 */
public class GeneralException extends ResponseCodeException {

    /**
     * Provides a unique identifier for deserialization.
     */
    private static final long serialVersionUID = 3L;

    /**
     * Constructor.
     * @param message The meaning of the response code.
     */
    public GeneralException(String message) {
        super(message);
    }
}
