/*
 * Exposes combined permissions as one value for the whole node plus a separate value looked up for
 * each property.
 */
package com.garnolor.one.metadata.md.intfc.node;

import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

/**
 * Contains combined permissions.
 */
public interface VirtualPermissions {
	NodePermissions getNodePermissions();

	PropertyPermissions getPropertyPermissions(IMmdProperty property);
}
