/*
 * Answers permission queries from a node-level value and a per-property map, both fixed at
 * construction through the all-args constructor.
 */
package com.garnolor.one.metadata.md.intfc.node;

import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Map;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.experimental.FieldDefaults;

@AllArgsConstructor
@FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
public class VirtualPermissionsImpl implements VirtualPermissions {
	@Getter
	NodePermissions nodePermissions;
	Map<IMmdProperty, PropertyPermissions> permissionsPerProperty;

	@Override
	public PropertyPermissions getPropertyPermissions(IMmdProperty property) {
		// A property absent from the map yields the shared empty permissions rather than null, so
		// callers can read its operations without a null check.
		return permissionsPerProperty.getOrDefault(property, PropertyPermissions.EMPTY);
	}
}
