package org.evlavex.jbrainhoney.dlap.enumeration;

import java.util.EnumSet;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Enumerator of the supported date boundaries of the DateTime implementation.
 *
 * <p>
 * <ul>
 * <li>MINIMUM - Represents the minimum value, Jan 1, 1754, 00:00:00 UTC.</li>
 * <li>MAXIMUM - Represents the maximum value, Dec 31, 9999, 00:00:00 UTC.</li>
 * </ul>
 * </p>
 */
public enum DateBoundary implements ValueEnumeration {
  /**
   * Minimum (1754-01-01 00:00:00.000Z) - The minimum value.
   */
  MINIMUM(new DateTime(1754, 1, 1, 0, 0, 0, 0, DateTimeZone.UTC)),
  /**
   * Maximum (9999-12-31 00:00:00.000Z) - The maximum value.
   */
  MAXIMUM(new DateTime(9999, 12, 31, 0, 0, 0, 0, DateTimeZone.UTC));

  /**
   * The enumerated value of the DateBoundary interface.
   */
  private final DateTime value;

  /**
   * Creates a new instance of the DateBoundary enumeration with the specified enumerated value.
   *
   * @param value
   *          The enumerated value of the DateBoundary interface.
   */
  DateBoundary(final DateTime value) {
    // MAXIMUM is midnight at the start of Dec 31, 9999 UTC, so any instant later that day lies
    // after it.
    this.value = value;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public DateTime getValue() {
    return this.value;
  }

  /**
   * Gets an instance of the DateBoundary enumeration that matches the associated enumeration value.
   *
   * @param value
   *          An enumeration value of the DateBoundary interface.
   * @return An instance of the DateBoundary enumeration that matches the associated enumeration value.
   * @throws IllegalArgumentException
   *           Thrown if the specified value is null.
   * @throws IllegalArgumentException
   *           Thrown if the specified value cannot be matched to an instance of the DateBoundary interface.
   */
  public static DateBoundary valueOfValue(final DateTime value) throws IllegalArgumentException {
    // Null is refused up front with its own message instead of being reported as a failed match.
    if (value == null) {
      throw new IllegalArgumentException("Expected value to not be null.");
    }

    DateBoundary enumeration = null;
    for (final DateBoundary element : EnumSet.allOf(DateBoundary.class)) {
      // Joda's DateTime.equals compares the millisecond instant and the chronology including its
      // zone. The same instant held in another zone, such as UTC-5, is not equal and throws below.
      // Only the two exact boundaries resolve, not dates between them.
      if ((element.getValue() != null) && element.getValue().equals(value)) {
        enumeration = element;

        break;
      }
    }

    if (enumeration == null) {
      throw new IllegalArgumentException("Expected value match.");
    }

    return enumeration;
  }
}
