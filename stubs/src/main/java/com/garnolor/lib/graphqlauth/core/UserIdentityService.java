// Stand-in for the maker's GraphQL authentication library (com.garnolor.lib.graphqlauth.core): tells the
// GraphQL layer who the user of the current request is.
package com.garnolor.lib.graphqlauth.core;

import com.garnolor.lib.authentication.commonapi.Identity;

import java.util.Optional;

public interface UserIdentityService {

    Optional<Identity> getCurrentIdentity();
}
