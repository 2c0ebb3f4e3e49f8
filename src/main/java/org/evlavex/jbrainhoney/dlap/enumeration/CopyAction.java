package org.evlavex.jbrainhoney.dlap.enumeration;

import java.util.EnumSet;

/**
 * Enumerator of the possible string values of the copy action.
 *
 * <p>
 * <ul>
 * <li>COPY - A structural copy. An entity copied without modification.</li>
 * <li>DERIVATIVE - A derivative. An entity copied with some modification.</li>
 * <li>DERIVITIVECOPY - A derivative copy. An entity copied with some modification and associated to the domain.</li>
 * </ul>
 * </p>
 */
public enum CopyAction implements ValueEnumeration {
  /**
   * Copy (Copy) - A structural copy. An entity copied without modification.
   */
  COPY("Copy"),
  /**
   * Derivative (Derivative) - A derivative. An entity copied with some modification.
   */
  DERIVATIVE("Derivative"),
  /**
   * DerivativeCopy (DerivativeCopy) - A derivative copy. An entity copied with some modification and associated to the domain.
   */
  DERIVITIVECOPY("DerivativeCopy");

  /**
   * The enumerated value of the copy action.
   */
  private final String value;

  /**
   * Creates a new instance of the CopyAction enumeration with the specified enumerated value.
   *
   * @param value
   *          The enumerated value of the copy action.
   */
  CopyAction(final String value) {
    // valueOfValue matches on this string, never on the constant name, so DERIVITIVECOPY is found
    // from "DerivativeCopy".
    this.value = value;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getValue() {
    return this.value;
  }

  /**
   * Gets an instance of the CopyAction enumeration that matches the associated enumeration value.
   *
   * @param value
   *          An enumeration value of the copy action.
   * @return An instance of the CopyAction enumeration that matches the associated enumeration value.
   * @throws IllegalArgumentException
   *           Thrown if the specified value is null.
   * @throws IllegalArgumentException
   *           Thrown if the specified value cannot be matched to an instance of the CopyAction enumeration.
   */
  public static CopyAction valueOfValue(final String value) throws IllegalArgumentException {
    // Null is refused up front with its own message instead of being reported as a failed match.
    if (value == null) {
      throw new IllegalArgumentException("Expected value to not be null.");
    }

    CopyAction enumeration = null;
    for (final CopyAction element : EnumSet.allOf(CopyAction.class)) {
      // String.equals is exact and case-sensitive: "Copy" resolves to COPY, while "copy" or "
      // Copy" throws below.
      if ((element.getValue() != null) && element.getValue().equals(value)) {
        enumeration = element;

        break;
      }
    }

    // An unknown string is reported as IllegalArgumentException, not EnumerationException, and
    // null is never returned.
    if (enumeration == null) {
      throw new IllegalArgumentException("Expected value match.");
    }

    return enumeration;
  }
}
