/*
 * Keeps a set of session observers in a copy-on-write list and passes each session event to every
 * observer in the order they were added.
 */
package org.evlavex.jbrainhoney.dlap.command;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Manages the session observers of an observable DLAP session command.
 */
public final class SessionObserverManager implements
        CommandObserverManager<SessionObserver, SessionEvent> {

    /**
     * The attached observers, each held once.
     */
    private final CopyOnWriteArrayList<SessionObserver> observers =
            new CopyOnWriteArrayList<SessionObserver>();

    @Override
    public boolean addObserver(final SessionObserver observer) {
        // Null is refused and a duplicate is not added again; in either case the method returns
        // false.
        return observer != null && observers.addIfAbsent(observer);
    }

    @Override
    public boolean removeObserver(final SessionObserver observer) {
        return observers.remove(observer);
    }

    @Override
    public boolean hasObserver(final SessionObserver observer) {
        return observers.contains(observer);
    }

    @Override
    public SessionObserverManager notifyObservers(final SessionEvent event) {
        // The loop walks a snapshot of the list, so observers added or removed during notification
        // do not affect this pass.
        for (SessionObserver observer : observers) {
            observer.notify(event);
        }
        return this;
    }
}
