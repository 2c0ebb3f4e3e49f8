package org.evlavex.jbrainhoney.network;

import org.evlavex.jbrainhoney.BrainHoneyException;

/**
 * Represents problems with network communication.
 */
public class NetworkException extends BrainHoneyException {
    private static final long serialVersionUID = -3068412265904791372L;

    /** Creates a {@link NetworkException} instance. */
    public NetworkException(final String message) {
        super(message);
    }

    /** Creates a {@link NetworkException} instance. */
    public NetworkException(final Throwable cause) {
        super(cause);
    }
}
