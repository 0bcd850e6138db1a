/*
 * Obtains and caches OAuth access tokens from a Keycloak realm's OpenID Connect token endpoint. It
 * uses the password grant when a credentials supplier is present and the refresh_token grant
 * otherwise. getToken is the entry point: under a lock it decides whether the cached token is
 * still usable, and if not it builds a form request with accessRequest or refreshRequest and hands
 * it to executeRequest, which replaces all four token fields from the JSON reply. Expiry times are
 * absolute epoch milliseconds, and a token counts as expired 30 seconds before its real expiry.
 */
package com.garnolor.one.client.auth;

import com.garnolor.lib.http.authenticator.BasicAuthenticator;
import com.garnolor.one.client.json.JsonObject;
import com.garnolor.one.client.json.JsonParse;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.function.Supplier;

import lombok.SneakyThrows;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class KeycloakTokenProvider {

    /**
     * Safety margin in milliseconds: a token expiring within this window is treated as already
     * expired, so renewal starts before the server would reject it.
     */
    private static final long MIN_TOKEN_VALIDITY = 30000; // 30s

    private final OkHttpClient httpClient;
    private final Object lock = new Object();
    private final HttpUrl httpUrl;
    private final String clientId;
    private final Supplier<BasicAuthenticator.Credentials> credentialsSupplier;
    private String accessToken;
    private String refreshToken;
    /**
     * Volatile because the public isExpired reads both expiry times without taking the lock.
     */
    private volatile long accessTokenExpirationTime;
    private volatile long refreshTokenExpirationTime;


    public KeycloakTokenProvider(OkHttpClient httpClient, URL baseUrl, String clientId, String realm, Supplier<BasicAuthenticator.Credentials> credentialsSupplier) {
        this.httpClient = httpClient;
        this.clientId = clientId;
        this.credentialsSupplier = credentialsSupplier;
        httpUrl = parseUrl(baseUrl)
                .newBuilder()
                .addPathSegments("auth/realms")
                .addPathSegment(realm)
                .addPathSegments("protocol/openid-connect/token")
                .build();
    }

    /**
     * Seeds the provider with existing tokens and no credentials supplier, so getToken can renew
     * only through the refresh grant.
     */
    public KeycloakTokenProvider(OkHttpClient httpClient, URL baseUrl, String clientId, String realm,
                                 String accessToken, String refreshToken, long accessTokenExpirationTime, long refreshTokenExpirationTime) {
        this.httpClient = httpClient;
        this.clientId = clientId;
        credentialsSupplier = null;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.accessTokenExpirationTime = accessTokenExpirationTime;
        this.refreshTokenExpirationTime = refreshTokenExpirationTime;
        httpUrl = parseUrl(baseUrl)
                .newBuilder()
                .addPathSegments("auth/realms")
                .addPathSegment(realm)
                .addPathSegments("protocol/openid-connect/token")
                .build();
    }

    @SneakyThrows
    public String getToken() {
        // The lock serialises check-and-renew, so concurrent callers trigger a single token
        // request and later callers see the fields it wrote.
        synchronized (lock) {
            long now = System.currentTimeMillis();
            // The password grant runs when there is no token yet or when both the access and
            // refresh tokens are within the margin; a live refresh token alone is enough to skip
            // it.
            if ((accessToken == null || isExpired()) && credentialsSupplier != null) {
                accessToken = executeRequest(now, accessRequest());
            } else if (isExpired(now, accessTokenExpirationTime) && refreshToken != null) {
                accessToken = executeRequest(now, refreshRequest());
            }
            // Returns the cached token unchanged when neither branch ran, and null after a failed
            // request because executeRequest clears the fields first.
            return accessToken;
        }
    }

    /**
     * Replaces the token state from outside the lock; expiry arguments are absolute epoch
     * milliseconds, the scale getToken compares against.
     */
    public void setToken(String accessToken, String refreshToken, long accessTokenExpirationTime, long refreshTokenExpirationTime) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.accessTokenExpirationTime = accessTokenExpirationTime;
        this.refreshTokenExpirationTime = refreshTokenExpirationTime;
    }

    /**
     * True only when both tokens are within the margin, i.e. when nothing but a new password grant
     * can yield a token.
     */
    public boolean isExpired() {
        long now = System.currentTimeMillis();
        return isExpired(now, accessTokenExpirationTime) && isExpired(now, refreshTokenExpirationTime);
    }

    private HttpUrl parseUrl(URL url) {
        try {
            // ensure only protocol, host and port are used
            return HttpUrl.get(new URL(url.getProtocol(), url.getHost(), url.getPort(), ""));
        } catch (NullPointerException | MalformedURLException ex) {
            // A null URL surfaces as a NullPointerException from getProtocol and is reported, like
            // a malformed one, as an invalid argument.
            throw new IllegalArgumentException("Provided keycloak URL is not valid: " + url, ex);
        }
    }

    private boolean isExpired(long now, long tokenExpirationTime) {
        // E.g. now=1000000 and expiry=1025000: 1000000+30000 >= 1025000, so the token is already
        // treated as expired.
        return now + MIN_TOKEN_VALIDITY >= tokenExpirationTime;
    }

    private String executeRequest(long now, Request request) throws IOException {
        // All tokens are cleared before the call, so a non-2xx reply, a JSON null result or an
        // IOException leaves the provider with no tokens.
        accessToken = null;
        refreshToken = null;
        accessTokenExpirationTime = 0;
        refreshTokenExpirationTime = 0;
        try (Response response = httpClient.newCall(request).execute()) {
            if (response.isSuccessful()) {
                try (ResponseBody body = response.body()) {
                    JsonObject tokens = JsonParse.readObject(body.string());
                    if (!tokens.isJsonNull()) {
                        accessToken = tokens.get("access_token").getAsString();
                        refreshToken = tokens.get("refresh_token").getAsString();
                        // Expiry is counted from the time captured before the request, so it errs
                        // early; an expires_in of 300 seconds gives now + 300000 ms.
                        accessTokenExpirationTime = now + tokens.get("expires_in").getAsLong() * 1000;
                        refreshTokenExpirationTime = now + tokens.get("refresh_expires_in").getAsLong() * 1000;
                    }
                }
            }
        }
        return accessToken;
    }


    private Request accessRequest() {
        // Credentials are fetched again on every password grant, so the supplier can hand out
        // changed values.
        BasicAuthenticator.Credentials credentials = credentialsSupplier.get();
        FormBody.Builder bodyBuilder = new FormBody.Builder()
                .add("grant_type", "password")
                .add("client_id", clientId)
                .add("username", credentials.getUsername())
                .add("password", credentials.getPassword());
        return new Request.Builder()
                .url(httpUrl)
                .post(bodyBuilder.build())
                .build();
    }

    private Request refreshRequest() {
        FormBody.Builder bodyBuilder = new FormBody.Builder()
                .add("grant_type", "refresh_token")
                .add("client_id", clientId)
                .add("refresh_token", refreshToken);
        return new Request.Builder()
                .url(httpUrl)
                .post(bodyBuilder.build())
                .build();
    }
}
