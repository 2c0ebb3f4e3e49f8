package org.evlavex.jbrainhoney.dlap.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.evlavex.jbrainhoney.dlap.element.User;

/**
 * Update users command.
 */
public final class UpdateUsersCommand implements Command {

  private final List<User> users;

  private UpdateUsersCommand(Builder builder) throws IllegalArgumentException {
    // The command needs a non-empty list with no null entries. Each user needs a userId and at
    // least one other field set. An empty list fails with the same message as a null one.
    if (builder.users == null || builder.users.size() == 0) {
      throw new IllegalArgumentException("Expected users to not be null.");
    } else {
      for (User user : builder.users) {
        if (user == null) {
          throw new IllegalArgumentException("Expected user to not be null.");
        } else if (user.getUserId() == null || (user.getData() == null && user.getEmail() == null
            && user.getFirstName() == null && user.getLastName() == null
            && user.getReference() == null && user.getUsername() == null)) {
          throw new IllegalArgumentException(
              "Expected userId and " + "data, email, firstName, lastName, reference, or username "
                  + "to not be null.");
        }
      }

      // The builder's list is copied, so adding to the same builder after build() does not change
      // this command. The copy is read-only, but it holds the same User objects.
      users = Collections.unmodifiableList(new ArrayList<User>(builder.users));
    }
  }

  /**
   * Gets users.
   *
   * @return list of users
   */
  public List<User> getUsers() {
    return users;
  }

  /**
   * Update users command builder.
   */
  public static final class Builder implements Command.Builder {

    private final List<User> users;

    /**
     * Instantiates a new Update users command builder.
     *
     * @param users list of users
     */
    public Builder(List<User> users) {
      // A null list gives an empty builder, and build() then fails unless users are added. The
      // caller's list is copied, so later changes to it do not reach the builder.
      if (users == null) {
        this.users = Collections.synchronizedList(new ArrayList<User>());
      } else {
        this.users = Collections.synchronizedList(new ArrayList<User>(users));
      }
    }

    /**
     * Instantiates a new Update users command builder.
     *
     * @param user user
     */
    public Builder(User user) {
      if (user == null) {
        this.users = Collections.synchronizedList(new ArrayList<User>());
      } else {
        this.users = Collections.synchronizedList(new ArrayList<User>(Arrays.asList(user)));
      }
    }

    /**
     * Add user update users command builder.
     *
     * @param user user
     * @return the update users command builder
     */
    public Builder addUser(User user) {
      // Null is accepted here and only rejected when build() validates the list.
      users.add(user);
      return this;
    }

    @Override
    public UpdateUsersCommand build() {
      return new UpdateUsersCommand(this);
    }
  }
}
