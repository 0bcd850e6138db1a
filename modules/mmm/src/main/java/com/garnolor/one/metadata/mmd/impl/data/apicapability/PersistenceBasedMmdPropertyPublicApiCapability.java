/*
 * Exposes a property persistence object as a public API capability, forwarding each flag
 * unchanged.
 */
package com.garnolor.one.metadata.mmd.impl.data.apicapability;

import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.MmdPropertyPublicApiCapability;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class PersistenceBasedMmdPropertyPublicApiCapability implements MmdPropertyPublicApiCapability {
    private final IMmdProperty.MmdPropertyPersistence persistence;

    /**
     * Taken directly from persistence, not derived from editable(), unlike the combining variant.
     */
    @Override
    public boolean readOnly() {
        return persistence.readOnly();
    }

    @Override
    public boolean editable() {
        return persistence.editable();
    }

    @Override
    public boolean comparable() {
        return persistence.comparable();
    }
}
