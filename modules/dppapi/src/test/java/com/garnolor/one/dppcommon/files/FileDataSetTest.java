/*
 * Checks that a file data set from RemoteAwareFileDataSetFactory returns inline bytes as given and
 * fetches linked files through a stub store. It also checks that adding a file yields a new set
 * and leaves the old one unchanged.
 */
package com.garnolor.one.dppcommon.files;

import com.garnolor.one.dppcommon.files.impl.RemoteAwareFileDataSetFactory;
import com.garnolor.one.dppcommon.files.persistence.FilePersistenceService;
import com.google.protobuf.ByteString;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FileDataSetTest {

    /**
     * Stub store: getFile answers each id with "stored " plus that id, so the assertions can tell
     * which id was fetched; storeFile throws, so any upload during the test makes it fail.
     */
    private final FilePersistenceService store = new FilePersistenceService() {
        @Override
        public String storeFile(String fileName, InputStream inputStream) {
            throw new UnsupportedOperationException();
        }

        @Override
        public InputStream getFile(String fileId) {
            return new ByteArrayInputStream(("stored " + fileId).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public void removeFile(String fileId) {
        }
    };

    @Test
    void givesDataAndResolvedLinks() throws Exception {
        // a.txt comes from the shared proto type through mapFromShared, while b.txt is a plain
        // link to file-7 that only the stub store can resolve.
        FileDataSet dataSet = new RemoteAwareFileDataSetFactory(store).createDataSet(Map.of(
                "a.txt", InputDataHelper.mapFromShared(com.garnolor.one.dppapi.proto.executor.DataOrLink.newBuilder()
                        .setData(ByteString.copyFromUtf8("inline")).build()),
                "b.txt", DataOrLink.link("file-7")));

        assertEquals("inline", dataSet.getFileData("a.txt").toStringUtf8());
        assertEquals("stored file-7", dataSet.getFileData("b.txt").toStringUtf8());
        assertEquals("stored file-7", new String(dataSet.getFileStream("b.txt").readAllBytes(), StandardCharsets.UTF_8));

        // addFileData returns a separate set, so the original never sees c.txt while the new one
        // still holds the earlier entries.
        FileDataSet more = dataSet.addFileData("c.txt", DataOrLink.link("file-8"));
        assertEquals("stored file-8", more.getFileData("c.txt").toStringUtf8());
        assertFalse(dataSet.hasFile("c.txt"));
        assertTrue(more.hasFile("a.txt"));
    }
}
