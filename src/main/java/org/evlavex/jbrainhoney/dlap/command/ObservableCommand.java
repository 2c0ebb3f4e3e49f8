/*
 * Generic contract for commands and their builders that register and unregister observers of one
 * CommandObserver type. Each method returns the command or builder so calls can be chained.
 */
package org.evlavex.jbrainhoney.dlap.command;

public interface ObservableCommand<O extends CommandObserver<? extends CommandEvent>> {

    // region methods

    public ObservableCommand<O> addObserver(O observer);
    public ObservableCommand<O> removeObserver(O observer);

    // endregion

    // region subtypes

    public interface Builder<O extends CommandObserver<? extends CommandEvent>> {

        // region methods

        public Builder<O> addObserver(O observer);
        public Builder<O> removeObserver(O observer);

        // endregion

    }

    // endregion

}
