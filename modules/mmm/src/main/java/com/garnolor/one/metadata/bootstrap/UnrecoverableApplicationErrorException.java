/*
 * Runtime exception that ApplicationContextHolder unwraps from a failed context start and rethrows
 * directly, instead of the wrapper.
 */
package com.garnolor.one.metadata.bootstrap;

public class UnrecoverableApplicationErrorException extends RuntimeException {

    public UnrecoverableApplicationErrorException(String message) {
        super(message);
    }

    public UnrecoverableApplicationErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
