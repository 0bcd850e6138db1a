/*
 * Turns two sources into PropertyVersions trees: a metadata properties tree, and the boundary
 * trait configuration of a type's concrete nodes. Both sources yield a root with a null name and a
 * false recursive flag, whose children are named properties that must be standalone accessible.
 * The trait path resolves each configured name against a node's merged object properties through a
 * lookup function. It then descends through the node type the property points to, and stops at
 * recursive properties.
 */
package com.garnolor.one.metadata.db.impl.versions;

import com.garnolor.one.metadata.core.config.traits.BoundaryTraitRegistrar;
import com.garnolor.one.metadata.core.traits.CoreTraits;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.general.PropertiesTree;
import com.garnolor.one.metadata.md.intfc.transaction.versions.EffectiveVersions.PropertyVersions;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.experimental.UtilityClass;

/**
 * Adapts:
 * - metadata model to PropertyVersions : {@link #toPropertyVersions(Collection)}.
 * - trait configuration to PropertyVersions : {@link #propertyVersionsFromTraits(TypeRequest)}.
 */
@UtilityClass
public final class PropertyVersionsAdapters {

    /**
     * Yields one tree per concrete node that both has the boundary trait and is standalone
     * accessible, so a type with no such node gives an empty list.
     */
    public static List<PropertyVersions> propertyVersionsFromTraits(TypeRequest type) {
        // extract directly from traits

        return type.getConcreteNodes().stream()
          .filter(n -> n.getTraits().hasTrait(CoreTraits.BOUNDARY_TRAIT_NAME))
          // this is to filter out traits for system nodes for which there is no property table to create
          .filter(n -> n.getPersistence().standaloneAccessible())
          .map(n -> ((BoundaryTraitRegistrar.PropertiesConfig) n.getTraits().getTraitConfiguration(CoreTraits.BOUNDARY_TRAIT_NAME)))
          .map(pv -> toPropertyVersions(type, pv))
          .collect(Collectors.toList());
    }

    public static PropertyVersions toPropertyVersions(Collection<PropertiesTree> properties) {
        return new PropertyVersions(null, false, toPropertiesVersions(properties));  
    }

    /**
     * Collects the node's merged object properties once. The returned lookup then finds a
     * standalone accessible one by name, or returns empty when none matches.
     */
    private static Function<String, Optional<IMmdProperty>> propertyProvider(IMmdNode node) {
        List<IMmdProperty> properties = node.getProperties(IMmdNode.PropertySource.MERGED, IMmdProperty.OBJECT)
          .collect(Collectors.toList());
        return pn -> properties.stream()
          .filter(IMmdProperty.STANDALONE_ACCESSIBLE)
          .filter(p -> p.getName().equals(pn)).findAny();
    }

    /**
     * Properties that are not standalone accessible are dropped together with their whole subtree.
     */
    private static List<PropertyVersions> toPropertiesVersions(Collection<PropertiesTree> properties) {
        return properties.stream()
          .filter(p -> IMmdProperty.STANDALONE_ACCESSIBLE.test(p.getProperty()))
          .map(PropertyVersionsAdapters::toPropertyVersions)
          .collect(Collectors.toList());
    }

    private static PropertyVersions toPropertyVersions(PropertiesTree p) {
        return new PropertyVersions(
          p.getProperty().getName(),
          p.getProperty().getType().asObject().isRecursive(),
          toPropertiesVersions(p.getProperties())
        );
    }

    /**
     * Names are looked up on the type's root super node, not on the concrete node that carried the
     * trait.
     */
    private static PropertyVersions toPropertyVersions(TypeRequest type, BoundaryTraitRegistrar.PropertiesConfig propertiesConfig) {
        return new PropertyVersions(
          null, false, toTraitPropertiesVersions(propertyProvider(type.getRootSuperNode()), propertiesConfig.getProperties())
        );
    }

    private static List<PropertyVersions> toTraitPropertiesVersions(
      Function<String, Optional<IMmdProperty>> propertyProvider,
      Collection<BoundaryTraitRegistrar.Property> properties
    ) {
        // A configured name with no matching property contributes nothing, because an empty
        // Optional streams to zero elements. The order of the configured list is kept.
        return properties.stream()
          .flatMap(hp -> propertyProvider.apply(hp.getName()).map(p -> Map.entry(p, hp)).stream())
          .map(PropertyVersionsAdapters::toTraitPropertyVersion)
          .collect(Collectors.toList());
    }

    private static PropertyVersions toTraitPropertyVersion(Map.Entry<IMmdProperty, BoundaryTraitRegistrar.Property> p) {
        var propertyNodeUsage = p.getKey().getType().asObject();
        // The child lookup works on the node the property points to, so each nested level of trait
        // properties is resolved one node deeper.
        var propertyProvider = propertyProvider(propertyNodeUsage.getNode());
        // recursive properties get no child property versions,
        // so the traversal does not loop
        if (propertyNodeUsage.isRecursive()) {
            return new PropertyVersions(
              p.getKey().getName(),
              propertyNodeUsage.isRecursive(),
              Collections.emptyList()
            );
        } else {
            return new PropertyVersions(
              p.getKey().getName(),
              propertyNodeUsage.isRecursive(),
              toTraitPropertiesVersions(propertyProvider, p.getValue().getProperties())
            );
        }
    }
}
