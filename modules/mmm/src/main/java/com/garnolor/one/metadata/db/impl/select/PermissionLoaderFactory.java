/*
 * Builds a PermissionLoader for one selector, backed by the given IdWithOperationsSTO.
 */
package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;

public interface PermissionLoaderFactory {

    PermissionLoader createPermissionLoader(MetadataSelector<?> selector, PermissionSelectComposer.IdWithOperationsSTO idSelectComposerCommons);

}
