// Stand-in for the maker's path library (com.garnolor.lib.path): the standard folders of an application.
// The programs here name the type only (as a bean type shared with plug-ins); it resolves names against
// a root folder.
package com.garnolor.lib.path;

import java.nio.file.Path;

public class StandardFolders {

    private final Path root;

    public StandardFolders(Path root) {
        this.root = root;
    }

    public Path resolve(String folder) {
        return root.resolve(folder);
    }
}
