/*
 * Holds search conditions keyed by the root super node of each condition's type, and can merge two
 * filters into their intersection. The and method handles null operands by returning the other
 * filter unchanged. Only when both filters are present does combinedFilter build a new map, which
 * it wraps through fromCondition.
 */
package com.garnolor.one.metadata.md.intfc.selector;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.search.Search.NodeConditionWrapper;

import java.util.Collections;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.NonNull;
import lombok.Value;

@Value
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class Filter {
    
    /**
     * Lombok's generated constructor rejects a null map with a NullPointerException, so every
     * factory below must pass a non-null map.
     */
    @NonNull
    Map<IMmdNode, NodeConditionWrapper> filter;
    
    /**
     * Create new filter as intersection of parameters
     * 
     * @return Filter with intersection of these filters or null if both parameters are null <br>
     *         if one of parameters is null then OTHER filter is returned<br>
     *         otherwise {@code Filter} with combined filter
     */
    @Nullable
    public static Filter and(@Nullable Filter filter1, @Nullable Filter filter2) {
        if (filter1 == null) {
            // Returns the same instance, not a copy; if both arguments are null the result is
            // null.
            return filter2;
        } else if (filter2 == null) {
            return filter1;
        }
        return combinedFilter(filter1, filter2);
    }
    
    
    private static Filter combinedFilter(@Nonnull Filter selector1, @Nonnull Filter selector2) {
        final Map<IMmdNode, NodeConditionWrapper> f1 = selector1.getFilter();
        final Map<IMmdNode, NodeConditionWrapper> f2 = selector2.getFilter();
        // Keeps only nodes present in both maps, ANDs their two conditions and drops results whose
        // type is empty. Filters with no shared node therefore yield an empty but non-null Filter.
        // Each result is re-keyed by its own type's root super node; if two results share one,
        // Collectors.toMap throws IllegalStateException.
        final Map<IMmdNode, NodeConditionWrapper> combined = f1.keySet().stream()
                .filter(f2::containsKey)
                .map(n -> f1.get(n).and(f2.get(n)))
                .filter(n -> !n.getType().isEmpty())
                .collect(Collectors.toMap(w -> w.getType().getRootSuperNode(), Function.identity()));
        return fromCondition(combined);
    }
    
    public static Filter fromCondition(Map<IMmdNode, NodeConditionWrapper> filter) {
        return new Filter(filter);
    }
    
    public static Filter fromCondition(NodeConditionWrapper filter) {
        // The key is derived from the wrapper's type the same way combinedFilter re-keys, and the
        // singleton map cannot be modified.
        return new Filter(Collections.singletonMap(filter.getType().getRootSuperNode(), filter));
    }
    
    @Override
    public String toString() {
        final StringBuilder b = new StringBuilder();
        // Entries are appended with no separator between them, in the map's iteration order.
        filter.forEach((key, value) -> b.append(key).append(" = ").append(value.getCondition().serialize()));
        return b.toString();
    }
    
}
