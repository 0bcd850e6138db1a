package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.fetch.DeepShapeListSelector;
import com.garnolor.one.metadata.fetch.DeepShapeSelector;
import com.garnolor.one.metadata.fetch.FetchRequirements;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.RequirementsBuilderFactory;
import com.garnolor.one.plugin.Spi;

import java.util.Collection;

/**
 * Container for requirements builder factories.
 *
 */
@Spi
public interface RequirementsBuilderFactoryContainer {

    /**
     * Creates requirements builder.
     *
     * @param shape result shape class
     * @param node MMD node
     * @param <S> shape maybe type
     * @return fetch requirements builder
     */
    <S> RequirementsBuilder<S> getRequirementsBuilderFactory(Class<S> shape, IMmdNode node);

    /**
     * Creates fetch requirements
     *
     * @param <S> shape maybe type
     */
    interface RequirementsBuilder<S> {

        /**
         * Creates fetch requirements for the root node.
         *
         * @param requirementsShape DSL root to fetch requirements for
         * @param transaction read-only transaction
         * @return fetch requirements for a single node
         */
        FetchRequirements.NodeRequirements rootNodeRequirement(DeepShapeSelector<S> requirementsShape, MdReadOnlyTransaction transaction);

        /**
         * Creates fetch requirements for list of root nodes.
         *
         * @param requirementsShape DSL root to fetch requirements for
         * @param transaction read-only transaction
         * @return fetch requirements for a root nodes
         */
        FetchRequirements.RootNodesRequirements rootNodesRequirement(DeepShapeListSelector<S> requirementsShape, MdReadOnlyTransaction transaction);

        /**
         * Creates fetch requirements for provided node requirements. The node requirements contains in example subtype information
         * which affects requirements.
         *
         * @param nodeRequirements node requirements
         * @param context requirements builder factory context
         * @param forbiddenShape forbidden interface
         * @return fetch requirements
         */
        FetchRequirements.NodeRequirements nodeRequirements(Collection<VersionRequirement> nodeRequirements, RequirementsBuilderFactory.Context context,
                                          Class<?> forbiddenShape);
    }
}
