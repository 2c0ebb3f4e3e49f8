package org.evlavex.jbrainhoney.dlap.command;

import org.evlavex.jbrainhoney.dlap.DlapException;

/**
 * Represents a failed DLAP command.
 */
public class CommandException extends DlapException {

    /**
     * Provides a unique identifier for deserialization.
     */
    private static final long serialVersionUID = -2263870450219176335L;

    /**
     * Constructor.
     * @param cause The cause of the exception.
     */
    public CommandException(Throwable cause) {
        super(cause);
    }
}
