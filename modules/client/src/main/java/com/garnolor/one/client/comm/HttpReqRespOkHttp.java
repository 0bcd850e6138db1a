/*
 * Sends a string request to a fixed URL over OkHttp and returns the response body as a string.
 * send chooses a GET for a null request and a UTF-8 JSON POST otherwise; both are built by
 * requestBuilder, which attaches the RequestAuthenticator when one is given.
 */
package com.garnolor.one.client.comm;

import com.garnolor.lib.http.RequestBuilder;
import com.garnolor.lib.http.authenticator.RequestAuthenticator;
import com.garnolor.one.client.transport.StringReqResp;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.ByteString;

public class HttpReqRespOkHttp implements StringReqResp {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String JSON_CONT_TYPE = "application/json";
    /**
     * Content type sent with POST bodies: application/json with a UTF-8 charset parameter.
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse(JSON_CONT_TYPE + ";charset=" + UTF8);

    private final OkHttpClient client;
    private final URL url;
    private final RequestAuthenticator authenticator;

    public HttpReqRespOkHttp(URL url, RequestAuthenticator authenticator, OkHttpClient client) {
        this.url = url;
        this.authenticator = authenticator;
        this.client = client;
    }

    @Override
    public String send(String request) throws IOException {
        Request req = request == null ? requestGet() : requestPost(request);

        // Try-with-resources closes both the response and its body, even when the status check
        // throws.
        try (Response resp = client.newCall(req).execute();
             ResponseBody body = resp.body()) {
            // Only status 200 is accepted; other 2xx codes such as 204 also raise an IOException
            // carrying the code and message.
            if (!resp.isSuccessful() || resp.code() != 200) {
                throw new IOException("Communication error: code=" + resp.code() + ", detail=" + resp.message());
            }

            return body == null ? null : body.string();
        }
    }

    /**
     * RequestBuilder is returned as a Request.Builder; without an authenticator the request goes
     * out unauthenticated.
     */
    private Request.Builder requestBuilder() {
        RequestBuilder builder = new RequestBuilder().url(url);
        if (authenticator != null) {
            builder.withAuthenticator(authenticator);
        }
        return builder;
    }

    private Request requestGet() {
        return requestBuilder().get().build();
    }

    /**
     * The string is encoded as UTF-8 bytes, matching the charset declared in JSON_MEDIA_TYPE.
     */
    private Request requestPost(String request) {
        return requestBuilder()
                .post(RequestBody.create(ByteString.encodeUtf8(request), JSON_MEDIA_TYPE))
                .build();
    }
}
