/*
 * Runs one import config inside one transaction by wrapping a NaiveImport built from the config,
 * transaction, model and id factory. Each nextGroup call registers a new NaiveImportGroup and then
 * passes the caller an ImportSessionGroup. Its addNode picks a builder by persistence kind and
 * routes that builder's flushed data into the group. merge runs the accumulated groups with the
 * chosen mode.
 */
package com.garnolor.one.metadata.db.impl.importing;

import com.garnolor.one.metadata.db.impl.select.sso.BuilderJsonStoredNodeSerializer;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.transaction.MdCoreTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportConfig;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportMode;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportNodeBuilder;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportReference;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportSession;
import com.garnolor.one.metadata.md.intfc.transaction.importing.MergeResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.function.Consumer;

/**
 * Handles import of a single config using a single transaction.
 */
public class ImportSessionImpl implements ImportSession {
    private final NaiveImport naiveImport;
    private final Id.IdFactory idFactory;
    private final BuilderJsonStoredNodeSerializer jsonStoredNodeSerializer;

    public ImportSessionImpl(ImportConfig config, MdCoreTransaction transaction, IMmdModel mmd, Id.IdFactory idFactory, BuilderJsonStoredNodeSerializer jsonStoredNodeSerializer) {
        this.idFactory = idFactory;
        this.jsonStoredNodeSerializer = jsonStoredNodeSerializer;
        naiveImport = new NaiveImport(config, transaction, mmd, idFactory);
    }


    @Override
    public void nextGroup(Consumer<ImportSessionGroup> groupConsumer) {
        // The group is registered before the consumer runs, so builders flushed inside the
        // callback add data to a group the import already holds.
        NaiveImportGroup group = new NaiveImportGroup();
        naiveImport.addGroup(group);
        groupConsumer.accept(new ImportSessionGroup() {
            @Override
            public ImportNodeBuilder addNode(IMmdNodeInstance rootNodeInstance, IMmdProperty rootNodeProperty,
                                             IMmdNode propertyConcreteSubclass, ImportReference rootNodeReference) {
                // The parent must be standalone editable. A concrete subclass that is also
                // standalone editable gets its own table-node builder, which feeds
                // addDataToImport. Any other subclass gets the simply stored builder, which feeds
                // addSimplyStoredData.
                if (rootNodeInstance.getNode().getPersistence().standaloneEditable()) {
                    if ( propertyConcreteSubclass.getPersistence().standaloneEditable() ) {
                        return new ImportRootNodeBuilderImpl(rootNodeInstance, rootNodeProperty, propertyConcreteSubclass, rootNodeReference, group::addDataToImport, ImportSessionImpl.this.jsonStoredNodeSerializer);
                    }
                    
                    return new ImportRootSimplyStoredNodeBuilderImpl(rootNodeInstance, rootNodeProperty, propertyConcreteSubclass,
                            rootNodeReference, group::addSimplyStoredData, ImportSessionImpl.this.jsonStoredNodeSerializer);
                } else {
                    throw new IllegalStateException("Root must be standalone editable.");
                }
            }

            @Override
            public ImportReference rootReference() {
                // The root reference pairs the root node path with the factory's root id, so nodes
                // added under the root can name it as their parent.
                return ImportReference.fromRoot(NodePath.root()).withId(idFactory.getRootId()).build();
            }
        });
    }

    @Override
    public MergeResult merge(ImportMode mode) {
        // Only this call hands the collected groups to NaiveImport to be applied.
        return naiveImport.merge(mode);
    }
}
