/*
 * Marks DLAP commands; each is created by a Builder's build method.
 */
package org.evlavex.jbrainhoney.dlap.command;

public interface Command {

    interface Builder {
        Command build();
    }
    
}
