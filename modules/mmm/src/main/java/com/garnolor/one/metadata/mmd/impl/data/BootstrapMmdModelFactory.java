/*
 * Builds an MmdModelFactory whose collaborators are mostly inert. The validator gets an empty list
 * and the constraint factory knows only UNIQUE and REGEXP. The value-provider factory yields no
 * providers, and the trait container attaches no traits while accepting every trait name. Only the
 * field-type provider, the scalar types and the operation registrars come from the caller. As a
 * result, models built through the superclass carry constraints but no value providers or traits.
 * Any request for a single configured provider or a default provider throws instead.
 */
package com.garnolor.one.metadata.mmd.impl.data;

import com.garnolor.one.metadata.core.config.constraints.ConstraintDefinitionFactory;
import com.garnolor.one.metadata.core.constraints.regexp.RegExpConstraintPropertiesFactory;
import com.garnolor.one.metadata.core.constraints.unique.UniqueConstraintPropertiesFactory;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationRegistrar;
import com.garnolor.one.metadata.mmd.config.MmdPropertyConfig;
import com.garnolor.one.metadata.mmd.config.MmdTraitConfig;
import com.garnolor.one.metadata.mmd.config.MmdValueProviderConfig;
import com.garnolor.one.metadata.mmd.impl.intfc.validator.MmdModelConfigValidator;
import com.garnolor.one.metadata.mmd.impl.plugin.TraitName;
import com.garnolor.one.metadata.mmd.impl.trait.TraitDefinitionContainer;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer;
import com.garnolor.one.metadata.valueprovider.ValueProviderFactory;
import com.garnolor.one.metadata.valueprovider.ValueProviderFromConfigFactory;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.ObjectProvider;

/**
 * Factory for a bootstrap MMD model that provides no value providers and no traits.
 */
public class BootstrapMmdModelFactory extends MmdModelFactory {

    public BootstrapMmdModelFactory(CommonFieldTypeProvider commonFieldTypeProvider,
            ScalarTypeContainer scalarTypeContainer,
            ObjectProvider<OperationRegistrar> operationRegistrars) {
        // Map.of gives an immutable two-entry map, so a constraint kind other than UNIQUE or
        // REGEXP has no properties factory registered in this model.
        super(new MmdModelConfigValidator(List.of()), new ConstraintDefinitionFactory(Map.of("UNIQUE", new UniqueConstraintPropertiesFactory(), "REGEXP", new RegExpConstraintPropertiesFactory()), Collections.emptyList()), new ValueProviderFromConfigFactory() {
            @Override
            public List<ValueProviderFactory.ValueProvider> createValueProviders(IMmdNode metaNode, IMmdProperty property, MmdPropertyConfig propertyConfig) {
                // Every property ends up with an empty provider list, whatever its config
                // declares.
                return Collections.emptyList();
            }

            @Override
            public ValueProviderFactory.ValueProvider createValueProvider(MmdValueProviderConfig valueProviderConfig, IMmdNode metaNode, IMmdProperty property) {
                // Reaching this method during a bootstrap build fails with
                // UnsupportedOperationException rather than returning a provider.
                throw new UnsupportedOperationException("Not supported in bootstrap MMD model");
            }

            @Override
            public ValueProviderFactory.ValueProvider createDefaultValueProvider(IMmdNode metaNode, IMmdProperty property) {
                // Default providers are refused the same way, so no default value can be supplied
                // in this model.
                throw new UnsupportedOperationException("Not supported in bootstrap MMD model");
            }
        }, new BootstrapTraitDefinitionContainer(), operationRegistrars, commonFieldTypeProvider, scalarTypeContainer);
    }

    /**
     * Both create methods return empty maps while both contains methods answer true for any name.
     * Traits named in the config are therefore accepted as known, but none is ever attached to a
     * node or property.
     */
    private static class BootstrapTraitDefinitionContainer implements TraitDefinitionContainer {
        @Override
        public Map<TraitName, MmdTraits.TraitPropertiesHolder<?>> createNodeTraits(MmdNode mmdNode, Collection<MmdTraitConfig> traits) {
            return Collections.emptyMap();
        }

        @Override
        public Map<TraitName, MmdTraits.TraitPropertiesHolder<?>> createPropertyTraits(IMmdProperty property, Collection<MmdTraitConfig> traits) {
            return Collections.emptyMap();
        }

        @Override
        public boolean containsPropertyTrait(TraitName traitName) {
            // Returns true without looking at traitName, so no property trait name is rejected
            // here.
            return true;
        }

        @Override
        public boolean containsNodeTrait(TraitName traitName) {
            // Node trait names are accepted unconditionally as well.
            return true;
        }
    }
}
