/*
 * Combines two node capabilities so each flag is true only when both inputs report true. The
 * combining variant used when a node already has a capability and a persistence-based one is
 * added.
 */
package com.garnolor.one.metadata.mmd.impl.data.apicapability;

import com.garnolor.one.metadata.mmd.intfc.MmdNodePublicApiCapability;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class CombiningMmdNodePublicApiCapability implements MmdNodePublicApiCapability {
    /**
     * Queried first in every flag. Because && short-circuits, second is not consulted once first
     * returns false.
     */
    private final MmdNodePublicApiCapability first;
    private final MmdNodePublicApiCapability second;

    /**
     * All eleven flags follow this pattern. Example: first true and second false give false, and
     * two trues give true.
     */
    @Override
    public boolean standaloneAccessible() {
        return first.standaloneAccessible() && second.standaloneAccessible();
    }

    @Override
    public boolean publishable() {
        return first.publishable() && second.publishable();
    }

    @Override
    public boolean standaloneEditable() {
        return first.standaloneEditable() && second.standaloneEditable();
    }

    @Override
    public boolean editable() {
        return first.editable() && second.editable();
    }

    @Override
    public boolean hasHistory() {
        return first.hasHistory() && second.hasHistory();
    }

    @Override
    public boolean standaloneComparable() {
        return first.standaloneComparable() && second.standaloneComparable();
    }

    @Override
    public boolean comparable() {
        return first.comparable() && second.comparable();
    }

    @Override
    public boolean pageable() {
        return first.pageable() && second.pageable();
    }

    @Override
    public boolean hasStandalonePermissions() {
        return first.hasStandalonePermissions() && second.hasStandalonePermissions();
    }

    @Override
    public boolean hasPermissions() {
        return first.hasPermissions() && second.hasPermissions();
    }

    @Override
    public boolean hasValidations() {
        return first.hasValidations() && second.hasValidations();
    }
}
