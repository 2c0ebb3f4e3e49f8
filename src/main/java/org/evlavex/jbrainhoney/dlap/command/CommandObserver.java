package org.evlavex.jbrainhoney.dlap.command;

/**
 * Represents a type of observer for DLAP commands.
 * @param <E> The type of DLAP command event generated from the observed object.
 */
public interface CommandObserver<E extends CommandEvent> {
    
    /**
     * Notifies the observer that the observed object's state has changed.
     * @param event The DLAP command event produced as a result of the state
     *  change of the observed object.
     * @return The observer.
     */
    CommandObserver<E> notify(final E event);
}
