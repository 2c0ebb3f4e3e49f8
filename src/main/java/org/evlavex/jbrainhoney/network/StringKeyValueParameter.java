package org.evlavex.jbrainhoney.network;

/**
 * Defines a string key value parameter.
 */
public interface StringKeyValueParameter extends KeyValueParameter<String, String> {
    /* String Key Value Parameter Builder */

    /** Creates a new {@link StringKeyValueParameter} instance. */
    public interface Builder extends KeyValueParameter.Builder<String, String> {
        /** Builds a {@link StringKeyValueParameter} instance. */
        @Override
        public StringKeyValueParameter build();
    }
}
