package com.garnolor.one.dppcommon.identity;

import com.garnolor.lib.authentication.commonapi.Identity;
import com.garnolor.lib.authentication.commonapi.Identity.ImpersonatedUserIdentity;
import com.garnolor.lib.authentication.commonapi.Identity.ServiceIdentity;
import com.garnolor.lib.authentication.commonapi.Identity.SimpleUserIdentity;

import java.util.Objects;

/**
 * Types of {@link Identity} to help serde
 */
public enum IdentityType {
	/**
	 * The constant names are the JSON "identityType" values read by valueOf. Renaming one breaks
	 * reading of already-written data.
	 */
	USER,
	SERVICE,
	IMPERSONATED_USER;

	/**
	 * Get type for given identity.
	 *
	 * @param identity to get type of
	 * @return {@link IdentityType} of given {@link Identity}, or throws IllegalArgumentException
	 */
	public static IdentityType fromIdentity(Identity identity) {
		// SimpleUserIdentity is tested, not UserIdentity, so an impersonated user is not classed
		// as USER. Any other subtype, or null, throws.
		if (identity instanceof SimpleUserIdentity) {
			return USER;
		} else if (identity instanceof ServiceIdentity) {
			return SERVICE;
		} else if (identity instanceof ImpersonatedUserIdentity) {
			return IMPERSONATED_USER;
		}
		throw new IllegalArgumentException("Unknown identity: " + Objects.toString(identity));
	}
}
