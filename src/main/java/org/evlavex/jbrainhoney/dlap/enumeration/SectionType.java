package org.evlavex.jbrainhoney.dlap.enumeration;

import java.util.EnumSet;

/**
 * Enumerator of the possible string values of the section type.
 *
 * <p>
 * <ul>
 * <li>CONTINUOUS (Continuous) - A single contiguous instance of a section.</li>
 * <li>RANGE (Range) - A range of rooms that define a section a section.</li>
 * </ul>
 * </p>
 */
public enum SectionType implements ValueEnumeration {
  /**
   * Continuous (Continuous) - A single contiguous instance of a section.
   */
  CONTINUOUS("Continuous"),
  /**
   * Range (Range) - A range of rooms that define a section a section.
   */
  RANGE("Range");

  /**
   * The enumerated value of the section type.
   */
  private final String value;

  /**
   * Creates a new instance of the SectionType enumeration with the specified enumerated value.
   *
   * @param value
   *          The enumerated value of the section type.
   */
  SectionType(final String value) {
    // valueOfValue matches on this string, never on the constant name. CourseType uses the same
    // strings, but the two enums are separate types.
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
   * Gets an instance of the SectionType enumeration that matches the associated enumeration value.
   *
   * @param value
   *          An enumeration value of the section type.
   * @return An instance of the SectionType enumeration that matches the associated enumeration value.
   * @throws IllegalArgumentException
   *           Thrown if the specified value is null.
   * @throws IllegalArgumentException
   *           Thrown if the specified value cannot be matched to an instance of the SectionType enumeration.
   */
  public static SectionType valueOfValue(final String value) throws IllegalArgumentException {
    // Null is refused up front with its own message instead of being reported as a failed match.
    if (value == null) {
      throw new IllegalArgumentException("Expected value to not be null.");
    }

    SectionType enumeration = null;
    for (final SectionType element : EnumSet.allOf(SectionType.class)) {
      // String.equals is exact and case-sensitive: "Continuous" resolves to CONTINUOUS, while
      // "continuous" throws below.
      if ((element.getValue() != null) && element.getValue().equals(value)) {
        enumeration = element;

        break;
      }
    }

    // An unknown string is reported by exception; this method never returns null.
    if (enumeration == null) {
      throw new IllegalArgumentException("Expected value match.");
    }

    return enumeration;
  }
}
