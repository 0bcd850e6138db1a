/*
 * Holds the GraphQL object type chosen for each trait and answers lookups by trait name. Types are
 * stored under an exact trait name or under a whole namespace. The package-private register
 * methods are filled by GQLTraitFactory while types are being registered. Lookups try the exact
 * name first and fall back to the trait's namespace. Both maps are plain HashMaps that only grow.
 */
package com.garnolor.one.metadata.graphql.types.traits;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.mmd.impl.plugin.TraitName;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.scope.ModelScope;

import java.util.HashMap;
import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

@ModelScope
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
@Component
@RequiredArgsConstructor
public class GQLTraitContainerImpl implements GQLTraitContainer {

    /**
     * Exact-name entries. getGQLType and contains check these before the namespace map.
     */
    private final Map<TraitName, TypeReference> traitNameToGqlTypeReference = new HashMap<>();
    private final Map<String, TypeReference> namespaceToGqlTypeReference = new HashMap<>();

    /**
     * A second registration for the same trait name throws instead of replacing the type stored
     * first.
     */
    void registerTraitImplementationType(TraitName traitName, TypeReference gqlType) {
        if (traitNameToGqlTypeReference.containsKey(traitName))
            throw new IllegalStateException("Duplicate GQL type name for trait " + traitName.asString());
        traitNameToGqlTypeReference.put(traitName, gqlType);
    }

    void registerTraitImplementationType(String namespace, TypeReference gqlType) {
        if (namespaceToGqlTypeReference.containsKey(namespace))
            throw new IllegalStateException("Duplicate GQL type name for trait " + namespace);
        namespaceToGqlTypeReference.put(namespace, gqlType);
    }

    public TypeReference getGQLType(TraitName traitName) {
        TypeReference tt = traitNameToGqlTypeReference.get(traitName);
        if (tt != null)
            return tt;
        // Fallback for a trait with no exact entry: a trait in namespace X gets the type
        // registered for X. The result is null when neither map has an entry.
        return namespaceToGqlTypeReference.get(traitName.getNamespace());
    }

    @Override
    public boolean contains(TraitName traitName) {
        return traitNameToGqlTypeReference.containsKey(traitName) || namespaceToGqlTypeReference.containsKey(traitName.getNamespace());
    }
}
