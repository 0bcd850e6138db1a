package com.garnolor.one.metadata.core.constraints.unique;

/**
 * How far a unique constraint's uniqueness reaches, as read from the "scope" property by
 * UniqueConstraintPropertiesFactory.
 */
public enum ScopeOfUniqueness {

	/**
	 * Marks property as unique through whole dataset
	 */
	GLOBAL,
	/**
	 * Marks property as unique within parent node
	 */
	WITHIN_PARENT

}
