// Stand-in for the maker's data-quality engine library (not served by any registry):
// a file in the engine's file system.
package com.garnolor.dqc.resources;

import java.io.IOException;
import java.io.OutputStream;

public interface IResource {
    OutputStream getOutputStream() throws IOException;
}
