/*
 * Builds a jOOQ subquery that gives, for each base node id, one folded value per operation group
 * granted through that node's ancestors' role mappings and capabilities. The first
 * permissionsQuery takes its tables from the container and delegates to the second. The second
 * joins the tables under caller-supplied conditions, aggregates per base id, and wraps the result
 * with the columns qualified by the operations alias. determineOperationsToAsk works on its own:
 * it picks the node and property operations to request for a type request.
 */
package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.db.impl.operationset.OperationGroup;
import com.garnolor.one.metadata.db.impl.tables.CapabilityOperationSetTable;
import com.garnolor.one.metadata.db.impl.tables.DataTableUtils;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeAncestorTable;
import com.garnolor.one.metadata.db.impl.tables.OperationSetTable;
import com.garnolor.one.metadata.db.impl.tables.RoleMappingTable;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.PermissionsMode;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.operations.InternalOperations;
import com.garnolor.one.metadata.operations.Operation;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import lombok.Data;

import org.jooq.Condition;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.Row;
import org.jooq.Table;
import org.jooq.impl.DSL;

public class InnerPermissionsQuery {

    /**
     * The ancestor table comes from superNodeSource and the operation set table from
     * superNodeTarget, which may be different nodes. The role mapping and capability tables come
     * from the container itself.
     */
    public static <F> IdWithOperationGroupsSTO<F> permissionsQuery(
            MmdDbTablesContainer tablesContainer,
            @Nonnull IMmdNode superNodeSource,
            @Nonnull IMmdNode superNodeTarget,
            @Nonnull Function<Field<Id>, Condition> baseIdCondition,
            Function<Field<Integer>, Condition> rolesCondition,
            BiFunction<Field<NodePath>, Field<NodePath>, Condition> basePathCondition,
            Collection<OperationGroup> operationGroups,
            OperationGroupFolder<F> operationGroupFolder
    ) {
        return permissionsQuery(
                tablesContainer.getTablesForNode(superNodeSource).getNodeAncestorTable(),
                tablesContainer.getRoleMappingTable(),
                tablesContainer.getCapabilityOperationSetTable(),
                tablesContainer.getTablesForNode(superNodeTarget).getOperationSetTable(),
                baseIdCondition,
                rolesCondition,
                basePathCondition,
                operationGroups,
                operationGroupFolder
        );
    }

    /**
     * rolesCondition and basePathCondition are applied without null checks, so both must be
     * supplied. baseIdCondition limits which base ids are aggregated.
     */
    public static <F> IdWithOperationGroupsSTO<F> permissionsQuery(
            NodeAncestorTable nodeAncestorTable,
            RoleMappingTable roleMappingTable,
            CapabilityOperationSetTable capabilityOperationSetTable,
            OperationSetTable operationSetTable,
            Function<Field<Id>, Condition> baseIdCondition,
            Function<Field<Integer>, Condition> rolesCondition,
            BiFunction<Field<NodePath>, Field<NodePath>, Condition> basePathCondition,
            Collection<OperationGroup> operationGroups,
            OperationGroupFolder<F> operationGroupFolder) {
        // Each ancestor row is matched to the role mappings defined on that ancestor and then to
        // the capabilities' operation-set links whose path meets basePathCondition against the
        // ancestor row's base path.
        Table<Record> ancestorsWithCapabilities =
                nodeAncestorTable
                        .join(roleMappingTable).on(
                                roleMappingTable.getMdNodeIdField().eq(nodeAncestorTable.getAncestorIdField()),
                                rolesCondition.apply(roleMappingTable.getRoleIntField())
                        )
                        .join(capabilityOperationSetTable)
                        .on(
                                capabilityOperationSetTable.getCapabilityIdField().eq(roleMappingTable.getCapabilityIdField()),
                                basePathCondition.apply(capabilityOperationSetTable.getPathField(), nodeAncestorTable.getBasePathField())
                        );
        // Implicit groups fold to a constant and need no column. The operation set join is
        // therefore added only when at least one group is explicit. An empty group list also skips
        // the join, because allMatch is true on an empty stream.
        if (!operationGroups.stream().allMatch(OperationGroup::isImplicit)) {
            ancestorsWithCapabilities = ancestorsWithCapabilities
                    .join(operationSetTable)
                    .on(
                            operationSetTable.getIdField().eq(capabilityOperationSetTable.getOperationSetIdField())
                    );
        }
        // The TreeMap orders groups by their natural ordering, which fixes the order of the folded
        // columns in the select.
        Map<OperationGroup, Field<F>> foldedOperationGroups = new TreeMap<>();
        // Maps each explicit group to its boolean column in the operation set table. Duplicate
        // groups keep the first entry, and insertion order is kept.
        Map<OperationGroup, Field<Boolean>> groupFields = operationGroups.stream()
                .filter(og -> !og.isImplicit())
                .collect(Collectors.toMap(
                        Function.identity(),
                        operationSetTable.getOperationGroupFields()::get,
                        (a, b) -> a,
                        LinkedHashMap::new)
                );
        operationGroups.forEach(group -> {
            // The alias is f_ followed by the column name for the group's index, so each index
            // yields a distinct column name in the operations table.
            String alias = String.format("f_%s", OperationSetTable.getOperationGroupFieldName(group.getIndex()));
            Field<Boolean> field =  group.isImplicit() ? null : groupFields.get(group);
            // Implicit groups pass a null field to the folder. Because the select groups by base
            // id, the folded expression must aggregate across all matching ancestor rows.
            Field<F> folded = operationGroupFolder.fold(roleMappingTable, group, field).as(alias);
            foldedOperationGroups.put(group, folded);
        });
        // The base id is selected first, and createIdWithOperationsSTO relies on it being column
        // 0.
        Table<Record> idWithOperations = DSL.select(nodeAncestorTable.getBaseIdField())
                .select(foldedOperationGroups.values())
                .from(ancestorsWithCapabilities)
                .where(baseIdCondition.apply(nodeAncestorTable.getBaseIdField()))
                .groupBy(nodeAncestorTable.getBaseIdField())
                .asTable("operations");
        return createIdWithOperationsSTO(foldedOperationGroups, idWithOperations);
    }

