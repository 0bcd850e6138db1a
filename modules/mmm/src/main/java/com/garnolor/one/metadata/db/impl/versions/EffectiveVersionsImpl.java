package com.garnolor.one.metadata.db.impl.versions;

import com.garnolor.one.metadata.md.intfc.transaction.versions.EffectiveVersions;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import lombok.AllArgsConstructor;

/**
 * This class is immutable!
 */
@AllArgsConstructor
public class EffectiveVersionsImpl implements EffectiveVersions {

    /**
     * Tree of versions tables for this property level and its children, keyed by child property
     * name.
     */
    private final EffectiveVersionsTablesCreator.PropertyToVersionsTables propertyToVersionsTables;
    /**
     * Table returned once traversal leaves every known versions table; shared by all derived
     * instances.
     */
    private final EffectiveVersions.EffectiveVersionsTable empty;

    @Override
    public EffectiveVersions.EffectiveVersionsTable getTable() {
        return (EffectiveVersions.EffectiveVersionsTable)propertyToVersionsTables.getTable();
    }

    @Override
    public EffectiveVersions traverse(IMmdProperty property) {

        // Children are looked up by property name only, so two properties with the same name at
        // one level share a subtree.
        EffectiveVersionsTablesCreator.PropertyToVersionsTables propertyToVersionsTables =this.propertyToVersionsTables.getChildVersionsTables()
          .get(property.getName());

        if (propertyToVersionsTables == null) {
            // this means that there is not even versions table of property in any db table
            // -> cannot have any boundary with direct children of this property for sure
            return new EffectiveVersions() {
                @Override
                public EffectiveVersionsTable getTable() {
                    return empty;
                }

                @Override
                public EffectiveVersions traverse(IMmdProperty property) {
                    return this;
                }
            };
        }

        // Same empty table is passed down so the whole traversal ends on one shared empty
        // instance.
        return new EffectiveVersionsImpl(propertyToVersionsTables, empty);

    }
}
