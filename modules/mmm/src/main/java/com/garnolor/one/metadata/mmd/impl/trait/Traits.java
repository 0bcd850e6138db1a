/*
 * Describes the three kinds of trait definition. Each pairs an optional properties class with a
 * list of property visitors, a list of node visitors, or both; WildTraitDefinition implements both
 * interfaces. Lombok's @Value makes each implementation immutable in its fields, with getters,
 * equals and hashCode.
 */
package com.garnolor.one.metadata.mmd.impl.trait;

import com.garnolor.one.metadata.mmd.impl.plugin.NodeTraitVisitor;
import com.garnolor.one.metadata.mmd.impl.plugin.PropertyTraitVisitor;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import lombok.Value;
import lombok.experimental.UtilityClass;

@UtilityClass
public class Traits {

    interface TraitDefinition<T> {
        @Nullable
        Class<T> getTraitPropertiesClass();
    }

    interface PropertyTraitDefinition<T> extends TraitDefinition<T> {
        List<PropertyTraitVisitor<T>> getPropertyTraitVisitors();
    }

    interface NodeTraitDefinition<T> extends TraitDefinition<T> {
        List<NodeTraitVisitor<T>> getNodeTraitVisitors();
    }

    @Value
    public static class PropertyTraitDefinitionImpl<T> implements PropertyTraitDefinition<T> {

        @Nullable
        Class<T> traitPropertiesClass;

        /**
         * The list is created here, so Lombok's generated constructor takes only
         * traitPropertiesClass. The list starts empty, and callers add visitors through the
         * getter.
         */
        List<PropertyTraitVisitor<T>> propertyTraitVisitors = new ArrayList<>();
    }

    @Value
    public static class NodeTraitDefinitionImpl<T> implements NodeTraitDefinition<T> {

        @Nullable
        Class<T> traitPropertiesClass;

        List<NodeTraitVisitor<T>> nodeTraitVisitors = new ArrayList<>();
    }

    /**
     * Serves as both a property and a node trait definition, keeping a separate visitor list for
     * each role.
     */
    @Value
    public static class WildTraitDefinition<T> implements PropertyTraitDefinition<T>, NodeTraitDefinition<T> {

        @Nullable
        Class<T> traitPropertiesClass;

        List<NodeTraitVisitor<T>> nodeTraitVisitors = new ArrayList<>();

        List<PropertyTraitVisitor<T>> propertyTraitVisitors = new ArrayList<>();

    }
}
