package org.evlavex.jbrainhoney.network;

/**
 * Defines a generic networking request.
 */
public interface Request extends Message {
    /** Creates a {@link Request} instance. */
    public interface Builder extends Message.Builder {
        /** Builds a {@link Request} instance. */
        @Override
        public Request build();
    }
}
