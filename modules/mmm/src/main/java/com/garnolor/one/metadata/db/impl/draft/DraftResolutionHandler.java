/*
 * Loads the drafts of one node type by id. Each missing id and each draft lacking permission for
 * the operation is recorded in a shared EditResult. The drafts are handed to the cascading handler
 * only when that result is still successful.
 */
package com.garnolor.one.metadata.db.impl.draft;

import com.garnolor.one.metadata.db.impl.draft.cascading.CascadingHandler;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.operations.OperationName;

import java.util.Collection;
import java.util.Map;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class DraftResolutionHandler {

    private final DraftFactory draftFactory;
    private final boolean ignorePermissions;
    private final OperationName operationName;
    private final CascadingHandler cascadingHandler;

    /**
     * The result lives across calls to resolve, so if an earlier call left it unsuccessful, later
     * calls register nothing.
     */
    @Getter
    private final EditResult editResult = new EditResult();

    public void resolve(IMmdNode node, Collection<Id> ids) {
        if (ids.isEmpty()) {
            return;
        }
        // ignorePermissions only shapes the fetch; the hasPermissionTo check below runs either
        // way.
        Map<Id, IDraft> drafts = draftFactory.fetchByIds(node, ids, DraftFactory.DraftFetchRequirements.builder().ignorePermissions(ignorePermissions).build());

        for (Id id : ids) {
            IDraft draft = drafts.get(id);
            if (draft == null) {
                editResult.notFound(node, id);
            } else {
                if (!draft.hasPermissionTo(operationName)) {
                    editResult.addNotAllowed(draft, operationName);
                }
            }
        }

        if (!editResult.isSuccess()) return;

        // Registration iterates the fetched map, so only drafts that were found get registered.
        for (IDraft draft : drafts.values()) {
            cascadingHandler.registerDraft(draft);
        }
    }
}
