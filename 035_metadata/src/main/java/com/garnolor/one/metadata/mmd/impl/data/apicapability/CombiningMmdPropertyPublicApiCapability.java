package com.garnolor.one.metadata.mmd.impl.data.apicapability;

import com.garnolor.one.metadata.mmd.intfc.MmdPropertyPublicApiCapability;

import lombok.RequiredArgsConstructor;

/**
 * Property capabilities combine by logical AND; readOnly is ANDed too, so a property is read-only
 * only when both sides say so.
 */
@RequiredArgsConstructor
public class CombiningMmdPropertyPublicApiCapability implements MmdPropertyPublicApiCapability {
    private final MmdPropertyPublicApiCapability first;
    private final MmdPropertyPublicApiCapability second;

    @Override
    public boolean readOnly() {
        // The AND applies to readOnly as well, so one writable side makes the combined property
        // not read-only.
        return first.readOnly() && second.readOnly();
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
