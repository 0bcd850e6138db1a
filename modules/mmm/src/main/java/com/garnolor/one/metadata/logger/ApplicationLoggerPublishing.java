/*
 * Logs messages by keeping the latest ten in a bounded buffer and pushing each one to every
 * current subscriber of a Reactor Flux. A new subscriber is first replayed the buffered messages
 * and then receives live ones. Replay and registration run under the same lock as log, so a
 * message logged concurrently reaches a subscriber exactly once, either in the replay or live.
 * close completes every open sink.
 */
package com.garnolor.one.metadata.logger;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.stream.Stream;

import javax.annotation.PreDestroy;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.reactivestreams.Publisher;

import reactor.core.publisher.Flux;
import reactor.core.publisher.FluxSink;

public class ApplicationLoggerPublishing implements ApplicationLogger, ApplicationLogMessagesPublisherProvider {
    private static final int MAX_BUFFERED_MESSAGES_COUNT = 10;

    /**
     * Concurrent set, because dispose callbacks remove sinks outside the lock when a subscriber
     * cancels.
     */
    private final Set<FluxSink<String>> registeredSinks = new CopyOnWriteArraySet<>();
    private final LimitedQueue bufferOfLastMessages = new LimitedQueue(MAX_BUFFERED_MESSAGES_COUNT);
    private final @Getter Publisher<String> publisher;

    public ApplicationLoggerPublishing() {
        // Flux.create runs this lambda once for each subscriber, handing each its own sink.
        publisher = Flux.create(sink -> {
            synchronized (ApplicationLoggerPublishing.this) {
                sendLastMessages(sink);
                registeredSinks.add(sink);
                sink.onDispose(() -> registeredSinks.remove(sink));
            }
        });
    }

    @Override
    public void log(String message) {
        synchronized (this) {
            bufferOfLastMessages.add(message);
            registeredSinks.forEach(s -> s.next(message));
        }
    }

    @PreDestroy
    public void close() {
        synchronized (this) {
            // completing a sink runs its dispose callback, which removes it from the set
            new ArrayList<>(registeredSinks).forEach(FluxSink::complete);
        }
    }

    private void sendLastMessages(FluxSink<String> sink) {
        bufferOfLastMessages.stream().forEach(sink::next);
    }

    @AllArgsConstructor
    private static class LimitedQueue {
        private final int maximumSize;
        private final ArrayDeque<String> queue = new ArrayDeque<>();

        public void add(String t) {
            // A zero size keeps nothing; without this check queue.size() equals 0 == maximumSize
            // and remove() on the empty deque would throw NoSuchElementException.
            if (maximumSize == 0) {
                return;
            }
            // With ten messages buffered, the eleventh add first drops the oldest, so the newest
            // ten remain in arrival order.
            if (queue.size() == maximumSize) {
                queue.remove();
            }
            queue.add(t);
        }

        public Stream<String> stream() {
            return queue.stream();
        }
    }
}
