package com.garnolor.one.metadata.md.intfc.users;

import com.garnolor.one.metadata.intfc.InternalUser;

/**
 * Supplier for an internal user used for impersonation.
 */
public interface UserImpersonator {

    /**
     * Returns an internal user to act as.
     *
     * @param userDescriptor The descriptor to identify the user to impersonate.
     * @return An instance of the internal user.
     */
    InternalUser impersonate(String userDescriptor);

}
