/*
 * Reference failure whose message reports a non-unique target node.
 */
package com.garnolor.one.metadata.md.intfc.transaction.importing;

public class ImportNonUniqueReferencedNodeException extends ImportInvalidReferenceException {

    public ImportNonUniqueReferencedNodeException(ImportReference reference) {
        // The base constructor trims the trailing space.
        super("Reference points to non unique node. ", reference);
    }
}
