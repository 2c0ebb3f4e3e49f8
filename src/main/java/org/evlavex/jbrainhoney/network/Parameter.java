package org.evlavex.jbrainhoney.network;

import org.evlavex.jbrainhoney.SimpleValueClass;

/**
 * Defines a protocol parameter.
 */
public interface Parameter extends SimpleValueClass {
    /** {@inheritDoc} */
    @Override
    public String toString();

    /** {@inheritDoc} */
    @Override
    public boolean equals(final Object object);

    /** {@inheritDoc} */
    @Override
    public int hashCode();


    /* Parameter Builder */

    /** Creates a {@link Parameter} instance. */
    public interface Builder extends SimpleValueClass.Builder {
        /** Builds a {@link Parameter} instance. */
        @Override
        public Parameter build();
    }
}
