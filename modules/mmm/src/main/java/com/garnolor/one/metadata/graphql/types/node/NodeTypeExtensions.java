/*
 * Gathers, per model node, the handlers that NodeTypeExtensionRegistrar beans contribute, and
 * applies them to that node's wrapper and version types. On the first request for a node, every
 * registrar is called once with a fresh Registry that records its handlers, and the result is
 * cached by node. Later calls reuse the cached handlers. A registrar that throws is logged and
 * skipped, while the other registrars still run.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.graphql.spi.NodeTypeExtensionRegistrar;
import com.garnolor.one.metadata.graphql.spi.NodeTypeExtensionRegistry;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.scope.ModelScope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.stereotype.Component;

@ModelScope
@RequiredArgsConstructor
@FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
@Component
public class NodeTypeExtensions {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(NodeTypeExtensions.class);

    ObjectProvider<NodeTypeExtensionRegistrar> nodeExtensionRegistrars;
    /**
     * Plain HashMap keyed by node. The Registry cached for a node holds the TypeRegistry passed on
     * that node's first lookup.
     */
    Map<IMmdNode, Registry> nodeRegistryCache = new HashMap<>();

    /**
     * Handlers run in the order registrars added them, each receiving the node's root wrapper type
     * reference.
     */
    void extendNodeWrapperType(TypeRegistry typeRegistry, IMmdNode node, TypeReference nodeRootWrapper) {
        getExtensionsFor(typeRegistry, node).getNodeWrapperExtensions().forEach(handler -> handler.accept(nodeRootWrapper));
    }

    void extendNodeVersionType(TypeRegistry typeRegistry, IMmdNode node, TypeReference versionType) {
        getExtensionsFor(typeRegistry, node).getVersionExtensions().forEach(handler -> handler.accept(versionType));
    }

    private Registry getExtensionsFor(TypeRegistry typeRegistry, IMmdNode node) {
        // Registrars run only when the node is missing from the cache. A later call with a
        // different TypeRegistry still gets the first Registry and its handlers.
        return nodeRegistryCache.computeIfAbsent(node, key -> {
            Registry registry = new Registry(typeRegistry);
            nodeExtensionRegistrars.forEach(registrar -> {
                try {
                    registrar.extendNodeTypes(node, registry);
                } catch (Throwable t) {
                    log.eventId("nodeTypeExtensionRegistrarFailed")
                            .param("class", registrar::getClass)
                            .throwable(t)
                            .warn();
                }
            });
            return registry;
        });
    }

    @RequiredArgsConstructor
    @FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
    @Getter
    private static class Registry implements NodeTypeExtensionRegistry {
        TypeRegistry typeRegistry;
        List<Consumer<TypeReference>> nodeWrapperExtensions = new ArrayList<>();
        List<Consumer<TypeReference>> versionExtensions = new ArrayList<>();

        public void extendNodeWrapperType(Consumer<TypeReference> handler) {
            nodeWrapperExtensions.add(handler);
        }

        public void extendVersionType(Consumer<TypeReference> handler) {
            versionExtensions.add(handler);
        }

        @Override
        public TypeRegistry getTypeRegistry() {
            return typeRegistry;
        }
    }
}
