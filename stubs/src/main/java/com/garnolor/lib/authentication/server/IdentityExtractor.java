// Stand-in for the maker's authentication server library (com.garnolor.lib.authentication.server):
// turns a credential of type T (a client certificate, a token ...) into the caller's identity.
package com.garnolor.lib.authentication.server;

import com.garnolor.lib.authentication.commonapi.Identity;

public interface IdentityExtractor<T> {

    Identity extractIdentity(T credential) throws IdentityExtractionFailedException;

    class IdentityExtractionFailedException extends Exception {
        public IdentityExtractionFailedException(String message) {
            super(message);
        }

        public IdentityExtractionFailedException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
