/*
 * Pairs two property names, with Lombok-generated accessors; both start as null.
 */
package com.garnolor.one.metadata.mmd.config;

import lombok.Data;

@Data
public class MmdPropertyDelegateConfig {
    private String viaProperty;
    private String delegateProperty;
}
