/*
 * Exception for failed calls to the config-service server, carrying a message and optionally the
 * underlying cause.
 */
package com.garnolor.one.onecfg.client.api;

import com.garnolor.lib.grpc.client.GRpcClientException;

public class ConfigServiceClientException extends GRpcClientException {
    public ConfigServiceClientException(String msg, Throwable e) {
        super(msg, e);
    }

    public ConfigServiceClientException(String s) {
        super(s);
    }
}
