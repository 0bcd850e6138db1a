/*
 * Loads basic data and, if set, demo data into the database right after the bean is constructed.
 * It builds a TestImporter from the engine's table container plus the injected db source, lock
 * registry, import config and event handler registry, runs it over the directories with the given
 * table action, then publishes DataImportedEvent. A null basic-data directory logs a warning and
 * skips both the import and the event.
 */
package com.garnolor.one.metadata.application;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.lock.LockRegistry;
import com.garnolor.one.metadata.db.DbSource;
import com.garnolor.one.metadata.db.impl.SystemEventHandlerRegistry;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.TablesCreator;
import com.garnolor.one.metadata.impl.core.engine.MdEngine;
import com.garnolor.one.metadata.scope.DataImportedEvent;
import com.garnolor.one.metadata.testimport.ImportConfig;
import com.garnolor.one.metadata.testimport.TestImporter;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.PostConstruct;

import lombok.RequiredArgsConstructor;

import org.springframework.context.ApplicationEventPublisher;

@RequiredArgsConstructor
class TestDataImporter {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(TestDataImporter.class);

    private final File loadDirBasicData;
    private final File loadDirDemoData;
    private final MdEngine engine;
    private final DbSource dbSource;
    private final TablesCreator.TableAction tableAction;
    private final ApplicationEventPublisher applicationEventPublisher;
    private final LockRegistry registry;
    private final ImportConfig importConfig;
    private final SystemEventHandlerRegistry systemEventHandlerRegistry;

    @PostConstruct
    public void importData() throws IOException, SQLException {
        if (loadDirBasicData == null) {
            log.messageId("Directory with basic data should be specified.").warn();
            return;
        }
        List<File> loadDirs = new ArrayList<>();
        loadDirs.add(loadDirBasicData);
        // Basic data is always first in the list, so demo data is imported after it; a null demo
        // directory leaves one entry.
        Optional.ofNullable(loadDirDemoData).ifPresent(loadDirs::add);

        MmdDbTablesContainer dbTablesContainer = engine.getDbTablesContainer();
        TestImporter testImporter = new TestImporter(dbSource, dbTablesContainer, engine, registry, importConfig, systemEventHandlerRegistry);
        // An IOException or SQLException here escapes @PostConstruct, fails bean creation and
        // leaves the event unpublished.
        testImporter.importFiles(loadDirs, tableAction);

        DataImportedEvent event = new DataImportedEvent(this);
        // Published only after importFiles has returned without throwing.
        applicationEventPublisher.publishEvent(event);
    }

}
