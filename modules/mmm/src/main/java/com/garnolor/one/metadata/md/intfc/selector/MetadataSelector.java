/*
 * Common contract for metadata query selectors, typed on their own concrete type S so that
 * version, withPolicies, recursively and withPermissionRequirements return that type for chaining.
 * The to* methods derive narrower selectors for a single property, all but one positioned by a
 * TraversedParentLevelResult. The accept method hands the selector, with an argument, to a
 * MetadataSelectorVisitor and returns its result.
 */
package com.garnolor.one.metadata.md.intfc.selector;

import com.garnolor.one.metadata.md.intfc.selector.concrete.ListNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.SingleNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.transaction.result.TraversedParentLevelResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import lombok.Data;

public interface MetadataSelector<S extends MetadataSelector<S>> extends Selector<S> {
    
    VersionRequirement getVersion();
    
    S version(VersionRequirement version);
    
    S toAnotherVersion(TraversedParentLevelResult traversedParentLevelResult);
    
    TraversedParentLevelResult getSiblingLevelForPropertyResult();
    
    PermissionRequirements getPermissionRequirements();
    
    /**
     * Takes a consumer of PermissionRequirements rather than a value; that class is mutable, so
     * the consumer can set its flag and add properties.
     */
    S withPermissionRequirements(final Consumer<PermissionRequirements> permissionRequirementsConsumer);
    
    S withPolicies();
    
    boolean isWithPolicies();
    
    <R, A> R accept(MetadataSelectorVisitor<R, A> visitor, A argument);
    
    S recursively();
    
    boolean isRecursively();
    
    SingleNodesByParentAndPropertySelector<?> toSingleNodesSubSelectorWithoutParent(IMmdProperty property);
    
    NodeByParentAndPropertySelector<?> toSingleNodeSelector(
            IMmdProperty property,
            TraversedParentLevelResult traversedParentLevelResult);
    
    SingleNodesByParentAndPropertySelector<?> toSingleNodesSubSelector(
            IMmdProperty property,
            TraversedParentLevelResult traversedParentLevelResult);
    
    ListNodesByParentAndPropertySelector<?> toListNodesSubSelector(
            IMmdProperty property,
            TraversedParentLevelResult traversedParentLevelResult);
    
    AncestorSelector toAncestorSelector();
    
    boolean isHistorySelector();
    
    StoredInterpretation getStoredInterpretation();
    
    /**
     * Starts empty, with no node permissions and an empty, mutable property set.
     * isWithPropertyPermissions is a plain membership test on that set, so a property counts only
     * after it has been added.
     */
    @Data
    class PermissionRequirements {
        
        private boolean withNodePermissions = false;
        private Set<IMmdProperty> properties = new HashSet<>();
        
        public boolean isEmpty() {
            return !withNodePermissions && properties.isEmpty();
        }
        
        public boolean isWithPropertyPermissions(final IMmdProperty property) {
            return getProperties().contains(property);
        }
        
    }
    
}
