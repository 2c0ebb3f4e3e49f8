package org.evlavex.jbrainhoney.dlap.enumeration;

/**
 * An enumeration interface that must be implemented consistently by all class literal enumerations.
 *
 * @param <T>
 *          The type whose implementations are enumerated.
 */
public interface ClassLiteralEnumeration<T> extends Enumeration {
  /**
   * Gets the class literal of an implementation of the type parameter.
   *
   * @return The class literal of an implementation of the type parameter.
   */
  public Class<? extends T> getClassLiteral();
}
