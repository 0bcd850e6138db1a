package com.garnolor.one.metadata.db.impl.operationset;

import static com.garnolor.one.metadata.intfc.PredicateBuilderUtils.withNegations;

import com.garnolor.one.metadata.impl.security.PermissionsConfig.OperationSetConfig;
import com.garnolor.one.metadata.impl.security.PermissionsConfig.OperationSetConfig.OperationConfig;
import com.garnolor.one.metadata.md.intfc.node.PermissionRelatedStuff.OperationSet;
import com.garnolor.one.metadata.md.intfc.selector.CapabilitySelectors;
import com.garnolor.one.metadata.mmd.impl.migration.operations.ChangeNodeOperationsMigrationOperation.ChangeType;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.Operation;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

@Slf4j
public class OperationSetRegistry {
    /**
     * Empty registry: no operations, operation sets or groups, so getGroup always returns null on
     * it.
     */
    static final OperationSetRegistry EMPTY_REGISTRY = new OperationSetRegistry();
    private final List<Operation> allOperations;
    @Getter
    private final List<OperationSet> operationSets = new ArrayList<>();
    @Getter
    private final List<OperationGroup> groups = new ArrayList<>();

    private final Map<Operation, OperationGroup> operationToGroup = new LinkedHashMap<>();

    private OperationSetRegistry() {
        this.allOperations = new ArrayList<>();
    }

    OperationSetRegistry(IMmdNode node, List<OperationSetConfig> configs) {
        // Operation sets must be built before groups, because the number of operation sets sets
        // the pattern width.
        allOperations = node.getAllOperations(IMmdNode.PropertySource.MERGED, o -> true);
        // init operation sets
        List<List<OperationSetConfig>> relevantConfigs = initOperationSets(node, configs);
        // build operation groups
        initOperationGroups(allOperations, relevantConfigs);
    }

    /**
     * Find all operation sets for node and group configs pointing to one operation set together.
     *
     * @param mmdNode Node for which we find operation sets.
     * @param configs All operation set configs
     * @return List of grouped configs, where all configs at each index point to one operation set in node
     */
    private List<List<OperationSetConfig>> initOperationSets(IMmdNode mmdNode, List<OperationSetConfig> configs) {
        // filter configs for node
        List<OperationSetConfig> relevant = new ArrayList<>();
        for (OperationSetConfig config : configs) {
            // Node names are matched as regular expressions, and withNegations handles negated
            // patterns.
            Predicate<IMmdNode> nodePredicate = withNegations(config.getNodes(), p -> node -> node.getName().matches(p));
            if (!nodePredicate.test(mmdNode)) {
                continue;
            }
            relevant.add(config);
        }

        return groupOperationSetConfigs(mmdNode, relevant);
    }

    private List<List<OperationSetConfig>> groupOperationSetConfigs(IMmdNode mmdNode, List<OperationSetConfig> relevant) {
        @RequiredArgsConstructor
        class OperationSetBuilder {
            private final int order;
            private final String name;
            private String displayName;
            private String description;
            private boolean hidden = false;
            private boolean available = true;
            @Getter
            private final List<OperationSetConfig> configs = new ArrayList<>();

            void apply(OperationSetConfig config, int nth) {
                // Name, display name and description are parallel lists. A shorter or null display
                // name or description entry keeps the earlier value.
                if (config.getDisplayName().size() > nth && config.getDisplayName().get(nth) != null) {
                    this.displayName = config.getDisplayName().get(nth);
                }
                if (config.getDescription().size() > nth && config.getDescription().get(nth) != null) {
                    this.description = config.getDescription().get(nth);
                }
                if (config.getAvailable() != null) {
                    this.available = config.getAvailable();
                }
                if (config.getHidden() != null) {
                    this.hidden = config.getHidden();
                }
                this.configs.add(config);
            }

            OperationSet finish(IMmdNode node) {
                return new OperationSet(order, name, name, displayName == null ? name : displayName, description, node, hidden, available);
            }
        }

        Map<String, OperationSetBuilder> operationSetBuilders = new LinkedHashMap<>();
        for (OperationSetConfig operationSetConfig : relevant) {
            List<String> operationSetConfigName = operationSetConfig.getName();
            for (int i = 0; i < operationSetConfigName.size(); i++) {
                String name = operationSetConfigName.get(i);
                operationSetBuilders
                        .computeIfAbsent(name, n -> new OperationSetBuilder(operationSetBuilders.size(), name))
                        .apply(operationSetConfig, i);
            }
        }

        List<List<OperationSetConfig>> groupedConfigs = new ArrayList<>();
        for (OperationSetBuilder operationSetBuilder : operationSetBuilders.values()) {
            OperationSet operationSet = operationSetBuilder.finish(mmdNode);
            operationSets.add(operationSet);
            groupedConfigs.add(operationSetBuilder.getConfigs());
        }
        return groupedConfigs;
    }

