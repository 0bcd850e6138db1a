/*
 * Marker interface that declares no members.
 */
package com.garnolor.one.metadata.mmd.intfc;

public interface IMmdConstraintDefinitionProperties {
}
