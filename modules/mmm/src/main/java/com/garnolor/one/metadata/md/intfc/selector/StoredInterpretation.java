/*
 * Immutable pair of a required null-interpretation mode and an optional defaultAt value.
 */
package com.garnolor.one.metadata.md.intfc.selector;

import lombok.NonNull;
import lombok.Value;

@Value
public class StoredInterpretation
{
    @NonNull
	StoredNullInterpretation nullInterpretation;
    Long defaultAt;
	
	public enum StoredNullInterpretation
	{
		DRAFT_OR_PUBLISHED,
		PUBLISHED,
		AT,
    }
}
