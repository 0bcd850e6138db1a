/*
 * Immutable list of Ordering sort keys, with stable() adding an ID tiebreaker.
 */
package com.garnolor.one.metadata.md.intfc.selector;

import com.garnolor.one.metadata.search.SystemProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Singular;
import lombok.Value;

@Value
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class OrderingRequest {
    
    /**
     * Must be declared before STABLE: static fields initialise in declaration order, and STABLE
     * calls stable() on NONE, giving the list [ID ASC].
     */
    public static final OrderingRequest NONE = of();
    
    public static final OrderingRequest STABLE = NONE.stable();
    
    @Builder
    public static OrderingRequest of(@Singular List<Ordering> orderings) {
        return new OrderingRequest(orderings);
    }
    
    public static OrderingRequest of(Ordering... orderings) {
        return new OrderingRequest(Arrays.asList(orderings));
    }
    
    public OrderingRequest stable() {
        // An ordering on ID in either direction leaves this request returned unchanged. Otherwise
        // the list is copied and ID ASC appended, so [name DESC] becomes [name DESC, ID ASC].
        if (orderings.stream().anyMatch(o -> SystemProperty.ID.equals(o.getSystemProperty()))) {
            return this;
        } else {
            final ArrayList<Ordering> stable = new ArrayList<>(orderings);
            stable.add(Ordering.orderBy(SystemProperty.ID, Order.ASC));
            return new OrderingRequest(stable);
        }
    }
    
    private final List<Ordering> orderings;
}
