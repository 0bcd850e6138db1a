package com.garnolor.one.metadata.core.constraints.unique;

import com.garnolor.one.metadata.md.intfc.validations.ConstraintParameterParser;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintPropertiesFactory;

import java.util.List;
import java.util.Map;

public class UniqueConstraintPropertiesFactory implements ConstraintPropertiesFactory<UniqueConstraintProperties> {

	/**
	 * Constraint type name and the keys that are read from the raw properties map.
	 */
	public static final String CONSTRAINT_TYPE = "UNIQUE";
	public static final String GQL_TYPE_NAME = "UniqueConstraint";
	public static final String SCOPE = "scope";
	public static final String PROPERTIES = "properties";

	/**
	 * Parses and creates unique constraint properties
	 *
	 * @param id         node id
	 * @param type       constraint type
	 * @param properties map with string key and values
	 * @return parsed unique constraint properties
	 */
	@Override
	public UniqueConstraintProperties createProperties(String id, String type, Map<String, Object> properties) {
		// The parser is bound to the node id and constraint type, so validation failures can
		// report which constraint is at fault.
		ConstraintParameterParser parser = ConstraintParameterParser.of(id, type, properties);

		// The attribute list is mandatory and must also be non-empty; an empty list fails
		// validation before the scope is read.
		List<String> attributes = parser.getListOfStringMandatory(PROPERTIES);
		parser.validate(PROPERTIES, "At least one column must be defined.", () -> !attributes.isEmpty());

		// Scope is mandatory and must match a ScopeOfUniqueness constant name.
		return new UniqueConstraintProperties(
				parser.getEnumMandatory(SCOPE, ScopeOfUniqueness.class),
				attributes
		);
	}
}
