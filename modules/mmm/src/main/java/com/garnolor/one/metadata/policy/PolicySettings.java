package com.garnolor.one.metadata.policy;

import com.garnolor.one.metadata.core.traits.ClassificationTraitProperties;
import com.garnolor.one.metadata.core.traits.CoreTraits;
import com.garnolor.one.metadata.mmd.intfc.IMmdDelegateProperty;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyType;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Holds information about policy settings.
 */
public final class PolicySettings {
    /**
     * Evaluates whether policies can be enforced on the provided nodes.
     *
     * @param nodes a set of nodes
     * @return whether policies should be enforced on the provided nodes
     */
    public boolean isEnforcedOn(Collection<? extends IMmdNodeInstance> nodes) {
        // Checks only the direct child instances of the given nodes, one level deep; an empty
        // collection gives false here and falls through to the nested search, which also returns
        // false.
        final boolean hasClassification = nodes.stream().map(IMmdNodeInstance::getMmdNodeInstances)
                .flatMap(Collection::stream).map(IMmdNodeInstance::getParentProperty).filter(Objects::nonNull)
                .anyMatch(pr -> pr.hasTrait(CoreTraits.CLASSIFICATION_TRAIT_NAME));
        // A classification trait on any child's parent property is enough to enforce policies on
        // the whole collection.
        if (hasClassification) {
            return true;
        }

        // no classification trait found, try to find classification in nested simply stored nodes
        final Set<? extends IMmdProperty> simplyStoredProperties = nodes.stream()
                // get properties to expand for nested simply stored nodes
                .flatMap(ni -> ni.getNode().getProperties(IMmdNode.PropertySource.MERGED, p -> p.getType().isObject()))
                .filter(p -> p.getType().asObject().getNode().getPersistence().simplyStored()).collect(Collectors.toSet());
        // Only object properties whose target node is simply stored seed the recursive search;
        // other object references are never followed.
        final Set<ClassificationTraitProperties> classificationProperties = findClassifiedProperties(simplyStoredProperties);
        return !classificationProperties.isEmpty();
    }

    /**
     * Tries to find first level of classification traits recursively among the provided properties
     *
     * @param props a collection of properties
     * @return a set of classification trait configurations; the set can be empty if no classification found in given properties
     */
    private Set<ClassificationTraitProperties> findClassifiedProperties(Collection<? extends IMmdProperty> props) {
        // Ends the recursion: once a level has no properties, nothing was classified anywhere
        // below.
        if (props.isEmpty()) {
            return Collections.emptySet();
        }
        // The cast assumes every classification trait configuration is a
        // ClassificationTraitProperties instance.
        final Set<ClassificationTraitProperties> collected = props.stream().filter(p -> p.hasTrait(CoreTraits.CLASSIFICATION_TRAIT_NAME)).map(p -> p.getTraits()
                .getTraitConfiguration(CoreTraits.CLASSIFICATION_TRAIT_NAME)).map(c -> (ClassificationTraitProperties) c).collect(Collectors.toSet());
        // if not found, try existence in simply stored nodes
        if (collected.isEmpty()) {
            // Descends one level at a time and stops at the first level with any classified
            // property, so deeper traits are never collected. Nodes reporting themselves as
            // recursive are skipped so the descent does not loop.
            final Set<? extends IMmdProperty> properties = props.stream().filter(p -> !(p instanceof IMmdDelegateProperty)).map(IMmdProperty::getType).filter(PropertyType::isObject)
                    .map(PropertyType::asObject).map(IMmdNodeUsage::getNode).filter(n -> !n.isRecursive()).flatMap(n -> n.getProperties(IMmdNode.PropertySource.MERGED))
                    .collect(Collectors.toSet());
            // Each call receives the merged properties of the next level, so the depth is bounded
            // by non-recursive nesting.
            return findClassifiedProperties(properties);
        }
        // traits found, return them
        return collected;
    }
}
