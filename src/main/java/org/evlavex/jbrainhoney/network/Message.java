package org.evlavex.jbrainhoney.network;

import org.evlavex.jbrainhoney.ComplexValueClass;

/**
 * Defines a generic networking message.
 */
public interface Message extends ComplexValueClass {
    /** Creates a {@link Message} instance. */
    public interface Builder extends ComplexValueClass.Builder {
        /** Builds a {@link Message} instance. */
        @Override
        public Message build();
    }
}
