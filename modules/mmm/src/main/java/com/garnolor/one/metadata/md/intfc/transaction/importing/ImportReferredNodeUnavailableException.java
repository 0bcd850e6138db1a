package com.garnolor.one.metadata.md.intfc.transaction.importing;

/**
 * Thrown when the node a reference points to doesn't exist.
 */
public class ImportReferredNodeUnavailableException extends ImportInvalidReferenceException {

    public ImportReferredNodeUnavailableException(ImportReference reference) {
        super("Referred node doesn't exist. ", reference);
    }

    /**
     * This protected constructor lets subclasses supply their own message.
     */
    protected ImportReferredNodeUnavailableException(String message, ImportReference reference) {
        super(message, reference);
    }

}
