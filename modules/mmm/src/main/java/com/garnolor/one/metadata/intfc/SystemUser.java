/*
 * Stands for the system as an internal user: descriptor SYSTEM, system flag set, no roles, one
 * shared INSTANCE.
 */
package com.garnolor.one.metadata.intfc;

import java.util.Collections;
import java.util.Set;

public class SystemUser implements InternalUser {
	@Override
	public String getDescriptor() {
		return "SYSTEM";
	}

	@Override
	public boolean isSystem() {
		return true;
	}

	@Override
	public Set<String> getRoles() {
		return Collections.emptySet();
	}

	public static final SystemUser INSTANCE = new SystemUser();
}
