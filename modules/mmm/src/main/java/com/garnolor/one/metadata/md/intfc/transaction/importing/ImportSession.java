package com.garnolor.one.metadata.md.intfc.transaction.importing;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.function.Consumer;

public interface ImportSession {

    /**
     * Each call hands the consumer a new group to fill with nodes.
     */
    void nextGroup(Consumer<ImportSessionGroup> importBuilderConsumer);

    /**
     * The mode decides whether nodes stay as drafts, are sent to workflow or are published.
     */
    MergeResult merge(ImportMode publishMode);

    interface ImportSessionGroup {

        /**
         * Adds new node into this group.
         *
         * @param embedInstance instance that owns embedded reference property
         * @param embedProperty embed reference property
         * @param node node to import
         * @param rootNodeRef reference to root node of this embedded node
         * @return import node builder
         */
        ImportNodeBuilder addNode(IMmdNodeInstance embedInstance, IMmdProperty embedProperty, IMmdNode node, ImportReference rootNodeRef);

        /**
         * Returns special reference to root node. Use this reference for recursive embedded references for any depth.
         *
         * @return reference to root node
         */
        ImportReference rootReference();
    }
}
