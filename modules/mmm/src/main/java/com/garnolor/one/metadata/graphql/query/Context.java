package com.garnolor.one.metadata.graphql.query;

import com.garnolor.lib.authentication.commonapi.Identity;
import com.garnolor.one.metadata.intfc.InternalUser;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;

import java.util.Optional;

/**
 * GraphQL query context.
 */
public interface Context {

    /**
     * @return metadata transaction which can be used to fetch metadata.
     */
    IMdTransaction getTransaction();

    /**
     * @return internal user, which corresponds to current logged in user.
     */
    Optional<InternalUser> getUser();

    /**
     * @return identity
     */
    Optional<Identity> getIdentity();
}
