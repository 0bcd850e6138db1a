package com.garnolor.one.metadata.valueprovider;

import com.garnolor.one.metadata.fetch.FetchRequirements;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Value;

/**
 * Reference value provider factory.
 * Implementators should create various instances of reference value providers or a singleton reference value provider
 * {@link ImplicitReferenceValueProviderFactory}
 * @see    ReferenceValueProvider
 * @see    ImplicitReferenceValueProviderFactory
 */
public interface ReferenceValueProviderFactory extends ValueProviderFactory<ReferenceValueProviderFactory.ReferenceValueProvider> {
    @Override
    default boolean isApplicableFor(IMmdNode node, IMmdProperty property) {
        // Both checks are needed, because an object type that is not a reference is rejected here.
        return property.getType().isObject() && property.getType().asObject().isReference(); // must be single object reference
    }

    /**
     * Reference value provider
     * Note that it has no special behavior; it requires node parameter as with all value providers, references may be
     * filtered by value provider leveraging node being edited.
     */
    interface ReferenceValueProvider extends ValueProvider<FetchRequirements.PartialNodesRequirements, ReferenceValueProviderContext> {

        /**
         * Get node container type for referenced values
         * @return node type
         */
        IMmdNode getReferencedNode();
    }

    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    @Value
    class ReferenceValueProviderContext implements ValueProviderContext {
        IMdTransaction transaction;
        IMdNode node;

        public static ReferenceValueProviderContext withNode(IMdTransaction transaction, IMdNode node) {
            return new ReferenceValueProviderContext(transaction, node);
        }

        public static ReferenceValueProviderContext withoutNode(IMdTransaction transaction) {
            // Without a node, getNode() returns null, so providers must handle a missing node.
            return new ReferenceValueProviderContext(transaction, null);
        }
    }
}
