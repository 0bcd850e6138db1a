/*
 * Compares the draft and published JSON storage records of the root role mappings and turns the
 * differences into per-role ADD or REMOVE entries. It checks these against existing roles,
 * available capabilities and what is already assigned on the published root node, then grants or
 * revokes capabilities on that node and publishes the draft. checkDiffs builds the diff
 * collection, saveDiffs applies it, and publishRootRoleMappingDraft overwrites the published
 * record. On a model refresh at level AVAILABLE, init runs the same steps automatically inside a
 * lock. This happens only when the shared lock object holds "PENDING_MIGRATION", and not when any
 * diff is flagged invalid.
 */
package com.garnolor.one.metadata.impl.security;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.lock.LockRegistry;
import com.garnolor.one.lock.ObjectLock;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevelHolder;
import com.garnolor.one.metadata.db.impl.tables.CapabilityTable;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.impl.security.PermissionsConfig.RootRoleMappingConfig;
import com.garnolor.one.metadata.md.intfc.IMdModel;
import com.garnolor.one.metadata.md.intfc.node.GrantingStrategy;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.PermissionRelatedStuff.IdentityCapabilityAssignment;
import com.garnolor.one.metadata.md.intfc.selector.AssignedIdentitiesSelector;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.MdSharingTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionDescriptor;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelMdNode;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelResultsHelper;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.scope.ModelRefreshedEvent;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.RequiredArgsConstructor;

import org.jetbrains.annotations.NotNull;
import org.springframework.context.event.EventListener;

@RequiredArgsConstructor
public class RootRoleMappingsDiffChecker {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(RootRoleMappingsDiffChecker.class);
    /**
     * These two types mark diffs that cannot be applied: saveDiffs skips them, and any one of them
     * makes tryToMigrateAutomaticallyInner refuse to migrate.
     */
    private static final Set<DiffType> DIFF_TYPES_TO_FILTER_OUT = Set.of(DiffType.ADD_INVALID_ROLE, DiffType.ADD_INVALID_CAPABILITY);
    private static final String ROOT_ROLE_MAPPINGS_MIGRATION = "rootRoleMappingsMigration";
    private static final String STATUS = "status";
    private final IMdModel mdModel;
    private final LockRegistry lockRegistry;
    private final CommonFieldTypeProvider commonFieldTypeProvider;
    private final CoreApplicationLevelHolder applicationLevelHolder;

    /**
     * Runs on each ModelRefreshedEvent but acts only at level AVAILABLE, using the root
     * transaction of a system-user transaction; the boolean result of the migration attempt is
     * discarded.
     */
    @EventListener(ModelRefreshedEvent.class)
    public void init() {
        if (applicationLevelHolder.getCurrentLevel().equals(CoreApplicationLevel.AVAILABLE)) {
            mdModel.runInTransaction((IMdTransaction t) -> tryToMigrateAutomatically(t.getRootTransaction(), mdModel.getMmdModel()), TransactionDescriptor.asSystemUser());
        }
    }

    /**
     * Diffs are computed before the draft is published because checkDiffs compares the draft with
     * the published record, and publishing changes the published side. Unlike the automatic path,
     * invalid diffs do not stop this path; they are only skipped when applied.
     */
    public void saveDiffs(IMdTransaction transaction, IMmdModel mmdModel) {
        log.eventId(ROOT_ROLE_MAPPINGS_MIGRATION)
           .param(STATUS, "going to migrate").debug();

        Collection<RootRoleMappingsDiff> diffs = checkDiffs(transaction, mmdModel);

        //overwrite published with draft
        publishRootRoleMappingDraft(transaction, mmdModel);

        log.eventId(ROOT_ROLE_MAPPINGS_MIGRATION)
           .param(STATUS, "changes processed").info();

        saveDiffs(transaction, diffs);

        log.eventId(ROOT_ROLE_MAPPINGS_MIGRATION)
           .param(STATUS, "json storage record published").info();
    }

