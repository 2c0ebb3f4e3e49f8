/*
 * Single-method contract: isValid reports whether the given value passes.
 */
package org.evlavex.jbrainhoney.dlap.validate;

public interface Validator<T> {
	public boolean isValid(T value);
}
