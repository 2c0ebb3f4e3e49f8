package org.evlavex.jbrainhoney.network;

/**
 * Defines a key value parameter.
 *
 * @param <K> The type of parameter key value to be used.
 * @param <V> The type of parameter value to be used.
 */
public interface KeyValueParameter<K, V> extends Parameter {
    /** Defines the parameters key. */
    public K getKey();
    /** Defines the parameters value. */
    public V getValue();

    /**
     * Converts the parameter to a characters escaped version,
     * if available, of the parameter.
     */
    public String toEscapedString();

    /**
     * Converts the parameter to a percent encoded version,
     * if available, of the parameter.
     */
    public String toPercentEncodedString();


    /* Key Value Parameter Builder */

    /** Creates a new {@link KeyValueParameter} instance. */
    public interface Builder<K, V> extends Parameter.Builder {
        /** Builds a {@link KeyValueParameter} instance. */
        public KeyValueParameter<K, V> build();
    }
}
