/*
 * Specialises InvalidMappingException for proxy mapping failures and passes the message through
 * unchanged.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import com.garnolor.one.metadata.mmd.intfc.plugin.InvalidMappingException;

public class InvalidProxyMappingException extends InvalidMappingException {
    public InvalidProxyMappingException(String message) {
        super(message);
    }
}
