/*
 * Adapts a users-model person to the GraphQL person type by forwarding each getter to the wrapped
 * object at call time; it keeps no copies, so every result comes from the person it was built
 * with.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.metadata.md.intfc.users.UsersManagement;

import lombok.RequiredArgsConstructor;

/**
 * Read-only GraphQL view of a person of the users model.
 */
@RequiredArgsConstructor
public class PersonDTO implements PersonGT {

    /**
     * Set only through the Lombok-generated constructor; a null person makes every getter throw
     * NullPointerException.
     */
    private final UsersManagement.Person person;

    @Override
    public String getDescriptor() {
        return person.getDescriptor();
    }

    @Override
    public String getId() {
        return person.getId();
    }

    @Override
    public String getUsername() {
        return person.getUsername();
    }

    @Override
    public String getFirstName() {
        return person.getFirstName();
    }

    @Override
    public String getLastName() {
        return person.getLastName();
    }

    @Override
    public String getEmail() {
        return person.getEmail();
    }
}
