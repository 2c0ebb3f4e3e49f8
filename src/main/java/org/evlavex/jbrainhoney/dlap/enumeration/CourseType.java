package org.evlavex.jbrainhoney.dlap.enumeration;

import java.util.EnumSet;

/**
 * Enumerator of the possible string values of the course type.
 *
 * <p>
 * <ul>
 * <li>CONTINUOUS (Continuous) - A single contiguous instance of a course.</li>
 * <li>RANGE (Range) - A range of rooms that define a section a course.</li>
 * </ul>
 * </p>
 */
public enum CourseType implements ValueEnumeration {
  /**
   * Continuous (Continuous) - A single contiguous instance of a course.
   */
  CONTINUOUS("Continuous"),
  /**
   * Range (Range) - A range of rooms that define a section a course.
   */
  RANGE("Range");

  /**
   * The enumerated value of the course type.
   */
  private final String value;

  /**
   * Creates a new instance of the CourseType enumeration with the specified enumerated value.
   *
   * @param value
   *          The enumerated value of the course type.
   */
  CourseType(final String value) {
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
   * Gets an instance of the CourseType enumeration that matches the associated enumeration value.
   *
   * @param value
   *          An enumeration value of the course type.
   * @return An instance of the CourseType enumeration that matches the associated enumeration value.
   * @throws IllegalArgumentException
   *           Thrown if the specified value is null.
   * @throws IllegalArgumentException
   *           Thrown if the specified value cannot be matched to an instance of the CourseType enumeration.
   */
  public static CourseType valueOfValue(final String value) throws IllegalArgumentException {
    // Null is refused up front with its own message instead of being reported as a failed match.
    if (value == null) {
      throw new IllegalArgumentException("Expected value to not be null.");
    }

    CourseType enumeration = null;
    for (final CourseType element : EnumSet.allOf(CourseType.class)) {
      // String.equals is exact and case-sensitive: "Range" resolves to RANGE, while "range" throws
      // below. SectionType uses the same strings but is a separate type.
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
