/*
 * Two-valued switch saying whether TLS is on or off.
 */
package com.garnolor.one.onecfg.server.services.platform;

public enum TLS {
    ON,
    OFF
}
