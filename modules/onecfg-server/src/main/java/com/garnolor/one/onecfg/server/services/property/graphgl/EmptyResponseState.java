/*
 * Outcome values exposed as the non-null state field of StatusResponse.
 */
package com.garnolor.one.onecfg.server.services.property.graphgl;

public enum  EmptyResponseState {

    OK,
    FAILED

}
