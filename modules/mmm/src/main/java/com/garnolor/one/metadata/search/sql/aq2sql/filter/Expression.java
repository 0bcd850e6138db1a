/*
 * Models one operand of a filter comparison as a tagged value. Each static factory fills exactly
 * one of the literal, literal collection, count aggregation or property slots, leaves the rest
 * null, and records the scalar type the operand yields. Property operands wrap an
 * ExpressionProperty, which points at either an engine property or a system property on a source.
 * Both classes report through properties() the engine properties an operand reads, so enclosing
 * conditions can gather them.
 */
package com.garnolor.one.metadata.search.sql.aq2sql.filter;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.search.Search;
import com.garnolor.one.metadata.search.SystemProperty;
import com.garnolor.one.metadata.search.sql.aq2sql.source.Source;

import java.util.Collection;
import java.util.List;

import lombok.Data;

/**
 * Whatever that resolves to a scalar value or collection of scalar values.
 *
 * @param <C> Compared expression type must be derived from this generic.
 */
@Data
public final class Expression<C> implements UsesScalarProperties {
    /**
     * Scalar literal.
     */
    private final C literal;
    /**
     * Collection of scalar literals.
     */
    private final Collection<? extends C> literals;
    /**
     * Count aggregation.
     */
    private final CountAggregation aggregation;
    /**
     * Scalar property expression.
     */
    private final ExpressionProperty property;
    /**
     * Type of the expression result.
     */
    private final ScalarType<C> scalarType;

    /**
     * Scalar literal constructor.
     */
    public static <C> Expression<C> literal(C literal, ScalarType<C> scalarType) {
        // Positional arguments follow the Lombok-generated constructor order of the final fields:
        // literal, literals, aggregation, property, scalarType.
        return new Expression<>(literal, null, null, null, scalarType);
    }

    /**
     * Scalar literal collection constructor.
     */
    public static <C> Expression<C> literals(Collection<? extends C> literals, ScalarType<C> scalarType) {
        return new Expression<>(null, literals, null, null, scalarType);
    }

    /**
     * Aggregation constructor.
     */
    public static Expression<Long> aggregation(CountAggregation countAggregation) {
        // Count results are typed by CountAggregation.TYPE, which fixes the generic parameter to
        // Long.
        return new Expression<>(null, null, countAggregation, null, CountAggregation.TYPE);
    }

    /**
     * Property constructor.
     */
    public static Expression property(Source propertySource, IMmdProperty property, Search.PropertyAccessType propertyAccessType) {
        // Stays null for a reference property, so a reference-typed property operand carries no
        // scalar type.
        ScalarType<?> scalarType = null;
        if (property.getType().isSimple()) {
            scalarType = property.getType().asSimple();
        } else if (!property.getType().asObject().isReference()) {
            // Object types that are not references are rejected here, before any Expression is
            // built.
            throw new IllegalStateException("The property type must be either simple or reference.");
        }
        return new Expression<>(null, null, null, new ExpressionProperty(propertySource, property, propertyAccessType), scalarType);
    }

    /**
     * System property constructor.
     */
    public static Expression systemProperty(Source propertySource, SystemProperty systemProperty) {
        // The operand's type comes straight from the system property, unlike the engine case,
        // where a reference leaves it null.
        return new Expression<>(null, null, null, new ExpressionProperty(propertySource, systemProperty), systemProperty.getType());
    }

    @Override
    public Collection<IMmdProperty> properties() {
        // Literal and aggregation operands read no properties, so they yield an empty list rather
        // than null.
        return property != null ? property.properties() : List.of();
    }

    /**
     * Property, either engine or system one, referenced by an expression.
     */
    @Data
    public static final class ExpressionProperty implements UsesScalarProperties {
        /**
         * Source of the property.
         */
        private final Source source;
        /**
         * Engine property.
         */
        private final IMmdProperty property;
        /**
         * System property.
         */
        private final SystemProperty systemProperty;
        /**
         * Property access type.
         */
        private final Search.PropertyAccessType propertyAccessType;

        /**
         * Engine property constructor.
         */
        public ExpressionProperty(Source source, IMmdProperty property, Search.PropertyAccessType propertyAccessType) {
            this.source = source;
            this.property = property;
            // Exactly one of property and systemProperty is non-null, and properties() relies on
            // this to pick which one to report.
            this.systemProperty = null;
            this.propertyAccessType = propertyAccessType;
        }

        /**
         * System property constructor.
         */
        public ExpressionProperty(Source source, SystemProperty systemProperty) {
            this.source = source;
            this.systemProperty = systemProperty;
            this.property = null;
            // No access type is kept for system properties, so getPropertyAccessType returns null
            // for them.
            this.propertyAccessType = null;
        }

        public IMmdNode getMmdNode() {
            return source.getNode();
        }

        @Override
        public Collection<IMmdProperty> properties() {
            if (property != null) {
                return List.of(property);
            }
            // A system property is resolved against the source node to find which engine
            // properties it reads, whereas the engine case needs no node.
            return SystemProperty.usedScalarProperties(systemProperty, source.getNode());
        }
    }
}
