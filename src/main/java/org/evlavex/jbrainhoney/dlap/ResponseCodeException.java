package org.evlavex.jbrainhoney.dlap;

/**
 * Represents a DLAP response code other than OK.
 */
public class ResponseCodeException extends DlapException {

    /**
     * Provides a unique identifier for deserialization.
     */
    private static final long serialVersionUID = 7260934517882215023L;

    /**
     * Constructor.
     * @param message The meaning of the response code.
     */
    public ResponseCodeException(String message) {
        super(message);
    }
}
