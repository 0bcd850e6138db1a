package com.garnolor.one.metadata.db.data.export;

import com.garnolor.one.metadata.db.impl.tables.JooqTable;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer.ScalarTypeImportExportConverter;

import java.util.Map;

import lombok.Value;

import org.jooq.Field;

/**
 * Pairs a table with the fields to export, each mapped to the converter that renders its values;
 * the map's iteration order is the column order.
 */
@Value
public class ExportTable {

    private final JooqTable<?> table;

    // fieldConvertors should be an LinkedHashMap so that fields in query results have order consistent with order of initialization
    private final Map<Field<?>, ScalarTypeImportExportConverter> fieldConvertors;

}
