/*
 * Forwards to a TraitDefinitionContainerMain through Lombok's @Delegate, and on each
 * ModelRefreshedEvent walks the model to run registered trait visitors. For each node it runs the
 * visitors of each of its traits, then the property visitors for the traits of each property the
 * node returns for the INHERITED source. Definitions are found with the container's
 * exact-then-namespace lookup.
 */
package com.garnolor.one.metadata.mmd.impl.trait;

import com.garnolor.one.metadata.mmd.impl.plugin.TraitName;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdTraits;
import com.garnolor.one.metadata.scope.ModelRefreshedEvent;

import java.util.Map;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.experimental.Delegate;

import org.springframework.context.event.EventListener;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class TraitDefinitionContainerRefreshingModel implements TraitDefinitionContainer {

    @Delegate
    private final TraitDefinitionContainerMain container;

    private final IMmdModel model;

    /**
     * The public entry point builds the container from the three maps, such as the ones a
     * Registry's getters expose; the all-args constructor is package-only.
     */
    public TraitDefinitionContainerRefreshingModel(Map<TraitName, Traits.NodeTraitDefinitionImpl<?>> nodeTraitDefinitions,
                                                   Map<TraitName, Traits.PropertyTraitDefinitionImpl<?>> propertyTraitDefinitions,
                                                   Map<String, Traits.WildTraitDefinition<?>> wildTraitDefinitions,
                                                   IMmdModel model) {
        this(new TraitDefinitionContainerMain(nodeTraitDefinitions, propertyTraitDefinitions, wildTraitDefinitions), model);
    }

    /**
     * For each node, node visitors run before any of its property visitors, and each definition's
     * visitors run in their list order.
     */
    @EventListener(ModelRefreshedEvent.class)
    public void visitTraits() {
        this.model.getNodes().forEach(node -> {
            IMmdTraits nodeTraits = node.getTraits();
            nodeTraits.getTraits().forEach(trait -> {
                Traits.NodeTraitDefinition<?> traitDef = this.container.getNodeTraitDefinition(trait);
                // A trait with no exact or wild definition is skipped here, unlike
                // createNodeTraits, which throws for it.
                if (traitDef != null) {
                    traitDef.getNodeTraitVisitors().forEach(visitor ->
                            visitor.visitNode(node, nodeTraits.getTraitConfiguration(trait)));
                }
            });
            // Property visitors receive the owning node as well as the property and that trait's
            // configuration.
            node.getProperties(IMmdNode.PropertySource.INHERITED).forEach(prop -> {
                IMmdTraits propTraits = prop.getTraits();
                propTraits.getTraits().forEach(trait -> {
                    Traits.PropertyTraitDefinition<?> traitDef = this.container.getPropertyTraitDefinition(trait);
                    if (traitDef != null) {
                        traitDef.getPropertyTraitVisitors().forEach(visitor ->
                                visitor.visitProperty(node, prop, propTraits.getTraitConfiguration(trait)));
                    }
                });
            });
        });
    }

}
