/*
 * Declares the GraphQL interface for trait values, whose concrete type TraitTypeResolver chooses
 * from the trait name.
 */
package com.garnolor.one.metadata.graphql.types.traits;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLInterface;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.mmd.impl.plugin.TraitName;

@GraphQLInterface(typeResolver = TraitTypeResolver.class)
public interface TraitGT {

  TraitName getTraitName();

  /**
   * Declared non-null, so getTraitName must return a name, or this line throws.
   */
  @GraphQLNonNull
  @GraphQLField("traitName")
  default String getTraitNameString() {
    return getTraitName().asString();
  }

}