    /**
     * Groups the valid diffs by role, so diffs ADD(admin, id 1) and ADD(admin, id 2) become one
     * request with role set {admin}, an empty second set and capability ids {1, 2}. Grants go out
     * before revocations, and both calls are made even when their lists are empty.
     */
    public void saveDiffs(IMdTransaction transaction, Collection<RootRoleMappingsDiff> diffs) {
        // Capabilities are always granted on the published version of the root node.
        LevelMdNode rootNode = transaction.getRequiredNode(transaction.getRootNodeSelector().version(VersionType.PUBLISHED));

        Map<String, Set<String>> roleCapabilitiesToAdd = new HashMap<>();
        Map<String, Set<String>> roleCapabilitiesToRemove = new HashMap<>();
        diffs.stream().filter(diff -> !DIFF_TYPES_TO_FILTER_OUT.contains(diff.getDiffType())).forEach(diff -> {
            if (DiffType.ADD.equals(diff.getDiffType())) {
                roleCapabilitiesToAdd.computeIfAbsent(diff.getRoleName(), k -> new HashSet<>()).add(diff.getCapabilityId());
            }
            if (DiffType.REMOVE.equals(diff.getDiffType())) {
                roleCapabilitiesToRemove.computeIfAbsent(diff.getRoleName(), k -> new HashSet<>()).add(diff.getCapabilityId());
            }
        });

        transaction.assignCapabilities(rootNode,
                roleCapabilitiesToAdd.entrySet().stream()
                        .map(es -> new MdSharingTransaction.CapabilityRequest(Set.of(es.getKey()), Set.of(), es.getValue()))
                        .collect(Collectors.toList()),
                GrantingStrategy.GRANT
        );

        transaction.unassignCapabilities(rootNode,
                roleCapabilitiesToRemove.entrySet().stream()
                        .map(es -> new MdSharingTransaction.CapabilityRequest(Set.of(es.getKey()), Set.of(), es.getValue()))
                        .collect(Collectors.toList()),
                GrantingStrategy.GRANT
        );
    }

    /**
     * Passes the draft as the "current" map and the published record as the "previous" map to
     * mergeRootRoleMappings, so ADD means present in the draft but not in the published record.
     * With no draft, both sides are the same list and the merge yields nothing.
     */
    public Collection<RootRoleMappingsDiff> checkDiffs(IMdTransaction transaction, IMmdModel mmdModel) {
        List<RootRoleMappingConfig> currentRootRoleMappings = PermissionConfigProvider.loadPublishedPermissionsFromStorage(mmdModel, transaction, "rootRoleMappings").getRootRoleMappings();
        // initialize draft mappings with the published ones in case the draft is not present
        List<RootRoleMappingConfig> draftRootRoleMappings = currentRootRoleMappings;

        PermissionsConfig draftPermissionsConfig = PermissionConfigProvider.loadDraftPermissionsFromStorage(mmdModel, transaction, "rootRoleMappings");

        if (draftPermissionsConfig != null) {
            draftRootRoleMappings = draftPermissionsConfig.getRootRoleMappings();
        }

        Map<String, Set<String>> currentRootRoleMappingsMap = rootRoleMappingsToMap(currentRootRoleMappings);
        Map<String, Set<String>> draftRootRoleMappingsMap = rootRoleMappingsToMap(draftRootRoleMappings);

        Set<RootRoleMappingsDiff> allUnfilteredChanges = mergeRootRoleMappings(draftRootRoleMappingsMap, currentRootRoleMappingsMap);
        // Role names known to users management; mergeRootRoleMappings may produce an ADD for a
        // name outside this set, and such a diff is marked ADD_INVALID_ROLE.
        Set<String> currentRoles = transaction.getUsersManagement().getRoles(null).stream().map(UsersManagement.Role::getName).collect(Collectors.toSet());

        // The mappings actually assigned on the published root node, used to drop ADDs that are
        // already in place and REMOVEs that have nothing to remove.
        Map<String, List<String>> currentRoleMappingTableContent = loadRootRoleMappings(transaction);

        Map<String, String> currentCapabilities = getCapabilities(transaction);

        Collection<RootRoleMappingsDiff> rootRoleMappingsDiffs = filterChangesWithCapabilities(allUnfilteredChanges, currentRoles, currentCapabilities, currentRoleMappingTableContent);

        // Capability ids are filled only after filtering, and they are set on the same diff
        // objects that are returned.
        fillCapabilityIds(rootRoleMappingsDiffs, currentCapabilities);
        return rootRoleMappingsDiffs;
    }

