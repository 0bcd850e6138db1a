/*
 * Contract for turning a backup file back into a DataModel, with failures reported as IOException.
 */
package com.garnolor.one.onecfg.server.services.backup.mapper;

import com.garnolor.one.onecfg.server.services.backup.data.DataModel;

import java.io.File;
import java.io.IOException;

public interface Reader {
    DataModel read(File data) throws IOException;
}
