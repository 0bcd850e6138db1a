/*
 * Collects edit operations per node coordinate and hands them to an MdDataEditor in one call when
 * perform() runs. Operations for the same coordinate are appended in call order.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.md.intfc.transaction.EditSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class MdEditSession implements EditSession {

    /**
     * The LinkedHashMap keeps the order in which coordinates were first edited: editing A, then B,
     * then A again gives an entry for A holding both batches, followed by B.
     */
    private final Map<MdNodeCoordinate, Collection<EditOperations.EditOperation>> toEdit = new LinkedHashMap<>();
    private final MdDataEditor editor;

    @Override
    public EditSession edit(MdNodeCoordinate nodeCoordinate, Collection<? extends EditOperations.EditOperation> editOperations) {
        toEdit.computeIfAbsent(nodeCoordinate, v -> new ArrayList<>())
                .addAll(editOperations);
        return this;
    }

    @Override
    public void perform() {
        // The editor receives this map itself, not a copy.
        editor.execute(toEdit);
    }

    interface MdDataEditor {

        void execute(Map<MdNodeCoordinate, Collection<EditOperations.EditOperation>> toEdit);
    }
}
