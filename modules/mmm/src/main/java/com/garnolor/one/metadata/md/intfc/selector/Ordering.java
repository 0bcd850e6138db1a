/*
 * One sort key with a direction, turned into an in-memory comparator over IMdNode. The key is
 * either a system property or a metadata property. The two factories each set exactly one of them
 * and leave the other null.
 */
package com.garnolor.one.metadata.md.intfc.selector;

import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.search.SystemProperty;

import java.util.Comparator;
import java.util.function.Function;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.NonNull;
import lombok.Value;

@Value
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class Ordering {
    
    private final SystemProperty systemProperty;
    private final IMmdProperty property;
    @NonNull
    private final Order order;
    
    public static Ordering orderBy(@NonNull IMmdProperty property, @NonNull Order order) {
        return new Ordering(null, property, order);
    }
    
    public static Ordering orderBy(@NonNull SystemProperty property, @NonNull Order order) {
        return new Ordering(property, null, order);
    }
    
    public Comparator<IMdNode> getComparator() {
        final boolean ascending = Order.ASC == getOrder();
        final Comparator<IMdNode> comparator;
        // A metadata property takes precedence. Because the factories leave the system property
        // null in that case, the else branch is reached only for system-property orderings.
        if (property != null) {
            final Comparator<Object> typeComparator = ScalarType.getComparator(property.getType(), ascending);
            // Yields null instead of throwing when the property's scalar type has no comparator,
            // so callers get null for a type that cannot be sorted.
            comparator = typeComparator != null
                    ? Comparator.comparing(n -> n.getProperty(property).getValue(), typeComparator)
                    : null;
        } else {
            final Comparator<Object> typeComparator = systemProperty.getComparator(ascending);
            final Function<IMdNode, Object> systemPropertyAccessor = IMdNode.getSystemPropertyAccessor(systemProperty);
            // Null results here too if either the comparator or the accessor for this system
            // property is missing.
            comparator = typeComparator != null && systemPropertyAccessor != null
                    ? Comparator.comparing(systemPropertyAccessor, typeComparator)
                    : null;
        }
        return comparator;
    }
}
