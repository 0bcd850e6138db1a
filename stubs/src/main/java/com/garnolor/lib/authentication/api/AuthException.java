// Stand-in for the maker's authentication API (com.garnolor.lib.authentication.api): a failure of the user
// administration or of a credential check.
package com.garnolor.lib.authentication.api;

public class AuthException extends RuntimeException {

    public AuthException(String message) {
        super(message);
    }

    public AuthException(String message, Throwable cause) {
        super(message, cause);
    }
}
