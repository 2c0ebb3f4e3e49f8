package org.evlavex.jbrainhoney.dlap.enumeration;

/**
 * An enumeration interface that must be implemented consistently by all bitwise value enumerations.
 */
public interface BitwiseValueEnumeration extends ValueEnumeration {
  /**
   * {@inheritDoc}
   */
  @Override
  public Long getValue();
}
