/*
 * Groups three mutable query selectors for operation sets and capabilities. Each is created by a
 * constructor, then narrowed through chained setters that return the same instance. Set-valued
 * filters stay null until assigned, includeHidden starts false where it exists, and onlyAvailable
 * starts true in all three.
 */
package com.garnolor.one.metadata.md.intfc.selector;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.Set;

import javax.annotation.Nullable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.experimental.Accessors;
import lombok.experimental.UtilityClass;

@UtilityClass
public class CapabilitySelectors {

    @RequiredArgsConstructor
    @Data
    @Accessors(fluent = true)
    public static class OperationSetsSelector {
        @NonNull
        private final IMmdNode node;
        private Set<String> ids;
        private boolean includeHidden = false;
        private boolean onlyAvailable = true;

        /**
         * Returns this so calls chain, for example new
         * OperationSetsSelector(node).ids(set).includeHidden(true).
         */
        public OperationSetsSelector ids(Set<String> ids) {
            this.ids = ids;
            return this;
        }

        public OperationSetsSelector includeHidden(boolean includeHidden) {
            this.includeHidden = includeHidden;
            return this;
        }

        public OperationSetsSelector onlyAvailable(boolean onlyAvailable) {
            this.onlyAvailable = onlyAvailable;
            return this;
        }
    }

    /**
     * Selects operation sets by capability ids, optionally limited to node instances; the no-args
     * constructor leaves both sets null.
     */
    @NoArgsConstructor
    @Data
    @Accessors(fluent = true)
    public static class OperationSetsByCapabilitySelector {
        private Set<String> capabilityIds;
        /**
         * Allowed to stay null, and its setter accepts null as well.
         */
        @Nullable
        private Set<IMmdNodeInstance> nodeInstances;
        private boolean includeHidden = false;
        private boolean onlyAvailable  = true;

        public OperationSetsByCapabilitySelector capabilityIds(Set<String> capabilityIds) {
            this.capabilityIds = capabilityIds;
            return this;
        }

        public OperationSetsByCapabilitySelector nodeInstances(@Nullable Set<IMmdNodeInstance> nodeInstances) {
            this.nodeInstances = nodeInstances;
            return this;
        }

        public OperationSetsByCapabilitySelector includeHidden(boolean includeHidden) {
            this.includeHidden = includeHidden;
            return this;
        }

        public OperationSetsByCapabilitySelector onlyAvailable(boolean onlyAvailable) {
            this.onlyAvailable = onlyAvailable;
            return this;
        }
    }

    /**
     * Selects capabilities by node instances and ids; unlike the other two selectors it has no
     * hidden flag, only the availability filter.
     */
    @NoArgsConstructor
    @Data
    @Accessors(fluent = true)
    public static class CapabilitiesSelector {
        private Set<IMmdNodeInstance> nodeInstances;
        private Set<String> ids;
        private boolean onlyAvailable = true;

        public CapabilitiesSelector nodeInstances(Set<IMmdNodeInstance> nodeInstances) {
            this.nodeInstances = nodeInstances;
            return this;
        }

        public CapabilitiesSelector ids(Set<String> ids) {
            this.ids = ids;
            return this;
        }

        public CapabilitiesSelector onlyAvailable(boolean onlyAvailable) {
            this.onlyAvailable = onlyAvailable;
            return this;
        }
    }
}
