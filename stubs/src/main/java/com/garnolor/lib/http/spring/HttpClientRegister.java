// Stand-in for the maker's HTTP client library (com.garnolor.lib.http.spring): a register of named, shared
// OkHttp clients. The programs here name the type only (as a bean type shared with plug-ins).
package com.garnolor.lib.http.spring;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

public class HttpClientRegister {

    private final OkHttpClient base;
    private final Map<String, OkHttpClient> clients = new ConcurrentHashMap<>();

    public HttpClientRegister(OkHttpClient base) {
        this.base = base;
    }

    /**
     * The client registered under the name; the first call makes it from the base client.
     */
    public OkHttpClient getClient(String name) {
        return clients.computeIfAbsent(name, n -> base.newBuilder().build());
    }
}
