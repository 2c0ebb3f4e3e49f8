/*
 * Holds a fixed, checked list of groups to delete, assembled through the nested Builder. build
 * hands the builder to the private constructor, which throws IllegalArgumentException on a null or
 * empty list, a null group, or a group without a groupId.
 */
package org.evlavex.jbrainhoney.dlap.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.evlavex.jbrainhoney.dlap.element.Group;

/**
 * Deletes groups with DLAP.
 */
public final class DeleteGroupsCommand implements Command
{


    private final List<Group> groups;


    private DeleteGroupsCommand(final Builder builder)
        throws IllegalArgumentException
    {
        if((builder.groups == null) || (builder.groups.size() <= 0)) throw new IllegalArgumentException("Expected groups to not be null.");
        for(Group group : builder.groups)
        {
            if(group == null) throw new IllegalArgumentException("Expected group to not be null.");
            // A group needs only its groupId here; the owner, set and title required for creation
            // are not checked.
            if(group.getGroupId() == null) throw new IllegalArgumentException("Expected groupId not be null.");
        }

        // Each build takes a separate copy, so one builder can yield several commands that do not
        // share a list.
        this.groups = Collections.unmodifiableList(new ArrayList<Group>(builder.groups));
    }


    public List<Group> getGroups()
    {
        return(this.groups);
    }


    public static final class Builder implements Command.Builder
    {


        private final List<Group> groups;


        public Builder(final List<Group> groups)
        {
            if(groups == null)
            {
                this.groups = Collections.synchronizedList(new ArrayList<Group>());
            }
            else
            {
                this.groups = Collections.synchronizedList(new ArrayList<Group>(groups));
            }
        }

        public Builder(final Group group)
        {
            if(group == null)
            {
                this.groups = Collections.synchronizedList(new ArrayList<Group>());
            }
            else
            {
                this.groups = Collections.synchronizedList(new ArrayList<Group>(Arrays.asList(group)));
            }
        }


        /**
         * Null is accepted and only rejected when build runs; returns this so calls can be
         * chained.
         */
        public Builder addGroup(final Group group)
        {
            this.groups.add(group);

            return(this);
        }

        @Override
        public DeleteGroupsCommand build()
        {
            return(new DeleteGroupsCommand(this));
        }

    }

}
