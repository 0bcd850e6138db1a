/*
 * Ordering term of a list query: a property name plus an optional direction, whose enum maps to
 * the selector Order. fromMap builds an OrderRequest view over a raw argument map.
 */
package com.garnolor.one.metadata.graphql.types.listing;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.md.intfc.selector.Order;

import java.util.Map;

import lombok.RequiredArgsConstructor;

public interface OrderRequest {
    String PROPERTY = "property";
    String DIRECTION = "direction";

    @GraphQLDescription("Direction of the list result ordering.")
    @RequiredArgsConstructor
    enum Direction {
        /**
         * Each constant holds its matching Order, which asOrder returns.
         */
        ASC(Order.ASC), DESC(Order.DESC);

        private final Order order;

        public Order asOrder() {
            return order;
        }
    }


    @GraphQLField(value = PROPERTY)
    @GraphQLDescription("Property name which to order by.")
    @GraphQLNonNull
    String getProperty();

    @GraphQLField(value = DIRECTION)
    @GraphQLDescription("Direction of this ordering. Missing value works as ASC.")
    Direction getDirection();

    /**
     * A null map gives a null request. The view reads the map on every call, so later changes to
     * the map show through.
     */
    static OrderRequest fromMap(Map<String, Object> map) {
        if (map == null) {
            return null;
        }
        return new OrderRequest() {
            @Override
            public String getProperty() {
                return (String) map.get(PROPERTY);
            }

            @Override
            public OrderRequest.Direction getDirection() {
                // The map must already hold a Direction constant. A value of any other type fails
                // with a ClassCastException.
                return (Direction) map.get(DIRECTION);
            }
        };
    }
}
