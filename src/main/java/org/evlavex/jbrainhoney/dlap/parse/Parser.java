/*
 * Marker interface for parsers, with a nested Builder whose build method returns one.
 */
package org.evlavex.jbrainhoney.dlap.parse;

public interface Parser {
	public interface Builder {
		public Parser build();
    }
}
