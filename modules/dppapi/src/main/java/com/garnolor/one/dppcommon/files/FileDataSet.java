package com.garnolor.one.dppcommon.files;

import com.google.protobuf.ByteString;

import java.io.InputStream;
import java.util.Collection;
import java.util.Map;

/**
 * A data holder for files exchanged as an input and output of <i>DPP</i> tasks.
 */
public interface FileDataSet {

    /**
     * Check existence of a file.
     *
     * @param fileName name of the file in the data set.
     * @return {@code true} if the file exists locally, {@code false} otherwise.
     */
    boolean hasFile(String fileName);

    /**
     * Get file data as {@link ByteString}.
     * This method is not suitable for large files.
     *
     * @param fileName name of the file in the data set.
     * @return data of the file as {@link ByteString}.
     * @see FileDataSet#getFileStream(String)
     */
    ByteString getFileData(String fileName);

    /**
     * Get file data as {@link InputStream}.
     *
     * @param fileName name of the file in the data set.
     * @return data of the file as {@link InputStream}.
     */
    InputStream getFileStream(String fileName);

    /**
     * Put a new file to the set.
     *
     * @param fileName name of the file.
     * @param value    data of the file.
     * @return data/link of the registered file.
     */
    DataOrLink putFileData(String fileName, DataOrLink value);

    /**
     * Creates a new {@link FileDataSet} instance with an added file.
     *
     * @param fileName name of the file.
     * @param value    data of the file.
     * @return new {@link FileDataSet} instance containing existing files and the file provided.
     */
    FileDataSet addFileData(String fileName, DataOrLink value);

    /**
     * Remove a file from the data set.
     *
     * @param fileName name of the file in the data set.
     * @return data/link of the removed file.
     */
    DataOrLink removeFileData(String fileName);

    /**
     * Read all data as {@link ByteString}.
     * This method is not suitable for huge files.
     *
     * @return data as {@link ByteString} collection.
     */
    Collection<ByteString> dataCollection();

    /**
     * Extract read-only map of all files.
     *
     * @return all files as map from file name to data or link.
     */
    Map<String, DataOrLink> asReadOnlyMap();

}
