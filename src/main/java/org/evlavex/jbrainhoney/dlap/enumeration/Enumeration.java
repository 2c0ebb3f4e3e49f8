package org.evlavex.jbrainhoney.dlap.enumeration;

/**
 * A base enumeration interface that must be implemented consistently by all enumerations.
 */
public interface Enumeration {}
