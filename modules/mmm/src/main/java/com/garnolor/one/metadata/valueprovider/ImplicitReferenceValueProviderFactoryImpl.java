/*
 * Wraps a referenced node in a fallback reference value provider. The provider takes its name from
 * that node, reports the COMPLETE type and never needs the current node. It adds no fetch
 * constraints of its own.
 */
package com.garnolor.one.metadata.valueprovider;

import com.garnolor.one.metadata.fetch.FetchRequirements;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

/**
 * Value provider factory provides implicit providers for references that have no value provider definition in config.
 */
@Component
public class ImplicitReferenceValueProviderFactoryImpl implements ImplicitReferenceValueProviderFactory {

    @Override
    public ReferenceValueProviderFactory.ReferenceValueProvider createValueProvider(IMmdNode referencedNode) {
        return new ImplicitReferenceValueProviderImpl(referencedNode);
    }

    @Getter
    @RequiredArgsConstructor
    private static class ImplicitReferenceValueProviderImpl implements ReferenceValueProviderFactory.ReferenceValueProvider {
        private final IMmdNode referencedNode;

        @Override
        public String getName() {
            // The prefix keeps these names apart from configured provider names, e.g. a node named
            // "Customer" gives "_reference_Customer".
            return "_reference_" + referencedNode.getName();
        }

        @Override
        public FetchRequirements.PartialNodesRequirements getValues(
                ReferenceValueProviderFactory.ReferenceValueProviderContext context) {
            // The builder is called with no filter or other setting, so the result carries only
            // the builder's defaults.
            return FetchRequirements.PartialNodesRequirements.builder().build();
        }

        @Override
        public ValueProviderType getType() {
            return ValueProviderType.COMPLETE;
        }


        @Override
        public boolean isNodeRequired() {
            // False because getValues never reads the context, so no current node has to be
            // supplied.
            return false;
        }
    }
}
