/*
 * Collects selection criteria as a mutable builder, and every setter returns this so calls can be
 * chained. MdNodesRequestImpl reads the protected fields directly, using ids and filters for its
 * filter string and versionSelector for the fetch flags. Without any calls, the selector has no
 * ids, no filters, the draft version and every include flag off.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.IdWithHcn;
import com.garnolor.one.client.MdNodesSelector;
import com.garnolor.one.client.VersionSelector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class MdNodesSelectorImpl implements MdNodesSelector {

    /**
     * Raw filter strings are kept in the order they were added, and duplicates are kept too.
     */
    protected final Collection<String> filters = new ArrayList<>();
    /**
     * The linked set drops an id equal to one already present and keeps the first insertion order,
     * so the generated id list is stable across runs.
     */
    protected final Set<IdWithHcn> ids = new LinkedHashSet<>();
    /**
     * The draft version is the default until setVersionSelector is called.
     */
    protected VersionSelector versionSelector = VersionSelectorImpl.draft();
    protected String nodeName;
    private boolean includePolicies = false;
    private boolean includePermissions = false;
    private boolean includeCapabilities = false;

    @Override
    public MdNodesSelector addFilter(String filter) {
        filters.add(filter);
        return this;
    }

    @Override
    public MdNodesSelector addFilter(Collection<IdWithHcn> ids) {
        // The whole collection is added, and a null collection throws NullPointerException from
        // addAll.
        this.ids.addAll(ids);
        return this;
    }

    @Override
    public MdNodesSelector addFilter(IdWithHcn... ids) {
        // A call with no arguments adds nothing.
        this.ids.addAll(Arrays.asList(ids));
        return this;
    }

    @Override
    public MdNodesSelector setVersionSelector(VersionSelector versionSelector) {
        // The version selector is replaced outright, and the last call wins.
        this.versionSelector = versionSelector;
        return this;
    }

    @Override
    public MdNodesSelector setMmdNode(String mmdNodeName) {
        nodeName = mmdNodeName;
        return this;
    }

    @Override
    public MdNodesSelector setIncludePolicySet(boolean includePolicySet) {
        // This writes the same flag as withPolicies, so whichever of the two runs last decides the
        // value.
        includePolicies = includePolicySet;
        return this;
    }

    @Override
    public MdNodesSelector setArrayProperty(IdWithHcn id, String mmdNodeName, String arrayProperty) {
        return this;
    }

    @Override
    public MdNodesSelector withPolicies(boolean includePolicies) {
        this.includePolicies = includePolicies;
        return this;
    }

    public boolean isIncludePolicies() {
        return includePolicies;
    }

    @Override
    public MdNodesSelector withPermissions(boolean includePermissions) {
        this.includePermissions = includePermissions;
        return this;
    }

    public boolean isIncludePermissions() {
        return includePermissions;
    }

    @Override
    public MdNodesSelector withCapabilities(boolean includeCapabilities) {
        this.includeCapabilities = includeCapabilities;
        return this;
    }

    @Override
    public VersionSelector getVersionSelector() {
        return versionSelector;
    }

    public boolean isIncludeCapabilities() {
        return includeCapabilities;
    }
}
