package com.garnolor.one.dppcommon.files.impl;

import com.garnolor.one.dppcommon.files.DataOrLink;
import com.garnolor.one.dppcommon.files.FileDataSet;
import com.garnolor.one.dppcommon.files.FileDataSetFactory;
import com.garnolor.one.dppcommon.files.persistence.FilePersistenceService;

import java.util.Map;

import lombok.NonNull;

/**
 * An implementation  {@link FileDataSetFactory}, which produces {@link RemoteAwareFileDataSet} instances.
 */
public class RemoteAwareFileDataSetFactory implements FileDataSetFactory {

    /**
     * {@link FilePersistenceService} used to resolve remote links during runtime.
     *  See also {@link RemoteAwareFileDataSet} for more documentation.
     */
    @NonNull private final FilePersistenceService filePersistenceService;

    /**
     * Every data set created here shares the same persistence service, so all of them resolve
     * links against one store.
     */
    @Override
    public FileDataSet createDataSet(Map<String, DataOrLink> data) {
        return new RemoteAwareFileDataSet(filePersistenceService, data);
    }

    /**
     * Creates an instance with given {@link FilePersistenceService} instance.
     * This instance is passed to any {@link RemoteAwareFileDataSet} created - see its documentation.
     * @param filePersistenceService {@link FilePersistenceService} to use when resolving remote links
     */
    public RemoteAwareFileDataSetFactory(@NonNull FilePersistenceService filePersistenceService) {
        // Lombok's @NonNull on the parameter throws a NullPointerException before this assignment
        // runs, so the field is never null.
        this.filePersistenceService = filePersistenceService;
    }
}
