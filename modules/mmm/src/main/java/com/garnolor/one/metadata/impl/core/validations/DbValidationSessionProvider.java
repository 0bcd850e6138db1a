/*
 * Builds validation sessions on top of an edit transaction. Each create call wraps the edit
 * transaction in a new ValidationTransactionImpl that also holds this provider. It then asks one
 * shared CompoundConstraintValidationsFactory for a session: at a given hcn for publish, or at the
 * draft point for edit. Turning stored violation fields back into violation objects is handed to
 * the same factory, so sessions and deserialization use the same set of validations.
 */
package com.garnolor.one.metadata.impl.core.validations;

import com.garnolor.one.metadata.db.impl.MdEditCoreTransactionImpl;
import com.garnolor.one.metadata.db.impl.ValidationTransactionImpl;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.impl.core.engine.MdDebugSqlPersistenceFactory;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.ProxyContainer;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolationStore;
import com.garnolor.one.metadata.md.intfc.validations.EditValidationsSession;
import com.garnolor.one.metadata.md.intfc.validations.MdNodeConstraintViolation;
import com.garnolor.one.metadata.md.intfc.validations.PublishValidationsSession;
import com.garnolor.one.metadata.md.intfc.validations.ValidationsSessionProvider;
import com.garnolor.one.metadata.mmd.impl.data.MmdModelFactory;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

import javax.annotation.Nullable;

public class DbValidationSessionProvider implements ValidationsSessionProvider {

    /**
     * Built once in the constructor from the model, the workflow flag, the validator container and
     * the model factory. It is then shared by every session this provider creates and by
     * deserialize.
     */
    private final CompoundConstraintValidationsFactory constraintValidationsFactory;
    private final CommonFieldTypeProvider commonFieldTypeProvider;
    private final ProxyContainer proxyContainer;
    private final MdDebugSqlPersistenceFactory mdDebugSqlPersistenceFactory;

    public DbValidationSessionProvider(ValidatorContainer validatorContainer, IMmdModel mmdModel, MmdModelFactory mmdModelFactory, CommonFieldTypeProvider commonFieldTypeProvider, ProxyContainer proxyContainer, MdDebugSqlPersistenceFactory mdDebugSqlPersistenceFactory, boolean validateWorkflows) {
        this.commonFieldTypeProvider = commonFieldTypeProvider;
        this.proxyContainer = proxyContainer;
        this.mdDebugSqlPersistenceFactory = mdDebugSqlPersistenceFactory;
        constraintValidationsFactory = new CompoundConstraintValidationsFactory(
                mmdModel, validateWorkflows, validatorContainer, mmdModelFactory
        );
    }

    @Override
    public PublishValidationsSession createPublishSession(MdEditCoreTransactionImpl mdTransactionDb, Long hcn) {
        var readOnlyTransaction = createValidationTransaction(mdTransactionDb);

        // The publish wrapper gets the factory as well as the session the factory built, which was
        // bound to the given hcn.
        return new DbPublishValidationsSession(
                constraintValidationsFactory.createSession(readOnlyTransaction, DbValidationFactory.ValidationPoint.atHcn(hcn)),
                constraintValidationsFactory
        );
    }

    @Override
    public EditValidationsSession createEditSession(MdEditCoreTransactionImpl mdTransactionDb) {
        var readOnlyTransaction = createValidationTransaction(mdTransactionDb);

        // The edit wrapper holds the same read-only transaction that the inner draft session was
        // created on, so both work against one view of the edit.
        return new DbEditValidationsSession(readOnlyTransaction, constraintValidationsFactory.createSession(readOnlyTransaction, DbValidationFactory.ValidationPoint.draft()));
    }

    /**
     * Creates a fresh validation transaction on each call, so sessions never share one. The
     * provider passes itself in, which gives the transaction access to this provider's methods.
     */
    private ValidationTransactionImpl createValidationTransaction(MdEditCoreTransactionImpl editTransaction) {
        return new ValidationTransactionImpl(editTransaction, commonFieldTypeProvider, proxyContainer, mdDebugSqlPersistenceFactory, this);
    }

    @Nullable
    @Override
    public MdNodeConstraintViolation deserialize(Id nodeId, String constraintId, String constraintType, String code, String entityName, String propertyName, ConstraintViolationStore.ValidationGroup validationGroup) {
        // Only passes the call on to the factory; a null result from the factory is returned
        // unchanged.
        return constraintValidationsFactory.deserialize(nodeId, constraintId, constraintType, code, entityName, propertyName, validationGroup);
    }

}
