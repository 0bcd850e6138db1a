package com.garnolor.one.metadata.graphql.operations;

import com.garnolor.one.metadata.md.intfc.transaction.operation.NodeOperation;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationCommand;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationExecutor;

import graphql.schema.DataFetchingEnvironment;

import lombok.RequiredArgsConstructor;

/**
 * Abstract operation field which uses the {@link OperationExecutor} to trigger the operation.
 *
 * @param <GQL_ARGS>   GraphQL representation of the arguments
 * @param <GQL_RESULT> GraphQL representation of the output
 * @param <OP>         operation type
 * @param <COMMAND>    command passed to the operation
 * @param <OP_RESULT>  type of command result
 */
@RequiredArgsConstructor
public abstract class AbstractGQLNodeOperation<GQL_ARGS, GQL_RESULT, OP extends NodeOperation<COMMAND, OP_RESULT, ?>, COMMAND extends OperationCommand<OP_RESULT>, OP_RESULT> implements GQLNodeOperation<GQL_ARGS, GQL_RESULT, OP> {

    private final OperationExecutor executor;

    /**
     * The steps run in this order: convert the arguments to a command, execute it, then convert
     * the result. A failure in either conversion or in the execution propagates to the caller
     * unchanged.
     */
    @Override
    public GQL_RESULT operationField(DataFetchingEnvironment env, GQL_ARGS arguments) {
        COMMAND command = convertToCommand(env, arguments);
        // The first argument is always null here, so subclasses cannot supply it. Only the command
        // reaches the executor.
        OP_RESULT operationResult = executor.execute(null, command);

        return convertResult(env, operationResult);
    }

    /**
     * Converts the GraphQL arguments to an operation {@link OperationCommand}.
     *
     * @param env       data fetching environment
     * @param arguments GraphQL arguments
     * @return operation command
     */
    abstract COMMAND convertToCommand(DataFetchingEnvironment env, GQL_ARGS arguments);

    /**
     * Converts the result of the operation execution to GraphQL.
     *
     * @param env             data fetching environment
     * @param operationResult result of {@link OperationExecutor#execute} call
     * @return GraphQL result
     */
    abstract GQL_RESULT convertResult(DataFetchingEnvironment env, OP_RESULT operationResult);
}
