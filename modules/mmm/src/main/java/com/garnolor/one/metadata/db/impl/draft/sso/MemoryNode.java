/*
 * An editable, in-memory metadata node used while a draft is edited. Its identity, parent, node
 * instance, concrete type and permissions are fixed at construction. Its property values live in a
 * mutable map that stays empty until populateProperties is called, so that call must follow
 * construction. Callers set the change type and last change as the draft evolves. The policy,
 * level and history accessors always throw.
 */
package com.garnolor.one.metadata.db.impl.draft.sso;

import com.garnolor.one.metadata.intfc.Change;
import com.garnolor.one.metadata.intfc.HistoryChange;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.node.PermissionsContainer;
import com.garnolor.one.metadata.md.intfc.node.PolicyNodeContainer;
import com.garnolor.one.metadata.md.intfc.node.VirtualPermissions;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok generates getters for every field except propertyValues, a constructor taking the final
 * fields, and a toString showing only id, nodeInstance and concreteType.
 */
@Getter
@RequiredArgsConstructor
@ToString(onlyExplicitlyIncluded = true)
class MemoryNode implements IMdNode {
    /**
     * Supplies both the node-level permissions returned by getPermissions and the per-property
     * permissions handed to each MemoryProperty.
     */
    private final VirtualPermissions permissions;
    @ToString.Include
    private final Id id;
    private final Id parentId;
    @ToString.Include
    private final IMmdNodeInstance nodeInstance;
    @ToString.Include
    private final IMmdNode concreteType;

    @Setter
    private ChangeType changeType;
    @Setter
    private Change lastChange;

    // properties are mutable, since the node is used for drafts
    @Getter(AccessLevel.NONE)
    private final Map<IMmdProperty, MemoryProperty> propertyValues = new HashMap<>();

    /**
     * Builds one MemoryProperty for each inherited property of the concrete type, with that
     * property's permissions. A scalar property gets its value from scalarPropValue, and a
     * reference property gets its referencedId from referencePropValue. A property of any other
     * kind keeps both fields null. Calling this again replaces the entry for each property,
     * because the map key is the same IMmdProperty.
     */
    void populateProperties(Function<IMmdProperty, Object> scalarPropValue, Function<IMmdProperty, IdWithHcn> referencePropValue) {
        concreteType.getProperties(IMmdNode.PropertySource.INHERITED).forEach(p -> {
            MemoryProperty prop = new MemoryProperty(p, permissions.getPropertyPermissions(p));

            if (IMmdProperty.SCALAR.test(p)) {
                prop.setValue(scalarPropValue.apply(p));
            } else if (IMmdProperty.REFERENCE.test(p)) {
                prop.setReferencedId(referencePropValue.apply(p));
            }

            // Keyed by the metamodel property so that getProperty can find the value by the same
            // IMmdProperty.
            propertyValues.put(p, prop);
        });
    }

    @Override
    public Collection<? extends IMdProperty> getProperties() {
        // Returns the map's live values view, so properties added later by populateProperties
        // appear in it.
        return propertyValues.values();
    }

    @Override
    public MemoryProperty getProperty(IMmdProperty property) {
        // Returns null for a property that is not inherited by the concrete type, or for any
        // property before populateProperties has run.
        return propertyValues.get(property);
    }

    @Override
    public PermissionsContainer getPermissions() {
        return this.permissions.getNodePermissions();
    }

    @Override
    public PolicyNodeContainer getPolicies() {
        throw new UnsupportedOperationException("Policies not supported during editing.");
    }

    @Override
    public LevelId getParentLevelId() {
        throw new IllegalStateException("Not implemented.");
    }

    @Override
    public LevelId getLevelId() {
        throw new IllegalStateException("Not implemented.");
    }

    @Override
    public HistoryChange getFrom() {
        throw new UnsupportedOperationException("Cannot ask for from during editing.");
    }

    @Override
    public HistoryChange getTo() {
        throw new UnsupportedOperationException("Cannot ask for to during editing.");
    }

    @Override
    public HistoryChange getCreated() {
        throw new UnsupportedOperationException("Cannot ask for to during editing.");
    }

}
