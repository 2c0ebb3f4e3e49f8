/*
 * Marks validators that check a single attribute value of type T.
 */
package org.evlavex.jbrainhoney.dlap.validate;

public interface AttributeValidator<T> extends Validator<T> {
}
