/*
 * Grants and revokes capabilities on a metadata node for named users and roles by writing rows to
 * the role mapping table through jOOQ. A grant validates first (the identities exist in
 * UsersManagement, the capabilities are defined at the node's path) and then inserts. A revoke
 * deletes first and then reports whatever it did not remove. Both accept only the GRANT strategy
 * and throw IllegalStateException otherwise. After all requests, rolesRepository updates
 * descendants and one domain event is published per inserted or deleted row; an exception in any
 * request skips both steps.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.db.impl.draft.RolesRepository;
import com.garnolor.one.metadata.db.impl.tables.CapabilityTable;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.RoleMappingTable;
import com.garnolor.one.metadata.domainevents.permissions.EntityCapabilityAssigned;
import com.garnolor.one.metadata.domainevents.permissions.EntityCapabilityUnassigned;
import com.garnolor.one.metadata.error.CoreRuntimeException;
import com.garnolor.one.metadata.eventsystem.DomainEventPublisher;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.GrantingStrategy;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.md.intfc.transaction.MdSharingTransaction;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Param;
import org.jooq.Record;
import org.jooq.Record1;
import org.jooq.Record2;
import org.jooq.Record7;
import org.jooq.Row1;
import org.jooq.Select;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.impl.DSL;

/**
 * Collaborators come through the generated constructor; all state gathered during a call lives in
 * local lists.
 */
@RequiredArgsConstructor
class CapabilitiesHandler {
    private final DSLContext dsl;
    private final MmdDbTablesContainer tablesContainer;
    private final UsersManagement usersManagement;

    private final DomainEventPublisher eventPublisher;
    private final RolesRepository rolesRepository;
    private final RolesContainer rolesContainer;

