/*
 * Lifecycle state of a constant, either in use or deleted.
 */
package com.garnolor.one.onecfg.server.services.property.graphgl.dto;

public enum ConstantState {
    USED,
    DELETED

}
