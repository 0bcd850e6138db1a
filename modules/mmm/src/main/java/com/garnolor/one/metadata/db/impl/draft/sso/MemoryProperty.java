/*
 * Holds the editable state of one property of a MemoryNode during draft editing: its metamodel
 * property, its permissions, and either a scalar value or a referenced IdWithHcn. Only
 * MemoryNode.populateProperties fills it. The forbidden and selector accessors always throw.
 */
package com.garnolor.one.metadata.db.impl.draft.sso;

import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.node.PropertyPermissions;
import com.garnolor.one.metadata.md.intfc.selector.concrete.ListNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByParentAndPropertySelector;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

@Getter
@RequiredArgsConstructor
class MemoryProperty implements IMdProperty {
    /**
     * The getter is suppressed so the metamodel property is reached only through getMmd, as the
     * interface requires.
     */
    @Getter(AccessLevel.NONE)
    private final IMmdProperty mmdProperty;
    private final PropertyPermissions permissions;

    /**
     * Only one of value and referencedId is set, depending on whether the property is scalar or a
     * reference; the other stays null.
     */
    @Setter
    private Object value;

    @Setter
    private IdWithHcn referencedId;


    @Override
    public IMmdProperty getMmd() {
        return mmdProperty;
    }

    @Override
    public boolean isForbidden() {
        throw new UnsupportedOperationException("Forbidden is not used during editing.");
    }

    @Override
    public NodeByParentAndPropertySelector<?> getNodeSelector() {
        throw new IllegalStateException("Not implemented.");
    }

    @Override
    public ListNodesByParentAndPropertySelector<?> getNodesSelector() {
        throw new IllegalStateException("Not implemented.");
    }
}
