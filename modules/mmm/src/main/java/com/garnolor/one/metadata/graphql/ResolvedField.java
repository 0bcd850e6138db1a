/*
 * Wraps one field of a GraphQL request and flattens its selection set, inline fragments and named
 * fragments into a list of selected sub fields, each tagged with the type it was selected on. A
 * root instance comes from the data fetching environment. The getField, getFields and
 * groupByParentType methods build new instances that share the same schema, fragments and
 * variables. Arguments are resolved lazily on first use; selections are collected when an instance
 * is built, unless a subset is handed in.
 */
package com.garnolor.one.metadata.graphql;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import graphql.execution.ValuesResolver;
import graphql.language.Field;
import graphql.language.FragmentDefinition;
import graphql.language.FragmentSpread;
import graphql.language.InlineFragment;
import graphql.language.Selection;
import graphql.language.SelectionSet;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLFieldDefinition;
import graphql.schema.GraphQLFieldsContainer;
import graphql.schema.GraphQLNamedType;
import graphql.schema.GraphQLSchema;
import graphql.schema.GraphQLType;
import graphql.schema.GraphQLTypeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;
import javax.annotation.Nullable;

/**
 * A field of the GraphQL request with its arguments and its selected sub fields, resolved through
 * fragments. Each sub field remembers the type it was selected on (the type condition of its
 * fragment, or the field's own type), so the selection can be split per concrete type.
 */
public final class ResolvedField {

    /**
     * Only getFields() leaves this introspection field out; hasField, getField and
     * groupByParentType still see it.
     */
    private static final String TYPENAME = "__typename";

    private final Request request;
    private final String name;
    private final String qualifiedName;
    @Nullable
    private final GraphQLFieldDefinition definition;
    private final List<Field> fields;
    private final List<Selected> selections;
    /**
     * Not final: it stays null until getArguments() first resolves it, unless the root environment
     * or groupByParentType supplies it.
     */
    private Map<String, Object> arguments;

    private ResolvedField(Request request, String name, String qualifiedName, @Nullable GraphQLFieldDefinition definition,
                          List<Field> fields, @Nullable Map<String, Object> arguments, @Nullable List<Selected> selections) {
        this.request = request;
        this.name = name;
        this.qualifiedName = qualifiedName;
        this.definition = definition;
        this.fields = fields;
        this.arguments = arguments;
        // groupByParentType passes its own subset here, so the fragments are not walked again.
        this.selections = selections != null ? selections : collectSelections();
    }

    /**
     * The field being fetched by the data fetcher of the environment.
     */
    public static ResolvedField fromRoot(DataFetchingEnvironment env) {
        Request request = new Request(env.getGraphQLSchema(), env.getFragmentsByName(), env.getVariables());
        String name = env.getMergedField().getName();
        return new ResolvedField(request, name, name, env.getFieldDefinition(), env.getMergedField().getFields(),
                env.getArguments(), null);
    }

    public String getName() {
        return name;
    }

    /**
     * The path of field names from the fetched field, separated by '/'.
     */
    public String getQualifiedName() {
        return qualifiedName;
    }

