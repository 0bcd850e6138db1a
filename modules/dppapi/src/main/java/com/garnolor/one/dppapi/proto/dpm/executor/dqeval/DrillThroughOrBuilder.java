/*
 * Read-only view exposing a message's sample size as an int.
 */
package com.garnolor.one.dppapi.proto.dpm.executor.dqeval;

public interface DrillThroughOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  int getSampleSize();
}
