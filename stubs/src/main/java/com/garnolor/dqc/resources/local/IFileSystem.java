// Stand-in for the maker's data-quality engine library (not served by any registry):
// the engine's file system, resolving resource paths.
package com.garnolor.dqc.resources.local;

import com.garnolor.dqc.commons.paths.Path;
import com.garnolor.dqc.resources.IResource;
import com.garnolor.dqc.resources.ResourcePathException;

public interface IFileSystem {
    IResource getResource(Path path) throws ResourcePathException;
}
