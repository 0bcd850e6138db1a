/*
 * Registers the cascade trait at property level and binds its configuration to
 * CascadeTrait.CascadeTraitProperties. As a Spring component it is found by the component scan in
 * CoreTraitConfiguration.
 */
package com.garnolor.one.metadata.core.config.traits;

import com.garnolor.one.metadata.core.traits.CascadeTrait;
import com.garnolor.one.metadata.core.traits.CoreTraits;
import com.garnolor.one.metadata.mmd.impl.plugin.MmdTraitRegistrar;
import com.garnolor.one.metadata.mmd.impl.plugin.MmdTraitRegistry;

import org.springframework.stereotype.Component;

@Component
public class CascadeTraitRegistrar implements MmdTraitRegistrar {

  @Override
  public void registerTraits(MmdTraitRegistry registry) {
    registry.registerPropertyTrait(CoreTraits.CASCADE_TRAIT_NAME, CascadeTrait.CascadeTraitProperties.class);
  }
}
