package org.evlavex.jbrainhoney.dlap.enumeration;

import java.util.EnumSet;

import org.evlavex.jbrainhoney.dlap.element.Actor;
import org.evlavex.jbrainhoney.dlap.element.User;

/**
 * Enumerator of the possible values of an actor type.
 *
 * <p>
 * <ul>
 * <li>USER - {@link org.evlavex.jbrainhoney.dlap.element.User}.</li>
 * </ul>
 * </p>
 *
 * @see org.evlavex.jbrainhoney.dlap.element.Actor
 */
public enum ActorType implements ClassLiteralEnumeration<Actor> {
  /**
   * User - {@link org.evlavex.jbrainhoney.dlap.element.User}.
   */
  USER(User.class);

  /**
   * The class literal of an implementation of the {@link org.evlavex.jbrainhoney.dlap.element.Actor} interface.
   */
  private final Class<? extends Actor> classLiteral;

  /**
   * Creates a new instance of the ActorType enumeration with the specified class literal.
   *
   * @param classLiteral
   *          The class literal of an implementation of the {@link org.evlavex.jbrainhoney.dlap.element.Actor} interface.
   */
  ActorType(final Class<? extends Actor> classLiteral) {
    this.classLiteral = classLiteral;
  }

  /**
   * Gets the class literal of an implementation of the {@link org.evlavex.jbrainhoney.dlap.element.Actor} interface.
   *
   * @return The class literal of an implementation of the {@link org.evlavex.jbrainhoney.dlap.element.Actor} interface.
   */
  @Override
  public Class<? extends Actor> getClassLiteral() {
    return this.classLiteral;
  }

  /**
   * Gets an instance of the ActorType enumeration that matches the associated class literal.
   *
   * @param classLiteral
   *          A class literal of an implementation of the {@link org.evlavex.jbrainhoney.dlap.element.Actor} interface.
   * @return An instance of the ActorType enumeration that matches the associated class literal.
   * @throws IllegalArgumentException
   *           Thrown if the specified class literal is null.
   * @throws IllegalArgumentException
   *           Thrown if the specified class literal cannot be matched to an instance of the ActorType enumeration.
   */
  public static ActorType valueOfClassLiteral(final Class<? extends Actor> classLiteral) throws IllegalArgumentException {
    // Null is refused up front so the caller gets its own message rather than the no-match one.
    if (classLiteral == null) {
      throw new IllegalArgumentException("Expected classLiteral to not be null.");
    }

    ActorType enumeration = null;
    for (final ActorType element : EnumSet.allOf(ActorType.class)) {
      // Class.equals is identity, so only the exact class matches. A subclass of User, or User
      // loaded by another class loader, is not found and ends in the exception below.
      if ((element.getClassLiteral() != null) && element.getClassLiteral().equals(classLiteral)) {
        enumeration = element;

        break;
      }
    }

    // USER is the only constant, so any other Actor implementation ends here.
    if (enumeration == null) {
      throw new IllegalArgumentException("Expected classLiteral match.");
    }

    return enumeration;
  }
}
