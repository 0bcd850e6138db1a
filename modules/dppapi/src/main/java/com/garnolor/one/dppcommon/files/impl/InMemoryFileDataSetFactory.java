/*
 * Wraps the given map in an InMemoryFileDataSet and, unlike RemoteAwareFileDataSetFactory, passes
 * no FilePersistenceService for resolving links.
 */
package com.garnolor.one.dppcommon.files.impl;

import com.garnolor.one.dppcommon.files.DataOrLink;
import com.garnolor.one.dppcommon.files.FileDataSet;
import com.garnolor.one.dppcommon.files.FileDataSetFactory;

import java.util.Map;

/**
 * Implements {@link FileDataSetFactory}, providing {@link InMemoryFileDataSet} implementation.
 */
public class InMemoryFileDataSetFactory implements FileDataSetFactory {

    @Override
    public FileDataSet createDataSet(Map<String, DataOrLink> data) {
        // A new instance is made on each call; the factory holds no fields, so the data sets it
        // creates share no state through it.
        return new InMemoryFileDataSet(data);
    }
}
