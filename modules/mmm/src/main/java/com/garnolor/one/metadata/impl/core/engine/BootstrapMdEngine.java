/*
 * Provides an MdEngine set up for bootstrapping, with minimal collaborators in place of the full
 * ones. The base constructor receives a dummy roles repository, the unsupported debug-SQL factory,
 * a fixed set of four validators and a users provider lambda that returns null. It also receives
 * empty-stream lambdas for domain events and transaction listeners, and a compare-session provider
 * that creates no registry. Transactions run with permissions off, validations on and auditing
 * disabled. Workflow validation is off and no slow-query duration is set.
 */
package com.garnolor.one.metadata.impl.core.engine;

import com.garnolor.one.metadata.audit.AuditProcessorDisabled;
import com.garnolor.one.metadata.core.constraints.identifier.IdentifierValueValidator;
import com.garnolor.one.metadata.core.constraints.regexp.RegExpSimpleValueValidator;
import com.garnolor.one.metadata.core.constraints.required.RequiredSimpleValueValidator;
import com.garnolor.one.metadata.core.constraints.unique.UniqueValidator;
import com.garnolor.one.metadata.db.DbSource;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.CompareSessionRegistry;
import com.garnolor.one.metadata.db.impl.CompareSessionRegistryProvider;
import com.garnolor.one.metadata.db.impl.MdTransactionFactory;
import com.garnolor.one.metadata.db.impl.draft.RolesRepository;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.impl.core.validations.ValidatorContainer;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.ProxyContainer;
import com.garnolor.one.metadata.md.intfc.validations.NodeValidator;
import com.garnolor.one.metadata.md.intfc.validations.PropertyValidator;
import com.garnolor.one.metadata.mmd.impl.data.MmdModelFactory;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

import io.micrometer.core.instrument.MeterRegistry;

import java.util.Map;
import java.util.stream.Stream;

import org.jooq.DSLContext;

public class BootstrapMdEngine extends MdEngine {

    /**
     * Only the model, storage, id, field-type, proxy and metrics dependencies come from the
     * caller; every other base-constructor argument is fixed here.
     */
    public BootstrapMdEngine(
            DbSource dataSource,
            MmdModelFactory mmdModelFactory,
            IMmdModel mmdModel,
            MmdDbStructuresProvider dbStructureProvider,
            Id.IdFactory idFactory,
            CommonFieldTypeProvider commonFieldTypeProvider,
            ProxyContainer proxyContainer,
            MeterRegistry meterRegistry
    ) {
        // Arguments follow the MdEngine constructor order, so the two Stream::empty lambdas fill
        // the domain event registry and transaction listener registry slots respectively, and the
        // trailing null is the slow query duration.
        super(
                dataSource,
                mmdModelFactory,
                mmdModel,
                dbStructureProvider,
                idFactory,
                commonFieldTypeProvider,
                connection -> new RolesRepository.DummyRolesRepository(),
                MdDebugSqlPersistenceFactory.dummyFactory(),
                getBootstrapValidatorContainer(),
                transaction -> null,
                Stream::empty,
                proxyContainer,
                getBootstrapCompareSessionRegistryProvider(),
                Stream::empty,
                MdTransactionFactory.TransactionFactoryConfiguration.builder()
                        .applyPermissions(false).applyValidations(true).auditProcessor(new AuditProcessorDisabled())
                        .build(),
                false,
                meterRegistry,
                null
        );
    }


    /**
     * Only these validator keys are available during bootstrap: three property validators and one
     * node validator. Map.of builds an immutable map and rejects duplicate or null keys.
     */
    private static ValidatorContainer getBootstrapValidatorContainer() {
        Map<String, PropertyValidator> propertyValidators = Map.of(
                "REQUIRED", new RequiredSimpleValueValidator(),
                "REGEXP", new RegExpSimpleValueValidator(),
                "IDENTIFIER", new IdentifierValueValidator()
        );

        Map<String, NodeValidator> nodeValidators = Map.of(
                "UNIQUE", new UniqueValidator()
        );

        return new ValidatorContainer(propertyValidators, nodeValidators);
    }

    /**
     * createRegistry returns null for every DSL context and sessionPruning does nothing, so no
     * compare sessions exist in a bootstrap engine.
     */
    private static CompareSessionRegistryProvider getBootstrapCompareSessionRegistryProvider() {
        return new CompareSessionRegistryProvider() {
            @Override
            public CompareSessionRegistry createRegistry(DSLContext dsl) {
                return null;
            }

            @Override
            public void sessionPruning() {

            }
        };
    }
}
