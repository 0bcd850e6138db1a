/*
 * Service interface that creates a policy value repository bound to a metadata transaction,
 * wrapped so the caller can close it when done.
 */
package com.garnolor.one.metadata.mmd.impl.policy;

import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.plugin.Spi;

import java.io.Closeable;

import lombok.SneakyThrows;

@Spi
public interface PolicyAlgorithmValuesRepositoryFactory {
    CloseableRepository createPersistedRepository(IMdTransaction transaction);

    interface CloseableRepository extends Closeable {
        PolicyAlgorithmValuesRepository repo();

        /**
         * Rethrows any failure from close, checked ones included, unwrapped via Lombok's sneaky
         * throw, so callers need no throws clause.
         */
        default void uncheckedClose() {
            try {
                close();
            } catch (Throwable t) {
                rethrow(t);
            }
        }

        @SneakyThrows
        private static RuntimeException rethrow(Throwable t) {
            throw t;
        }
    }
}
