/*
 * Tests the distributed lock registry against a local PostgreSQL database. A Spring context runner
 * builds the lock table configuration with a random table prefix and a five-second time-to-live.
 * otherNode builds a second registry over the same table to act as another cluster node, and the
 * table is dropped after each test. The tests cover refusal to other holders, takeover after
 * expiry, reentry and thread exclusion within one node, and the in-memory repository.
 */
package com.garnolor.one.lock;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.garnolor.one.metadata.core.config.LockTableConfiguration;
import com.garnolor.one.metadata.db.DbSource;
import com.garnolor.one.metadata.db.DbSourceFactory;

import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.sql.DataSource;

import org.jooq.DSLContext;
import org.jooq.SQLDialect;
import org.jooq.impl.DSL;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.boot.convert.ApplicationConversionService;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * The distributed lock over the lock table the core creates (LockTableConfiguration), on the local PostgreSQL.
 */
class DefaultLockRegistryTest {

    static final DataSource DATA_SOURCE = new DriverManagerDataSource("jdbc:postgresql://localhost:5432/mmm", "one", "one");
    static final DSLContext DSL_CONTEXT = DSL.using(DATA_SOURCE, SQLDialect.POSTGRES);

    /**
     * A new prefix for each test instance keeps separate tests and runs on separate tables; with
     * "lock" appended it gives the table name used by otherNode and dropTable.
     */
    final String prefix = "t" + UUID.randomUUID().toString().replace("-", "").substring(0, 10) + "_";

    final ApplicationContextRunner runner = new ApplicationContextRunner()
            // as in the program (SpringApplication): durations like 5s are converted
            .withInitializer(context -> context.getBeanFactory().setConversionService(ApplicationConversionService.getSharedInstance()))
            .withUserConfiguration(Db.class, LockTableConfiguration.class)
            .withPropertyValues("garnolor.distributed-lock.table-prefix=" + prefix,
                    "garnolor.distributed-lock.time-to-live=5s");

    @Configuration
    static class Db {
        @Bean
        DbSource dbSource() {
            return DbSourceFactory.createSource(DATA_SOURCE);
        }

        @Bean
        DSLContext dslContext() {
            return DSL_CONTEXT;
        }
    }

    /**
     * Another node: its own client over the same table.
     */
    LockRegistry otherNode(Duration timeToLive) {
        // Builds the repository directly on the shared DSL context and the prefixed table, without
        // Spring.
        return new DefaultLockRegistry(new DbLockRepository(DSL_CONTEXT, prefix + "lock", DbLockRepository.DEFAULT_REGION, timeToLive));
    }

    @AfterEach
    void dropTable() {
        DSL_CONTEXT.dropTableIfExists(prefix + "lock").execute();
    }

    @Test
    void lockIsRefusedToAnotherHolderUntilReleasedOrExpired() {
        runner.run(context -> {
            LockRegistry node1 = context.getBean(LockRegistry.class);
            LockRegistry node2 = otherNode(Duration.ofMinutes(1));

            ObjectLock<String> lock = node1.obtain("TEST_IMPORTER", String.class);
            assertThat(lock.tryLock()).isTrue();
            lock.setObject("IMPORT_DONE");
            // obtain without a type gives a lock on the same key, and a different node is refused
            // while node1 holds it.
            assertThat(node2.obtain("TEST_IMPORTER").tryLock()).isFalse();
            lock.unlock();

            ObjectLock<String> lock2 = node2.obtain("TEST_IMPORTER", String.class);
            assertThat(lock2.tryLock()).isTrue();
            // the stored object outlives the holder
            assertThat(lock2.getObject()).isEqualTo("IMPORT_DONE");
            // Now node1 is the other holder and is refused in turn.
            assertThat(node1.obtain("TEST_IMPORTER").tryLock()).isFalse();
            // not extended within node1's time-to-live (5 s): node1 may take it over
            Thread.sleep(6000);
            assertThat(node1.obtain("TEST_IMPORTER").tryLock()).isTrue();
            // a holder whose lock was taken over can no longer extend it
            assertThatThrownBy(() -> lock2.getExtendable().extend()).isInstanceOf(IllegalStateException.class);
        });
    }

    @Test
    void threadsOfOneNodeAreExcludedAndReentryKeepsTheLock() {
        runner.run(context -> {
            LockRegistry node = context.getBean(LockRegistry.class);
            ExtendableLock lock = node.obtain("MMD_MODEL");
            // Two lock calls followed by one unlock leave the thread still holding the lock, as
            // the refusals below show.
            lock.lock();
            lock.lock();
            lock.unlock();
            // Starts as true, so the assertion passes only if the other thread really ran tryLock
            // and got false.
            AtomicBoolean otherThreadGotIt = new AtomicBoolean(true);
            Thread other = new Thread(() -> otherThreadGotIt.set(node.obtain("MMD_MODEL").tryLock()));
            other.start();
            // join also makes the other thread's write visible before the assertion.
            other.join();
            assertThat(otherThreadGotIt).isFalse();
            assertThat(otherNode(Duration.ofMinutes(1)).obtain("MMD_MODEL").tryLock()).isFalse();
            lock.unlock();
            // The second unlock releases the last hold, and another node can now take the lock.
            assertThat(otherNode(Duration.ofMinutes(1)).obtain("MMD_MODEL").tryLock()).isTrue();
        });
    }

    @Test
    void inMemoryLockIsRefusedToAnotherHolderUntilReleased() {
        // No database is used; the shared in-memory repository lets two registries act like two
        // nodes.
        LockRepository repository = new DefaultLockRegistry.InMemoryLockRepository(Duration.ofMinutes(1));
        ExtendableLock lock = new DefaultLockRegistry(repository).obtain("BACKUP");
        assertThat(lock.tryLock()).isTrue();
        // The same holder's second tryLock succeeds as reentry, so one unlock leaves the lock held
        // and a new registry is refused until the second unlock.
        assertThat(lock.tryLock()).isTrue();
        lock.unlock();
        assertThat(new DefaultLockRegistry(repository).obtain("BACKUP").tryLock()).isFalse();
        lock.unlock();
        assertThat(new DefaultLockRegistry(repository).obtain("BACKUP").tryLock()).isTrue();
    }
}