    @NotNull
    private Map<String, String> getCapabilities(IMdTransaction transaction) {
        CapabilityTable capabilityTable = new CapabilityTable(commonFieldTypeProvider);

        return transaction.getDbConnection().getDsl()
                          .select(capabilityTable.getIdField(), capabilityTable.getNameField(), capabilityTable.getDisplayNameField(), capabilityTable.getDescriptionField(), capabilityTable.getPathField(),
                                  capabilityTable.getAvailableField()).from(capabilityTable).where(capabilityTable.getAvailableField().isTrue())
                          .orderBy(capabilityTable.getIdField())
                          .fetchMap(r -> r.value1(), r -> r.value2());
    }

    /**
     * The named lock guards a shared string flag. The flag is cleared before the inner migration
     * runs, so a later refresh finds nothing pending even if this run returns false or throws; the
     * finally block releases the lock in every case.
     */
    private boolean tryToMigrateAutomatically(IMdTransaction transaction, IMmdModel mmdModel) {
        ObjectLock<String> lock = lockRegistry.obtain("ROOT_ROLE_MAPPING_MIGRATION", String.class);
        lock.lock();

        try {
            if (lock.getObject() == null || !lock.getObject().equals("PENDING_MIGRATION")) {
                log.eventId(ROOT_ROLE_MAPPINGS_MIGRATION)
                   .param(STATUS, "migration not possible, missing lock")
                   .info();

                return false;
            }

            // clear the pending flag so the migration runs only once
            lock.setObject(null);

            return tryToMigrateAutomaticallyInner(transaction, mmdModel);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns true only when diffs were applied. Unlike the public saveDiffs, it applies the diffs
     * first and publishes the draft afterwards, and it stops early with no changes when the diff
     * collection is empty.
     */
    private boolean tryToMigrateAutomaticallyInner(IMdTransaction transaction, IMmdModel mmdModel) {
        Collection<RootRoleMappingsDiff> diffs = checkDiffs(transaction, mmdModel);
        if (diffs.isEmpty()) {
            log.eventId(ROOT_ROLE_MAPPINGS_MIGRATION)
               .param(STATUS, "no changes").info();

            return false;
        } else if (diffs.stream().filter(d -> DIFF_TYPES_TO_FILTER_OUT.contains(d.getDiffType())).findFirst().isPresent()) {
            log.eventId(ROOT_ROLE_MAPPINGS_MIGRATION)
               .param(STATUS, "not possible to migrate automatically").info();

            return false;
        }

        log.eventId(ROOT_ROLE_MAPPINGS_MIGRATION)
           .param(STATUS, "going to migrate").debug();

        saveDiffs(transaction, diffs);

        log.eventId(ROOT_ROLE_MAPPINGS_MIGRATION)
           .param(STATUS, "changes processed").info();

        //overwrite published with draft
        publishRootRoleMappingDraft(transaction, mmdModel);

        log.eventId(ROOT_ROLE_MAPPINGS_MIGRATION)
           .param(STATUS, "json storage record published").info();

        return true;
    }

    /**
     * Publishes the draft node of the "rootRoleMappings" record under its own id, which makes the
     * draft the published mappings. It does nothing when no draft exists.
     */
    private void publishRootRoleMappingDraft(IMdTransaction transaction, IMmdModel mmdModel) {
        Optional<? extends IMdNode> rootRoleMappingsDraft = PermissionConfigProvider.loadJsonStorageNodeForName(mmdModel, transaction, "rootRoleMappings", VersionType.DRAFT);

        if (rootRoleMappingsDraft.isPresent()) {
            IMdNode iMdNode = rootRoleMappingsDraft.get();
            transaction.publish(iMdNode.getNodeInstance(), iMdNode.getId());
        }
    }

    /**
     * Reverse lookup from name to id by a linear scan of the map for each diff, taking the first
     * entry whose name matches. The id is left null when no available capability has the name, as
     * happens for ADD_INVALID_CAPABILITY diffs.
     */
    private void fillCapabilityIds(Collection<RootRoleMappingsDiff> rootRoleMappingsDiffs, Map<String, String> currentCapabilities) {
        rootRoleMappingsDiffs.forEach(diff -> {
            Optional<Entry<String, String>> foundEntry = currentCapabilities.entrySet().stream().filter(es -> es.getValue().equals(diff.getCapabilityName())).findFirst();
            diff.setCapabilityId(foundEntry.isPresent() ? foundEntry.get().getKey() : null);
        });
    }

    /**
     * Maps each identity identifier assigned on the published root node to the list of capability
     * ids it holds. filterChangesWithCapabilities looks these keys up by role name.
     */
    private Map<String, List<String>> loadRootRoleMappings(IMdTransaction transaction) {
        LevelMdNode rootNode = transaction.getRequiredNode(transaction.getRootNodeSelector().version(VersionType.PUBLISHED));
        return transaction
                .getAssignedIdentities(new AssignedIdentitiesSelector(rootNode.getConcreteType(), LevelResultsHelper.forAnotherVersion(rootNode), null, true))
                .get(rootNode.getId())
                .stream()
                .collect(Collectors.groupingBy(
                        IdentityCapabilityAssignment::getIdentityIdentifier,
                        Collectors.mapping(IdentityCapabilityAssignment::getCapabilityId, Collectors.toList())
                ));
    }

    /**
     * Changes the type of the given diffs in place, then returns a new set of them. The role check
     * runs first, so an ADD whose role and capability are both unknown ends up as
     * ADD_INVALID_ROLE. Invalid diffs pass the later filter because they are no longer ADD.
     */
    public static Collection<RootRoleMappingsDiff> filterChangesWithCapabilities(Set<RootRoleMappingsDiff> allUnfilteredChanges, Set<String> currentRolesNames, Map<String, String> currentCapabilityIdsWithNames,
                                                                                 Map<String, List<String>> currentRoleMappingTableContent) {
        allUnfilteredChanges.forEach(d -> {
            if (DiffType.ADD.equals(d.getDiffType()) && !currentRolesNames.contains(d.getRoleName())) {
                d.setDiffType(DiffType.ADD_INVALID_ROLE);
            }

            if (DiffType.ADD.equals(d.getDiffType()) && !currentCapabilityIdsWithNames.values().contains(d.getCapabilityName())) {
                d.setDiffType(DiffType.ADD_INVALID_CAPABILITY);
            }
        });

        return allUnfilteredChanges.stream()
                                   .filter(d -> {
                                       // Ids in the table are turned into names for comparison,
                                       // because diffs carry capability names at this stage.
                                       List<String> capabilitiesForRole = currentRoleMappingTableContent.get(d.getRoleName());

                                       // Example: the draft adds (editor, "read") and editor
                                       // already holds id 7, which maps to "read", so the diff is
                                       // dropped as already in place.
                                       if (DiffType.ADD.equals(d.getDiffType()) && capabilitiesForRole != null && capabilityIdsToNames(capabilitiesForRole, currentCapabilityIdsWithNames).contains(d.getCapabilityName())) {
                                           return false;
                                       }

                                       // A REMOVE is dropped when the role has no assignments at
                                       // all or does not hold the capability, since there is
                                       // nothing to revoke.
                                       if (DiffType.REMOVE.equals(d.getDiffType()) && (capabilitiesForRole == null || !capabilityIdsToNames(capabilitiesForRole, currentCapabilityIdsWithNames).contains(d.getCapabilityName()))) {
                                           return false;
                                       }

                                       return true;
                                   }).collect(Collectors.toSet());
    }

    /**
     * Ids that are not among the available capabilities map to null rather than being skipped, so
     * the list keeps its length.
     */
    private static List<String> capabilityIdsToNames(List<String> capabilityIds, Map<String, String> currentCapabilityIdsWithNames) {
        return capabilityIds.stream().map(c -> currentCapabilityIdsWithNames.get(c)).collect(Collectors.toList());
    }

    /**
     * Merge all entries from previousRootRoleMappingsMap to one to one list change removals or additions on each capability
     */
    public static Set<RootRoleMappingsDiff> mergeRootRoleMappings(Map<String, Set<String>> currentRootRoleMappingsMap, Map<String, Set<String>> previousRootRoleMappingsMap) {
        Set<RootRoleMappingsDiff> result = new HashSet<>();

        Set<String> currentRootRoleMappingsKeySet = currentRootRoleMappingsMap.keySet();
        Set<String> previousRootRoleMappingsKeySet = previousRootRoleMappingsMap.keySet();

        // The key sets are live views of the input maps, so they are copied before removeAll;
        // otherwise the callers' maps would lose entries.
        Set<String> rolesToRemoveFromPreviousCapabilities = new HashSet<>(previousRootRoleMappingsKeySet);
        rolesToRemoveFromPreviousCapabilities.removeAll(currentRootRoleMappingsKeySet);

        Set<String> rolesToAddIntoPreviousCapabilities = new HashSet<>(currentRootRoleMappingsKeySet);
        rolesToAddIntoPreviousCapabilities.removeAll(previousRootRoleMappingsKeySet);

        rolesToRemoveFromPreviousCapabilities.forEach(role -> {
            previousRootRoleMappingsMap.get(role).forEach(capabilityName -> {
                result.add(new RootRoleMappingsDiff(DiffType.REMOVE, role, capabilityName, null));
            });
        });

        rolesToAddIntoPreviousCapabilities
                .forEach(role -> {
                    currentRootRoleMappingsMap
                            .get(role)
                            .forEach(capabilityName -> {
                                result.add(new RootRoleMappingsDiff(DiffType.ADD, role, capabilityName, null));
                            });
                });

        // now process roles, which matched and detect those where significant changes occur
        currentRootRoleMappingsKeySet
                .stream()
                .filter(previousRootRoleMappingsKeySet::contains)
                .forEach(matchedRole -> {
                    // Both lookups are non-null because the role was filtered to appear in both
                    // key sets.
                    Set<String> previousRoleCapabilityIds = previousRootRoleMappingsMap.get(matchedRole);
                    Set<String> currentRoleCapabilityIds = currentRootRoleMappingsMap.get(matchedRole);

                    Set<String> capabilityIdsToRemoveFromPreviousRole = new HashSet<>(previousRoleCapabilityIds);
                    capabilityIdsToRemoveFromPreviousRole.removeAll(currentRoleCapabilityIds);

                    Set<String> capabilityIdsToAddIntoPreviousRole = new HashSet<>(currentRoleCapabilityIds);
                    capabilityIdsToAddIntoPreviousRole.removeAll(previousRoleCapabilityIds);

                    capabilityIdsToRemoveFromPreviousRole.forEach(capabilityName -> {
                        result.add(new RootRoleMappingsDiff(DiffType.REMOVE, matchedRole, capabilityName, null));
                    });

                    capabilityIdsToAddIntoPreviousRole.forEach(capabilityName -> {
                        result.add(new RootRoleMappingsDiff(DiffType.ADD, matchedRole, capabilityName, null));
                    });
                });

        return result;
    }


    /**
     * Every role in an entry gets that entry's capabilities, and roles that repeat across entries
     * collect the union. For example, entries {roles [a,b], caps [x]} and {roles [a], caps [y]}
     * give a:{x,y} and b:{x}. An empty list gives an empty map.
     */
    private Map<String, Set<String>> rootRoleMappingsToMap(List<RootRoleMappingConfig> rootRoleMappings) {
        Map<String, Set<String>> currentRootRoleMappingsMap = new HashMap<>();
        rootRoleMappings.forEach(currentRootRoleMapping -> {
            currentRootRoleMapping.getRole().forEach(currentRole -> {
                currentRootRoleMappingsMap.computeIfAbsent(currentRole, k -> new HashSet<>()).addAll(currentRootRoleMapping.getCapability());
            });
        });
        return currentRootRoleMappingsMap;
    }

    @Data
    @AllArgsConstructor
    public static class RootRoleMappingsDiff {
        private DiffType diffType;
        private String roleName;
        private String capabilityName;
        private String capabilityId;
    }

    /**
     * mergeRootRoleMappings only creates ADD and REMOVE; the two invalid types are assigned later
     * by filterChangesWithCapabilities.
     */
    public enum DiffType {
        ADD,
        ADD_INVALID_ROLE, // the added role does not exist, automatic migration is not possible
        ADD_INVALID_CAPABILITY, // the added capability does not exist, automatic migration is not possible
        REMOVE
    }
}
