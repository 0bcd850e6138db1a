package com.garnolor.one.metadata.mmd.intfc;

/**
 * Descriptor of base MMD node capabilities, as specified in the MT DSL.
 */
public interface MmdNodePublicApiCapability {

    /**
     * Whether instance is accessible, to deeper specify previous notions :
     * - permissions table can be ignored
     */
    boolean standaloneAccessible();

    /**
     * Whether nodes can be 'published', i.e. converted from drafts to 'end product' nodes.
     *
     * <p>
     * This option is set by default when the {@code drafts} capability is present.
     */
    boolean publishable();

    /**
     * Whether every node instance that does not inherit from parent is editable.
     *
     * <p>
     * Can happen that node is not available from its parents, which means, parents_table can be ignored.
     * </p>
     */
    boolean standaloneEditable();

    /**
     * Whether every node instance is editable. This includes instances that inherit from parent.
     */
    boolean editable();

    /**
     * Whether the node has the 'history' capability.
     */
    boolean hasHistory();

    /**
     * Whether history is 'comparable', as specified by the MT DSL.
     * <p>
     * It does not reflect the capability of retrieving the whole depth of history as this is always possible.
     *
     * <p>
     * When this capability is present, the history is guaranteed to have at least 2 items,
     * for proper comparison.
     */
    boolean standaloneComparable();

    /**
     * Whether deep drafts of this Node are 'comparable', as specified by the MT DSL or because node is
     * simply stored.
     *
     * <p>
     * It does not reflect the capability of retrieving the whole depth of history as this is always possible.
     *
     * <p>
     * When this capability is present, the history is guaranteed to have at least 2 items,
     * for proper comparison.
     */
    boolean comparable();

    /**
     * Whether API supports paging nodes in tree
     */
    boolean pageable();

    /**
     * Whether the node is limited by standalone permissions.
     *
     * This happens when they {@code parents_table} table is specified in the MT DSL.
     */
    boolean hasStandalonePermissions();

    /**
     * Whether the node is limited by permission table
     */
    boolean hasPermissions();

    /**
     * Whether drafts have the 'validations' capability as specified by the MT DSL.
     */
    boolean hasValidations();
}
