package com.garnolor.one.client;

import java.util.Collection;

/**
 * Fluent builder; each setter returns the same selector type so calls can be chained.
 */
public interface MdNodesSelector extends CommonSelector<MdNodesSelector> {

    MdNodesSelector setVersionSelector(VersionSelector versionSelector);

    MdNodesSelector setMmdNode(String entityName);

    // Only one gid filter used
    MdNodesSelector addFilter(String filter);

    // Add filter for pagination
    MdNodesSelector addFilter(Collection<IdWithHcn> ids);

    // Pagination with specified entity -> array of meta node
    MdNodesSelector addFilter(IdWithHcn... ids);

    // Filtration array nodes
    MdNodesSelector setArrayProperty(IdWithHcn id, String propertyName, String gid);

    @Deprecated
    MdNodesSelector setIncludePolicySet(boolean includePolicySet);
}
