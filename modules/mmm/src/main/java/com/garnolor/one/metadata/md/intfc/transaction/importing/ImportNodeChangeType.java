/*
 * Change kinds passed to ImportNodeBuilder.setChangeType for imported nodes.
 */
package com.garnolor.one.metadata.md.intfc.transaction.importing;

public enum ImportNodeChangeType {

    REPLACE,
    UPSERT,
    DELETE
}
