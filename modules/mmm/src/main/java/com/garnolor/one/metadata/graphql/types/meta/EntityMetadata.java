/*
 * Exposes one metadata node to GraphQL as an entity description: each annotated getter reads from
 * the wrapped node and maps the result into GraphQL-facing objects. Traits and operations also
 * consult shared containers. The trait container filters which trait names appear, and the
 * operations container turns each operation name into GraphQL operation definitions. Properties
 * are routed through a type visitor to one metadata class per property kind. All four fields are
 * final, set once by the generated constructor, and no method changes them.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLDefaultValue;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.graphql.types.constraints.Constraint;
import com.garnolor.one.metadata.graphql.types.constraints.ConstraintDTO;
import com.garnolor.one.metadata.graphql.types.scalar.ScalarDataTypes;
import com.garnolor.one.metadata.graphql.types.traits.GQLTraitContainer;
import com.garnolor.one.metadata.graphql.types.traits.TraitDTO;
import com.garnolor.one.metadata.graphql.types.traits.TraitGT;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.IMmdTraits;
import com.garnolor.one.metadata.mmd.intfc.PropertyTypeVisitor;
import com.garnolor.one.metadata.operations.GQLOperationsContainer;
import com.garnolor.one.metadata.scalar.ScalarType;

import java.beans.ConstructorProperties;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

/**
 * Lombok generates a constructor taking the four fields in declaration order, and the
 * ConstructorProperties list names them in that same order, so reordering the fields requires
 * reordering this list too.
 */
@AllArgsConstructor(onConstructor = @__({@ConstructorProperties({"node", "scalarDataTypes", "gqlOperationsContainer", "gqlTraitContainer"})}))
public class EntityMetadata {

    // Every getter dereferences this node, so it must be non-null for any field to resolve.
    private final IMmdNode node;
    // Read only when a scalar property's metadata is built.
    private final ScalarDataTypes scalarDataTypes;
    // Maps a node and one of its operation names to the GraphQL operation definitions generated
    // for it.
    private final GQLOperationsContainer gqlOperationsContainer;
    // Used both to filter the entity's own traits and as a shared argument for every property
    // metadata object.
    private final GQLTraitContainer gqlTraitContainer;

    @GraphQLField("entityName")
    @GraphQLNonNull
    public String getEntityName() {
        return node.getName();
    }

    @GraphQLField("constraints")
    @GraphQLNonNull
    public List<Constraint> getConstraints() {
        // Every node constraint is exposed; no filtering is applied here, unlike traits.
        return node.getConstraints()
                .asCollection()
                .stream()
                .map(ConstraintDTO::new)
                .collect(Collectors.toList());
    }

    @GraphQLField("traits")
    @GraphQLNonNull
    public List<TraitGT> getTraits() {
        // Kept in a local because it serves twice: once to list trait names and again inside the
        // lambda to fetch each name's configuration.
        IMmdTraits nodeTraits = node.getTraits();
        // Names the container does not contain are dropped; for example, with node traits A and B
        // and only A in the container, a single TraitDTO for A is returned.
        return nodeTraits.getTraits()
                .stream()
                .filter(gqlTraitContainer::contains)
                .map(traitName -> new TraitDTO(traitName, nodeTraits.getTraitConfiguration(traitName)))
                .collect(Collectors.toList());
    }

    @GraphQLField("operations")
    @GraphQLNonNull
    public List<OperationMetadataGT> getOperations(@Argument(value = "ownOperationsOnly")
                                                        @GraphQLDefaultValue("true")
                                                        Boolean ownOperations,
                                                   @Argument("excludeNamespaces")
                                                        @GraphQLDefaultValue("#{{}}")
                                                        List<String> excludedNamespaces) {
        // A null flag is treated as false and selects INHERITED, unlike the schema default of
        // true.
        IMmdNode.PropertySource source = ownOperations != null && ownOperations
                ? IMmdNode.PropertySource.OWN : IMmdNode.PropertySource.INHERITED;
        // A namespace listed in excludedNamespaces removes all its operations; the list is
        // dereferenced per name, so it must be non-null. Each remaining name then yields one entry
        // per definition from the container. For example, a name with two definitions gives two
        // OperationMetadataGT entries sharing the same name string but differing in field name or
        // target.
        return node.getOperations(source)
                .stream()
                .filter(opName -> !excludedNamespaces.contains(opName.getNamespace()))
                .flatMap(opName -> gqlOperationsContainer.getGQLOperationDefinitions(node, opName).stream()
                        .map(gqlOpDef -> new OperationMetadataGT(opName.asString(),
                                gqlOpDef.getGqlOperationFieldName(),
                                OperationTargetGT.from(gqlOpDef.getOperation().getTarget()))))
                .collect(Collectors.toList());
    }

