/*
 * Unchanging pair of the metadata model and the DB table container. The recalculation manager,
 * validator and executor read it.
 */
package com.garnolor.one.metadata.impl.core.recalculate;

import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

/**
 * Context for recalculate.
 */
@Getter
@Builder
@AllArgsConstructor
public class RecalculateContext {
    private final IMmdModel mmdModel;
    private final MmdDbTablesContainer tablesContainer;
}
