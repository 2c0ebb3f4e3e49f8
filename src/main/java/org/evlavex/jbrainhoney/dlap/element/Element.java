/*
 * Marker for value element types; its Builder's build method returns an Element.
 */
package org.evlavex.jbrainhoney.dlap.element;

import org.evlavex.jbrainhoney.ComplexValueClass;

public abstract interface Element extends ComplexValueClass {
    public abstract static interface Builder extends ComplexValueClass.Builder {
        public abstract Element build();
    }
}
