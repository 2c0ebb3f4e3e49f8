package org.evlavex.jbrainhoney.dlap.command;

/**
 * Represents a type of class that manages an observable DLAP command object.
 * @param <O> The type of observer supported by the observable object.
 * @param <E> The type of DLAP command events generated from the observed
 *  object.
 */
public interface CommandObserverManager<O extends CommandObserver<E>,
        E extends CommandEvent> {

    /**
     * Adds a command observer to the command object.
     * @param observer The observer to add.
     * @return True if the observer was successfully added, false otherwise.
     */
    boolean addObserver(final O observer);
    
    /**
     * Removes a command observer from the command object.
     * @param observer The observer to remove.
     * @return True if the observer was successfully removed, false otherwise.
     */
    boolean removeObserver(final O observer);
    
    /**
     * Determines if an observer is attached to the command object.
     * @param observer The observer to look for.
     * @return True if the observer is attached, false otherwise.
     */
    boolean hasObserver(final O observer);
    
    /**
     * Notifies all attached observers of a command event.
     * @param event The event to pass to the observers.
     * @return The observer manager.
     */
    CommandObserverManager<O, E> notifyObservers(final E event);
}
