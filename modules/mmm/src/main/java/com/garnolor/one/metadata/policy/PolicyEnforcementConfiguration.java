/*
 * Sets up policy enforcement in the model scope once the application level is at least MD_MODEL.
 * One bean pairs the enabled flag with the policy enforcers gathered from the PolicyExtension
 * beans. The other is a factory that, for each transaction, builds a database-backed cache of
 * policy algorithm values on that transaction's connection. That cache is wrapped so that closing
 * it commits the connection's pending work.
 */
package com.garnolor.one.metadata.policy;

import static com.garnolor.one.metadata.bootstrap.CoreApplicationLevel.MD_MODEL;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.mmd.impl.policy.PolicyAlgorithmValuesRepository;
import com.garnolor.one.metadata.mmd.impl.policy.PolicyAlgorithmValuesRepositoryDbCache;
import com.garnolor.one.metadata.mmd.impl.policy.PolicyAlgorithmValuesRepositoryFactory;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.scope.ModelScope;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Spliterator;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.jooq.DSLContext;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@Slf4j
public class PolicyEnforcementConfiguration {

    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = MD_MODEL)
    public PolicyEnforcementConfig policyEnforcement(
            @Value("${garnolor.one.mmm.core.policies.enabled:true}") boolean enablePolicies,
            ObjectProvider<PolicyExtension> policyExtensions
    ) {
        // A disabled flag is only logged here; the config is still built and carries the flag
        // onward.
        if (!enablePolicies) {
            log.info("Policies are not going to be enforced.");
        }
        // The Iterable is a lambda, so each iteration asks the provider for the extensions again
        // and flattens their enforcers into a fresh list; no extension is resolved when this bean
        // is created.
        Iterable<PolicyEnforcer> policies =
                () -> policyExtensions.stream()
                        .map(Iterable::spliterator)
                        .flatMap((Spliterator<PolicyEnforcer> s) -> StreamSupport.stream(s, false))
                        .collect(Collectors.toList())
                        .iterator();
        return new PolicyEnforcementConfig(enablePolicies, policies);
    }

    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = MD_MODEL)
    public PolicyAlgorithmValuesRepositoryFactory policyAlgorithmValuesRepositoryFactory(
            IMmdModel model,
            MmdDbStructuresProvider dbStructuresProvider
    ) {
        // Each call binds a new repository to the given transaction's DSL and connection, and
        // resolves model nodes through the model's getRequiredNode.
        return tx -> {
            DbConnection dbConnection = tx.getDbConnection();
            DSLContext dsl = dbConnection.getDsl();
            PolicyAlgorithmValuesRepositoryDbCache repo = new PolicyAlgorithmValuesRepositoryDbCache(
                    dsl,
                    dbStructuresProvider.getTablesContainer().getPolicyConditionsCacheTable(),
                    model::getRequiredNode
            );
            return new CommitOnClose(repo, dbConnection);
        };
    }

    @RequiredArgsConstructor(access = AccessLevel.PRIVATE)
    private static final class CommitOnClose implements PolicyAlgorithmValuesRepositoryFactory.CloseableRepository {

        private final PolicyAlgorithmValuesRepository repo;
        private final DbConnection connection;

        public PolicyAlgorithmValuesRepository repo() {
            return repo;
        }

        @Override
        public void close() throws IOException {
            try {
                Connection connectionToCommit = connection.getConnection();
                // A commit runs only on an open, writable connection that is not in auto-commit
                // mode, because in auto-commit mode there is no pending transaction to commit.
                if (!connectionToCommit.isClosed() && !connectionToCommit.isReadOnly() && !connectionToCommit.getAutoCommit()) {
                    connectionToCommit.commit();
                }
            } catch (SQLException e) {
                // A failed commit is rethrown unchecked, so the body of close never throws
                // IOException despite its signature.
                throw new RuntimeException("Unable to commit the transaction", e);
            }
        }
    }
}
