/*
 * Stand-in for the maker's servlet authentication library: a list of endpoints could not be parsed.
 */
package com.garnolor.lib.authentication.servlet.starter.util;

public class EndpointParseException extends Exception {
    public EndpointParseException(String message) {
        super(message);
    }
}
