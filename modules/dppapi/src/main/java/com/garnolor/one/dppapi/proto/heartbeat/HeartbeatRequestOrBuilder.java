/*
 * Read interface for the field-less heartbeat request, shared by message and builder.
 */
package com.garnolor.one.dppapi.proto.heartbeat;

import com.google.protobuf.MessageOrBuilder;

public interface HeartbeatRequestOrBuilder extends MessageOrBuilder {}
