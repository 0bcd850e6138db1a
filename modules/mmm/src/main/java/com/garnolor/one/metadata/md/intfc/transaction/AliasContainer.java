package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.intfc.Id;

import java.util.Collection;
import java.util.stream.Collectors;

/**
 * Transaction capable of creating new aliases and resolving them either itself or through the committed resolution
 * data.
 */
public interface AliasContainer {

    /**
     * Resolves alias id to an actual id of the actual node.
     * <p>
     * Transaction should be able to resolve all the alias it was asked to create.
     *
     * @param id alias id
     * @return resolved id
     * @throws IllegalArgumentException if the alias cannot be resolved to an actual id
     */
    default Id resolveAlias(final Id id) {
        // Delegates to resolveAliasOrNull, so a null result is the only failure signal; an
        // implementation that returns null for a known alias makes this throw.
        Id resolvedId = resolveAliasOrNull(id);
        if (resolvedId == null) {
            // The message carries the alias id so the failing lookup can be traced; callers that
            // can tolerate unknown aliases should use resolveAliasOrNull or resolveId instead.
            throw new IllegalArgumentException("The alias id " + id + " couldn't be resolved to an actual id.");
        }
        return resolvedId;
    }

    /**
     * Resolves alias id to an actual id of the actual node. If transaction cannot resolve alias
     * to an node, null is returned.
     * <p>
     * Transaction should be able to resolve all the alias it was asked to create.
     *
     * @param id alias id
     * @return resolved actual id or null
     */
    Id resolveAliasOrNull(Id id);


    /**
     * Resolves alias id to an actual id of the actual node. If transaction cannot resolve alias
     * to an node, alias itself is returned.
     * <p>
     * Transaction should be able to resolve all the alias it was asked to create.
     *
     * @param id alias id
     * @return resolved id or alias itself
     */
    Id resolveId(Id id);

    /**
     * Returns all the keys in aliases map. The list of the aliases should be same for all the parts of the same transaction.
     * <p>
     * e.g. {@link EditToPublishSession#flush()} maintains the same set of aliases as {@link MdEditCoreTransaction#newAlias()}.
     *
     * @return current set of aliases
     */
    Collection<Id> getAliases();

    /**
     * Convenience method for resolving a collection of alias ids.
     *
     * @param ids to resolve
     * @return list of resolved ids
     */
    default Collection<Id> resolveIds(Collection<Id> ids) {
        // Resolves each id through resolveId, so unknown aliases pass through unchanged rather
        // than failing; the result keeps input order and size, duplicates included, and an empty
        // input gives an empty list.
        return ids.stream().map(this::resolveId).collect(Collectors.toList());
    }
}
