package com.garnolor.one.metadata.md.intfc;

import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionDescriptor;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionStateAware;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.plugin.Spi;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Entry point for metadata APIs.
 */
@Spi
public interface IMdModel {

    /**
     * Gives access to the meta-metadata model that describes node types and properties used by the
     * metadata APIs.
     */
    IMmdModel getMmdModel();

    /**
     * Execute a block within a {@link IMdTransaction transaction}.
     *
     * @param transactionable a block to be executed in transactional way
     * @param descriptor      transaction descriptor
     * @param <T>             returned type
     * @return response returned from passed transactable
     */
    <T> T runInTransaction(Function<IMdTransaction, T> transactionable, TransactionDescriptor descriptor);

    /**
     * Execute a block within a {@link IMdTransaction transaction}.
     *
     * @param transactionable a block to be executed in transactional way
     * @param descriptor      transaction descriptor
     */
    void runInTransaction(Consumer<IMdTransaction> transactionable, TransactionDescriptor descriptor);

    /**
     * Runs an async code within a {@link TransactionStateAware transaction}.
     *
     * @param stateAware surrounding transaction state aware
     * @param asyncWork function that must return a future running async work
     * @param <T> future result type
     * @return resulting future
     */
    <T> CompletableFuture<T> runTransactionAroundFuture(TransactionStateAware stateAware,
                                                        Supplier<CompletableFuture<T>> asyncWork);

    /**
     * Registers a callback that is to be run after the transactions currently in progress are finished.
     */
    void addAfterAllTransactionsFinishedCallback(Runnable runnable);

}
