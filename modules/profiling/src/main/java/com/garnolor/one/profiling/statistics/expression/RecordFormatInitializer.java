package com.garnolor.one.profiling.statistics.expression;

import com.garnolor.dqc.commons.type.DataTypeEnum;
import com.garnolor.dqc.commons.type.runtime.RuntimeDataType;
import com.garnolor.dqc.model.elements.data.AccessMode;
import com.garnolor.dqc.model.elements.data.ColumnInfo;
import com.garnolor.dqc.model.elements.data.IRecordFormat;
import com.garnolor.dqc.model.elements.data.StandardRecordFormat;
import com.garnolor.one.profiling.statistics.util.ColumnTypeUtils;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

/**
 * Responsible for single initialization of a record format. Types of items in a record are initialized from the first non-null example;
 * while only {@code null} values were seen for a column, STRING is used and the format is created again on the next call.
 */
public class RecordFormatInitializer {

    private final List<String> sourceNames;
    private final List<RuntimeDataType> sourceTypes;
    @Getter
    private boolean isInitialized = false;
    private IRecordFormat format;

    public RecordFormatInitializer(List<String> sourceNames) {
        this.sourceNames = sourceNames;
        this.sourceTypes = new ArrayList<>(sourceNames.size());
        for (int i = 0; i < sourceNames.size(); i++) {
            sourceTypes.add(null);
        }
    }

    /**
     * Returns format with properly resolved types based on a given list of items. List can contain also {@code null} values,
     * the function ensures proper resolving of types.
     *
     * @param items list of items. List can contain also {@code null} values.
     * @return format with properly resolved types based on a given list of items
     */
    public IRecordFormat getOrCreate(List<Object> items) {
        // Stays false while any column has seen only nulls, so each call rebuilds the format until
        // every type is resolved.
        if (!isInitialized) {
            initialize(items);
        }
        return format;
    }

    private void initialize(List<Object> items) {
        // Set up front and cleared by any null item below; after the loop it is true only if every
        // column got a real type.
        isInitialized = true;

        StandardRecordFormat recordFormat = new StandardRecordFormat();
        // Items are matched to sourceNames by position; items must not be longer than sourceNames,
        // or sourceTypes.get(i) throws.
        for (int i = 0; i < items.size(); i++) {
            RuntimeDataType sourceType = sourceTypes.get(i);
            // A type once resolved is kept, so later calls never re-infer it from a different
            // value.
            if (sourceType == null) {
                Object item = items.get(i);
                if (item == null) {
                    // mark as not initialized and keep the type unresolved,
                    // so that it is resolved from a later non-null value
                    isInitialized = false;
                    // STRING is used only for this build and is not stored, so the next call can
                    // still pick the real type.
                    sourceType = RuntimeDataType.valueOf(DataTypeEnum.STRING);
                } else {
                    sourceType = ColumnTypeUtils.getColumnType(item);
                    sourceTypes.set(i, sourceType);
                }
            }

            // create column and add the column to record format
            String sourceName = sourceNames.get(i);
            ColumnInfo columnInfo = new ColumnInfo(sourceType, sourceName, AccessMode.READ);
            recordFormat.addColumn(columnInfo);
        }
        // The format is locked before it is exposed, so callers cannot add columns to it.
        recordFormat.lock();
        this.format = recordFormat;
    }
}
