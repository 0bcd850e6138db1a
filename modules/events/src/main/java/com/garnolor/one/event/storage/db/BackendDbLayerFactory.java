/*
 * Each call builds a new BackendDbLayer, which sets up its own connection pool from the given
 * storage properties.
 */
package com.garnolor.one.event.storage.db;

import com.garnolor.one.event.storage.EventStorageProperties;
import com.garnolor.one.event.storage.client.BackendEvent;

public class BackendDbLayerFactory implements DbLayerFactory<BackendEvent> {
    @Override
    public DbLayer<BackendEvent> createDbLayer(EventStorageProperties params) {
        return new BackendDbLayer(params);
    }
}
