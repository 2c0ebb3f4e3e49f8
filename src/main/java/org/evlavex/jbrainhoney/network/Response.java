package org.evlavex.jbrainhoney.network;

/**
 * Defines a generic networking response.
 */
public interface Response extends Message {
    /** Creates a {@link Response} instance. */
    public interface Builder extends Message.Builder {
        /** Builds a {@link Response} instance. */
        @Override
        public Response build();
    }
}
