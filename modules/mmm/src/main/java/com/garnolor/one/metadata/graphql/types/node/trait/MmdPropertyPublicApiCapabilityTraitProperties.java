/*
 * Holds three property-level capability flags, each defaulting to true and returned unchanged by
 * its matching interface method. @Data supplies the setters that change them.
 */
package com.garnolor.one.metadata.graphql.types.node.trait;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.mmd.intfc.MmdPropertyPublicApiCapability;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import lombok.Data;

@Data
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public class MmdPropertyPublicApiCapabilityTraitProperties implements MmdPropertyPublicApiCapability {
    boolean readOnly = true;
    boolean editable = true;
    boolean comparable = true;

    @Override
    public boolean readOnly() {
        return readOnly;
    }

    @Override
    public boolean editable() {
        return editable;
    }

    @Override
    public boolean comparable() {
        return comparable;
    }
}
