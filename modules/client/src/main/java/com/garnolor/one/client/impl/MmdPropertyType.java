/*
 * Lists the JSON __typename values a property can carry; MmdPropertyImpl turns a name into its
 * kind flags with valueOf.
 */
package com.garnolor.one.client.impl;

public enum MmdPropertyType {
	ScalarPropertyMetadata,
	ComplexPropertyMetadata,
	SingleEmbeddedPropertyMetadata,
	ArrayEmbeddedPropertyMetadata,
	SingleReferencePropertyMetadata,
	ArrayArbitraryReferencePropertyMetadata,
	SingleArbitraryReferencePropertyMetadata
}
