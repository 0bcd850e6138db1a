// Stand-in for the maker's data-quality engine library (not served by any registry):
// a resource path that cannot be resolved.
package com.garnolor.dqc.resources;

public class ResourcePathException extends Exception {
    private static final long serialVersionUID = 1L;

    public ResourcePathException(String message) {
        super(message);
    }
}
