/*
 * Lombok value type pairing a uniqueness scope with the attribute names it covers; the generated
 * constructor rejects null for either field.
 */
package com.garnolor.one.metadata.core.constraints.unique;

import com.garnolor.one.metadata.mmd.intfc.IMmdConstraintDefinitionProperties;

import java.util.Collection;

import lombok.NonNull;
import lombok.Value;

@Value
public class UniqueConstraintProperties implements IMmdConstraintDefinitionProperties {

	@NonNull
	ScopeOfUniqueness scope;
	@NonNull
	Collection<String> attributes;
}
