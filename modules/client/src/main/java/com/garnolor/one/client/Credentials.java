/*
 * Supplies authentication by pushing header name and value pairs into a consumer.
 */
package com.garnolor.one.client;

import java.util.function.BiConsumer;

public interface Credentials {
    void populateHeaders(BiConsumer<String, String> headerConsumer);
}
