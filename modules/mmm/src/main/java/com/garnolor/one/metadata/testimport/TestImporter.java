/*
 * Imports CSV files from the given directories into the metadata database tables, guarded by a
 * named database lock whose stored object marks a finished import. importFiles takes the lock and
 * calls doImport, which lists the CSV files. History files are imported first to fill a shared HCN
 * mapper, then every other file is imported while a per-line callback records node paths, ids and
 * types. postImport uses those records to analyze tables, recalculate ancestors, roles and
 * published created values, and validate the data. A TestDataImportedEvent is then published in a
 * separate connection, and any root tables that were not loaded are logged with their column
 * headers.
 */
package com.garnolor.one.metadata.testimport;

import com.garnolor.one.lock.Extendable;
import com.garnolor.one.lock.LockRegistry;
import com.garnolor.one.lock.ObjectLock;
import com.garnolor.one.metadata.db.Analyze;
import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.DbSource;
import com.garnolor.one.metadata.db.impl.MdEditCoreTransactionImpl;
import com.garnolor.one.metadata.db.impl.MdModelDbImpl;
import com.garnolor.one.metadata.db.impl.MdTransactionImpl;
import com.garnolor.one.metadata.db.impl.SystemEventHandlerRegistry;
import com.garnolor.one.metadata.db.impl.draft.AncestorRepository;
import com.garnolor.one.metadata.db.impl.draft.RolesRepository;
import com.garnolor.one.metadata.db.impl.tables.JooqTable;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeDbPublishedTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbTables;
import com.garnolor.one.metadata.db.impl.tables.TablesCreator;
import com.garnolor.one.metadata.eventsystem.SystemEventPublisher;
import com.garnolor.one.metadata.eventsystem.TestDataImportedEvent;
import com.garnolor.one.metadata.impl.core.engine.MdEngine;
import com.garnolor.one.metadata.impl.core.eventsystem.SystemEventPublisherImpl;
import com.garnolor.one.metadata.impl.core.validations.MmdModelValidationFactory;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionDescriptor;
import com.garnolor.one.metadata.md.intfc.validations.EditValidationsSession;
import com.garnolor.one.metadata.md.intfc.validations.MetadataChange;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.extern.slf4j.Slf4j;

import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Table;
import org.jooq.impl.DSL;

@Slf4j
public class TestImporter {
    /**
     * Stored as the lock's object after a successful import; outside RECREATE mode, any non-null
     * object makes later runs skip the import.
     */
    private static final String IMPORT_DONE = "IMPORT_DONE";
    private static final String LOCK_KEY = "TEST_IMPORTER";
    /**
     * Logged at the start of every import, followed by the configuration description.
     */
    private static final String USAGE = """
                Usage:
                Imports data from csv files from a given directory by jvm parameter -Dataccama.one.mmm.core.load-dir-basic-data=[directory] and -Dataccama.one.mmm.core.load-dir-demo-data=[directory].
                The import is only performed once and controlled by database lock called TEST_IMPORTER.

                .Csv files have names as the database tables and columns also have database names (Ids are simplified to Longs).
                It also imports into _HistoryChange table with columns id, author, timestamp (ISO_LOCAL_TIME or ISO_LOCAL_DATE or ISO_LOCAL_DATE_TIME using T or space).
                """;
    private final DbSource dbSource;
    private final MmdDbTablesContainer dbTablesContainer;
    private final IMmdModel mmdModel;
    private final MdModelDbImpl mdModel;
    private final ImportConfig importConfig;
    private final DataImporter dataImporter;
    private final LockRegistry registry;
    private final SystemEventPublisher systemEventPublisher;

    /**
     * The MD model is cast to MdModelDbImpl because beginTransactionUsing on an existing
     * connection is needed later. The publisher and DataImporter are built here, and the importer
     * shares the tables container, MMD model and config with this class.
     */
    public TestImporter(final DbSource dbSource,
                        final MmdDbTablesContainer dbTablesContainer,
                        final MdEngine engine,
                        final LockRegistry registry,
                        final ImportConfig importConfig,
                        final SystemEventHandlerRegistry systemEventHandlerRegistry) {
        this.dbSource = dbSource;
        this.dbTablesContainer = dbTablesContainer;
        this.mmdModel = engine.getMmdModel();
        this.registry = registry;
        this.mdModel = (MdModelDbImpl) engine.getMdModel();
        this.importConfig = importConfig;
        this.systemEventPublisher = new SystemEventPublisherImpl(systemEventHandlerRegistry);
        this.dataImporter = new DataImporter(dbTablesContainer, mmdModel, importConfig);
    }

