package org.evlavex.jbrainhoney.dlap;

/**
 * Represents the DLAP HttpServer response code.
 */
public class HttpServerException extends ResponseCodeException {

    /**
     * Provides a unique identifier for deserialization.
     */
    private static final long serialVersionUID = 4L;

    /**
     * Constructor.
     * @param message The meaning of the response code.
     */
    public HttpServerException(String message) {
        super(message);
    }
}
