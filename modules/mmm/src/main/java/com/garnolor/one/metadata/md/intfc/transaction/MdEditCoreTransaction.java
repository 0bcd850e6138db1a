package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.md.intfc.compare.ComparedSetDefinition;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportConfig;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportSession;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;

/**
 * Edit operations for directory - similar to the ones from core, except they have to have {@link MdNodeCoordinate}
 * and UUID cannot be assumed valid.
 */
public interface MdEditCoreTransaction extends AliasContainer {

    /**
     * Heavy operation starting a comparison of the defined node sets.
     *
     * @param definition set definition
     * @return session id for paging
     */
    CompareSessionInfo.CompareSessionId compare(ComparedSetDefinition definition);


    /**
     * Generates new id, and stores it into alias container.
     *
     * @return alias for the newly generated id.
     */
    Id newAlias();

    /**
     * Allows combining multiple edits into one operation.
     *
     * @return edit session (write operations must not be visible using set operations)
     */
    EditSession edit();

    /**
     * Allows to edit ids without propagation to drafts.
     *
     * @return edit to publish session
     */
    EditToPublishSession editToPublish();

    /**
     * Copy node with additional conventions.
     *
     * @param type   copied type
     * @param id     coping node
     * @param target target in branch
     * @return clone id
     */
    Id copy(IMmdNode type, Id id, VersionRequirement target);

    /**
     * Copy node with additional parenting as well.
     *
     * @param type         copied type
     * @param id           coping node
     * @param target       parent coordinate
     * @param sourceRel    relation to parent
     * @param parentTarget target in branch
     * @return clone id
     */
    Id copy(IMmdNode type, Id id, MdNodeCoordinate target, IMmdProperty sourceRel, VersionRequirement parentTarget);

    /**
     * Shorthand for using edit, typed.
     *
     * @param coordinate node coordinate
     * @param operations stuff to do
     */
    default void edit(MdNodeCoordinate coordinate, Collection<? extends EditOperations.EditOperation> operations) {
        // Opens a new edit session, queues the operations and performs them straight away; nothing
        // remains pending after the call.
        edit().edit(coordinate, operations).perform();
    }

    /**
     * Shorthand for using edit, typed.
     *
     * @param coordinate node coordinate
     * @param operations stuff to do
     */
    default void edit(MdNodeCoordinate coordinate, EditOperations.EditOperation... operations) {
        // Same as the collection form; the varargs overload of EditSession wraps the operations
        // with List.of, so a null operation throws.
        edit().edit(coordinate, operations).perform();
    }

    /**
     * Shorthand for using edit, typed.
     *
     * @param node       edited node
     * @param operations stuff to do
     * @deprecated use {@link MdEditCoreTransaction#edit(MdNodeCoordinate, Collection)} instead
     */
    @Deprecated
    default void edit(IMdNode node, Collection<? extends EditOperations.EditOperation> operations) {
        // Deprecated path; the session converts the node to a coordinate before editing.
        edit().edit(node, operations).perform();
    }

    /**
     * Shorthand for using edit, typed.
     *
     * @param node       edited node
     * @param operations stuff to do
     * @deprecated use {@link MdEditCoreTransaction#edit(MdNodeCoordinate, EditOperations.EditOperation...)} instead
     */
    @Deprecated
    default void edit(IMdNode node, EditOperations.EditOperation... operations) {
        // Deprecated path; it performs immediately, like the other edit shorthands.
        edit().edit(node, operations).perform();
    }

    /**
     * Creation of import session using default config.
     *
     * @return import session
     */
    default ImportSession createImportSession() {
        // Uses ImportConfig.DEFAULT_CONFIG.
        return createImportSession(ImportConfig.DEFAULT_CONFIG);
    }


    /**
     * Creation of import session using  config.
     *
     * @return import session
     */
    ImportSession createImportSession(ImportConfig config);

    /**
     * Heavy operation used to rewrite data set to published representation.
     *
     * @return publish session to compose it into something
     */
    PublishSession publish(DraftResolutionMode drafts);

    /**
     * Shorthand for scheduling publishing with default options and immediate run.
     *
     * @return publish session to compose it into something
     */
    default PublishSession publish() {
        // By default the publish also propagates to every available draft.
        return publish(DraftResolutionMode.PROPAGATE);
    }


    /**
     * Shorthand for scheduling publishing with default options and immediate run.
     *
     * @return publish result or fail
     */
    default PublishResult publish(IMmdNodeInstance type, Collection<Id> ids) {
        // Queues one type's ids on a new publish session and performs it at once; to publish
        // several types in one operation, compose publish() yourself.
        return publish().publish(type, ids)
                .perform();
    }

    /**
     * Shorthand for scheduling publishing with default options and immediate run.
     *
     * @return publish result or fail
     */
    default PublishResult publish(IMmdNodeInstance type, Id... ids) {
        // Varargs form; it also performs immediately with draft propagation.
        return publish().publish(type, ids)
                .perform();
    }


    /**
     * Heavy operation used to perform copy on write on published version.
     *
     * @param drafts what to do with nodes on lower node instances
     * @return discard session to compose it
     */
    DiscardSession discard(DraftResolutionMode drafts);

    /**
     * Shorthand for scheduling discard with default options.
     *
     * @return discard session to compose it
     */
    default DiscardSession discard() {
        // By default the discard also propagates to every available draft.
        return discard(DraftResolutionMode.PROPAGATE);
    }

    /**
     * Shorthand for scheduling discard with default options and immediate run.
     */
    default void discard(IMmdNodeInstance type, Collection<Id> ids) {
        // Performs at once with draft propagation; to combine several types, chain discard() calls
        // before perform.
        discard().discard(type, ids)
                .perform();
    }

    /**
     * Shorthand for scheduling discard with default options and immediate run.
     */
    default void discard(IMmdNodeInstance type, Id... ids) {
        // Varargs form; it goes through DiscardSession's List.of, so a null id throws.
        discard().discard(type, ids)
                .perform();
    }

    /**
     * Publishes node to drafts with restored data from specified history version.
     * If the node has changed id, a new id will be returned.
     */
    Id revert(IMmdNode type, IdWithHcn idWithHcn);
}
