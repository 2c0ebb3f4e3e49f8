/*
 * Marks a Command subtype whose Builder's build() is narrowed to return an HttpCommand.
 */
package org.evlavex.jbrainhoney.dlap.command;

public interface HttpCommand extends Command {

    // region subtypes

    public interface Builder extends Command.Builder {

        @Override
        public HttpCommand build();

    }

    // endregion

}
