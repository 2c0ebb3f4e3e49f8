package org.evlavex.jbrainhoney.dlap.enumeration;

import java.util.EnumSet;

/**
 * Enumerator of the possible values of the AccessPrivilege interface.
 *
 * <p>
 * <ul>
 * <li>PUBLIC (1) - Data complies with federal policies for public viewing.</li>
 * <li>PROTECTEDFREE (2) - Data is password protected and freely accessible by an anonymous user.</li>
 * <li>PROTECTEDPAID (3) - Data is password protected but a registered and logged in user is required.</li>
 * <li>PRIVATEDOMAIN (4) - Data can only be accessed by users who are logged in and explicit or implicit members of the domain.</li>
 * <li>PRIVATEUSER (5) - Data can only be accessed by a user who is logged in and is the owner.</li>
 * </ul>
 * </p>
 */
public enum AccessPrivilege implements ValueEnumeration {
  /**
   * Public (1) - Data complies with federal policies for public viewing.
   */
  PUBLIC(1),
  /**
   * ProtectedFree (2) - Data is password protected and anonymous accessible.
   */
  PROTECTEDFREE(2),
  /**
   * ProtectedPaid (3) - Data is password protected and registered accessible.
   */
  PROTECTEDPAID(3),
  /**
   * PrivateDomain (4) - Data is private to the domain and registered accessible.
   */
  PRIVATEDOMAIN(4),
  /**
   * PrivateUser (5) - Data is private to the owner and registered accessible.
   */
  PRIVATEUSER(5);

  /**
   * The enumerated value of the AccessPrivilege interface.
   */
  private final Integer value;

  /**
   * Creates a new instance of the AccessPrivilege enumeration with the specified enumerated value.
   *
   * @param value
   *          The enumerated value of the AccessPrivilege interface.
   */
  AccessPrivilege(final Integer value) {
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
   * Gets an instance of the AccessPrivilege enumeration that matches the associated enumeration value.
   *
   * @param value
   *          An enumeration value of the AccessPrivilege interface.
   * @return An instance of the AccessPrivilege enumeration that matches the associated enumeration value.
   * @throws IllegalArgumentException
   *           Thrown if the specified value is null.
   * @throws IllegalArgumentException
   *           Thrown if the specified value cannot be matched to an instance of the AccessPrivilege interface.
   */
  public static AccessPrivilege valueOfValue(final Integer value) throws IllegalArgumentException {
    // Null is refused up front so the caller gets its own message; without this check a null would
    // match no constant and be reported as a failed match instead.
    if (value == null) {
      throw new IllegalArgumentException("Expected value to not be null.");
    }

    AccessPrivilege enumeration = null;
    // The scan runs in declaration order and stops at the first hit, so each constant must keep a
    // distinct number; with a duplicate, only the earlier constant could ever be returned.
    for (final AccessPrivilege element : EnumSet.allOf(AccessPrivilege.class)) {
      // Integer.equals compares the numeric value, not identity, so a freshly boxed Integer still
      // matches. Only 1 to 5 resolve; 0 or 6 fall through to the exception below.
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
