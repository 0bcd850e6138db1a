/*
 * Read-only accessors shared by a protobuf message and its builder: a rule id, one optional
 * Any-packed rule, optional properties, and repeated rows.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.dqeval;

import com.google.protobuf.Any;
import com.google.protobuf.AnyOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface DqEvalRuleDebugJobDataOrBuilder extends MessageOrBuilder {
   String getRuleId();

   ByteString getRuleIdBytes();

   boolean hasRule();

   Any getRule();

   AnyOrBuilder getRuleOrBuilder();

   boolean hasProperties();

   Properties getProperties();

   PropertiesOrBuilder getPropertiesOrBuilder();

   /**
    * Rows keep the order they were added in, and with no rows the list is empty rather than null.
    */
   List<RuleDebugRow> getRowsList();

   RuleDebugRow getRows(int index);

   int getRowsCount();

   List<? extends RuleDebugRowOrBuilder> getRowsOrBuilderList();

   RuleDebugRowOrBuilder getRowsOrBuilder(int index);
}
