/*
 * Creates the StringReqResp transport for a URL as an OkHttp-based implementation using the given
 * client and optional authenticator.
 */
package com.garnolor.one.client.comm;

import com.garnolor.lib.http.authenticator.RequestAuthenticator;
import com.garnolor.one.client.transport.StringReqResp;

import java.net.URL;

import okhttp3.OkHttpClient;

public class StringReqRespFactory {
    public static StringReqResp create(URL url, RequestAuthenticator authenticator, OkHttpClient client) {
        return new HttpReqRespOkHttp(url, authenticator, client);
    }
}