    /**
     * In RECREATE mode the import always runs after an interruptible wait for the lock. In any
     * other mode it waits without interruption and imports only when no marker has been stored
     * yet. In both cases the lock is released in finally.
     */
    public void importFiles(final List<File> inputDataFilesDirs, final TablesCreator.TableAction tableAction) {
        ObjectLock<String> lock = registry.obtain(LOCK_KEY, String.class);
        if (tableAction == TablesCreator.TableAction.RECREATE) {
            try {
                lock.lockInterruptibly();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns before the try block, so unlock is not
                // called for a lock that was never acquired.
                Thread.currentThread().interrupt();
                //continue without import
                return;
            }
            try {
                doImport(inputDataFilesDirs, lock.getExtendable());
                // Reached only if doImport did not throw, so a failed import stores no marker and
                // a non-RECREATE run will try again.
                lock.setObject(IMPORT_DONE);
            } finally {
                lock.unlock();
            }
        } else {
            lock.lock();
            try {
                // A null object means no earlier run has stored IMPORT_DONE under this lock.
                if (lock.getObject() == null) {
                    doImport(inputDataFilesDirs, lock.getExtendable());
                    lock.setObject(IMPORT_DONE);
                } else {
                    log.info("Import is skipped because data is already imported. Delete lock named " + LOCK_KEY + " from database if you want to force reimport data.");
                }
            } finally {
                lock.unlock();
            }
        }
    }

    private void doImport(final List<File> inputDataFilesDirs, final Extendable extendable) {
        log.info(USAGE + "\n" + importConfig.describe());
        log.info("Importing from directories '{}'.", inputDataFilesDirs);
        // The returned table names feed printNotLoaded, which lists root tables that no file
        // covered.
        Set<String> loadedTables = importFiles(inputDataFilesDirs, extendable);
        printNotLoaded(loadedTables);
    }

    private Set<String> importFiles(final List<File> inputDataFilesDirs, final Extendable extendable) {
        // The data import and the event publishing use two separate processInConnection calls, so
        // the event goes out only after the first block has returned its tables.
        Set<String> tables = dbSource.processInConnection(conn -> {
            // disable validation to have easy validation of all data at the end
            MmdModelValidationFactory.enabled = false;
            try {
                return doImportFiles(inputDataFilesDirs, extendable, conn);
            } finally {
                MmdModelValidationFactory.enabled = true;
            }
        });
        dbSource.processInConnection(conn -> {
            IMdTransaction trans = mdModel.beginTransactionUsing(conn, TransactionDescriptor.asSystemUser());
            systemEventPublisher.publish(new TestDataImportedEvent(), trans);
        });
        return tables;
    }

    private Set<String> doImportFiles(final List<File> inputDataFilesDirs, final Extendable extendable, final DbConnection conn) {
        Set<String> loadedTables = new HashSet<>();
        // Keeps only regular files whose name ends with .csv. Directories are handled in list
        // order, but the order of files within one directory follows listFiles.
        List<File> files = inputDataFilesDirs.stream()
                .flatMap(dir -> Stream.of(dir.listFiles(f -> f.isFile() && f.getName().endsWith(".csv"))))
                .collect(Collectors.toList());
        // One mapper is shared by the history and data imports, so history change numbers read
        // from files can be translated to the generated ones.
        ImportTableMapper.ImportedHcnToGeneratedHcnMapper hcnMapper = new ImportTableMapper.ImportedHcnToGeneratedHcnMapper();
        //paths and roots of imported data for later recalculations
        Map<NodePath, Set<Id>> nodePaths = new HashMap<>();
        // Maps each node type name to its imported ids; the key set drives table analysis and role
        // recalculation.
        Map<String, Set<Id>> nodes = new HashMap<>();
        // Type names seen in published files; only these get their created values recalculated.
        Set<String> publishedNodes = new HashSet<>();
        //prepare basic data first
        for (File historyFile : findFilesOfType(files, ImportTableType.HISTORY)) {
            loadedTables.add(dataImporter.importHistoryTable(historyFile, conn.getDsl(), hcnMapper));
            // Extending after every file keeps the lock alive during a long import.
            extendable.extend();
        }
        //only then we have full import of everything
        for (File csvFile : files) {
            ImportTableType tableType = ImportTableType.getTableType(csvFile);
            if (ImportTableType.HISTORY == tableType) {
                //history is used before and never again as well as it does not have ids
                continue;
            }

            // The callback runs per imported line and casts the mapper to MdMapper to read the
            // line's id, path and type. A null result is not counted as a loaded table.
            String loaded = dataImporter.importDataFile(csvFile, tableType, conn.getDsl(), hcnMapper,
                    (mapper, line) -> {
                        ImportTableMapper.MdMapper<?> mdMapper = (ImportTableMapper.MdMapper<?>) mapper;
                        Id id = mdMapper.getIdBinding().getValue(line);
                        NodePath nodePath = mdMapper.getPathBinding().getValue(line);
                        // For example, two lines with path P and ids 1 and 2 give the entry P →
                        // {1, 2}; recalculateAncestors later expects 2 ancestor records for P.
                        nodePaths.computeIfAbsent(nodePath, k -> new HashSet<>()).add(id);

                        String type = mdMapper.getTypeBinding().getValue(line);
                        nodes.computeIfAbsent(type, k -> new HashSet<>()).add(id);

                        if (ImportTableType.PUBLISHED == tableType) {
                            publishedNodes.add(type);
                        }
                    });
            if (loaded != null) {
                loadedTables.add(loaded);
            }
            extendable.extend();
        }
        postImport(conn, nodePaths, nodes, publishedNodes);
        return loadedTables;
    }

