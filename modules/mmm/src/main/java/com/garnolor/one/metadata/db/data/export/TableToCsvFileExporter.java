/*
 * Exports one table to a CSV file named after the table inside a given directory. exportToFile
 * creates the file and hands an AsyncFileWriter, running on the shared executor, a supplier that
 * reads up to 100 rows from a lazy jOOQ cursor on each call and returns them as one UTF-8 chunk.
 * The select list is the key set of the ExportTable's column map, and the converters are its
 * values in the same order, which lets the formatter pair them by index.
 */
package com.garnolor.one.metadata.db.data.export;

import com.garnolor.one.metadata.db.impl.tables.JooqTable;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer.ScalarTypeImportExportConverter;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.jooq.CSVFormat;
import org.jooq.Cursor;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.Result;
import org.jooq.Table;

@AllArgsConstructor
@Slf4j
public class TableToCsvFileExporter {

    /**
     * Rows fetched per supplier call, which bounds the size of each chunk.
     */
    private final static int FETCH_SIZE = 100;

    private final ExecutorService executorService;
    private final DSLContext dsl;
    private final JooqRecordToCSVFormatter formatter;


    public Path exportToFile(Path parentDir, ExportTable exportTable) throws IOException, InterruptedException {
        JooqTable<?> table = exportTable.getTable();
        Path tableFile = Paths.get(parentDir.toString(), table.getName() + ".csv");
        // Files.createFile fails if the file already exists, so exporting the same table twice
        // into one directory throws.
        Files.createFile(tableFile);
        log.info("Csv file {} was created", tableFile);

        // The query runs and the cursor opens here; rows are pulled only when the supplier is
        // called.
        Supplier<ByteBuffer> dbRecordsSupplier = dbRecordsSupplier(exportTable);

        AsyncFileWriter asyncFileWriter = new AsyncFileWriter(executorService);
        asyncFileWriter.write(tableFile, dbRecordsSupplier);

        return tableFile;
    }

    private Supplier<ByteBuffer> dbRecordsSupplier(ExportTable exportTable) {
        // Every value is wrapped in double quotes, values are comma-separated and null columns are
        // written as empty text. Header output is driven by the printHeader flag below, not by
        // this format's header setting.
        CSVFormat csvFormat = new CSVFormat()
                .header(true)
                .quoteString("\"")
                .quote(CSVFormat.Quote.ALWAYS)
                .delimiter(JooqRecordToCSVFormatter.DELIMITER)
                .nullString(JooqRecordToCSVFormatter.EMPTY_STRING);

        final Map<Field<?>, ScalarTypeImportExportConverter> fieldConvertors = exportTable.getFieldConvertors();
        final List<ScalarTypeImportExportConverter> convertors = new ArrayList<>(fieldConvertors.values());
        final Cursor<Record> recordCursor = this.dsl.select(fieldConvertors.keySet())
                .from(exportTable.getTable())
                .fetchLazy();
        AtomicBoolean printHeader = new AtomicBoolean(true);

        return () -> {
            // Returns null once the cursor has no more rows, and keeps returning null on later
            // calls.
            if (!recordCursor.hasNext()) {
                return null;
            }

            final StringBuilder sb = new StringBuilder();
            final Result<Record> records = recordCursor.fetchNext(FETCH_SIZE);
            records.forEach(
                    r -> formatter.printRow(sb, r, convertors, csvFormat, printHeader)
            );
            // Cleared after every batch as well as inside printRow, so no chunk after the first
            // carries a header.
            printHeader.set(false);
            return ByteBuffer.wrap(sb.toString().getBytes(StandardCharsets.UTF_8));
        };
    }

    /**
     * Counts the rows of the given table and reports whether there is at least one.
     */
    public boolean containsAnyData(final Table<?> table) {
        final Long count = dsl.selectCount()
                .from(table)
                .fetchOne(0, Long.class);
        return count > 0;
    }
}
