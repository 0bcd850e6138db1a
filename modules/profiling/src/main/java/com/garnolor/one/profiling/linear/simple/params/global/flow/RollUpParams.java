/*
 * Roll-up variant of the nested-flow parameters. It adds no settings and only converts the
 * inherited expression and root flag into flow-layer roll-up params.
 */
package com.garnolor.one.profiling.linear.simple.params.global.flow;

import com.garnolor.dqc.commons.annotations.Implementation;

@Implementation(NestedFlowParams.class)
public class RollUpParams extends NestedFlowParams {

    @Override
    public com.garnolor.one.profiling.linear.flow.nested.rollup.RollUpParams toNestedFlowParams() {
        return new com.garnolor.one.profiling.linear.flow.nested.rollup.RollUpParams(expression, computeForRoot);
    }
}