    public Map<String, Object> getArguments() {
        if (arguments == null) {
            // Values are read from the first occurrence of the field only, with the request
            // variables substituted. A child with no definition gets an empty map.
            arguments = definition == null ? Collections.emptyMap()
                    : new ValuesResolver().getArgumentValues(request.schema.getCodeRegistry(), definition.getArguments(),
                    fields.get(0).getArguments(), request.variables);
        }
        return arguments;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T getArgument(String argumentName) {
        return (T) getArguments().get(argumentName);
    }

    @SuppressWarnings("unchecked")
    public <T> T getArgument(String argumentName, Object defaultValue) {
        Object value = getArguments().get(argumentName);
        // The default is used both when the argument is missing and when its value is null.
        return (T) (value != null ? value : defaultValue);
    }

    public boolean hasField(String fieldName) {
        return selections.stream().anyMatch(s -> s.field.getName().equals(fieldName));
    }

    /**
     * The selected sub field of this name, all its occurrences merged; null when not selected.
     */
    @Nullable
    public ResolvedField getField(String fieldName) {
        List<Selected> named = selections.stream()
                .filter(s -> s.field.getName().equals(fieldName))
                .collect(Collectors.toList());
        return named.isEmpty() ? null : child(named);
    }

    /**
     * The selected sub fields, one per field name.
     */
    public List<ResolvedField> getFields() {
        // LinkedHashMap keeps the order in which names first appear in the query.
        Map<String, List<Selected>> byName = new LinkedHashMap<>();
        selections.stream()
                .filter(s -> !TYPENAME.equals(s.field.getName()))
                .forEach(s -> byName.computeIfAbsent(s.field.getName(), k -> new ArrayList<>()).add(s));
        return byName.values().stream().map(this::child).collect(Collectors.toList());
    }

    /**
     * The sub fields of this name, one per result key, so a field selected several times under
     * aliases (with different arguments) is seen once per alias.
     */
    public List<ResolvedField> getFields(String fieldName) {
        Map<String, List<Selected>> byResultKey = new LinkedHashMap<>();
        selections.stream()
                .filter(s -> s.field.getName().equals(fieldName))
                .forEach(s -> byResultKey.computeIfAbsent(s.field.getAlias() != null ? s.field.getAlias() : s.field.getName(), k -> new ArrayList<>()).add(s));
        return byResultKey.values().stream().map(this::child).collect(Collectors.toList());
    }

    /**
     * Splits the selection by the type the sub fields were selected on: the function maps a type
     * to a node (or null to leave its fields out); each node gets this field with only the sub
     * fields selected on its types.
     */
    public Map<IMmdNode, ResolvedField> groupByParentType(Function<GraphQLNamedType, IMmdNode> typeToNode) {
        // Caches each type's node. computeIfAbsent stores nothing when the function returns null,
        // so typeToNode runs again for a type it rejected.
        Map<GraphQLNamedType, IMmdNode> nodes = new LinkedHashMap<>();
        Map<IMmdNode, List<Selected>> grouped = new LinkedHashMap<>();
        for (Selected s : selections) {
            // Example: on an interface Node, the selection { id ... on Table { columns } ... on
            // View { query } } yields (Node,id), (Table,columns) and (View,query). If Table maps
            // to T, View to V and Node to null, the result is T with columns and V with query, and
            // id is dropped.
            IMmdNode node = nodes.computeIfAbsent(s.parentType, typeToNode);
            if (node != null) {
                grouped.computeIfAbsent(node, k -> new ArrayList<>()).add(s);
            }
        }
        Map<IMmdNode, ResolvedField> result = new LinkedHashMap<>();
        grouped.forEach((node, selected) ->
                result.put(node, new ResolvedField(request, name, qualifiedName, definition, fields, arguments, selected)));
        return result;
    }

    private ResolvedField child(List<Selected> occurrences) {
        Selected first = occurrences.get(0);
        String childName = first.field.getName();
        // The definition comes from the first occurrence whose parent type has fields. When none
        // has, as for a type that is not a fields container, the child has no definition, no
        // selections and empty arguments.
        GraphQLFieldDefinition childDefinition = occurrences.stream()
                .map(s -> s.parentType instanceof GraphQLFieldsContainer
                        ? ((GraphQLFieldsContainer) s.parentType).getFieldDefinition(childName) : null)
                .filter(Objects::nonNull)
                .findFirst()
                .orElse(null);
        // The qualified name grows per level; for example, a root field node with child edges
        // gives "node/edges".
        return new ResolvedField(request, childName, qualifiedName + "/" + childName, childDefinition,
                occurrences.stream().map(s -> s.field).collect(Collectors.toList()), null, null);
    }

    private List<Selected> collectSelections() {
        List<Selected> result = new ArrayList<>();
        if (definition == null) {
            return result;
        }
        // unwrapAll strips list and non-null wrappers, so [Node!]! becomes Node. Fields of the
        // same merged field share this one parent type.
        GraphQLNamedType type = (GraphQLNamedType) GraphQLTypeUtil.unwrapAll(definition.getType());
        for (Field field : fields) {
            collect(field.getSelectionSet(), type, result);
        }
        return result;
    }

    private void collect(@Nullable SelectionSet selectionSet, GraphQLNamedType parentType, List<Selected> result) {
        if (selectionSet == null) {
            return;
        }
        for (Selection<?> selection : selectionSet.getSelections()) {
            if (selection instanceof Field) {
                result.add(new Selected(parentType, (Field) selection));
            } else if (selection instanceof InlineFragment) {
                InlineFragment fragment = (InlineFragment) selection;
                // An inline fragment with no type condition keeps the enclosing type.
                GraphQLNamedType condition = fragment.getTypeCondition() == null ? parentType
                        : typeOf(fragment.getTypeCondition().getName(), parentType);
                collect(fragment.getSelectionSet(), condition, result);
            } else if (selection instanceof FragmentSpread) {
                FragmentDefinition fragment = request.fragments.get(((FragmentSpread) selection).getName());
                // A spread whose name is not among the request's fragments is skipped.
                if (fragment != null) {
                    collect(fragment.getSelectionSet(), typeOf(fragment.getTypeCondition().getName(), parentType), result);
                }
            }
        }
    }

    private GraphQLNamedType typeOf(String typeName, GraphQLNamedType fallback) {
        GraphQLType type = request.schema.getType(typeName);
        // An unknown type name falls back to the enclosing type rather than failing.
        return type instanceof GraphQLNamedType ? (GraphQLNamedType) type : fallback;
    }

    @Override
    public String toString() {
        return qualifiedName;
    }

    /**
     * A sub field and the type it was selected on.
     */
    private static final class Selected {
        /**
         * This is the type condition of the enclosing fragment, or the field's own unwrapped type.
         */
        private final GraphQLNamedType parentType;
        private final Field field;

        private Selected(GraphQLNamedType parentType, Field field) {
            this.parentType = parentType;
            this.field = field;
        }
    }

    /**
     * Request-wide data that the root and every child share.
     */
    private static final class Request {
        private final GraphQLSchema schema;
        private final Map<String, FragmentDefinition> fragments;
        private final Map<String, Object> variables;

        private Request(GraphQLSchema schema, Map<String, FragmentDefinition> fragments, Map<String, Object> variables) {
            this.schema = schema;
            this.fragments = fragments;
            this.variables = variables;
        }
    }
}
