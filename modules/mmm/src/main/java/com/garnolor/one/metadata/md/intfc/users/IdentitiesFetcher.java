package com.garnolor.one.metadata.md.intfc.users;

import com.garnolor.one.metadata.md.intfc.selector.PagingRequest;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;

/**
 * Interface for searching identities (users or groups) in the container
 */
public interface IdentitiesFetcher {

    /**
     * @param filter        Filter for user identity
     * @param identityType  Type of identity
     * @param paging        Paging request
     * @param tx            Transaction
     */
    ListResult<UsersManagement.Identity> getIdentities(String filter, UsersManagement.IdentityType identityType, PagingRequest paging, IMdTransaction tx);

}