    private void postImport(final DbConnection conn, final Map<NodePath, Set<Id>> nodePaths, final Map<String, Set<Id>> nodes,
                            final Set<String> publishedNodes) {
        // Sorting by NodePath's natural order fixes the order in which ancestors are recalculated.
        List<NodePath> nodePathsByLength = nodePaths.keySet().stream().sorted().collect(Collectors.toList());
        log.info("Imported node paths: {}", nodePathsByLength);
        // Adds the draft and published tables of every imported type, so statistics are refreshed
        // before the recalculation queries run.
        Analyze analyzeDataTables = DbConnection.analyze();
        nodes.keySet().stream()
                .map(mmdModel::getRequiredNode)
                .forEach(n -> {
                    NodeDbTables tablesForNode = dbTablesContainer.getTablesForNode(n);
                    analyzeDataTables.tables(tablesForNode.getDraftTable(), tablesForNode.getPublishedTable());
                });
        conn.analyze(analyzeDataTables);
        recalculateAncestors(conn, nodePaths, nodePathsByLength);
        recalculateRoles(conn, nodes.keySet());
        recalculatePublishedRecords(conn, publishedNodes);
        // The validation transaction runs on the same connection, so it sees the rows and
        // recalculations made above.
        IMdTransaction trans = mdModel.beginTransactionUsing(conn, TransactionDescriptor.asSystemUser());
        validateData(trans);
        log.info("Imported data structures recalculated");
    }

    /**
     * For each id that has more than one published row, sets the created value of all its rows to
     * the smallest from value. For example, id 7 with rows from 100 and from 250 gets created =
     * 100 on both rows, while ids with a single row are left unchanged. Type names unknown to the
     * model are dropped by the Optional stream.
     */
    private void recalculatePublishedRecords(final DbConnection conn, final Set<String> types) {
        types.stream()
                .flatMap(typeName -> mmdModel.getNode(typeName)
                        .map(node -> dbTablesContainer.getTablesForNode(node).getPublishedTable()).stream())
                .forEach(t -> {
                    NodeDbPublishedTable oldTable = t.as("old");
                    Field<Long> minFrom = DSL.min(t.getFromField()).as("m");
                    Table<Record2<Long, Id>> newTable = DSL.select(minFrom, t.getIdField())
                            .from(t)
                            .groupBy(t.getIdField())
                            .having(DSL.count().gt(DSL.one()))
                            .asTable("new");
                    conn.createUpdateBuilder(oldTable, newTable,
                                    newTable.field(t.getIdField()).eq(oldTable.getIdField()))
                            .set(oldTable.getCreatedField(), newTable.field(minFrom))
                            .update();
                });
    }

    /**
     * Recalculates ancestors for each path in sorted order and queues that node instance's
     * ancestor table for one analyze at the end. Paths the model does not know are logged and
     * skipped.
     */
    private void recalculateAncestors(final DbConnection conn, final Map<NodePath, Set<Id>> nodePaths, final List<NodePath> nodePathsByLength) {
        Analyze analyze = DbConnection.analyze();
        AncestorRepository ancestorRepository = new AncestorRepository(conn, dbTablesContainer);
        for (NodePath nodePath : nodePathsByLength) {
            Optional<? extends IMmdNodeInstance> nodeInstance = mmdModel.getNodeInstance(nodePath);
            if (nodeInstance.isEmpty()) {
                log.error("Invalid node path imported: {}", nodePath);
                continue;
            }
            int records = ancestorRepository.recalculate(nodeInstance.get());
            analyze.tables(dbTablesContainer.getTablesForNodeInstance(nodeInstance.get())
                    .getNodeAncestorTable());
            // get never returns null here, because every path in the list came from this map's
            // keys.
            int importedRecords = nodePaths.get(nodePath).size();
            // A mismatch is only logged. For example, 3 imported ids against 2 recalculated
            // records logs an error and the loop continues.
            if (importedRecords != records) {
                log.error("Invalid number of ancestors for imported records for path {}: imported {}, ancestors {}.",
                        nodePath, importedRecords, records);
            }
        }
        conn.analyze(analyze);
    }

