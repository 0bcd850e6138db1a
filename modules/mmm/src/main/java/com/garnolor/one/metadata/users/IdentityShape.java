package com.garnolor.one.metadata.users;

import com.garnolor.one.metadata.md.intfc.users.UsersManagement;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.MdNodeShape;

/**
 * Shape of users and roles (e.g. {@link #getUserId()} or {@link #getDescription()})
 */
public interface IdentityShape extends MdNodeShape {

    /**
     * Getter names must match properties of the identity node, because the proxy is registered
     * with NoMapping.
     */
    String getName();

    UsersManagement.IdentityType getIdentityType();

    String getDescription();

    String getUserId();

    String getFirstName();

    String getLastName();

    String getEmail();

}
