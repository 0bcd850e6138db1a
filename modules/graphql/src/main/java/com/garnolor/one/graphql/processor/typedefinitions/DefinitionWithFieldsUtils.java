/*
 * Shared helpers for type definitions that own fields. One turns field definitions into schema
 * elements and settles name clashes by override priority. The others check a built field list for
 * being empty or repeating names. Each failure throws TypeDefinitionException, naming the owning
 * definition through its toString.
 */
package com.garnolor.one.graphql.processor.typedefinitions;

import com.garnolor.one.graphql.exceptions.TypeDefinitionException;

import graphql.schema.GraphQLNamedSchemaElement;

import lombok.Value;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Utility methods common for TypeDefinitions that have fields - output objects, input objects, interfaces
 */
final class DefinitionWithFieldsUtils {

    /**
     * Every definition goes through fieldCreator before clashes are settled, so its side effects
     * happen even for fields that are later dropped. Fields are keyed by their created name, and
     * on a clash the higher priority wins: two 'id' fields with priorities 0 and 2 keep the one
     * with 2, while equal priorities throw. The output follows the map's iteration, which is not
     * guaranteed to match the input order.
     */
    static <D extends FieldDefinition<?>, F extends GraphQLNamedSchemaElement> Stream<F> createFieldsAndResolveDuplicates(TypeDefinition<?, ?> typeDefinition, Stream<D> definitions, Function<D, F> fieldCreator) {
        @Value
        class FieldWithPriority {
            F field;
            int priority;
        }

        return definitions
                .map(d -> new FieldWithPriority(fieldCreator.apply(d), d.getOverridePriority()))
                .collect(Collectors.toMap(
                        fwp -> fwp.getField().getName(),
                        Function.identity(),
                        (a, b) -> {
                            if (a.getPriority() < b.getPriority()) {
                                return b;
                            } else if (a.getPriority() > b.getPriority()) {
                                return a;
                            } else {
                                throw new TypeDefinitionException("The " + typeDefinition + " defines two fields with name " + a.getField().getName() + " and same priority " + a.getPriority());
                            }
                        }))
                .values()
                .stream()
                .map(FieldWithPriority::getField);
    }

    /**
     * Emptiness is checked first, and failNoFields always throws, so duplicates are only checked
     * on a non-empty list.
     */
    static void checkFields(TypeDefinition<?, ?> typeDefinition, List<? extends GraphQLNamedSchemaElement> fields) {
        if (fields.isEmpty()) {
            failNoFields(typeDefinition);
        }
        checkDuplicateFields(typeDefinition, fields);
    }

    static void failNoFields(TypeDefinition<?, ?> typeDefinition) {
        throw new TypeDefinitionException("The " + typeDefinition + " has no fields; the specification requires at least one.");
    }

    /**
     * Names are grouped, groups of more than one are kept, and their names are sorted, so fields
     * a, b, a, c, b report [a, b] in a stable order.
     */
    static void checkDuplicateFields(TypeDefinition<?, ?> typeDefinition, List<? extends GraphQLNamedSchemaElement> fields) {
        List<String> duplicateFields = fields.stream()
                .collect(Collectors.groupingBy(GraphQLNamedSchemaElement::getName))
                .entrySet()
                .stream()
                .filter(e -> e.getValue().size() > 1)
                .map(Map.Entry::getKey)
                .sorted()
                .collect(Collectors.toList());

        if (!duplicateFields.isEmpty()) {
            throw new TypeDefinitionException("The " + typeDefinition + " has duplicate fields " + duplicateFields);
        }
    }

    private DefinitionWithFieldsUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
