package org.evlavex.jbrainhoney.dlap.enumeration;

import java.util.EnumSet;

/**
 * Enumerator of the possible values of the EnrollmentStatus interface.
 *
 * <p>
 * <ul>
 * <li>ACTIVE (1) - The enrollment is currently active.</li>
 * <li>WITHDRAWN (4) - The student was withdrawn from the course.</li>
 * <li>WITHDRAWNFAILED (5) - The student failed the course and was withdrawn.</li>
 * <li>TRANSFERRED (6) - The student was transferred to another section.</li>
 * <li>COMPLETED (7) - The student has completed the course.</li>
 * <li>COMPLETEDNOCREDIT (8) - The student has completed the course but received no credit for completion.</li>
 * <li>SUSPENDED (9) - The enrollment has been suspended.</li>
 * <li>INACTIVE (10) - The enrollment is currently inactive.</li>
 * </ul>
 * </p>
 */
public enum EnrollmentStatus implements ValueEnumeration {
  /**
   * Active (1) - The enrollment is currently active.
   */
  ACTIVE(1),
  /**
   * Withdrawn (4) - The student was withdrawn from the course.
   */
  WITHDRAWN(4),
  /**
   * WithdrawnFailed (5) - The student failed the course and was withdrawn.
   */
  WITHDRAWNFAILED(5),
  /**
   * Transferred (6) - The student was transferred to another section.
   */
  TRANSFERRED(6),
  /**
   * Completed (7) - The student has completed the course.
   */
  COMPLETED(7),
  /**
   * CompletedNoCredit (8) - The student has completed the course but received no credit for completion.
   */
  COMPLETEDNOCREDIT(8),
  /**
   * Suspended (9) - The enrollment has been suspended.
   */
  SUSPENDED(9),
  /**
   * Inactive (10) - The enrollment is currently inactive.
   */
  INACTIVE(10);

  /**
   * The enumerated value of the EnrollmentStatus interface.
   */
  private final Integer value;

  /**
   * Creates a new instance of the EnrollmentStatus enumeration with the specified enumerated value.
   *
   * @param value
   *          The enumerated value of the EnrollmentStatus interface.
   */
  EnrollmentStatus(final Integer value) {
    // The numbers are not contiguous: 2 and 3 belong to no constant, so they cannot be resolved.
    // Each constant must keep a distinct number, because the lookup returns the first match.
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
   * Gets an instance of the EnrollmentStatus enumeration that matches the associated enumeration value.
   *
   * @param value
   *          An enumeration value of the EnrollmentStatus interface.
   * @return An instance of the EnrollmentStatus enumeration that matches the associated enumeration value.
   * @throws IllegalArgumentException
   *           Thrown if the specified value is null.
   * @throws IllegalArgumentException
   *           Thrown if the specified value cannot be matched to an instance of the EnrollmentStatus interface.
   */
  public static EnrollmentStatus valueOfValue(final Integer value) throws IllegalArgumentException {
    // Null is refused up front with its own message instead of being reported as a failed match.
    if (value == null) {
      throw new IllegalArgumentException("Expected value to not be null.");
    }

    EnrollmentStatus enumeration = null;
    for (final EnrollmentStatus element : EnumSet.allOf(EnrollmentStatus.class)) {
      // Integer.equals compares the numeric value, so 10 resolves to INACTIVE however the argument
      // was boxed. Values 0, 2, 3 or 11 match nothing and throw below.
      if ((element.getValue() != null) && element.getValue().equals(value)) {
        enumeration = element;

        break;
      }
    }

    // An unknown status number is reported by exception; this method never returns null.
    if (enumeration == null) {
      throw new IllegalArgumentException("Expected value match.");
    }

    return enumeration;
  }
}
