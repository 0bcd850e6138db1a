/*
 * Buffers edit operations per node coordinate in first-seen order. It hands them to an
 * MdDataEditorToPublish either on flush(), which returns the resulting aliases, or on perform(),
 * which flushes and then publishes. The buffer is cleared once a flush returns.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.md.intfc.transaction.AliasContainer;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.md.intfc.transaction.EditToPublishSession;
import com.garnolor.one.metadata.md.intfc.transaction.PublishResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class MdEditToPublishSession implements EditToPublishSession {

    private final Map<MdNodeCoordinate, Collection<EditOperations.EditOperation>> toEdit = new LinkedHashMap<>();
    private final MdDataEditorToPublish editor;

    @Override
    public EditToPublishSession edit(MdNodeCoordinate nodeCoordinate, Collection<? extends EditOperations.EditOperation> editOperations) {
        toEdit.computeIfAbsent(nodeCoordinate, v -> new ArrayList<>())
                .addAll(editOperations);
        return this;
    }

    @Override
    public PublishResult perform() {
        // Pending edits are flushed before execute() so that the publish covers them; the aliases
        // returned by this flush are dropped here.
        editor.flush(toEdit);
        toEdit.clear();
        return editor.execute();
    }

    @Override
    public AliasContainer flush() {
        AliasContainer aliasContainer = editor.flush(toEdit);
        // Clearing after the editor returns means a later flush or perform sends only the edits
        // added since then.
        toEdit.clear();
        return aliasContainer;
    }

    interface MdDataEditorToPublish {
        AliasContainer flush(Map<MdNodeCoordinate, Collection<EditOperations.EditOperation>> toEdit);

        PublishResult execute();
    }
}
