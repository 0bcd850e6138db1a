package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelectorKind;
import com.garnolor.one.metadata.md.intfc.selector.OrderingRequest;
import com.garnolor.one.metadata.md.intfc.selector.PagingRequest;
import com.garnolor.one.metadata.md.intfc.selector.PermissionsMode;
import com.garnolor.one.metadata.md.intfc.selector.Selector;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.search.Search;

import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;
import lombok.ToString;

/**
 * The state every selector kind shares: kind, requested type, the property the nodes are reached through (null
 * for selectors not traversing a property), filter, paging, ordering, permissions mode and node requirements.
 */
@Getter
@Setter
@ToString
public class UltimateCommonSelector {

    /**
     * Kind, type and property never change after construction; copy and intersect build a new
     * selector instead.
     */
    private final MetadataSelectorKind kind;
    private final TypeRequest type;
    private final IMmdProperty property;
    private Filter filter;
    private PagingRequest paging;
    private OrderingRequest ordering;
    /**
     * Lombok adds a null check to the generated setter, so setPermissionsMode(null) throws
     * NullPointerException; new selectors start in ENFORCE.
     */
    @NonNull
    private PermissionsMode permissionsMode = PermissionsMode.ENFORCE;
    private Selector.NodeRequirements nodeRequirements = Selector.NodeRequirements.ALL;

    /**
     * Lombok null-checks kind and type here; property may be null.
     */
    public UltimateCommonSelector(@NonNull MetadataSelectorKind kind, @NonNull TypeRequest type, IMmdProperty property) {
        this.kind = kind;
        this.type = type;
        this.property = property;
    }

    public UltimateCommonSelector copy() {
        return copyWith(type);
    }

    /**
     * A copy requesting only the part of the type also in the other type request.
     */
    public UltimateCommonSelector intersect(TypeRequest other) {
        return copyWith(type.intersection(other));
    }

    private UltimateCommonSelector copyWith(TypeRequest newType) {
        UltimateCommonSelector copy = new UltimateCommonSelector(kind, newType, property);
        // The copy shares the same filter, paging and ordering objects as this selector.
        copy.filter = filter;
        copy.paging = paging;
        copy.ordering = ordering;
        copy.permissionsMode = permissionsMode;
        copy.nodeRequirements = nodeRequirements;
        return copy;
    }

    /**
     * Adds the filter to the current one (both must hold).
     */
    public void andFilter(Filter additional) {
        this.filter = Filter.and(this.filter, additional);
    }

    /**
     * The type reached from the requested type through the property.
     */
    public TypeRequest traverseProperty(IMmdProperty traversed) {
        return type.traverseProperty(traversed);
    }

    /**
     * Fails when the nodes of this selector cannot be listed on their own.
     */
    public void checkStandaloneListable() {
        // A property leading to an object type decides listability by that object; without a
        // property, or for a simple-typed property, the requested type's root super node decides.
        if (property != null && !property.getType().isSimple()) {
            property.getType().asObject().checkStandaloneListable();
        } else {
            type.getRootSuperNode().checkStandaloneListable();
        }
    }

    /**
     * The node requirements, widened by the scalar properties the node filter reads.
     */
    public Selector.NodeRequirements getNodeRequirements(Search.NodeConditionWrapper nodeFilter) {
        if (nodeFilter == null) {
            return nodeRequirements;
        }
        // The merged result is only returned; the nodeRequirements field is not reassigned.
        return nodeRequirements.mergeRequiredProperties(nodeFilter.getCondition().usedScalarProperties(nodeFilter.getType()));
    }
}
