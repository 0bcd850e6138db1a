/*
 * Referred-node-unavailable failure for a root node that is missing or hidden by permissions.
 */
package com.garnolor.one.metadata.md.intfc.transaction.importing;

public class ImportRootUnavailableException extends ImportReferredNodeUnavailableException {

    public ImportRootUnavailableException(ImportReference reference) {
        // The protected parent constructor lets this message replace the default one.
        super("Unable to locate root node. " +
            "Root node doesn't exists or unaccessible by permissions. ", reference);
    }
}
