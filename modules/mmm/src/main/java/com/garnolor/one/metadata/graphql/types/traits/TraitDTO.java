/*
 * Pairs a trait name with an untyped properties object and exposes it through the GraphQL trait
 * interface.
 */
package com.garnolor.one.metadata.graphql.types.traits;

import com.garnolor.one.metadata.mmd.impl.plugin.TraitName;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class TraitDTO implements TraitGT {

  private final TraitName traitName;
  private final Object traitProperties;

  @Override
  public TraitName getTraitName() {
    return traitName;
  }

  /**
   * The caller chooses T, so a wrong type fails where the caller uses the result.
   */
  @SuppressWarnings("unchecked")
  public <T> T getProperties() {
    return (T) traitProperties;
  }

}
