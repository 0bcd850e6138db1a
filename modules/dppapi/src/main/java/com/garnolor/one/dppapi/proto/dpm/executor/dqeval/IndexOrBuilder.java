package com.garnolor.one.dppapi.proto.dpm.executor.dqeval;

/**
 * This is the read view shared by the message and its builder; the getters return the default
 * instance for unset fields and never null, so use the has- methods to test presence.
 */
public interface IndexOrBuilder extends
    // @@protoc_insertion_point(interface_extends:garnolor.dppapi.dpm.executor.dqeval.Index)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleInstanceIndex ruleInstanceIndex = 1;</code>
   * @return Whether the ruleInstanceIndex field is set.
   */
  boolean hasRuleInstanceIndex();
  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleInstanceIndex ruleInstanceIndex = 1;</code>
   * @return The ruleInstanceIndex.
   */
  RuleInstanceIndex getRuleInstanceIndex();
  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleInstanceIndex ruleInstanceIndex = 1;</code>
   */
  RuleInstanceIndexOrBuilder getRuleInstanceIndexOrBuilder();

  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleIndex ruleIndex = 2;</code>
   * @return Whether the ruleIndex field is set.
   */
  boolean hasRuleIndex();
  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleIndex ruleIndex = 2;</code>
   * @return The ruleIndex.
   */
  RuleIndex getRuleIndex();
  /**
   * <code>.garnolor.dppapi.dpm.executor.dqeval.RuleIndex ruleIndex = 2;</code>
   */
  RuleIndexOrBuilder getRuleIndexOrBuilder();
}
