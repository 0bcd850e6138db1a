// Stand-in for the maker's data-quality engine library (not served by any registry):
// a file system over one local directory; paths may not leave it.
package com.garnolor.dqc.resources.local;

import com.garnolor.dqc.commons.paths.Path;
import com.garnolor.dqc.resources.IResource;
import com.garnolor.dqc.resources.ResourcePathException;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class LocalFileSystem implements IFileSystem {
    private final java.nio.file.Path root;

    public LocalFileSystem(java.nio.file.Path root) {
        this.root = root.toAbsolutePath().normalize();
    }

    @Override
    public IResource getResource(Path path) throws ResourcePathException {
        java.nio.file.Path file = root.resolve(path.toString()).normalize();
        if (!file.startsWith(root)) {
            throw new ResourcePathException("Path outside " + root + ": " + path);
        }
        return new IResource() {
            @Override
            public OutputStream getOutputStream() throws IOException {
                Files.createDirectories(file.getParent());
                return Files.newOutputStream(file);
            }
        };
    }
}
