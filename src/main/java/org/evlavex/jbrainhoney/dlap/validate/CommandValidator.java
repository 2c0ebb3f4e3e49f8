/*
 * Marks validators whose checked value is a Command or a subtype.
 */
package org.evlavex.jbrainhoney.dlap.validate;

import org.evlavex.jbrainhoney.dlap.command.Command;

public interface CommandValidator<T extends Command> extends Validator<T> {
}
