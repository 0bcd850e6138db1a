package com.garnolor.one.metadata.db.impl.draft;

import com.garnolor.one.metadata.db.DbConnection;

/**
 * Factory for creating a suitable {@link RolesRepository} based on existing DB (and version layer).
 */
public interface RolesRepositoryFactory {
    /**
     * Creates new instance of {@link RolesRepository} based on existing database.
     *
     * @param connection db connection.
     * @return roles repository.
     */
    RolesRepository createRolesRepository(DbConnection connection);
}
