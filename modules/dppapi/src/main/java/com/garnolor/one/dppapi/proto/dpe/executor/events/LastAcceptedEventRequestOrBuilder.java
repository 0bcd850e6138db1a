/*
 * Read-only view of eventNumber shared by the message and its Builder.
 */
package com.garnolor.one.dppapi.proto.dpe.executor.events;

import com.google.protobuf.MessageOrBuilder;

public interface LastAcceptedEventRequestOrBuilder extends MessageOrBuilder {
   long getEventNumber();
}
