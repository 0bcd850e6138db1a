package com.garnolor.one.metadata.md.intfc.users;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.selector.PagingRequest;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import javax.annotation.Nullable;

import lombok.Value;

/**
 * Access to the identities (users and roles) the permissions are granted to. A user is named by
 * its descriptor ({@code USER:id} for persons, {@code SERVICE:module:id} for services), a role by
 * its name.
 */
public interface UsersManagement {

    /**
     * The users with the given descriptors; all users for null.
     */
    Collection<User> getUsers(@Nullable Collection<String> descriptors);

    /**
     * Gives the users of a role (or the user itself for a user descriptor).
     */
    Function<String, Collection<User>> getRoleUsersProvider();

    /**
     * The roles with the given names; all roles for null.
     */
    Collection<Role> getRoles(@Nullable Collection<String> rolesNames);

    /**
     * Returns a page of identities of the given type.
     */
    ListResult<Identity> getIdentities(String filterPrefix, IdentityType identityType, PagingRequest pagingRequest);

    /**
     * The known identities by their identifier (user descriptor or role name); unknown identifiers
     * are left out.
     */
    Map<String, Identity> getIdentitiesByIdentifier(@Nullable Set<String> identifierNames);

    /**
     * The kinds of identities listed by {@link #getIdentities}.
     */
    enum IdentityType {
        /**
         * Lists users and roles together.
         */
        ALL,
        USER,
        ROLE
    }

    /**
     * A user or a role.
     */
    interface Identity {

        /**
         * The identifier: the user descriptor or the role name.
         */
        String getName();

        /**
         * Defaults to the identifier; implementations may give a friendlier name.
         */
        default String getDisplayName() {
            return getName();
        }

        /**
         * The id of the node describing the identity in the model; null when there is none.
         */
        @Nullable
        Id getMdNodeId();
    }

    /**
     * A user's identifier is its descriptor, so getName returns getDescriptor unless overridden.
     */
    interface User extends Identity {

        String getDescriptor();

        @Override
        default String getName() {
            return getDescriptor();
        }
    }

    /**
     * A role is identified by its name; the description comes in addition.
     */
    interface Role extends Identity {

        String getDescription();
    }

    /**
     * A user known only by its descriptor.
     */
    @Value
    class PlainUser implements User {
        /**
         * The generated getters getDescriptor and getMdNodeId implement User.
         */
        String descriptor;
        @Nullable
        Id mdNodeId;
    }

    /**
     * A person of the users model; the id is the one of the sign-in server, null when not linked.
     */
    @Value
    class Person implements User {
        /**
         * getName returns the descriptor, not the username.
         */
        String descriptor;
        Id mdNodeId;
        @Nullable
        String id;
        String username;
        String firstName;
        String lastName;
        String email;
    }

    /**
     * A technical user of another module, described as {@code SERVICE:module:id}.
     */
    @Value
    class ServiceUser implements User {
        String descriptor;
        String module;
        String id;

        /**
         * A service user has no node in the model, so the node id is always null.
         */
        @Override
        public Id getMdNodeId() {
            return null;
        }
    }

    /**
     * A role defined in the model.
     */
    @Value
    class InternalRole implements Role {
        String name;
        String description;
        Id mdNodeId;
    }

    /**
     * A role that is referenced but no longer known.
     */
    @Value
    class MissingRole implements Identity {
        /**
         * Implements Identity but not Role, so it carries no description.
         */
        String name;

        /**
         * A missing role has no node in the model, so this is always null.
         */
        @Override
        public Id getMdNodeId() {
            return null;
        }
    }
}
