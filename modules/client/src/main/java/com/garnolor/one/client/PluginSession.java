package com.garnolor.one.client;

import com.garnolor.one.client.transport.GQLRequest;
import com.garnolor.one.client.transport.GQLResponse;

/**
 * plugin session holds a state. It is NOT thread-safe and only one query can be active in the session
 */
public interface PluginSession {
    /**
     * One query at a time per session; do not share a session across threads.
     */
    GQLResponse send(GQLRequest query);
}
