package org.evlavex.jbrainhoney.dlap.enumeration;

import java.util.EnumSet;

/**
 * Enumerator of the possible values of the DigitalCourseProtection interface.
 *
 * <p>
 * <ul>
 * <li>NONE (0) - No digital rights management.</li>
 * <li>ENCRYPT (1) - An encrypted course.</li>
 * <li>DISABLEWEBCLIENT (2) - The web client is disabled.</li>
 * <li>DISABLERICHCLIENT (4) - The rich client is disabled.</li>
 * <li>DISABLECLIPBOARDCOPY (16) - Disable clipboard copy in rich client.</li>
 * <li>DISABLESAVEAS (32) - Disable save as in rich client.</li>
 * <li>DISABLEPRINT (64) - Disable print in rich client.</li>
 * </ul>
 * </p>
 */
public enum DigitalCourseProtection implements BitwiseValueEnumeration {
  /**
   * None (0) - No digital rights management.
   */
  NONE(0L),
  /**
   * Encrypt (1) - An encrypted course.
   */
  ENCRYPT(1L),
  /**
   * DisableWebClient (2) - The web client is disabled.
   */
  DISABLEWEBCLIENT(2L),
  /**
   * DisableRichClient (4) - The rich client is disabled.
   */
  DISABLERICHCLIENT(4L),
  /**
   * DisableClipboardCopy (16) - Disable clipboard copy in rich client.
   */
  DISABLECLIPBOARDCOPY(16L),
  /**
   * DisableSaveAs (32) - Disable save as in rich client.
   */
  DISABLESAVEAS(32L),
  /**
   * DisablePrint (64) - Disable print in rich client.
   */
  DISABLEPRINT(64L);

  /**
   * The enumerated value of the DigitalCourseProtection interface.
   */
  private final Long value;

  /**
   * Creates a new instance of the DigitalCourseProtection enumeration with the specified enumerated value.
   *
   * @param value
   *          The enumerated value of the DigitalCourseProtection interface.
   */
  DigitalCourseProtection(final Long value) {
    // Apart from NONE, each value is a single bit (1, 2, 4, 16, 32, 64), so several can be OR'd
    // into one mask. No constant has the value 8.
    this.value = value;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Long getValue() {
    return this.value;
  }

  /**
   * Gets an instance of the DigitalCourseProtection enumeration that matches the associated enumeration value.
   *
   * @param value
   *          An enumeration value of the DigitalCourseProtection interface.
   * @return An instance of the DigitalCourseProtection enumeration that matches the associated enumeration value.
   * @throws IllegalArgumentException
   *           Thrown if the specified value is null.
   * @throws IllegalArgumentException
   *           Thrown if the specified value cannot be matched to an instance of the DigitalCourseProtection interface.
   */
  public static DigitalCourseProtection valueOfValue(final Long value) throws IllegalArgumentException {
    // Null is refused up front with its own message instead of being reported as a failed match.
    if (value == null) {
      throw new IllegalArgumentException("Expected value to not be null.");
    }

    DigitalCourseProtection enumeration = null;
    for (final DigitalCourseProtection element : EnumSet.allOf(DigitalCourseProtection.class)) {
      // Only one constant's exact value matches. A combined mask such as ENCRYPT | DISABLEPRINT =
      // 1 + 64 = 65 matches nothing and throws below; to resolve a mask, test each bit on its own.
      if ((element.getValue() != null) && element.getValue().equals(value)) {
        enumeration = element;

        break;
      }
    }

    // An unknown value is reported by exception; this method never returns null.
    if (enumeration == null) {
      throw new IllegalArgumentException("Expected value match.");
    }

    return enumeration;
  }
}
