/*
 * Loads CSV files into the metadata database tables. A data file's name is turned into a model
 * node name, and its rows go to that node's published or draft table; a history file goes into the
 * history change table instead. Both paths open a CSV reader configured from ImportConfig, read
 * the first line as a header to build a table mapper, then pass each later line to the mapper,
 * which collects insert queries that are run in batches. The return value is the imported node
 * name or history table name, or null when the file was skipped or an IOException occurred.
 */
package com.garnolor.one.metadata.testimport;

import static com.garnolor.one.metadata.testimport.Constants.HISTORY_TABLE_NAME;

import com.garnolor.dqc.io.line.CSVLineProvider;
import com.garnolor.dqc.io.line.ParsedLine;
import com.garnolor.one.metadata.db.impl.tables.HistoryChangeTable;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeDbTables;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.jooq.DSLContext;
import org.jooq.Query;
import org.springframework.lang.Nullable;

@Slf4j
@RequiredArgsConstructor
public class DataImporter {

    private final MmdDbTablesContainer dbTablesContainer;

    private final IMmdModel mmdModel;

    private final ImportConfig importConfig;

    @Nullable
    String importDataFile(File f, ImportTableType tableType, DSLContext dsl, UnaryOperator<Long> hcnMapper,
            BiConsumer<ImportTableMapper.TableMapper<?>, ParsedLine> consumer) {
        // Only PUBLISHED and DRAFT are imported here; any other type is logged and yields null,
        // which callers receive just as they do for a failed import.
        switch (tableType) {
            case PUBLISHED:
            case DRAFT:
                return importDataFile(f, dsl, tableType, hcnMapper, consumer);
            default:
                log.info("Skipping file '{}'", f.getAbsolutePath());
                return null;
        }
    }

    @Nullable
    String importHistoryTable(File f, DSLContext dsl, ImportTableMapper.ImportedHcnToGeneratedHcnMapper hcnMapper) {
        // Resolved before the try so the finally block can log the table name.
        HistoryChangeTable historyChangeTable = dbTablesContainer.getHistoryChangeTable();
        try {
            log.info("Starting import into '{}'.", historyChangeTable.getName());
            CSVLineProvider lineProvider = openCsv(f);
            try {
                // The history mapper gets an empty consumer, so no per-line callback runs for this
                // table.
                importCsv(
                        lineProvider,
                        headerLine -> new ImportTableMapper.HistoryTableMapper(dsl, headerLine, historyChangeTable, hcnMapper),
                        dsl,
                        (m, l) -> {
                            // no op
                        }
                );
                // The constant is returned, not the name of the history change table.
                return HISTORY_TABLE_NAME;
            } finally {
                // Closing in an inner finally releases the reader whether the import completes or
                // throws; an IOException from close is caught by the outer handler.
                lineProvider.close();
            }
        } catch (IOException e) {
            log.error("Error for file '{}'", f.getAbsolutePath());
            return null;
        } finally {
            log.info("Finishing import from '{}'.", historyChangeTable.getName());
        }
    }

    @Nullable
    private String importDataFile(File f, DSLContext dsl, ImportTableType tableType, UnaryOperator<Long> hcnMapper,
                           BiConsumer<ImportTableMapper.TableMapper<?>, ParsedLine> consumer) {
        // The table type decides how the node name is derived from the file name.
        String nodeName = tableType.getNodeName(f.getName());
        NodeDbTables dbTables = resolveTables(nodeName);
        // Null means the model has no node with that name, so the file is skipped without opening
        // it.
        if (dbTables == null) {
            log.info("Skipping file '{}' (no such node in MMD)", f.getAbsolutePath());
            return null;
        }
        try {
            log.info("Starting import from '{}'.", f.getAbsolutePath());
            CSVLineProvider lineProvider = openCsv(f);
            try {
                importCsv(lineProvider, dsl, dbTables, tableType, hcnMapper, consumer);
                return nodeName;
            } finally {
                lineProvider.close();
            }
        } catch (IOException e) {
            log.error("Error for file '{}'", f.getAbsolutePath());
            return null;
        } finally {
            log.info("Finishing import from '{}'.", f.getAbsolutePath());
        }
    }

