/*
 * Contract for serializing a DataModel into an in-memory byte buffer, with failures reported as
 * IOException.
 */
package com.garnolor.one.onecfg.server.services.backup.mapper;

import com.garnolor.one.onecfg.server.services.backup.data.DataModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public interface Writer {
    ByteArrayOutputStream write(DataModel data) throws IOException;
}
