// Stand-in for the maker's HTTP library (com.garnolor.lib.http): HTTP Basic authentication of a request.
package com.garnolor.lib.http.authenticator;

import okhttp3.Request;

/**
 * Authenticates requests with the HTTP Basic scheme.
 */
public class BasicAuthenticator implements RequestAuthenticator {

    private final Credentials credentials;

    public BasicAuthenticator(Credentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public void authenticate(Request.Builder request) {
        request.header("Authorization", okhttp3.Credentials.basic(credentials.getUsername(), credentials.getPassword()));
    }

    /** User name and password. */
    public static class Credentials {
        private final String username;
        private final String password;

        public Credentials(String username, String password) {
            this.username = username;
            this.password = password;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }
    }
}