    /**
     * Resolve groups of operations for each operation.
     * Operations in same group are allowed and denied by same operation sets and have same values in them.
     *
     * @param allOperations   All operations of the node.
     * @param relevantConfigs Operation set configs grouped per operation set.
     */
    private void initOperationGroups(List<Operation> allOperations, List<List<OperationSetConfig>> relevantConfigs) {
        // Pattern width is the number of operation sets. Example: 3 sets give patterns of 3 bits,
        // and the true group has bits 0 to 2 set.
        int patternSize = relevantConfigs.size();
        BitSet zeros = new BitSet(patternSize);
        // initialize false group
        OperationGroup falseGroup = new OperationGroup(groups.size(), zeros, patternSize);
        groups.add(falseGroup);

        BitSet ones = new BitSet(patternSize);
        // With zero operation sets the true and false patterns are both empty and equal, so every
        // operation lands in group 0.
        ones.set(0, patternSize);
        // initialize true group
        OperationGroup trueGroup = new OperationGroup(groups.size(), ones, patternSize);
        groups.add(trueGroup);

        // resolve bit patterns for each operation
        Map<Operation, BitSet> operationPatterns = new HashMap<>();
        for (Operation operation : allOperations) {
            BitSet pattern = resolveGroupedOperation(relevantConfigs, operation);
            operationPatterns.put(operation, pattern);
        }
        // Groups 0 and 1 exist before this runs, so operations matching them never create new
        // groups. New group indexes follow the HashMap iteration order.
        operationPatterns.forEach((operation, pattern) -> addToExistingOrCreateNew(operation, pattern, patternSize));
    }

    private void addToExistingOrCreateNew(Operation operation, BitSet pattern, int patternSize) {
        // filter has side effects: the first matching group takes the operation and findFirst
        // stops the search, so only one group ever gets it.
        OperationGroup operationGroup =
                groups.stream()
                        .filter(g -> g.addIfMatches(operation, pattern))
                        .findFirst()
                        .orElseGet(() -> {
                            OperationGroup group = new OperationGroup(groups.size(), pattern, patternSize);
                            groups.add(group);
                            group.addIfMatches(operation, pattern);
                            return group;
                        });
        operationToGroup.put(operation, operationGroup);
    }

    /**
     * Fill bit pattern for operation.
     * If operation set allows operation, set index corresponding to operation set to true. (and vice versa)
     *
     * @param configs   Operation set configs of the node, grouped per operation set.
     * @param operation Operation for which we resolve bit pattern.
     * @return Bit pattern for operation.
     */
    private static BitSet resolveGroupedOperation(List<List<OperationSetConfig>> configs, Operation operation) {
        BitSet bitSet = new BitSet(configs.size());
        // set bit pattern
        for (int i = 0; i < configs.size(); i++) {
            List<OperationSetConfig> config = configs.get(i);
            boolean op = resolveOperation(config, operation);
            bitSet.set(i, op);
        }
        return bitSet;
    }

