/*
 * Exposes a reactive-streams Publisher of String log messages to subscribers.
 */
package com.garnolor.one.metadata.logger;

import org.reactivestreams.Publisher;

public interface ApplicationLogMessagesPublisherProvider {

    Publisher<String> getPublisher();
}
