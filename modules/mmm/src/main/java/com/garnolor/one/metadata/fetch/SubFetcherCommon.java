/*
 * Holds the transaction, listener and two helpers that sub-fetchers share, and fixes STORED as the
 * single version their main selector queries. processAllOtherRequiredVersions passes each
 * remaining requested version to a callback, so a subclass can query it in a separate pass.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;

import java.util.function.BiConsumer;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class SubFetcherCommon {
    protected final MdReadOnlyTransaction transaction;
    protected final TransactionListener listener;
    protected final NodeVersionFetcherHelper versionFetcherHelper;
    protected final NodeFetcherHelper nodeFetcherHelper;

    //we have only one version per node selection
    static final VersionRequirement SELECTOR_VERSION = VersionType.STORED;


    //process all versions of requirement missing in selector
    protected void processAllOtherRequiredVersions(FetchRequirements.NodeRequirements nodeRequirements,
                                                   BiConsumer<VersionRequirement, FetchRequirements.VersionRequirements> nodeVersionsRequirementsConsumer) {
        // Null requirements do nothing; entries with null requirements or with the selector
        // version are skipped, e.g. {STORED: a, X: b, Y: null} gives one call, (X, b).
        if (nodeRequirements != null) {
            nodeRequirements.getVersionedNodeRequirements().getVersionRequirements().forEach((versionRequirement, versionRequirements) -> {
                if (versionRequirements == null) return;
                if (SELECTOR_VERSION.equals(versionRequirement)) return;

                nodeVersionsRequirementsConsumer.accept(versionRequirement, versionRequirements);
            });
        }
    }
}
