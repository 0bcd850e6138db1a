/*
 * An unchecked exception that carries a rejected model config together with the error messages
 * that explain why it was rejected.
 */
package com.garnolor.one.metadata.mmd.impl.intfc.validator;

import com.garnolor.one.metadata.mmd.config.MmdModelConfig;

import java.util.Collection;

import lombok.Getter;

@Getter
public class InvalidMmdModelException extends RuntimeException {

    private final MmdModelConfig modelConfig;

    private final Collection<String> errorMessages;

    public InvalidMmdModelException(Collection<String> errorMessages, MmdModelConfig modelConfig) {
        // The messages are joined with newlines under a fixed heading, so an empty collection
        // leaves only the heading line.
        super(String.format("Invalid MMD model\n%s", String.join("\n", errorMessages)));
        this.modelConfig = modelConfig;
        this.errorMessages = errorMessages;
    }
}