    /**
     * Requests are handled in order. recordsToInsert gathers only rows that are really new, so
     * events fire for new pairs and not for pairs that already existed.
     */
    void assignCapabilities(IMdNodeInfo node, Collection<MdSharingTransaction.CapabilityRequest> requests, GrantingStrategy grantingStrategy) {
        List<Record7<String, NodePath, String, Id, String, String, GrantingStrategy>> recordsToInsert = new ArrayList<>();


        requests.forEach(req -> {
            Collection<String> roles = req.getRoles();
            Collection<String> users = req.getUsers();
            Collection<String> capabilities = req.getCapabilities();

            // A request with neither roles nor users is skipped silently, with no validation, even
            // if it lists capabilities.
            if (roles.isEmpty() && users.isEmpty()) return;

            // A new builder for each request gathers every problem, so one exception reports
            // missing users, roles and capabilities together.
            CoreRuntimeException.CoreRuntimeExceptionBuilder exceptionBuilder = CoreRuntimeException.exception()
                .code("CAPABILITY_ASSIGNMENT")
                .reason("INVALID_COMBINATION")
                .message("Capabilities couldn't be assigned.");

            boolean hasError = checkRolesAndUsers(users, roles, exceptionBuilder);

            switch (grantingStrategy) {
                case GRANT:
                    // Uses |= rather than || so checkGrant always runs and adds its info even when
                    // identities are already missing.
                    hasError |= checkGrant(node, capabilities, exceptionBuilder);

                    if (hasError) {
                        throw exceptionBuilder.build();
                    }

                    // Users and roles go into the same role string column, so both are stored as
                    // plain identity strings.
                    Stream<String> identities = Stream.of(users, roles).flatMap(Collection::stream);
                    RoleMappingTable roleMappingTable = tablesContainer.getRoleMappingTable();

                    // Create table containing string role names
                    Row1<String>[] roleRows = identities
                            .distinct()
                            .map(v -> DSL.val(v, roleMappingTable.getRoleStringField()))
                            .map(DSL::row)
                            .toArray(Row1[]::new);

                    // An inline VALUES table named roles(role) that can be cross joined with the
                    // capabilities.
                    Table<Record1<String>> rolesTable = DSL.values(roleRows)
                            .as("roles", "role");

                    Field<String> roleField = rolesTable.fieldsRow().field(roleMappingTable.getRoleStringField());

                    // Create the capabilities table
                    Row1<String>[] capabilityRows = capabilities.stream()
                            .distinct()
                            .map(DSL::row)
                            .toArray(Row1[]::new);

                    Table<Record1<String>> capabilitiesTable = DSL.values(capabilityRows)
                            .as("capabilities", "capability");

                    // Looked up by position because the VALUES table has a single column.
                    Field<String> capabilityField = capabilitiesTable.fieldsRow().field(0, String.class);

                    // An alias of the role mapping table used in the anti join to filter out already assigned rows
                    RoleMappingTable roleMappingTableAlias = tablesContainer.getRoleMappingTable().as("roleMapping");

                    // Convert data to parametric expressions
                    Param<Id> idParam = DSL.val(node.getId(), roleMappingTable.getMdNodeIdField().getDataType());
                    // The cross join yields every capability by identity pair. For example, 2
                    // capabilities and 3 identities give 6 candidate rows. The left anti join then
                    // drops pairs already mapped for this node id, so granting again inserts
                    // nothing.
                    Select<Record7<String, NodePath, String, Id, String, String, GrantingStrategy>> toBeInsertedSelect = dsl
                            .select(
                                DSL.val(node.getConcreteType().getRootSuperNode().getName(), roleMappingTable.getNodeField().getDataType()),
                                DSL.val(node.getNodeInstance().getNodePath(), roleMappingTable.getPathField().getDataType()),
                                DSL.val(node.getConcreteType().getName(), roleMappingTable.getTypeField().getDataType()),
                                idParam,
                                capabilityField,
                                roleField,
                                DSL.val(grantingStrategy, roleMappingTable.getGrantingStrategyField().getDataType()))
                            .from(capabilitiesTable)
                            .crossJoin(rolesTable)
                            .leftAntiJoin(roleMappingTableAlias)
                                .on(roleMappingTableAlias.getMdNodeIdField().eq(idParam))
                                .and(roleMappingTableAlias.getCapabilityIdField().eq(capabilityField))
                                .and(roleMappingTableAlias.getRoleStringField().eq(roleField));

                    // The same select runs twice: first fetched to remember the rows for events,
                    // then used as the INSERT source. The fetch must come first, because after the
                    // insert the anti join would exclude those rows and return none.
                    recordsToInsert.addAll(toBeInsertedSelect.fetchStream().collect(Collectors.toList()));
                    dsl.insertInto(
                            roleMappingTable,
                            roleMappingTable.getNodeField(),
                            roleMappingTable.getPathField(),
                            roleMappingTable.getTypeField(),
                            roleMappingTable.getMdNodeIdField(),
                            roleMappingTable.getCapabilityIdField(),
                            roleMappingTable.getRoleStringField(),
                            roleMappingTable.getGrantingStrategyField()
                    ).select(toBeInsertedSelect)
                    .execute();

                    // Only role names are invalidated in rolesContainer; user names are not
                    // passed.
                    for (String role : roles) {
                        rolesContainer.invalidateIfContains(role);
                    }

                    // return leaves only this lambda call, and forEach goes on with the next
                    // request.
                    return;
                default:
                    throw new IllegalStateException("Unexpected value: " + grantingStrategy);
            }
        });

        // Runs once after every request has succeeded, not once per request.
        rolesRepository.updateDescendants(node);

        // value5 and value6 are the capability and identity columns, in the order they appear in
        // the select.
        recordsToInsert.forEach(record -> eventPublisher.publish(new EntityCapabilityAssigned(node, record.value5(), record.value6(), grantingStrategy)));
    }

