/*
 * Maps a trait name to its GraphQL type reference and reports whether the name is known.
 */
package com.garnolor.one.metadata.graphql.types.traits;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.metadata.mmd.impl.plugin.TraitName;

public interface GQLTraitContainer {
    TypeReference getGQLType(TraitName traitName);

    boolean contains(TraitName traitName);
}
