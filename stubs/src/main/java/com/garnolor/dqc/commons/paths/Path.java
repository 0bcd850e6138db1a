// Stand-in for the maker's data-quality engine library (not served by any registry):
// a resource path inside the engine's file system.
package com.garnolor.dqc.commons.paths;

import java.util.Objects;

public final class Path {
    private final String path;

    public Path(String path) {
        this.path = Objects.requireNonNull(path, "path");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Path && ((Path) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
