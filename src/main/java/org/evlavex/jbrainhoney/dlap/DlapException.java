package org.evlavex.jbrainhoney.dlap;

import org.evlavex.jbrainhoney.BrainHoneyException;

/**
 * Represents exceptions from DLAP operations.
 */
public class DlapException extends BrainHoneyException {

    /**
     * Provides a unique identifier for deserialization.
     */
    private static final long serialVersionUID = 4531289763544451230L;

    /**
     * Constructor.
     */
    public DlapException() {
        // Extends BrainHoneyException, so it is unchecked, and any handler for BrainHoneyException
        // also catches these DLAP errors.
        super();
    }

    /**
     * Constructor.
     * @param message The exception message.
     */
    public DlapException(String message) {
        super(message);
    }

    /**
     * Constructor.
     * @param message The exception message.
     * @param cause The cause of the exception.
     */
    public DlapException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructor.
     * @param cause The cause of the exception.
     */
    public DlapException(Throwable cause) {
        super(cause);
    }
}
