/*
 * Turns one file into DefaultProperties, throwing IOException when it cannot.
 */
package com.garnolor.one.onecfg.server.services.property.known;

import java.io.File;
import java.io.IOException;

public interface KnownPropertyLoader {
    DefaultProperties parseFile(File file) throws IOException;
}
