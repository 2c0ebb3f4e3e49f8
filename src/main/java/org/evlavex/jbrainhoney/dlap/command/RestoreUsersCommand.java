/*
 * Holds a list of users to restore through DLAP, collected in a Builder and checked when build()
 * runs the private constructor. The builder keeps a synchronized copy of the list or single user
 * it starts with, extended by addUser. The command keeps an unmodifiable copy, so later builder
 * changes leave it untouched.
 */
package org.evlavex.jbrainhoney.dlap.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.evlavex.jbrainhoney.dlap.element.User;

/**
 * Restores deleted users with DLAP.
 */
public final class RestoreUsersCommand implements Command
{


    private final List<User> users;


    private RestoreUsersCommand(final Builder builder)
        throws IllegalArgumentException
    {
        // A null or empty list, a null user or a user with a null user id makes the build throw;
        // validation stops at the first bad entry.
        if((builder.users == null) || (builder.users.size() <= 0)) throw new IllegalArgumentException("Expected users to not be null.");
        for(User user : builder.users)
        {
            if(user == null) throw new IllegalArgumentException("Expected user to not be null.");
            if(user.getUserId() == null) throw new IllegalArgumentException("Expected userId not be null.");
        }

        this.users = Collections.unmodifiableList(new ArrayList<User>(builder.users));
    }


    public List<User> getUsers()
    {
        return(this.users);
    }


    public static final class Builder implements Command.Builder
    {


        private final List<User> users;


        public Builder(final List<User> users)
        {
            if(users == null)
            {
                this.users = Collections.synchronizedList(new ArrayList<User>());
            }
            else
            {
                this.users = Collections.synchronizedList(new ArrayList<User>(users));
            }
        }

        /**
         * A null user leaves the list empty, which build() rejects unless addUser is called first.
         */
        public Builder(final User user)
        {
            if(user == null)
            {
                this.users = Collections.synchronizedList(new ArrayList<User>());
            }
            else
            {
                this.users = Collections.synchronizedList(new ArrayList<User>(Arrays.asList(user)));
            }
        }


        public Builder addUser(final User user)
        {
            this.users.add(user);

            return(this);
        }

        @Override
        public RestoreUsersCommand build()
        {
            return(new RestoreUsersCommand(this));
        }

    }

}
