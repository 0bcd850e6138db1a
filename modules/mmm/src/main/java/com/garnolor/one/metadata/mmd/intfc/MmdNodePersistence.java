package com.garnolor.one.metadata.mmd.intfc;

/**
 * Descriptor of base MMD node capabilities, as specified in the MT DSL.
 */
public interface MmdNodePersistence {

    /**
     * Whether the node has the 'draft' capability.
     *
     * <p>
     * This is the case when the {@code draft} table is specified in the MT DSL, making the nodes capable of storing
     * multiple versions.
     */
    boolean hasDrafts();

    /**
     * Whether the node has the 'history' capability.
     *
     * <p>
     * This is the case when the {@code history} table is specified in the MT DSL.
     */
    boolean hasHistory();

    /**
     * Whether the node is simply stored, some draft, valid version.
     * Draft of the class is optional and if not exists, than class is simply stored.
     *
     * <p>
     * This is the case when the {@code db_table} table is specified in the MT DSL, making the nodes capable of storing
     * multiple versions.
     */
    boolean simplyStored();

    /**
     * Whether nodes can be 'published', i.e. converted from drafts to 'end product' nodes.
     *
     * <p>
     * This option is set by default when the {@code drafts} capability is present.
     */
    default boolean publishable() {
        // Publishing follows the draft capability unless an implementation overrides this.
        return hasDrafts();
    }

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
     * Whether drafts have the 'validations' capability as specified by the MT DSL.
     */
    boolean hasValidations();

    /**
     * Which search capabilities are supported for this class.
     */
    SearchCapability getSearchCapability();

    /**
     * Whether draft deep of the given object can have the 'validations' capability as specified by the MT DSL.
     */
    default boolean computableDeepDraftAndValidations() {
        // All three are required: deep drafts need an ancestor table, and validations only exist
        // on drafts.
        return hasAncestorTable() && hasDrafts() && hasValidations();
    }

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
     * Whether the node has own DB table for its instance.
     */
    boolean hasDbTable();

    /**
     * Whether a deep ancestor node has own DB table for its instance.
     */
    boolean hasAncestorTable();

    /**
     * Whether every node instance that does not inherit from parent is editable.
     *
     * <p>
     *     Can happen that node is not available from its parents, which means, parents_table can be ignored.
     * </p>
     */
    boolean standaloneEditable();

    /**
     * Whether every node instance is editable. This includes instances that inherit from parent.
     */
    boolean editable();

    /**
     * Whether every node instance that does not inherit from parent is accessible.
     */
    boolean standaloneAccessible();

    /**
     * Whether API supports paging nodes in tree
     */
    boolean pageable();
}
