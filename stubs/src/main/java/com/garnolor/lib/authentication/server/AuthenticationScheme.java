// Stand-in for the maker's authentication server library (com.garnolor.lib.authentication.server): the
// schemes of the Authorization header that are understood.
package com.garnolor.lib.authentication.server;

public enum AuthenticationScheme {
    BASIC,
    BEARER
}
