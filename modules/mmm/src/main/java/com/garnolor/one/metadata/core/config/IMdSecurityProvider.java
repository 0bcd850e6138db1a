package com.garnolor.one.metadata.core.config;

import com.garnolor.one.metadata.intfc.InternalUser;

/**
 * Service that provides basic security configuration for MD.
 */
public interface IMdSecurityProvider {

    /**
     * Decides if the entity property should be visible to the user.
     *
     * @param user       User that tries to access the property.
     * @param entityName MMD qualified name of the entity.
     * @param property   Name of the property of the entity.
     * @return {@code true} if the entity property is visible to the user, {@code false} otherwise.
     */
    boolean canSeeProperty(InternalUser user, String entityName, String property);
}
