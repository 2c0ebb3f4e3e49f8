/*
 * Fixes the observer type of ObservableCommand and its Builder to SessionObserver.
 */
package org.evlavex.jbrainhoney.dlap.command;

public interface ObservableSessionCommand extends ObservableCommand<SessionObserver> {

    // region subtypes

    public interface Builder extends ObservableCommand.Builder<SessionObserver> {}

    // endregion

}
