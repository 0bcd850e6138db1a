/*
 * Base class for the internal node operations that puts every subclass under the mutation root.
 */
package com.garnolor.one.metadata.graphql.operations.internal;

import com.garnolor.one.metadata.graphql.operations.GQLNodeOperation;
import com.garnolor.one.metadata.graphql.types.commons.MutationResultGT;
import com.garnolor.one.metadata.md.intfc.transaction.operation.NodeOperation;

abstract class InternalGQLOperation<I, O extends MutationResultGT, D extends NodeOperation<?, ?, ?>> implements GQLNodeOperation<I, O, D> {

    /**
     * Subclasses inherit this, so they cannot be queries.
     */
    @Override
    public GQLTarget getTarget() {
        return GQLTarget.MUTATION;
    }
}
