package com.garnolor.one.metadata.valueprovider;

import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.Order;
import com.garnolor.one.metadata.md.intfc.selector.PagingRequest;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.scalar.ScalarType;

import java.util.Comparator;
import java.util.function.Function;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Value;

/**
 * Scalar value providers are responsible for providing values for simple types.
 *
 */
public interface ScalarValueProviderFactory extends ValueProviderFactory<ScalarValueProviderFactory.ScalarValueProvider> {

    @Override
    default boolean isApplicableFor(IMmdNode node, IMmdProperty property) {
        // The simple-type check must come first, because asSimple is only valid for simple types.
        return property.getType().isSimple() && isApplicableFor(property.getType().asSimple());
    }

    boolean isApplicableFor(ScalarType<?> scalarType);

    interface ScalarValueProvider extends ValueProviderFactory.ValueProvider<ListResult<ScalarValueProvided>, ScalarValueProviderContext> {
        ScalarType<?> getScalarType();
    }

    @Value
    class ScalarValueProvided {
        Object value;
        String description;
    }

    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    @Value
    class ScalarValueProviderContext implements ValueProviderContext {
        IMdTransaction transaction;
        Filter filter;
        PagingRequest pagingRequest;
        Order valueOrder;
        /**
         * Instances are made only through withNode or withoutNode. withoutNode leaves node as
         * null.
         */
        ListResultSelector resultSelector;
        IMdNode node;

        public static ScalarValueProviderContext withNode(IMdTransaction transaction, Filter filter, PagingRequest pagingRequest, Order valueOrder, ListResultSelector resultSelector, IMdNode node) {
            return new ScalarValueProviderContext(transaction, filter, pagingRequest, valueOrder, resultSelector, node);
        }

        public static ScalarValueProviderContext withoutNode(IMdTransaction transaction, Filter filter, PagingRequest pagingRequest, Order valueOrder, ListResultSelector resultSelector) {
            return new ScalarValueProviderContext(transaction, filter, pagingRequest, valueOrder, resultSelector, null);
        }

        /**
         * Helper method for comparing based on provided ordering. Returns a Comparator based provided ordering
         * @param keyExtractor  key extractor to be used for comparing values
         * @param <T>   type of compared entities
         * @param <U>   type of key to be compared upon
         * @return      a comparator which should emulate ordering defined by {@link #getValueOrder()}
         */
        public <T, U extends Comparable<? super U>> Comparator<T> comparatorByProvidedOrdering(Function<? super T, ? extends U> keyExtractor) {
            // When there is no order, every pair compares equal, so a stable sort keeps the input
            // order.
            if (valueOrder == null) {
                // fast exit - no ordering required
                return (o1, o2) -> 0;
            }
            Comparator<T> comparator = Comparator.comparing(keyExtractor);
            // Any order other than DESC sorts ascending.
            if (Order.DESC.equals(valueOrder)) {
                return comparator.reversed();
            }
            return comparator;
        }

    }
}
