/*
 * Each call builds a new FrontendDbLayer, which sets up its own connection pool and prefixed table
 * mapping from the given properties.
 */
package com.garnolor.one.event.storage.db;

import com.garnolor.one.event.storage.EventStorageProperties;
import com.garnolor.one.event.storage.client.FrontendEvent;

public class FrontendDbLayerFactory implements DbLayerFactory<FrontendEvent>  {
    @Override
    public DbLayer<FrontendEvent> createDbLayer(EventStorageProperties params) {
        return new FrontendDbLayer(params);
    }
}
