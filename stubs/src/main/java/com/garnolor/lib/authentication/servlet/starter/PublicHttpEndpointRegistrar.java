/*
 * Stand-in for the maker's servlet authentication library: a bean naming the requests that pass the
 * authentication filter without a successful authentication.
 */
package com.garnolor.lib.authentication.servlet.starter;

import com.garnolor.lib.authentication.servlet.util.HttpRequestMatcher;

@FunctionalInterface
public interface PublicHttpEndpointRegistrar {
    HttpRequestMatcher getMatcher();
}
