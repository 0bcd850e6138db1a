/*
 * Turns the constraint configs of one property or node into a map of constraint definitions keyed
 * by id. Each configured constraint is mapped on its own, and its extra properties are built by a
 * factory looked up by constraint type. The results are then joined with the definitions that
 * every implicit provider supplies for the same property or node. Property constraints carry a
 * null mapping, while node constraints get a mapping built from their config against the node. Two
 * definitions with the same id, from any source, make the whole call fail.
 */
package com.garnolor.one.metadata.core.config.constraints;

import com.garnolor.one.metadata.md.intfc.validations.ConstraintPropertiesFactory;
import com.garnolor.one.metadata.md.intfc.validations.ImplicitConstraintDefinitionsProvider;
import com.garnolor.one.metadata.mmd.config.MmdConstraintConfig;
import com.garnolor.one.metadata.mmd.impl.data.MmdNode;
import com.garnolor.one.metadata.mmd.impl.data.MmdProperty;
import com.garnolor.one.metadata.mmd.impl.data.MmdUtils;
import com.garnolor.one.metadata.mmd.intfc.IMmdConstraintDefinitionProperties;
import com.garnolor.one.metadata.mmd.intfc.IMmdMapping;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class ConstraintDefinitionFactory {

    /**
     * Keyed by constraint type. A type with no entry is accepted only for constraints that have no
     * extra properties (see mapConstraint).
     */
    private final Map<String, ConstraintPropertiesFactory<?>> propertyFactories;

    private final List<ImplicitConstraintDefinitionsProvider> implicitConstraintsProviders;

    @SuppressWarnings("unchecked")
    public <T extends IMmdConstraintDefinitionProperties> ConstraintPropertiesFactory<T> getPropertiesFactoryFor(String constraintType) {
        // Unchecked cast: the caller picks T and nothing checks that the stored factory yields it.
        // An unknown type gives null.
        return (ConstraintPropertiesFactory<T>) propertyFactories.get(constraintType);
    }


    /**
     * Union of every provider's types; a type offered by several providers appears once in the
     * set.
     */
    public Set<String> getAllImplicitConstraintTypes() {
        return implicitConstraintsProviders.stream()
                .flatMap(provider -> provider.getAllProvidedConstraintTypes().stream())
                .collect(Collectors.toSet());
    }

    public Map<String, MmdConstraintDefinition> createDefinitions(MmdProperty mmdProperty, Collection<MmdConstraintConfig> constraints) {
        // Streams are lazy, so mapConstraint and its exceptions run only when collectToMap
        // collects.
        Stream<MmdConstraintDefinition> modelConstraints = constraints.stream().map(c -> mapConstraint(c, null));
        Stream<MmdConstraintDefinition> implicitConstraints = implicitConstraintsProviders.stream().flatMap(provider -> provider.providerForProperty(mmdProperty).stream());
        return collectToMap(Stream.empty(), modelConstraints, implicitConstraints);
    }

    public Map<String, MmdConstraintDefinition> createDefinitions(MmdNode mmdNode, Collection<MmdConstraintConfig> constraints) {
        Stream<MmdConstraintDefinition> superNodeConstraints = Stream.empty();
        // Each constraint gets its own mapping, built from its own mapping entries and this node.
        Stream<MmdConstraintDefinition> modelConstraints = constraints.stream().map(c -> mapConstraint(c, initMapping(mmdNode, c)));
        Stream<MmdConstraintDefinition> implicitConstraints = implicitConstraintsProviders.stream().flatMap(provider -> provider.providerForNode(mmdNode).stream());
        return collectToMap(superNodeConstraints, modelConstraints, implicitConstraints);
    }

    private Map<String, MmdConstraintDefinition> collectToMap(Stream<MmdConstraintDefinition> superNodeConstraints,
                                                              Stream<MmdConstraintDefinition> modelConstraints,
                                                              Stream<MmdConstraintDefinition> implicitConstraints) {
        // Concatenates the three sources and collects them by id. For example, config id "a" plus
        // an implicit definition with id "a" throws "Duplicate id for constraint a", even within
        // one source.
        return Stream.of(superNodeConstraints, modelConstraints, implicitConstraints)
                .reduce(Stream::concat)
                .orElseGet(Stream::empty)
                .collect(Collectors.toMap(MmdConstraintDefinition::getId, Function.identity(), (u, v) -> {
                    throw new IllegalStateException(String.format("Duplicate id for constraint %s", u.getId()));
                }));
    }

    private MmdConstraintDefinition mapConstraint(MmdConstraintConfig constraint, IMmdMapping mapping) {
        String type = constraint.getType();
        // Type is checked first because it selects the properties factory.
        if (type == null) {
            throw new IllegalStateException("No type for constraint: " + constraint);
        }
        String id = constraint.getLogicalId();
        String message = constraint.getMessage();
        Map<String, Object> properties = constraint.getConstraintProperties();

        ConstraintPropertiesFactory<? extends IMmdConstraintDefinitionProperties> constraintPropertiesFactory = getPropertiesFactoryFor(type);
        if (constraintPropertiesFactory == null) {
            // A null properties map would throw NullPointerException here. An unknown type with,
            // say, {min: 1} fails, while the same type with no properties passes.
            if (!properties.isEmpty()) {
                throw new IllegalStateException("There are extra properties for constraint of type " + type + " but no ConstraintPropertiesFactory found");
            }
            // No factory and no properties, so the definition carries null properties.
            return new MmdConstraintDefinition(id, type, message, null, mapping);
        }
        // The factory gets id and type as well as the raw map.
        IMmdConstraintDefinitionProperties props = constraintPropertiesFactory.createProperties(id, type, properties);
        return new MmdConstraintDefinition(id, type, message, props, mapping);
    }

    private IMmdMapping initMapping(IMmdNode mmdNode, MmdConstraintConfig constraint) {
        // A missing mapping becomes an empty map, so MmdUtils.initMapping never receives null.
        Map<String, String> mapping = constraint.getMapping() != null ? constraint.getMapping() : Collections.emptyMap();
        return MmdUtils.initMapping(mapping, mmdNode);
    }

}
