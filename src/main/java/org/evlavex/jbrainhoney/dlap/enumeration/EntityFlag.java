package org.evlavex.jbrainhoney.dlap.enumeration;

import java.util.EnumSet;

/**
 * Enumerator of the possible values of the EntityFlag interface.
 *
 * <p>
 * <ul>
 * <li>NONE (0) - No flags applied. Normal state.</li>
 * <li>DELETED (1) - The entity has been marked for deletion.</li>
 * </ul>
 * </p>
 */
public enum EntityFlag implements BitwiseValueEnumeration {
  /**
   * None (0) - No flags applied. Normal state.
   */
  NONE(0L),
  /**
   * Deleted (1) - The entity has been marked for deletion.
   */
  DELETED(1L);

  /**
   * The enumerated value of the EntityFlag interface.
   */
  private final Long value;

  /**
   * Creates a new instance of the EntityFlag enumeration with the specified enumerated value.
   *
   * @param value
   *          The enumerated value of the EntityFlag interface.
   */
  EntityFlag(final Long value) {
    // NONE (0) is the absence of bits and DELETED (1) is the only bit defined here.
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
   * Gets an instance of the EntityFlag enumeration that matches the associated enumeration value.
   *
   * @param value
   *          An enumeration value of the EntityFlag interface.
   * @return An instance of the EntityFlag enumeration that matches the associated enumeration value.
   * @throws IllegalArgumentException
   *           Thrown if the specified value is null.
   * @throws IllegalArgumentException
   *           Thrown if the specified value cannot be matched to an instance of the EntityFlag interface.
   */
  public static EntityFlag valueOfValue(final Long value) throws IllegalArgumentException {
    // Null is refused up front with its own message instead of being reported as a failed match.
    if (value == null) {
      throw new IllegalArgumentException("Expected value to not be null.");
    }

    EntityFlag enumeration = null;
    for (final EntityFlag element : EnumSet.allOf(EntityFlag.class)) {
      // Only exact values resolve: 0 gives NONE and 1 gives DELETED, but a value with any other
      // bit set, such as 3, throws below.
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
