package com.garnolor.one.metadata.authentication;

import com.garnolor.lib.authentication.commonapi.Identity;
import com.garnolor.one.metadata.intfc.InternalUser;

import java.util.Optional;

import lombok.experimental.UtilityClass;

@UtilityClass
public class InternalUserUtils {

    /**
     * The user identity behind the user, empty for the system user, services and users not coming from an
     * authenticated identity.
     */
    public static Optional<Identity.UserIdentity> extractUserIdentity(InternalUser user) {
        // A null user fails both instanceof checks and yields empty.
        if (user instanceof IdentityUserAdapter && ((IdentityUserAdapter) user).getIdentity() instanceof Identity.UserIdentity) {
            return Optional.of((Identity.UserIdentity) ((IdentityUserAdapter) user).getIdentity());
        }
        return Optional.empty();
    }
}
