package org.evlavex.jbrainhoney.dlap.enumeration;

import java.util.EnumSet;

/**
 * Enumerator of the possible values of the CourseSchema interface.
 *
 * <p>
 * <ul>
 * <li>GOCOURSE (1) - Content data structure used by the platform GoCourse.</li>
 * <li>BRAINHONEY (2) - Content data structure used by the platform BrainHoney.</li>
 * </ul>
 * </p>
 */
public enum CourseSchema implements ValueEnumeration {
  /**
   * GoCourse (1) - Content data structure used by the platform GoCourse.
   */
  GOCOURSE(1),
  /**
   * BrainHoney (2) - Content data structure used by the platform BrainHoney.
   */
  BRAINHONEY(2);

  /**
   * The enumerated value of the CourseSchema interface.
   */
  private final Integer value;

  /**
   * Creates a new instance of the CourseSchema enumeration with the specified enumerated value.
   *
   * @param value
   *          The enumerated value of the CourseSchema interface.
   */
  CourseSchema(final Integer value) {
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
   * Gets an instance of the CourseSchema enumeration that matches the associated enumeration value.
   *
   * @param value
   *          An enumeration value of the CourseSchema interface.
   * @return An instance of the CourseSchema enumeration that matches the associated enumeration value.
   * @throws IllegalArgumentException
   *           Thrown if the specified value is null.
   * @throws IllegalArgumentException
   *           Thrown if the specified value cannot be matched to an instance of the CourseSchema interface.
   */
  public static CourseSchema valueOfValue(final Integer value) throws IllegalArgumentException {
    // Null is refused up front with its own message instead of being reported as a failed match.
    if (value == null) {
      throw new IllegalArgumentException("Expected value to not be null.");
    }

    CourseSchema enumeration = null;
    for (final CourseSchema element : EnumSet.allOf(CourseSchema.class)) {
      // Integer.equals compares the numeric value, so 2 resolves to BRAINHONEY however the
      // argument was boxed; 0 or 3 match nothing.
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
