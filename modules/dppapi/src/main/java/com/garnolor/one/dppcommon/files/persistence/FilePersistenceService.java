package com.garnolor.one.dppcommon.files.persistence;

import java.io.IOException;
import java.io.InputStream;
import java.util.function.Supplier;

/**
 * Service capable of storing files and provide streams with the stored content for later retrieval.
 *
 * None of the methods are guaranteed to be atomic. Methods storing data expect an {@link InputStream}
 * instances - these must be closed by the {@link FilePersistenceService} implementation. Methods retrieving
 * data return new instances of {@link InputStream} - these have to be closed by the caller.
 */
public interface FilePersistenceService {

    /**
     * Persist a file content. Closes the provided {@link InputStream}.
     *
     * @param fileName name of the file that will be associated with the file
     * @param inputStream content of the file
     *
     * @deprecated should use {@link #storeFile(String, Supplier)}.
     *
     * @return identifier of the stored file
     */
    @Deprecated
    String storeFile(String fileName, InputStream inputStream);

    /**
     * @see FilePersistenceService#storeFile(String, InputStream)
     */
    default String storeFile(String fileName, Supplier<InputStream> inputStream) {
        // The supplier is called exactly once, right away, and the deprecated overload closes the
        // stream it produces. An implementation that overrides this method could instead open the
        // stream lazily or retry by calling the supplier again.
        return storeFile(fileName, inputStream.get());
    }

    /**
     * Retrieves a file by its identifier.
     *
     * @param fileId identifier of the file to be restored
     * @return content of the file with the given identifier
     * @throws IOException if the {@link InputStream} cannot be opened
     */
    InputStream getFile(String fileId) throws IOException;

    /**
     * Remove a file by identifier if exists.
     *
     * @param fileId identifier of a file to be removed
     */
    void removeFile(String fileId);

}