    /**
     * Both lookups always run, so missing users and missing roles are both reported.
     */
    private boolean checkRolesAndUsers(Collection<String> users, Collection<String> roles, CoreRuntimeException.CoreRuntimeExceptionBuilder exceptionBuilder) {
        boolean usersAreMissing = containsMissingIdentities(users, usersManagement.getUsers(users), exceptionBuilder, "missing-users");
        boolean rolesAreMissing = containsMissingIdentities(roles, usersManagement.getRoles(roles), exceptionBuilder, "missing-roles");

        return usersAreMissing || rolesAreMissing;
    }

    /**
     * Set difference of requested names minus the names UsersManagement returned, matched by exact
     * string. For example, requested {a,b,c} and loaded {a} add {b,c} under the given key and
     * return true.
     */
    private boolean containsMissingIdentities(
            Collection<String> original,
            Collection<? extends UsersManagement.Identity> loadedIdentity,
            CoreRuntimeException.CoreRuntimeExceptionBuilder exceptionBuilder,
            String additionalInfoKey
    ) {
        HashSet<String> missingIdentities = new HashSet<>(original);
        Set<String> loadedIdentities = loadedIdentity.stream().map(UsersManagement.Identity::getName).collect(Collectors.toSet());
        missingIdentities.removeAll(loadedIdentities);

        if (!missingIdentities.isEmpty()) {
            exceptionBuilder.additionalInfo(additionalInfoKey, missingIdentities);
            return true;
        }
        return false;
    }

    /**
     * Each capability must exist in the capability table at the node's own path. On any miss this
     * adds the missing ones and, as a hint, the sorted list of all capabilities defined at that
     * path; that second query runs only in this case.
     */
    private boolean checkGrant(IMdNodeInfo node, Collection<String> capabilities, CoreRuntimeException.CoreRuntimeExceptionBuilder exceptionBuilder) {
        CapabilityTable capabilityTable = tablesContainer.getCapabilityTable();
        TableField<Record, String> idField = capabilityTable.getIdField();
        Condition pathCondition = capabilityTable.getPathField().eq(node.getNodeInstance().getNodePath());

        Set<String> loadedCapabilities = dsl.select(idField)
                .from(capabilityTable)
                .where(idField.in(capabilities), pathCondition)
                .fetchSet(idField);

        Set<String> missingCapabilities = new HashSet<>(capabilities);
        missingCapabilities.removeAll(loadedCapabilities);

        if (!missingCapabilities.isEmpty()) {
            exceptionBuilder.additionalInfo("missing-capabilities", missingCapabilities);

            List<String> defined = dsl.select(idField)
                    .from(capabilityTable)
                    .where(pathCondition)
                    .orderBy(idField)
                    .fetch(idField);

            exceptionBuilder.additionalInfo("defined-capabilities", defined);

            return true;
        }
        return false;
    }

