/*
 * Marks validators whose checked value is an Element from the element package.
 */
package org.evlavex.jbrainhoney.dlap.validate;

import org.evlavex.jbrainhoney.dlap.element.Element;

public interface ElementValidator<T extends Element> extends Validator<T> {
}
