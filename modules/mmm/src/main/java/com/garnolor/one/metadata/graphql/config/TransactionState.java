/*
 * Holds per-request transaction state: a lazily created transaction built by a settable factory
 * from a fixed descriptor, plus dry-run and failed flags that other components read and set. The
 * transaction is created on the first getOrCreateTransaction call, under a private lock.
 */
package com.garnolor.one.metadata.graphql.config;

import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionDescriptor;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionStateAware;

import java.util.function.Function;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;
import lombok.experimental.FieldDefaults;
import lombok.extern.slf4j.Slf4j;

@FieldDefaults(level = AccessLevel.PRIVATE)
@RequiredArgsConstructor
@Slf4j
public class TransactionState implements TransactionStateAware {
    /**
     * Private monitor used only by createTransaction, so code outside this class cannot lock on
     * it.
     */
    private final Object $lock = new Object[0];
    final TransactionDescriptor descriptor;
    @Setter
    Function<TransactionDescriptor, IMdTransaction> transactionFactory;
    @Getter
    IMdTransaction transaction;
    @Getter
    @Setter
    boolean dryRun;
    @Getter
    @Setter
    boolean failed = false;

    /**
     * Checks without locking first, then createTransaction checks again under the lock, so
     * concurrent first calls build at most one transaction.
     */
    IMdTransaction getOrCreateTransaction() {
        if (transaction == null) {
            createTransaction();
        }
        return transaction;
    }

    private void createTransaction() {
        synchronized ($lock) {
            if (transaction != null) {
                return;
            }

            log.debug("Creating transaction");
            // If the descriptor or the factory is missing, no transaction is stored, failed is
            // set, and the caller gets null. Each later call tries to create the transaction
            // again.
            if (descriptor == null) {
                log.error("Transaction cannot be created because user is not known.");
                failed = true;
            } else if (transactionFactory == null) {
                log.error("Transaction cannot be created because no transaction factory was set in the context.");
                failed = true;
            } else {
                transaction = transactionFactory.apply(descriptor);
            }
        }
    }

}