    /**
     * Several imported types can share one root super node, so roots are deduplicated. Only roots
     * whose persistence has standalone permissions get their roles table recalculated and
     * analyzed.
     */
    private void recalculateRoles(final DbConnection conn, final Set<String> nodes) {
        Analyze analyze = DbConnection.analyze();
        RolesRepository rolesRepository = RolesRepository.of(conn, dbTablesContainer, mmdModel);
        nodes.stream()
                .map(mmdModel::getRequiredNode)
                .map(IMmdNode::getRootSuperNode)
                .filter(n -> n.getPersistence().hasStandalonePermissions())
                .distinct()
                .forEach(rootSuperNode -> {
                    analyze.tables(dbTablesContainer.getTablesForNode(rootSuperNode).getNodeRolesTable());
                    rolesRepository.recalculate(rootSuperNode);
                });
        conn.analyze(analyze);
    }

    private void validateData(final IMdTransaction t) {
        log.info("Validating of imported data");
        // The casts assume the transaction comes from MdModelDbImpl and wraps an edit-core
        // transaction.
        MdEditCoreTransactionImpl transaction = (MdEditCoreTransactionImpl) ((MdTransactionImpl) t).getEditTransaction();
        EditValidationsSession editSession = transaction.getValidatingSessionProvider()
                .createEditSession(transaction);
        // Queues a change for every node instance whose node has validations, whether or not it
        // was imported; validateAndStore then checks them all in one pass, which replaces the
        // validation switched off during the import.
        mmdModel.getNodeInstances()
                .stream()
                .filter(nodeInstance -> nodeInstance.getNode().getPersistence().hasValidations())
                .forEach(nodeInstance ->
                        editSession.getCollector().collect(new MetadataChange(null, nodeInstance, null)));
        editSession.validateAndStore();
        log.info("Finishing validating of imported data");
    }

    //only helper to print out not loaded tables to simplify writting of import file for all entities
    private void printNotLoaded(final Set<String> loadedTables) {
        // The threshold is one history table plus one table per root super node. For example, with
        // 4 root super nodes, hints are printed while fewer than 5 tables are loaded.
        if (loadedTables.size() < 1 + mmdModel.getNodes().stream().filter(IMmdNode::isRootSuperNode).count() ) {
            log.info("Other tables which you might want to load:");
            if (!loadedTables.contains("_HistoryChange")) {
                printTableHeader(dbTablesContainer.getHistoryChangeTable(), ImportTableType.HISTORY.getSuffix());
            }
            // Only root nodes with a database table that was not loaded are listed, each with its
            // published and draft file names.
            mmdModel.getNodes().stream().filter(IMmdNode::isRootSuperNode)
                    .filter(node -> node.getPersistence().hasDbTable())
                    .filter(mmdNode -> !loadedTables.contains(mmdNode.getName()))
                    .forEach(mmdNode -> {
                        NodeDbTables tables = dbTablesContainer.getTablesForNode(mmdNode);
                        printTableHeader(tables.getPublishedTable(), mmdNode.getName() + ImportTableType.PUBLISHED.getSuffix());
                        printTableHeader(tables.getDraftTable(), mmdNode.getName() + ImportTableType.DRAFT.getSuffix());
                    });
        }
    }

    /**
     * Logs the expected file name and the table's comma-separated column names, which can serve as
     * a CSV header.
     */
    private void printTableHeader(JooqTable<?> table, String fileName) {
        log.info("File: {}\n{}", fileName,
                table.fieldStream().map(Field::getName).collect(Collectors.joining(", ")));
    }

    /**
     * Keeps the input order and returns the files whose detected type matches any of the given
     * types.
     */
    private Collection<File> findFilesOfType(List<File> files, ImportTableType... types) {
        Collection<File> filesOfType = new ArrayList<>();
        for (File f : files) {
            ImportTableType tableType = ImportTableType.getTableType(f);
            if (tableType.ofAny(types)) {
                filesOfType.add(f);
            }
        }
        return filesOfType;
    }
}
