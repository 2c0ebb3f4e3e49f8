package org.evlavex.jbrainhoney.dlap.command;

/**
 * Represents a tag interface for a DLAP command event.
 */
public interface CommandEvent {

}
