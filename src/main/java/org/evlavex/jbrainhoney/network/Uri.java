package org.evlavex.jbrainhoney.network;

import org.evlavex.jbrainhoney.SimpleValueClass;

/**
 * Defines the common Uri section.
 */
public interface Uri extends SimpleValueClass {
    /** Defines the Uri's scheme section. */
    public Schemeable getScheme();

    /** Defines the Uri's hostname section. */
    public String getHostname();

    /** Defines the Uri's port section. */
    public Integer getPort();


    /* Common Uri Sections */

    /** Marks a type usable as a Uri's scheme. */
    public interface Schemeable {}


    /* Common Uri Builder */

    /** Creates a {@link Uri} instance. */
    public interface Builder extends SimpleValueClass.Builder {
        /** Sets the Uri's port section. */
        public Builder setPort(final Integer port);

        /** Builds a {@link Uri} instance. */
        public Uri build();
    }
}
