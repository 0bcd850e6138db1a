/*
 * Registers two copy-related traits with no configuration class. Copyable applies to nodes and
 * uncopyable applies to properties, so each is declared at a different level of the model.
 */
package com.garnolor.one.metadata.core.config.traits;

import com.garnolor.one.metadata.core.traits.CoreTraits;
import com.garnolor.one.metadata.mmd.impl.plugin.MmdTraitRegistrar;
import com.garnolor.one.metadata.mmd.impl.plugin.MmdTraitRegistry;

import org.springframework.stereotype.Component;

@Component
public class CopyTraitRegistrar implements MmdTraitRegistrar {

  @Override
  public void registerTraits(MmdTraitRegistry registry) {
    registry.registerNodeTrait(CoreTraits.COPYABLE_TRAIT_NAME);
    registry.registerPropertyTrait(CoreTraits.UNCOPYABLE_TRAIT_NAME);
  }
}
