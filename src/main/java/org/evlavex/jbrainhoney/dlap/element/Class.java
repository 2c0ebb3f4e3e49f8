package org.evlavex.jbrainhoney.dlap.element;

/**
 * Class interface.
 */
public interface Class {}
