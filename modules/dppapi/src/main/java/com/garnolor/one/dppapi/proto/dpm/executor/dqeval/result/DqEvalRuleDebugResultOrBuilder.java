package com.garnolor.one.dppapi.proto.dpm.executor.dqeval.result;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read-only view shared by the DqEvalRuleDebugResult message and its builder, so callers can
 * inspect either without building. The results list keeps rule debug rows in field order, and
 * getResults(index) expects an index from zero up to getResultsCount() minus one.
 */
public interface DqEvalRuleDebugResultOrBuilder extends MessageOrBuilder {

    /**
     * <code>string ruleId = 1;</code>
     */
    public abstract String getRuleId();
    /**
     * <code>string ruleId = 1;</code>
     */
    public abstract ByteString getRuleIdBytes();

    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.RuleDebugRowResult results = 2;</code>
     */
    public abstract List<RuleDebugRowResult> getResultsList();
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.RuleDebugRowResult results = 2;</code>
     */
    public abstract RuleDebugRowResult getResults(int index);
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.RuleDebugRowResult results = 2;</code>
     */
    public abstract int getResultsCount();
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.RuleDebugRowResult results = 2;</code>
     */
    public abstract List<? extends RuleDebugRowResultOrBuilder>
        getResultsOrBuilderList();
    /**
     * <code>repeated .garnolor.dppapi.dpm.executor.dqeval.result.RuleDebugRowResult results = 2;</code>
     */
    public abstract RuleDebugRowResultOrBuilder getResultsOrBuilder(
        int index);
}
