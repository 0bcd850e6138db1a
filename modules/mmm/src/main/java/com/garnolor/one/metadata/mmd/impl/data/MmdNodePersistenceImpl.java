/*
 * Answers capability questions about how a metadata node is persisted, using two inputs fixed at
 * construction: whether an SQL-select persistence was configured, and the physical storage flags.
 * When an SQL-select persistence is present, drafts, publishing, comparing, validations,
 * permissions and editing are off. Storing as simple also turns off the standalone variants, the
 * ancestor and database tables, and search. History, standalone access and paging depend only on
 * the storage flags. Both fields are set once in the constructor and never change afterwards.
 */
package com.garnolor.one.metadata.mmd.impl.data;

import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.mmd.config.MmdNodePersistenceConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodePhysicalPersistenceConfig;
import com.garnolor.one.metadata.mmd.impl.data.sql.MmdSqlSelectPersistence;
import com.garnolor.one.metadata.mmd.impl.data.sqlselectpersistence.SqlSelectPersistence;
import com.garnolor.one.metadata.mmd.intfc.MmdNodePersistence;
import com.garnolor.one.metadata.mmd.intfc.SearchCapability;

import javax.annotation.Nonnull;

public class MmdNodePersistenceImpl implements MmdNodePersistence {

    /**
     * Null unless the config carries an SQL-select config; most capability methods test this field
     * for null.
     */
    private final MmdSqlSelectPersistence sqlSelectPersistence;

    @Nonnull
    private final MmdNodePhysicalPersistenceConfig storageConfig;

    /**
     * A null persistenceConfig is accepted: it leaves no SQL-select persistence and falls back to
     * the default storage flags.
     */
    public MmdNodePersistenceImpl(MmdNodePersistenceConfig persistenceConfig, CommonFieldTypeProvider commonFieldTypeProvider) {
        if (persistenceConfig != null && persistenceConfig.getSqlSelectPersistenceConfig() != null) {
            this.sqlSelectPersistence = new SqlSelectPersistence(persistenceConfig, commonFieldTypeProvider);
        } else {
            this.sqlSelectPersistence = null;
        }

        // Falls back when either the config or its physical part is null, so storageConfig is
        // never null afterwards and the capability methods need no null check.
        this.storageConfig = persistenceConfig != null && persistenceConfig.getPhysicalPersistenceConfig() != null? persistenceConfig.getPhysicalPersistenceConfig() : defaultNodePersistenceConfig();
    }

    /**
     * The defaults are drafts and history on and not stored as simple, so a node without physical
     * config gets every storage-based capability.
     */
    private MmdNodePhysicalPersistenceConfig defaultNodePersistenceConfig() {
        final MmdNodePhysicalPersistenceConfig mmdNodeStorageConfig = new MmdNodePhysicalPersistenceConfig();
        mmdNodeStorageConfig.setDrafts(true);
        mmdNodeStorageConfig.setHistory(true);
        mmdNodeStorageConfig.setStoreAsSimple(false);
        return mmdNodeStorageConfig;
    }

    @Override
    public boolean hasDrafts() {
        // Needs both no SQL-select persistence and the drafts flag; for example, a null config
        // gives true, because the default has drafts on.
        return sqlSelectPersistence == null && storageConfig.isDrafts();
    }

    @Override
    public boolean hasHistory() {
        return storageConfig.isHistory();
    }

    @Override
    public boolean simplyStored() {
        return storageConfig.isStoreAsSimple();
    }

    public MmdSqlSelectPersistence getSqlSelectPersistence() {
        return sqlSelectPersistence;
    }

    @Override
    public boolean publishable() {
        return this.sqlSelectPersistence == null;
    }

    @Override
    public boolean hasAncestorTable() {
        // The ancestor table needs both no SQL-select persistence and non-simple storage; the same
        // two conditions govern standaloneComparable, hasStandalonePermissions, hasDbTable,
        // standaloneEditable and search.
        return this.sqlSelectPersistence == null && !simplyStored();
    }

    @Override
    public boolean standaloneComparable() {
        return this.sqlSelectPersistence == null && !simplyStored();
    }

    @Override
    public boolean comparable() {
        return this.sqlSelectPersistence == null;
    }

    @Override
    public boolean hasValidations() {
        return this.sqlSelectPersistence == null;
    }

    public SearchCapability getSearchCapability() {
        // Enabled under the same two conditions as the standalone capabilities; a new
        // SearchCapability is built on each call.
        return new SearchCapability(!simplyStored() && this.sqlSelectPersistence == null);
    }

    @Override
    public boolean hasStandalonePermissions() {
        return this.sqlSelectPersistence == null && !simplyStored();
    }

    @Override
    public boolean hasPermissions() {
        return this.sqlSelectPersistence == null;
    }

    @Override
    public boolean hasDbTable() {
        return this.sqlSelectPersistence == null && !simplyStored();
    }

    @Override
    public boolean standaloneEditable() {
        return this.sqlSelectPersistence == null && !simplyStored();
    }

    @Override
    public boolean editable() {
        return this.sqlSelectPersistence == null;
    }

    @Override
    public boolean standaloneAccessible() {
        // Unlike the other standalone checks, this ignores the SQL-select persistence: a node read
        // through SQL-select and not stored as simple is still standalone accessible, and through
        // pageable also pageable.
        return !storageConfig.isStoreAsSimple();
    }

    @Override
    public boolean pageable() {
        return standaloneAccessible();
    }
}
