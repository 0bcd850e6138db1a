package com.garnolor.one.metadata.valueprovider;

import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Map;
import java.util.function.Function;

public interface ValueProviderFactory<VP extends ValueProviderFactory.ValueProvider> {

    /**
     * Value provider factories should return constant (non-parametrized) name, if they do not need further configuration.
     * Otherwise, more specific name should be provided.
     * @return  name of this factory
     */
    String getName();

    /**
     * Checks whether this factory may be used to provide value providers for property of a node of particular type.
     * @param node              a node type
     * @param property          a property to be provided
     * @return whether this factory is applicable for a given context
     */
    boolean isApplicableFor(IMmdNode node, IMmdProperty property);


    /**
     * Getter for builder func to create properties from a map of raw values.
     * It is up to {@link ValueProviderProperties} implementation to do necessary logic on building.
     *
     * It is possible to return null and do property creation directly in {@link #createValueProvider(IMmdNode, IMmdProperty, String, ValueProviderProperties)}
     * method.
     *
     * @return properties builder function or null
     */
    default Function<Map<String,Object>, ValueProviderProperties> getPropertiesFactory() {
        // Null means there is no properties builder, and createValueProvider gets whatever
        // properties the caller gives it.
        return null;
    }

    /**
     * The name may differ from getName() for parameterised factories. Some implementations ignore
     * the node or the properties.
     */
    VP createValueProvider(IMmdNode node, IMmdProperty property, String name, ValueProviderProperties properties);

    interface ValueProvider<R, C extends ValueProviderContext> {
        String getName();

        /**
         * When this is false, the provider must work with a context whose getNode() returns null.
         */
        boolean isNodeRequired();

        R getValues(C context);

        ValueProviderType getType();

        /**
         * Checks whether value is contained within value provider context. As value providers select values based on
         * current filter, paging, ordering, etc. it is necessary to check value validity against full context of
         * retrieval.
         *
         * @param context   context
         * @param value     value to be checked
         * @return          whether this value is within provider
         */
        default boolean contains(C context, R value) {
            // By default every value is accepted. Providers that restrict values should override
            // this.
            return true;
        }
    }

    /**
     * Configuration properties of a value provider.
     */
    interface ValueProviderProperties {
    }

    interface ValueProviderContext {
        IMdTransaction getTransaction();
        /**
         * This is null for contexts made with withoutNode.
         */
        IMdNode getNode();
    }
}
