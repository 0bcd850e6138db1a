/*
 * Holds the node-level capability flags of the public API as a mutable bean. Each of the eleven
 * flags defaults to true. Lombok's @Data adds getters, setters, equals, hashCode and toString, and
 * each interface method returns its field unchanged. As a result, an instance built with the
 * no-arg constructor reports every capability until a setter turns that capability off.
 */
package com.garnolor.one.metadata.graphql.types.node.trait;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.mmd.intfc.MmdNodePublicApiCapability;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import lombok.Data;

@Data
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public class MmdNodePublicApiCapabilityTraitProperties implements MmdNodePublicApiCapability {
    /**
     * Defaults are true, so removing a capability needs an explicit setter call. For example,
     * setPublishable(false) makes publishable() return false while the other ten flags stay true.
     */
    private boolean standaloneAccessible = true;
    private boolean publishable = true;
    private boolean standaloneEditable = true;
    private boolean editable = true;
    private boolean hasHistory = true;
    private boolean standaloneComparable = true;
    private boolean comparable = true;
    private boolean pageable = true;
    private boolean hasStandalonePermissions = true;
    private boolean hasPermissions = true;
    private boolean hasValidations = true;

    @Override
    public boolean standaloneAccessible() {
        return standaloneAccessible;
    }

    @Override
    public boolean publishable() {
        return publishable;
    }

    @Override
    public boolean standaloneEditable() {
        return standaloneEditable;
    }

    @Override
    public boolean editable() {
        return editable;
    }

    @Override
    public boolean hasHistory() {
        return hasHistory;
    }

    @Override
    public boolean standaloneComparable() {
        return standaloneComparable;
    }

    @Override
    public boolean comparable() {
        return comparable;
    }

    @Override
    public boolean pageable() {
        return pageable;
    }

    @Override
    public boolean hasStandalonePermissions() {
        return hasStandalonePermissions;
    }

    @Override
    public boolean hasPermissions() {
        return hasPermissions;
    }

    @Override
    public boolean hasValidations() {
        return hasValidations;
    }
}
