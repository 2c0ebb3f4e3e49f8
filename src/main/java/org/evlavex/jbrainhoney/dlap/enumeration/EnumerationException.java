package org.evlavex.jbrainhoney.dlap.enumeration;

import org.evlavex.jbrainhoney.dlap.DlapException;

/**
 * An exception object specific to parsing enumerations.
 */
public class EnumerationException extends DlapException {
  /**
   * The Serial Version ID of the object, used for identifying versions of the serialized format.
   */
  private static final long serialVersionUID = 86432074452167903L;

  /**
   * Creates a new instance of EnumerationException.
   */
  public EnumerationException() {
  }

  /**
   * Creates a new instance of EnumerationException with the specified reason.
   *
   * @param reason
   *          The reason for the exception being.
   */
  public EnumerationException(final String reason) {
    // Each constructor forwards its arguments unchanged to the matching DlapException constructor.
    // The no-argument constructor has an empty body and relies on the implicit super() call.
    super(reason);
  }

  /**
   * Creates a new instance of EnumerationException with the specified cause.
   *
   * @param cause
   *          The originating cause, generally a Throwable object.
   */
  public EnumerationException(final Throwable cause) {
    // The cause is kept for the exception chain.
    super(cause);
  }

  /**
   * Creates a new instance of EnumerationException with the specified reason and cause.
   *
   * @param reason
   *          The reason for the exception being.
   * @param cause
   *          The originating cause, generally a Throwable object.
   */
  public EnumerationException(final String reason, final Throwable cause) {
    super(reason, cause);
  }
}