    @GraphQLField("plugins")
    @GraphQLNonNull
    public List<PluginConfig> getPlugins() {
        // Only the plugin map's keys are used; each key becomes one PluginConfig, and the map's
        // values are not read here.
        return node.getPlugins()
                .keySet()
                .stream()
                .map(PluginConfig::new)
                .collect(Collectors.toList());
    }

    @GraphQLField("properties")
    @GraphQLNonNull
    public List<PropertyMetadataInterface> getProperties(@Argument(value = "ownPropertiesOnly")
                                                              @GraphQLDefaultValue("true")
                                                              Boolean ownProperties) {
        // Null selects INHERITED, same as an explicit false.
        IMmdNode.PropertySource source = ownProperties != null && ownProperties
                ? IMmdNode.PropertySource.OWN : IMmdNode.PropertySource.INHERITED;
        // ALL means every property kind is included; each is mapped by type below.
        return node.getProperties(source, IMmdProperty.ALL)
                .map(this::toPropertyMetadata)
                .collect(Collectors.toList());
    }

    @GraphQLField("superEntities")
    @GraphQLNonNull
    public List<String> superNodes() {
        // Always recursive, so the full ancestor chain is returned, with no argument to limit it.
        return node.getSuperNodes(IMmdNode.NodeSource.RECURSIVE)
                .map(IMmdNode::getName)
                .collect(Collectors.toList());
    }

    @GraphQLField("subEntities")
    @GraphQLNonNull
    public List<String> subNodes(@Argument("recursive")
                                      @GraphQLDefaultValue("false")
                                      Boolean recursive) {
        // Null or false returns only direct subentities; true walks the whole hierarchy.
        IMmdNode.NodeSource source = recursive != null && recursive ? IMmdNode.NodeSource.RECURSIVE : IMmdNode.NodeSource.DIRECT;
        // Only names are returned, so callers that need more than a name must look the entity up
        // again.
        return node.getSubNodes(source)
                .stream()
                .map(IMmdNode::getName)
                .collect(Collectors.toList());
    }

    // Chooses the concrete metadata class from the property's type; each visitor branch must map
    // to a class registered in EntityMetaTypesFactory.
    private PropertyMetadataInterface toPropertyMetadata(IMmdProperty property) {
        // The visitor selects the metadata class from the property's kind, with references,
        // arbitrary references and embedded objects each split into single and array forms.
        return property.getType().map(new PropertyTypeVisitor<PropertyMetadataInterface>() {
            @Override
            public PropertyMetadataInterface simple(ScalarType<?> simple) {
                // Only scalar properties receive the scalar data types, needed to describe their
                // value type.
                return new ScalarPropertyMetadata(property, scalarDataTypes, gqlTraitContainer);
            }

            @Override
            public PropertyMetadataInterface reference(IMmdNodeUsage reference) {
                // The visited reference argument is unused; the metadata object reads what it
                // needs from the property itself.
                return new SingleReferencePropertyMetadata(property, gqlTraitContainer);
            }

            @Override
            public PropertyMetadataInterface singleArbitraryReference(IMmdNodeUsage reference) {
                return new SingleArbitraryReferencePropertyMetadata(property, gqlTraitContainer);
            }

            @Override
            public PropertyMetadataInterface arrayArbitraryReference(IMmdNodeUsage reference) {
                // Array and single arbitrary references differ only in the class chosen here; both
                // receive the same property and trait container.
                return new ArrayArbitraryReferencePropertyMetadata(property, gqlTraitContainer);
            }

            @Override
            public PropertyMetadataInterface arrayObject(IMmdNodeUsage object) {
                // Embedded object arrays, like arrays of arbitrary references, get their own class
                // rather than a flag on the single form.
                return new ArrayEmbeddedPropertyMetadata(property, gqlTraitContainer);
            }

            @Override
            public PropertyMetadataInterface singleObject(IMmdNodeUsage object) {
                return new SingleEmbeddedPropertyMetadata(property, gqlTraitContainer);
            }
        });
    }

}
