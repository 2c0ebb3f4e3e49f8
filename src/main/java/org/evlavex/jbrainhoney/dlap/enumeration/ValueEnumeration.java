package org.evlavex.jbrainhoney.dlap.enumeration;

/**
 * An enumeration interface that must be implemented consistently by all value enumerations.
 */
public interface ValueEnumeration extends Enumeration {
  /**
   * Gets the enumerated value of the associated enumeration.
   *
   * @return The enumerated value of the associated enumeration.
   */
  public Object getValue();
}
