package org.evlavex.jbrainhoney.dlap;

/**
 * Represents the DLAP Sql response code.
 */
public class SqlException extends ResponseCodeException {

    /**
     * Provides a unique identifier for deserialization.
     */
    private static final long serialVersionUID = 9L;

    /**
     * Constructor.
     * @param message The meaning of the response code.
     */
    public SqlException(String message) {
        super(message);
    }
}
