/*
 * Carries a batch of group updates. The nested Builder collects them in a synchronized list, and
 * they are checked when build passes the builder to the private constructor, which keeps an
 * unmodifiable copy detached from the builder.
 */
package org.evlavex.jbrainhoney.dlap.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.evlavex.jbrainhoney.dlap.element.Group;

public final class UpdateGroupsCommand implements Command {
	private final List<Group> groups;

	private UpdateGroupsCommand(final UpdateGroupsCommand.Builder builder) throws IllegalArgumentException {
		// Null and empty lists are both rejected here, so at least one group is required.
		if ((builder.groups == null) || (builder.groups.size() == 0))
			throw new IllegalArgumentException("Expected groups to not be null.");

		for (final Group group : builder.groups) {
			if (group == null)
				throw new IllegalArgumentException("Expected group to not be null.");

			// A group passes with a groupId and at least one of data, setId, reference or title. A
			// group with groupId and setId passes; one with only groupId fails.
			if ((group.getGroupId() == null) ||
					(
							(group.getData() == null) &&
									(group.getSetId() == null) &&
									(group.getReference() == null) &&
									(group.getTitle() == null)
					)
			)
				throw new IllegalArgumentException("Expected groupId and data, setId, reference, or title to not be null.");
		}

		groups = Collections.unmodifiableList(new ArrayList<Group>(builder.groups));
	}

	public List<Group> getGroups() {
		return groups;
	}

	public static final class Builder implements Command.Builder {
		private final List<Group> groups;

		public Builder(final List<Group> groups) {
			if (groups == null)
				this.groups = Collections.synchronizedList(new ArrayList<Group>());
			else
				this.groups = Collections.synchronizedList(new ArrayList<Group>(groups));
		}

		public Builder(final Group group) {
			if (group == null)
				this.groups = Collections.synchronizedList(new ArrayList<Group>());
			else
				this.groups = Collections.synchronizedList(new ArrayList<Group>(Arrays.asList(group)));
		}

		/**
		 * Accepts null without complaint; a null entry is caught only when build runs.
		 */
		public UpdateGroupsCommand.Builder addGroup(final Group group) {
			groups.add(group);
			return this;
		}

		@Override
		public UpdateGroupsCommand build() {
			return new UpdateGroupsCommand(this);
		}
	}
}
