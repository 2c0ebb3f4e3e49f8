package org.evlavex.jbrainhoney.network;

/**
 * Defines the common internet authoritative section.
 */
public interface CommonInternetUri extends Rfc3986Uri {
    /** Gets the authoritative section's username. */
    public String getUsername();

    /** Gets the authoritative section's password. */
    public String getPassword();


    /* Common Internet URI Builder */

    /** Creates a {@link CommonInternetUri} instance. */
    public interface Builder extends Rfc3986Uri.Builder {
        /** Sets the authoritative section's username. */
        public Builder setUsername(final String username);
        /** Sets the authoritative section's password. */
        public Builder setPassword(final String password);

        /** Builds a {@link CommonInternetUri} instance. */
        @Override
        public CommonInternetUri build();
    }
}
