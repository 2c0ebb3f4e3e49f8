package org.evlavex.jbrainhoney.dlap.element;

/**
 * Actor interface.
 */
public interface Actor {}
