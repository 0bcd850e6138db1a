package com.garnolor.one.dppcommon.files;

import java.util.Map;

/**
 * A factory of {@link FileDataSet}.
 */
public interface FileDataSetFactory {

    /**
     * Creates {@link FileDataSet} based on files provided.
     * The implementation should take into account {@link DataOrLink#hasLink() if the file
     * is stored as link or data}.
     *
     * @param data map with data or links for files.
     * @return file data set wrapping all data from the provided map.
     */
    FileDataSet createDataSet(Map<String, DataOrLink> data);
}
