/*
 * Builds per-node lookup tables of operations from all OperationRegistrar beans, and answers
 * lookups by operation name or by command instance. collectOperations must run first: it clears
 * every table, then each registrar registers through a Registry bound to the model. Registry
 * records each registration three ways: own (the node itself), inherited (the node and its
 * descendants) and merged (also its ancestors). Command instances are matched to a registered
 * command class, and the match is kept in a static cache.
 */
package com.garnolor.one.metadata.operations;

import com.garnolor.one.metadata.md.intfc.transaction.operation.NodeOperation;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationCommand;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationContainer;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationRegistrar;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationRegistry;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import lombok.RequiredArgsConstructor;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.core.ResolvableType;

@RequiredArgsConstructor
public class OperationContainerImpl implements OperationContainer {
    /**
     * Maps a runtime command class to the registered command class it was resolved to. It is
     * shared by all instances and is not cleared by collectOperations, so each hit is checked
     * against the current node's table before use.
     */
    private static final Map<Class<? extends OperationCommand>, Class<? extends OperationCommand>> SUPPORTED_TO_DECLARED_COMMAND_CACHE = new ConcurrentHashMap<>();

    private final ObjectProvider<OperationRegistrar> registrars;

    /**
     * Map of operations registered directly to a node.
     */
    private final Map<IMmdNode, Map<OperationName, NodeOperation<?, ?, ?>>> ownOperationsPerNode = new HashMap<>();
    /**
     * Pairs each command class registered directly on a node with its operation name; it is filled
     * alongside ownOperationsPerNode.
     */
    private final Map<IMmdNode, Map<Class<? extends OperationCommand>, OperationName>> ownOperationCommandsPerNode = new HashMap<>();

    /**
     * Map of operations registered to a node or any of its ancestor nodes.
     */
    private final Map<IMmdNode, Map<OperationName, NodeOperation<?, ?, ?>>> inheritedOperationsPerNode = new HashMap<>();
    private final Map<IMmdNode, Map<Class<? extends OperationCommand>, OperationName>> inheritedOperationCommandsPerNode = new HashMap<>();

    /**
     * Map of operations registered to a node, its ancestor nodes or its descendant nodes.
     */
    private final Map<IMmdNode, Map<OperationName, NodeOperation<?, ?, ?>>> mergedOperationsPerNode = new HashMap<>();
    private final Map<IMmdNode, Map<Class<? extends OperationCommand>, OperationName>> mergedOperationCommandsPerNode = new HashMap<>();

    /**
     * Rebuilds every table from scratch. If two registrations use the same name or command class
     * for a node, the later one overwrites the earlier.
     */
    public void collectOperations(IMmdModel model) {
        ownOperationsPerNode.clear();
        ownOperationCommandsPerNode.clear();
        inheritedOperationsPerNode.clear();
        inheritedOperationCommandsPerNode.clear();
        mergedOperationsPerNode.clear();
        mergedOperationCommandsPerNode.clear();

        Registry registry = new Registry(model);
        // The Registry writes into this instance's maps, because it is an inner class.
        registrars.forEach(registrar -> registrar.registerOperations(registry));
    }

    public NodeOperation<?, ?, ?> getNodeOperation(IMmdNode node, OperationName operationName) {
        // Uses the inherited table, so an operation registered on an ancestor is found here.
        // Returns null for an unknown node or name.
        return inheritedOperationsPerNode.getOrDefault(node, Collections.emptyMap()).get(operationName);
    }

    @Override
    public Set<OperationName> getNodeOperations(IMmdNode node, IMmdNode.PropertySource source) {
        // The default branch covers any PropertySource constant not listed here.
        return switch (source) {
            case OWN -> ownOperationsPerNode.getOrDefault(node, Collections.emptyMap()).keySet();
            case INHERITED -> inheritedOperationsPerNode.getOrDefault(node, Collections.emptyMap()).keySet();
            case MERGED -> mergedOperationsPerNode.getOrDefault(node, Collections.emptyMap()).keySet();
            default -> throw new IllegalStateException("Unexpected value: " + source);
        };
    }

    /**
     * Throws a RuntimeException when no command class registered for the node is assignable from
     * the command's class. Otherwise it returns the operation name registered for the resolved class.
     */
    OperationName getNodeOperationName(IMmdNode node, OperationCommand<?> command) {
        // Throws before any lookup when no registered class matches, so a non-null result means a
        // registered operation exists.
        Class<? extends OperationCommand> opCommand = resolveDeclaredCommandForCommandInstance(node, command);
        return inheritedOperationCommandsPerNode.getOrDefault(node, Collections.emptyMap()).get(opCommand);
    }

