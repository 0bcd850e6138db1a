/*
 * Produces a backup by exporting all data into a DataModel and serializing it with the Writer into
 * an in-memory byte stream.
 */
package com.garnolor.one.onecfg.server.services.backup;

import com.garnolor.one.onecfg.server.services.backup.mapper.Writer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.springframework.stereotype.Service;

@Service
public class BackupService {

    private final Exporter exporter;
    private final Writer writer;

    public ByteArrayOutputStream export() throws IOException {
        return writer.write(exporter.exportAll());
    }

    public BackupService(final Exporter exporter, final Writer writer) {
        this.exporter = exporter;
        this.writer = writer;
    }
}
