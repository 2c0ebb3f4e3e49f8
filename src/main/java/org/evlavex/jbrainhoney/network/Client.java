package org.evlavex.jbrainhoney.network;

import java.io.Closeable;

/**
 * Defines a networking client.
 */
public interface Client extends Closeable {
    /** {@inheritDoc} */
    @Override
    void close() throws NetworkException;


    /* Client Builder */

    /** Creates a {@link Client} instance. */
    public interface Builder {
        /** Builds a {@link Client} instance. */
        public Client build();
    }
}
