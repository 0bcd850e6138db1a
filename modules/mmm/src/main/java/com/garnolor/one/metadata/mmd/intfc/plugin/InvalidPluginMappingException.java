/*
 * Subtype of InvalidMappingException carrying only a message, for plugin mappings.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin;

public class InvalidPluginMappingException extends InvalidMappingException {

    public InvalidPluginMappingException(String message) {
        super(message);
    }
}
