/*
 * Exposes a node persistence object as a public API capability by forwarding each of the eleven
 * flags unchanged. It is the persistence side that can be ANDed with a capability a node already
 * had.
 */
package com.garnolor.one.metadata.mmd.impl.data.apicapability;

import com.garnolor.one.metadata.mmd.intfc.MmdNodePersistence;
import com.garnolor.one.metadata.mmd.intfc.MmdNodePublicApiCapability;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class PersistenceBasedMmdNodePublicApiCapability implements MmdNodePublicApiCapability {
    /**
     * Every answer is read from this object on each call, so changes in what persistence reports
     * show through immediately.
     */
    private final MmdNodePersistence persistence;

    @Override
    public boolean standaloneAccessible() {
        return persistence.standaloneAccessible();
    }

    @Override
    public boolean publishable() {
        return persistence.publishable();
    }

    @Override
    public boolean standaloneEditable() {
        return persistence.standaloneEditable();
    }

    @Override
    public boolean editable() {
        return persistence.editable();
    }

    @Override
    public boolean hasHistory() {
        return persistence.hasHistory();
    }

    @Override
    public boolean standaloneComparable() {
        return persistence.standaloneComparable();
    }

    @Override
    public boolean comparable() {
        return persistence.comparable();
    }

    @Override
    public boolean pageable() {
        return persistence.pageable();
    }

    @Override
    public boolean hasStandalonePermissions() {
        return persistence.hasStandalonePermissions();
    }

    @Override
    public boolean hasPermissions() {
        return persistence.hasPermissions();
    }

    @Override
    public boolean hasValidations() {
        return persistence.hasValidations();
    }
}
