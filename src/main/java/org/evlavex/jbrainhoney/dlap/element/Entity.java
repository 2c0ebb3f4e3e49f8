/*
 * Declares an empty interface that adds no methods or fields.
 */
package org.evlavex.jbrainhoney.dlap.element;

public interface Entity
{
}
