package com.garnolor.one.metadata.mmd.impl.data.apicapability;

import com.garnolor.one.metadata.mmd.intfc.MmdPropertyPublicApiCapability;

import lombok.RequiredArgsConstructor;

/**
 * Property capabilities combine by logical AND; readOnly is the negation of the combined editable.
 */
@RequiredArgsConstructor
public class CombiningMmdPropertyPublicApiCapability implements MmdPropertyPublicApiCapability {
    private final MmdPropertyPublicApiCapability first;
    private final MmdPropertyPublicApiCapability second;

    @Override
    public boolean readOnly() {
        // A side that is not editable makes the combined property read-only.
        return !editable();
    }

    @Override
    public boolean editable() {
        return first.editable() && second.editable();
    }

    @Override
    public boolean comparable() {
        return first.comparable() && second.comparable();
    }
}
