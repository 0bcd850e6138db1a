/*
 * Wraps each read-only core transaction in a FilteringReadOnlyTransaction and gives it a function
 * that builds a node condition per metadata selector. The function ANDs together the conditions
 * made by every registered ConditionalFilterCreator for the transaction's user and the selector's
 * type.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.transaction.ConditionalFilterCreator;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyCoreTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionDescriptor;
import com.garnolor.one.metadata.search.Search;

import java.util.function.Function;

import org.springframework.beans.factory.ObjectProvider;

public class ConditionalFilterTransactionWrapper implements MdTransactionFactory.ReadOnlyCoreTransactionWrapper {
    /**
     * A Spring ObjectProvider, so the creators are looked up each time rather than fixed at
     * construction.
     */
    ObjectProvider<ConditionalFilterCreator> filterCreatorObjectProvider;
    public ConditionalFilterTransactionWrapper(ObjectProvider<ConditionalFilterCreator> filterCreatorObjectProvider) {
        this.filterCreatorObjectProvider = filterCreatorObjectProvider;
    }

    @Override
    public MdReadOnlyCoreTransaction apply(TransactionDescriptor transactionDescriptor, MdReadOnlyCoreTransaction tx) {
        return new FilteringReadOnlyTransaction(tx, getConditionFactory(transactionDescriptor));
    }

    private Function<MetadataSelector<?>, Search.NodeCondition> getConditionFactory(TransactionDescriptor transactionDescriptor) {
        // orderedStream runs each time the function is applied, so creators are asked in their
        // Spring order on every call, each with the same user and selector type.
        return metadataSelector -> Search.NodeCondition.and(filterCreatorObjectProvider.orderedStream().map(c -> c.create(transactionDescriptor.getUser(), metadataSelector.getType())));
    }
}
