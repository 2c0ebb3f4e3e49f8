package org.evlavex.jbrainhoney.dlap.enumeration;

import java.util.EnumSet;

/**
 * Enumerator of the possible values of the FlagSchema interface.
 *
 * <p>
 * <ul>
 * <li>DISTINCT (1) - Flag results are treated as distinct with access to all versions.</li>
 * <li>INDISTINCT (2) - Flag data is collected but only the most valid version of the data is used.</li>
 * </ul>
 * </p>
 */
public enum FlagSchema implements ValueEnumeration {
  /**
   * Distinct (1) - Flag results are treated as distinct with access to all versions.
   */
  DISTINCT(1),
  /**
   * Indistinct (2) - Flag data is collected but only the most valid version of the data is used.
   */
  INDISTINCT(2);

  /**
   * The enumerated value of the FlagSchema interface.
   */
  private final Integer value;

  /**
   * Creates a new instance of the FlagSchema enumeration with the specified enumerated value.
   *
   * @param value
   *          The enumerated value of the FlagSchema interface.
   */
  FlagSchema(final Integer value) {
    // Each constant must keep a distinct number; the lookup returns the first match.
    this.value = value;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Integer getValue() {
    return this.value;
  }

  /**
   * Gets an instance of the FlagSchema enumeration that matches the associated enumeration value.
   *
   * @param value
   *          An enumeration value of the FlagSchema interface.
   * @return An instance of the FlagSchema enumeration that matches the associated enumeration value.
   * @throws IllegalArgumentException
   *           Thrown if the specified value is null.
   * @throws IllegalArgumentException
   *           Thrown if the specified value cannot be matched to an instance of the FlagSchema interface.
   */
  public static FlagSchema valueOfValue(final Integer value) throws IllegalArgumentException {
    // Null is refused up front with its own message instead of being reported as a failed match.
    if (value == null) {
      throw new IllegalArgumentException("Expected value to not be null.");
    }

    FlagSchema enumeration = null;
    for (final FlagSchema element : EnumSet.allOf(FlagSchema.class)) {
      // Integer.equals compares the numeric value, so 1 resolves to DISTINCT and 2 to INDISTINCT.
      // Any other number, including 0, throws below.
      if ((element.getValue() != null) && element.getValue().equals(value)) {
        enumeration = element;

        break;
      }
    }

    // An unknown number is reported by exception; this method never returns null.
    if (enumeration == null) {
      throw new IllegalArgumentException("Expected value match.");
    }

    return enumeration;
  }
}
