/*
 * Holds three physical storage flags: drafts and history default on, storeAsSimple off.
 */
package com.garnolor.one.metadata.mmd.config;

import lombok.Data;

@Data
public class MmdNodePhysicalPersistenceConfig {

    private boolean drafts = true;

    private boolean history = true;

    private boolean storeAsSimple = false;
}