    @Nullable
    private NodeDbTables resolveTables(String nodeName) {
        return mmdModel.getNode(nodeName)
                .map(n -> {
                    // Nodes that are not root super nodes are still imported; they only produce a
                    // warning.
                    if (!n.isRootSuperNode()) {
                        log.warn("Loading not a super root node {}.", n);
                    }
                    return n;
                })
                .map(dbTablesContainer::getTablesForNode)
                .orElse(null);
    }

    private CSVLineProvider openCsv(File f) throws IOException {
        CSVLineProvider csvLineProvider = new CSVLineProvider(importConfig.getMaximalLength(),
                importConfig.getLineSeparator(), importConfig.getFieldSeparator(), importConfig.getStringQualifier(),
                importConfig.getStringQualifierEscape());
        csvLineProvider.open(new FileInputStream(f), importConfig.getEncoding(), false);
        return csvLineProvider;
    }

    private void importCsv(CSVLineProvider lineProvider, DSLContext dsl, NodeDbTables dbTables, ImportTableType tableType,
                           UnaryOperator<Long> hcnMapper, BiConsumer<ImportTableMapper.TableMapper<?>, ParsedLine> consumer)
            throws IOException {
        Function<ParsedLine, ImportTableMapper.TableMapper<?>> mapperProvider;
        // The default branch is not reached from importDataFile, whose caller switch already
        // admits only PUBLISHED and DRAFT.
        switch (tableType) {
            case PUBLISHED:
                mapperProvider = headerLine -> new ImportTableMapper.PublishedMapper(dsl, headerLine,
                        dbTables.getPublishedTable(), hcnMapper);
                break;
            case DRAFT:
                mapperProvider = headerLine -> new ImportTableMapper.DraftMapper(dsl, headerLine, dbTables.getDraftTable(),
                        hcnMapper);
                break;
            default:
                throw new IllegalStateException("Only PUBLISHED and DRAFT here.");
        }

        importCsv(lineProvider, mapperProvider, dsl, consumer);
    }

    private void importCsv(CSVLineProvider lineProvider, Function<ParsedLine, ImportTableMapper.TableMapper<?>> mapperProvider,
                           DSLContext dsl, BiConsumer<ImportTableMapper.TableMapper<?>, ParsedLine> consumer)
            throws IOException {
        // The first line is the header; an empty file is logged and the method returns normally,
        // so the caller still reports the node as imported.
        ParsedLine headerLine = lineProvider.readLine();
        if (headerLine == null) {
            log.error("No header.");
            return;
        }
        // The mapper is built from the header, so the column layout of every data line is taken
        // from it.
        ImportTableMapper.TableMapper<?> mapper = mapperProvider.apply(headerLine);
        ParsedLine line;
        int count = 0;
        Collection<Query> inserts = new ArrayList<>();
        while ((line = lineProvider.readLine()) != null) {
            ++count;
            // The mapper may add zero or more queries to inserts and may invoke the consumer for
            // the line.
            mapper.insertRow(dsl, line, inserts, consumer);
            // Flushing happens every 100 lines read, not every 100 queries: with 250 lines
            // producing one insert each, batches of 100 and 100 run here and the last 50 run after
            // the loop. If an exception occurs later, batches already executed remain in the
            // database.
            if (count % 100 == 0 && !inserts.isEmpty()) {
                dsl.batch(inserts).execute();
                inserts.clear();
            }
        }
        if (!inserts.isEmpty()) {
            dsl.batch(inserts).execute();
        }
        // The count covers data lines read, excluding the header, not executed queries.
        log.info("Inserted {} rows.", count);
    }
}