    /**
     * Decide if operation set configs permit operation.
     *
     * @return True if the last matching operation in list of configs allows operation, false if it denies it or none matches.
     */
    private static boolean resolveOperation(List<OperationSetConfig> configs, Operation operation) {
        String opName = operation.getOperationName().asString();

        IMmdProperty property = operation.getProperty();
        Stream<OperationSetConfig.OperationConfig> stream = configs.stream()
                // get all operations in all configs
                .flatMap(c -> c.getOperations().stream());

        // choose either normal operations or property operations
        if (property == null) {
            // Property operations and plain operations are kept apart; an operation with no
            // property only matches non-property configs.
            stream = stream.filter(Predicate.not(OperationConfig::isPropertyOperation));
        } else {
            stream = stream.filter(OperationConfig::isPropertyOperation)
                    .filter(matchesPropertyInConfig(property));
        }

        // choose operations who either allow or deny current operation
        stream = stream.filter(os -> os.getName().equals(opName) || os.getName().equals("!" + opName));

        // choose last allowing/denying operations
        return stream.reduce((a, b) -> b)
                // If no config mentions the operation, default to false
                .map(oc -> !oc.getName().startsWith("!"))
                .orElse(false);
    }

    private static Predicate<OperationConfig> matchesPropertyInConfig(IMmdProperty property) {
        return config -> {
            // check if property name matches with pattern
            Predicate<IMmdProperty> propertyMatcher = withNegations(config.getProperties(), pattern -> prop -> prop.getName().matches(pattern));
            return propertyMatcher.test(property);
        };

    }

    public OperationGroup getGroup(Operation op) {
        return operationToGroup.get(op);
    }

    public Map<Operation, OperationGroup> getGroupsForOperations(Collection<Operation> operations) {
        // Duplicates are dropped, input order is kept, and an operation with no group would make
        // toMap fail on a null value.
        return operations.stream()
                .distinct()
                .collect(Collectors.toMap(op -> op, this::getGroup, (a, b) -> a, LinkedHashMap::new));
    }

    /**
     * Works only when operationSet comes from this registry, since its order is used as the bit
     * index.
     */
    public boolean resolveOperationGroup(OperationSet operationSet, OperationGroup operationGroup) {
        int order = operationSet.getOrder();
        return operationGroup.getValue(order);
    }

    public List<OperationSet> getOperationSets(CapabilitySelectors.OperationSetsSelector selector) {
        var stream = operationSets.stream();
        // A null id list means no id filter.
        if (selector.ids() != null) {
            stream = stream.filter(o -> selector.ids().contains(o.getId()));
        }
        if (!selector.includeHidden()) {
            stream = stream.filter(os -> !os.isHidden());
        }
        if (selector.onlyAvailable()) {
            stream = stream.filter(OperationSet::isAvailable);
        }
        return stream.collect(Collectors.toList());
    }

    public Optional<OperationSet> getOperationSet(String name) {
        return operationSets.stream()
                .filter(os -> os.getName().equals(name))
                .findFirst();
    }

    public Optional<ChangeType> findChangeType(OperationSetRegistry other) {
        // Checks go from coarsest to finest, and the first difference found decides the change
        // type.
        if (!operationSets.equals(other.operationSets)) {
            return Optional.of(ChangeType.OPERATION_SETS);
        }
        if (!allOperations.equals(other.allOperations)) {
            return Optional.of(ChangeType.OPERATIONS);
        }
        // Group equality covers index, pattern, size and operations, so a different grouping of
        // the same operations also counts as VALUES.
        if (groups.size() != other.groups.size()) {
            return Optional.of(ChangeType.VALUES);
        }
        for (int i = 0; i < groups.size(); i++) {
            OperationGroup thisGroup = groups.get(i);
            OperationGroup otherGroup = other.groups.get(i);
            if (!thisGroup.equals(otherGroup)) {
                return Optional.of(ChangeType.VALUES);
            }
        }
        return Optional.empty();
    }
}