    /**
     * Nothing is checked in advance: rows are deleted, then the deleted rows are compared with the
     * request, and any capability or identity with no deleted row raises an exception.
     */
    void unassignCapabilities(IMdNode node, Collection<MdSharingTransaction.CapabilityRequest> requests, GrantingStrategy grantingStrategy) {
        List<Record2<String, String>> toDeleteCapabilities = new ArrayList<>();

        requests.forEach(req -> {
            Collection<String> roles = req.getRoles();
            Collection<String> users = req.getUsers();
            Collection<String> capabilities = req.getCapabilities();

            if (roles.isEmpty() && users.isEmpty()) return;

            // Users and roles are merged into one deduplicated set because both match the same
            // role column.
            HashSet<String> identities = new HashSet<>();
            identities.addAll(roles);
            identities.addAll(users);

            switch (grantingStrategy) {
                case GRANT:
                    RoleMappingTable roleMappingTable = tablesContainer.getRoleMappingTable();
                    // One condition list drives both the preview select and the delete, so they
                    // touch the same rows.
                    Collection<Condition> deleteAndConditions = deleteAndConditions(roleMappingTable, node, identities, capabilities, grantingStrategy);

                    // Selected before the delete so the removed pairs are known for the post
                    // checks and for events.
                    toDeleteCapabilities.addAll(dsl.select(roleMappingTable.getCapabilityIdField(), roleMappingTable.getRoleStringField())
                            .from(roleMappingTable)
                            .where(deleteAndConditions)
                            .fetchStream()
                            .collect(Collectors.toList()));
                    dsl.deleteFrom(roleMappingTable)
                            .where(deleteAndConditions)
                            .execute();

                    CoreRuntimeException.CoreRuntimeExceptionBuilder exceptionBuilder = CoreRuntimeException.exception()
                        .code("CAPABILITY_UNASSIGNMENT")
                        .reason("INVALID_COMBINATION")
                        .message("Capabilities couldn't be unassigned.");

                    // toDeleteCapabilities also holds rows from earlier requests, so those count
                    // as deleted here too.
                    boolean hasError = checkCapabilitiesPostDelete(capabilities, exceptionBuilder, toDeleteCapabilities);
                    // Uses |= so the identity check still runs and adds its info when capabilities
                    // are already missing.
                    hasError |= checkIdentitiesPostDelete(identities, exceptionBuilder, toDeleteCapabilities);

                    if (hasError) {
                        throw exceptionBuilder.build();
                    }
                    return;
                default:
                    throw new IllegalStateException("Unexpected value: " + grantingStrategy);
            }
        });

        rolesRepository.updateDescendants(node);

        toDeleteCapabilities.forEach(record -> eventPublisher.publish(new EntityCapabilityUnassigned(node, record.value1(), record.value2(), grantingStrategy)));
    }

    /**
     * where(Collection) joins these conditions with AND. Identities are matched on the integer
     * role column through roles(identities), not on the string column that assignment writes.
     */
    private Collection<Condition> deleteAndConditions(
            RoleMappingTable roleMappingTable,
            IMdNode node, Collection<String> identities,
            Collection<String> capabilities,
            GrantingStrategy grantingStrategy
    ) {
        return Arrays.asList(
            roleMappingTable.getMdNodeIdField().eq(node.getId()),
            roleMappingTable.getCapabilityIdField().in(capabilities),
            roleMappingTable.getRoleIntField().in(roleMappingTable.roles(identities)),
            roleMappingTable.getGrantingStrategyField().eq(grantingStrategy));
    }

    /**
     * value2 of each deleted record is the identity string; requested identities with no deleted
     * row are reported.
     */
    private boolean checkIdentitiesPostDelete(Collection<String> identities, CoreRuntimeException.CoreRuntimeExceptionBuilder exceptionBuilder, Collection<Record2<String, String>> deleted) {
        Set<String> deletedIdentities = deleted.stream().map(Record2::value2).collect(Collectors.toSet());

        Set<String> missingIdentities = new HashSet<>(identities);
        missingIdentities.removeAll(deletedIdentities);

        if (!missingIdentities.isEmpty()) {
            exceptionBuilder.additionalInfo("missing-identities", missingIdentities);
            return true;
        }
        return false;
    }

    /**
     * value1 of each deleted record is the capability id; requested capabilities with no deleted
     * row are reported.
     */
    private boolean checkCapabilitiesPostDelete(Collection<String> capabilities, CoreRuntimeException.CoreRuntimeExceptionBuilder exceptionBuilder, Collection<Record2<String, String>> deleted) {
        Set<String> deletedCapabilities = deleted.stream().map(Record2::value1).collect(Collectors.toSet());

        Set<String> missingCapabilities = new HashSet<>(capabilities);
        missingCapabilities.removeAll(deletedCapabilities);

        if (!missingCapabilities.isEmpty()) {
            exceptionBuilder.additionalInfo("missing-capabilities", missingCapabilities);
            return true;
        }
        return false;
    }
}
