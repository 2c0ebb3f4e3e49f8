package org.evlavex.jbrainhoney.webservice;

/**
 * Defines a web service client.
 */
public interface Client extends org.evlavex.jbrainhoney.network.Client {
}
