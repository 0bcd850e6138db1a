/*
 * Creates the database layer for one event type from storage properties.
 */
package com.garnolor.one.event.storage.db;

import com.garnolor.one.event.storage.EventStorageProperties;

import java.beans.PropertyVetoException;

public interface DbLayerFactory<E> {
    DbLayer<E> createDbLayer(EventStorageProperties params) throws PropertyVetoException;
}