    public static <F> IdWithOperationGroupsSTO<F> createIdWithOperationsSTO(
            Map<OperationGroup, Field<F>> foldedOperationGroups,
            Table<Record> idWithOperations
    ) {
        Row row = idWithOperations.fieldsRow();
        // A LinkedHashMap keeps the TreeMap's group order in the result.
        Map<OperationGroup, Field<F>> rowFoldedOperations = new LinkedHashMap<>();
        foldedOperationGroups.forEach((operation, foldedField) -> {
            // Each folded field is qualified with the subquery alias so outer queries refer to the
            // operations table's column, not the inner expression.
            rowFoldedOperations.put(operation, DataTableUtils.fqn(idWithOperations, foldedField));
        });
        return new IdWithOperationGroupsSTO<>(
                idWithOperations,
                row.field(0, Id.class),
                rowFoldedOperations
        );
    }

    /**
     * Turns one operation group into a per-base-id value of type F. It receives the role mapping
     * table, the group, and the group's boolean column, or null for implicit groups.
     */
    @FunctionalInterface
    public interface OperationGroupFolder<F> {

        Field<F> fold(
                RoleMappingTable roleMappingTable,
                OperationGroup operationGroup,
                Field<Boolean> field
        );

        /**
         * An implicit group becomes a literal of isAllTrue. An explicit group becomes bool_or over
         * the grouped rows, which is true if any matching capability grants the group. The role
         * mapping table is not used here.
         */
        static Field<Boolean> foldToBoolean(
                RoleMappingTable roleMappingTable,
                OperationGroup operationGroup,
                Field<Boolean> field) {
            return operationGroup.isImplicit()
                    ? DSL.inline(operationGroup.isAllTrue())
                    : DSL.boolOr(field);
        }
    }

    /**
     * Holds the aliased subquery, its base id column, and the qualified folded field for each
     * group, in group order.
     */
    @Data
    public static final class IdWithOperationGroupsSTO<F> {
        private final Table<Record> table;
        private final Field<Id> baseIdField;
        private final Map<OperationGroup, Field<F>> foldedOperationGroups;
    }

    /**
     * Builds the set of operations to request. Property operations carry their property, and node
     * operations carry a null property.
     */
    public static Set<Operation> determineOperationsToAsk(
            TypeRequest type, MetadataSelector.PermissionRequirements permissionRequirements, PermissionsMode permissionsMode) {
        var operations = new HashSet<Operation>();
        // Inherited properties are de-duplicated across concrete nodes. For example, under ENFORCE
        // without property permissions, a property offering VIEW and another operation yields only
        // VIEW for that property.
        type.getConcreteNodes().stream()
                .flatMap(sn -> sn.getProperties(IMmdNode.PropertySource.INHERITED))
                .distinct()
                .flatMap(property -> property.getOperations().stream()
                        .filter(op -> ((permissionsMode == PermissionsMode.ENFORCE  || permissionsMode == PermissionsMode.NO_ENFORCE_ACCESS)  && InternalOperations.VIEW.equals(op)) || permissionRequirements.isWithPropertyPermissions(property))
                        .map(op -> new Operation(op, property))
                )
                .forEach(operations::add);

        // ACCESS_ROW is requested only in ENFORCE mode, not in NO_ENFORCE_ACCESS. Every inherited
        // node operation is requested when node permissions are required.
        type.getConcreteNodes().stream()
                .flatMap(sn -> sn.getOperations(IMmdNode.PropertySource.INHERITED).stream())
                .distinct()
                .filter(op ->
                        permissionsMode == PermissionsMode.ENFORCE && InternalOperations.ACCESS_ROW.equals(op)
                        || permissionRequirements.isWithNodePermissions()
                )
                .map(op -> new Operation(op, null))
                .forEach(operations::add);
        return operations;
    }
}
