/*
 * Carries a batch of right assignments. The nested Builder collects them in a synchronized list,
 * and they are checked when build passes the builder to the private constructor, which keeps an
 * unmodifiable copy so later builder changes do not reach the command.
 */
package org.evlavex.jbrainhoney.dlap.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.evlavex.jbrainhoney.dlap.element.Right;

public final class UpdateRightsCommand implements Command {
	private final List<Right> rights;

	private UpdateRightsCommand(final UpdateRightsCommand.Builder builder) throws IllegalArgumentException {
		if ((builder.rights == null) || (builder.rights.size() == 0))
			throw new IllegalArgumentException("Expected rights to not be null.");

		for (final Right right : builder.rights) {
			if (right == null)
				throw new IllegalArgumentException("Expected right to not be null.");

			// All three of actorId, entityId and flags are required on every right, rather than
			// any one of them, so a right missing only flags is rejected.
			if ((right.getActorId() == null) ||
					(right.getEntityId() == null) ||
					(right.getFlags() == null)
			)
				throw new IllegalArgumentException("Expected actorId, entityId, and flags to not be null.");
		}

		rights = Collections.unmodifiableList(new ArrayList<Right>(builder.rights));
	}

	public List<Right> getRights() {
		return rights;
	}

	public static final class Builder implements Command.Builder {
		private final List<Right> rights;

		public Builder(final List<Right> rights) {
			if (rights == null)
				this.rights = Collections.synchronizedList(new ArrayList<Right>());
			else
				this.rights = Collections.synchronizedList(new ArrayList<Right>(rights));
		}

		public Builder(final Right right) {
			// A null right gives an empty list, which build rejects unless addRight adds an entry.
			if (right == null)
				this.rights = Collections.synchronizedList(new ArrayList<Right>());
			else
				this.rights = Collections.synchronizedList(new ArrayList<Right>(Arrays.asList(right)));
		}

		public UpdateRightsCommand.Builder addRight(final Right right) {
			rights.add(right);
			return this;
		}

		@Override
		public UpdateRightsCommand build() {
			return new UpdateRightsCommand(this);
		}
	}
}