    /**
     * Looks up in two steps: command instance to declared class, declared class to operation name,
     * then operation name to the operation, all in the inherited tables.
     */
    NodeOperation<?, ?, ?> getNodeOperation(IMmdNode node, OperationCommand<?> command) {
        Class<? extends OperationCommand> opCommand = resolveDeclaredCommandForCommandInstance(node, command);
        OperationName operationName = inheritedOperationCommandsPerNode.getOrDefault(node, Collections.emptyMap()).get(opCommand);
        return inheritedOperationsPerNode.getOrDefault(node, Collections.emptyMap()).get(operationName);
    }

    // Resolve the declared command class which the given command instance is assignable to.
    private Class<? extends OperationCommand> resolveDeclaredCommandForCommandInstance(IMmdNode node, OperationCommand<?> command) {
        // The static cache is keyed by the runtime command class; a cached class is used only when
        // it is registered for this node, otherwise the class is resolved again and cached.
        Map<Class<? extends OperationCommand>, OperationName> nodeCommands = inheritedOperationCommandsPerNode.getOrDefault(node, Collections.emptyMap());
        Class<? extends OperationCommand> cached = SUPPORTED_TO_DECLARED_COMMAND_CACHE.get(command.getClass());
        // A class cached while serving another node may not be registered here; the containsKey
        // check sends that case to a fresh resolution.
        if (cached != null && nodeCommands.containsKey(cached)) {
            return cached;
        }
        // Example: FooCommand extends BaseCommand, and the node registers BaseCommand. The stream
        // finds BaseCommand, and the cache stores FooCommand to BaseCommand. If several registered
        // classes match, findFirst follows the HashMap's iteration order.
        Class<? extends OperationCommand> resolved = nodeCommands.keySet().stream()
                        .filter(opCommandClass -> opCommandClass.isAssignableFrom(command.getClass()))
                        .findFirst()
                        .orElseThrow(() -> new RuntimeException("No operation was found for command " + command));
        SUPPORTED_TO_DECLARED_COMMAND_CACHE.put(command.getClass(), resolved);
        return resolved;
    }

    @RequiredArgsConstructor
    class Registry implements OperationRegistry {
        private final IMmdModel model;

        @Override
        public void assignOperationToNode(OperationName operationName, NodeOperation<?, ?, ?> operation, IMmdNode node) {
            // The command class is derived from the operation's generic signature. For example, a
            // class implementing NodeOperation<SaveCommand, Result, Target> yields SaveCommand.
            Class<? extends OperationCommand> commandClass = resolveOperationCommandClass(operation.getClass());
            // Register operations direct to the node.
            ownOperationsPerNode.computeIfAbsent(node, n -> new HashMap<>()).put(operationName, operation);
            ownOperationCommandsPerNode.computeIfAbsent(node, n -> new HashMap<>()).put(commandClass, operationName);

            // Register the operation for the node and its descendants.
            node.getSubNodes(IMmdNode.NodeSource.RECURSIVE_WITH_SELF).forEach(subNode -> {
                inheritedOperationsPerNode.computeIfAbsent(subNode, n -> new HashMap<>()).put(operationName, operation);
                inheritedOperationCommandsPerNode.computeIfAbsent(subNode, n -> new HashMap<>()).put(commandClass, operationName);

                mergedOperationsPerNode.computeIfAbsent(subNode, n -> new HashMap<>()).put(operationName, operation);
                mergedOperationCommandsPerNode.computeIfAbsent(subNode, n -> new HashMap<>()).put(commandClass, operationName);
            });

            // Register the operation for the ancestors of the node.
            node.getSuperNodes(IMmdNode.NodeSource.RECURSIVE).forEach(superNode -> {
                mergedOperationsPerNode.computeIfAbsent(superNode, n -> new HashMap<>()).put(operationName, operation);
                mergedOperationCommandsPerNode.computeIfAbsent(superNode, n -> new HashMap<>()).put(commandClass, operationName);
            });
        }

        private Class<? extends OperationCommand> resolveOperationCommandClass(Class<? extends NodeOperation> nodeOperation) {
            // getGeneric() with no index takes the first type argument of NodeOperation as seen
            // from the given class.
            return (Class<? extends OperationCommand>) ResolvableType.forClass(nodeOperation)
                    .as(NodeOperation.class)
                    .getGeneric()
                    .resolve();
        }

        @Override
        public IMmdModel getModel() {
            return model;
        }
    }
}
