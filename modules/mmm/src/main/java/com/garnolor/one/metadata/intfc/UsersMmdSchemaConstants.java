/*
 * Names the nodes and properties of the users schema as plain strings: root collections, persons,
 * roles, role references and identities.
 */
package com.garnolor.one.metadata.intfc;

import lombok.experimental.UtilityClass;

/**
 * Lombok's UtilityClass makes every field static, including those declared without the keyword;
 * none is final, so each can be reassigned.
 */
@UtilityClass
public class UsersMmdSchemaConstants {

    //identities
    public String ROOT_IDENTITIES_PROPERTY = "identities";

    public String ROOT_PERSONS_PROPERTY = "persons";

    public String ROOT_ROLES_PROPERTY = "roles";

    //persons
    public static String PERSON_ID_PROPERTY = "userId";
    public static String PERSON_USERNAME_PROPERTY = "username";
    public String PERSON_FIRST_NAME_PROPERTY = "firstName";
    public String PERSON_LAST_NAME_PROPERTY = "lastName";
    public String PERSON_EMAIL_PROPERTY = "email";
    public static String PERSON_ROLES_PROPERTY = "roles";

    // role reference
    public static String ROLE_REFERENCE_ROLE_PROPERTY = "role";

    // roles
    public String ROLE_ID_PROPERTY = "id";
    public static String ROLE_NAME_PROPERTY = "name";
    public String ROLE_PERSONS_PROPERTY = "persons";
    public String ROLE_DESCRIPTION_PROPERTY = "description";

    // nodes
    public String ROLE_NODE = "role";
    /**
     * Some values repeat across constants: role is both ROLE_NODE and
     * ROLE_REFERENCE_ROLE_PROPERTY, and person is both PERSON_NODE and
     * PERSON_REFERENCE_PERSON_PROPERTY.
     */
    public String PERSON_NODE = "person";

    // identity
    public String IDENTITY_NODE = "identity";
    public String PERSON_REFERENCE_PERSON_PROPERTY = "person";

    public String IDENTITY_NAME_PROPERTY = "name";
    public String IDENTITY_TYPE_PROPERTY = "identityType";
}
