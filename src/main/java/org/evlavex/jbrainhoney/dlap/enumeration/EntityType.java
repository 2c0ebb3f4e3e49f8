package org.evlavex.jbrainhoney.dlap.enumeration;

import java.util.EnumSet;

import org.evlavex.jbrainhoney.dlap.element.Course;
import org.evlavex.jbrainhoney.dlap.element.Domain;
import org.evlavex.jbrainhoney.dlap.element.Entity;
import org.evlavex.jbrainhoney.dlap.element.Group;
import org.evlavex.jbrainhoney.dlap.element.Section;

/**
 * Enumerator of the possible values of an entity type.
 *
 * <p>
 * <ul>
 * <li>COURSE - {@link org.evlavex.jbrainhoney.dlap.element.Course}.</li>
 * <li>DOMAIN - {@link org.evlavex.jbrainhoney.dlap.element.Domain}.</li>
 * <li>GROUP - {@link org.evlavex.jbrainhoney.dlap.element.Group}.</li>
 * <li>SECTION - {@link org.evlavex.jbrainhoney.dlap.element.Section}.</li>
 * </ul>
 * </p>
 *
 * @see org.evlavex.jbrainhoney.dlap.element.Entity
 */
public enum EntityType implements ClassLiteralEnumeration<Entity> {
  /**
   * Course - {@link org.evlavex.jbrainhoney.dlap.element.Course}.
   */
  COURSE(Course.class),
  /**
   * Domain - {@link org.evlavex.jbrainhoney.dlap.element.Domain}.
   */
  DOMAIN(Domain.class),
  /**
   * Group - {@link org.evlavex.jbrainhoney.dlap.element.Group}.
   */
  GROUP(Group.class),
  /**
   * Section - {@link org.evlavex.jbrainhoney.dlap.element.Section}.
   */
  SECTION(Section.class);

  /**
   * The class literal of an implementation of the {@link org.evlavex.jbrainhoney.dlap.element.Entity} interface.
   */
  private final Class<? extends Entity> classLiteral;

  /**
   * Creates a new instance of the EntityType enumeration with the specified class literal.
   *
   * @param classLiteral
   *          The class literal of an implementation of the {@link org.evlavex.jbrainhoney.dlap.element.Entity} interface.
   */
  EntityType(final Class<? extends Entity> classLiteral) {
    // Each constant must hold a distinct class; the lookup returns the first match, so a repeated
    // class would hide the later constant.
    this.classLiteral = classLiteral;
  }

  /**
   * Gets the class literal of an implementation of the {@link org.evlavex.jbrainhoney.dlap.element.Entity} interface.
   *
   * @return The class literal of an implementation of the {@link org.evlavex.jbrainhoney.dlap.element.Entity} interface.
   */
  @Override
  public Class<? extends Entity> getClassLiteral() {
    return this.classLiteral;
  }

  /**
   * Gets an instance of the EntityType enumeration that matches the associated class literal.
   *
   * @param classLiteral
   *          A class literal of an implementation of the {@link org.evlavex.jbrainhoney.dlap.element.Entity} interface.
   * @return An instance of the EntityType enumeration that matches the associated class literal.
   * @throws IllegalArgumentException
   *           Thrown if the specified class literal is null.
   * @throws IllegalArgumentException
   *           Thrown if the specified class literal cannot be matched to an instance of the EntityType enumeration.
   */
  public static EntityType valueOfClassLiteral(final Class<? extends Entity> classLiteral) throws IllegalArgumentException {
    // Null is refused up front so the caller gets its own message rather than the no-match one.
    if (classLiteral == null) {
      throw new IllegalArgumentException("Expected classLiteral to not be null.");
    }

    EntityType enumeration = null;
    for (final EntityType element : EnumSet.allOf(EntityType.class)) {
      // Class.equals is identity, so only Course, Domain, Group or Section exactly match. A
      // subclass of one of them, Entity.class itself, or any other Entity implementation is not
      // found and ends in the exception below.
      if ((element.getClassLiteral() != null) && element.getClassLiteral().equals(classLiteral)) {
        enumeration = element;

        break;
      }
    }

    // An unmatched class is reported by exception; this method never returns null.
    if (enumeration == null) {
      throw new IllegalArgumentException("Expected classLiteral match.");
    }

    return enumeration;
  }
}
