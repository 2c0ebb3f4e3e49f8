package org.evlavex.jbrainhoney;

/**
 * Represents problems with accessing, modifying, or creating BrainHoney
 * entities.
 */
public class BrainHoneyException extends RuntimeException {

    /**
     * Provides a unique identifier for deserialization.
     */
    private static final long serialVersionUID = 521433598554213014L;

    /**
     * Constructor.
     */
    public BrainHoneyException() {
        // Unchecked, so callers are not forced to declare or catch it; DlapException extends this
        // class, so one handler for it also catches DLAP errors.
        super();
    }

    /**
     * Constructor.
     * @param message The exception message.
     */
    public BrainHoneyException(final String message) {
        super(message);
    }

    /**
     * Constructor.
     * @param message The exception message.
     * @param cause The cause of the exception.
     */
    public BrainHoneyException(final String message, final Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructor.
     * @param cause The cause of the exception.
     */
    public BrainHoneyException(final Throwable cause) {
        super(cause);
    }
}
