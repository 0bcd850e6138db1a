/*
 * Creates Connection instances for a public API endpoint URL, using a caller-supplied
 * RequestAuthenticator and OkHttpClient. A second overload adds a timeout in milliseconds.
 */
package com.garnolor.one.client;

import com.garnolor.lib.http.authenticator.RequestAuthenticator;

import java.net.URL;

import okhttp3.OkHttpClient;

public interface ConnectionFactory {
    Connection getConnection(URL publicApiEndpointUrl,
                             RequestAuthenticator authenticator,
                             OkHttpClient httpClient);

    /**
     * Same as the three-argument form with an explicit timeoutMillis; the shorter overload leaves
     * the timeout to the implementation.
     */
    Connection getConnection(URL publicApiEndpointUrl,
                             RequestAuthenticator authenticator,
                             OkHttpClient httpClient,
                             long timeoutMillis);
}
