package org.evlavex.jbrainhoney.dlap.enumeration;

import java.util.EnumSet;

/**
 * Enumerator of the possible string values of the email recipient.
 *
 * <p>
 * <ul>
 * <li>ALL (All) - Send to everyone in the section.</li>
 * <li>STUDENTS (Students) - Send to only students in the section.</li>
 * <li>TEACHERS (Teachers) - Send to only teachers in the section.</li>
 * </ul>
 * </p>
 */
public enum EmailRecipient implements ValueEnumeration {
  /**
   * All (All) - Send to everyone in the section.
   */
  ALL("All"),
  /**
   * Students (Students) - Send to only students in the section.
   */
  STUDENTS("Students"),
  /**
   * Teachers (Teachers) - Send to only teachers in the section.
   */
  TEACHERS("Teachers");

  /**
   * The enumerated value of the email recipient.
   */
  private final String value;

  /**
   * Creates a new instance of the EmailRecipient enumeration with the specified enumerated value.
   *
   * @param value
   *          The enumerated value of the email recipient.
   */
  EmailRecipient(final String value) {
    // valueOfValue matches on this string, never on the constant name.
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
   * Gets an instance of the EmailRecipient enumeration that matches the associated enumeration value.
   *
   * @param value
   *          An enumeration value of the email recipient.
   * @return An instance of the EmailRecipient enumeration that matches the associated enumeration value.
   * @throws IllegalArgumentException
   *           Thrown if the specified value is null.
   * @throws IllegalArgumentException
   *           Thrown if the specified value cannot be matched to an instance of the EmailRecipient enumeration.
   */
  public static EmailRecipient valueOfValue(final String value) throws IllegalArgumentException {
    // Null is refused up front with its own message instead of being reported as a failed match.
    if (value == null) {
      throw new IllegalArgumentException("Expected value to not be null.");
    }

    EmailRecipient enumeration = null;
    for (final EmailRecipient element : EnumSet.allOf(EmailRecipient.class)) {
      // String.equals is exact and case-sensitive: "Students" resolves to STUDENTS, while
      // "students" or "Student" throws below.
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
