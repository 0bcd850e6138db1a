package com.garnolor.one.dppcommon.files.impl;

import com.garnolor.one.dppcommon.files.DataOrLink;
import com.garnolor.one.dppcommon.files.persistence.FilePersistenceService;
import com.google.protobuf.ByteString;

import java.io.InputStream;
import java.util.Map;

import lombok.NonNull;
import lombok.SneakyThrows;

/**
 * An extension of {@link InMemoryFileDataSet} capable of resolving remote links (retrieved via
 * {@link DataOrLink#getLink()}) via {@link FilePersistenceService#getFile(String)}.
 */
public class RemoteAwareFileDataSet extends InMemoryFileDataSet {

    private final FilePersistenceService filePersistenceService;

    /**
     * Creates an instance capable of resolving links.
     *
     * @param filePersistenceService {@link FilePersistenceService} used to resolve links
     * @param data an initial content of the dataset.
     */
    public RemoteAwareFileDataSet(@NonNull FilePersistenceService filePersistenceService,
                                  Map<String, DataOrLink> data) {
        super(data);
        this.filePersistenceService = filePersistenceService;
    }

    /**
     * The whole stream is read into memory, so this suits small files only. Try-with-resources
     * closes the stream returned by the service, which the caller owns under the
     * FilePersistenceService contract.
     */
    @Override
    @SneakyThrows
    protected ByteString resolveData(String link) {
        try (InputStream stream = resolveStream(link)) {
            return ByteString.readFrom(stream);
        }
    }

    /**
     * SneakyThrows lets the IOException from getFile escape without being declared. The caller
     * receives a new stream and has to close it.
     */
    @Override
    @SneakyThrows
    protected InputStream resolveStream(String link) {
        // The link string is used directly as the file identifier of the persistence service.
        return filePersistenceService.getFile(link);
    }

}
