/*
 * Acts as a selector enhancer that can also wrap the permission loader used for a given metadata
 * selector.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.db.impl.select.PermissionLoader;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;

public interface PermissionsContributor extends SelectorEnhancer {

    PermissionLoader createPermissionLoader(PermissionLoader delegate, MetadataSelector<?> selector);

}
