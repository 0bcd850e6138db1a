/*
 * Builds ConnectionImpl instances for a server URL. Each getConnection wraps the URL and the
 * shared OkHttpClient in a creator that makes a GQL client for any authenticator. The connection
 * applies that creator at once, and again whenever cloneForAuthenticator makes a child. The
 * factory's dry flag is passed to every connection it creates.
 */
package com.garnolor.one.client.impl;

import com.garnolor.lib.http.authenticator.RequestAuthenticator;
import com.garnolor.one.client.Connection;
import com.garnolor.one.client.ConnectionFactory;
import com.garnolor.one.client.comm.StringReqRespFactory;
import com.garnolor.one.client.transport.GQLClient;
import com.garnolor.one.client.transport.GQLClientImpl;

import java.net.URL;
import java.util.function.Function;

import okhttp3.OkHttpClient;

public class ConnectionFactoryImpl implements ConnectionFactory {

    private final boolean dry;

    /**
     * A new factory is created on each call, holding only the dry flag.
     */
    public static ConnectionFactory getInstance(boolean dry) {
        return new ConnectionFactoryImpl(dry);
    }

    private ConnectionFactoryImpl(boolean dry) {
        this.dry = dry;
    }

    @Override
    public Connection getConnection(URL serverUrl, RequestAuthenticator authenticator, OkHttpClient okHttpClient) {
        Function<RequestAuthenticator, GQLClient> clientCreator = auth ->
                new GQLClientImpl(StringReqRespFactory.create(serverUrl, auth, okHttpClient));
        return new ConnectionImpl(clientCreator, authenticator, dry);
    }

    @Override
    public Connection getConnection(URL serverUrl, RequestAuthenticator authenticator, OkHttpClient okHttpClient, long statusValidityTime) {
        Function<RequestAuthenticator, GQLClient> clientCreator = auth ->
                new GQLClientImpl(StringReqRespFactory.create(serverUrl, auth, okHttpClient));
        // A failed status blocks requests for statusValidityTime milliseconds, while the other
        // overload leaves ConnectionStatus at its default of 1000.
        return new ConnectionImpl(clientCreator, authenticator, dry, statusValidityTime);
    }

}
