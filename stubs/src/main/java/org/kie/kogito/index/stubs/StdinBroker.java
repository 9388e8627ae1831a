// Stand-in for the Kafka broker: one channel per name, fed by send(...) or by standard-input lines "<channel> <json>".
package org.kie.kogito.index.stubs;

import io.smallrye.mutiny.operators.multi.processors.UnicastProcessor;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.microprofile.reactive.messaging.Message;
import org.eclipse.microprofile.reactive.streams.operators.PublisherBuilder;
import org.eclipse.microprofile.reactive.streams.operators.ReactiveStreams;
import org.jboss.logging.Logger;

public class StdinBroker {

    private static final Logger LOGGER = Logger.getLogger(StdinBroker.class);

    private final Map<String, UnicastProcessor<Message<?>>> channels = new ConcurrentHashMap<>();

    public PublisherBuilder<Message<?>> channel(String name) {
        return ReactiveStreams.fromPublisher(processor(name));
    }

    // the stage completes when the message is acknowledged
    public synchronized CompletionStage<Void> send(String channel, String payload) {
        final CompletableFuture<Void> acknowledged = new CompletableFuture<>();
        processor(channel).onNext(Message.of(payload, () -> {
            acknowledged.complete(null);
            return acknowledged;
        }));
        return acknowledged;
    }

    public void read(InputStream in) {
        final Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(in)).lines()
                .map(line -> line.split(" ", 2))
                .filter(parts -> parts.length == 2)
                .forEach(parts -> send(parts[0], parts[1]).thenRun(() -> LOGGER.infof("Event on %s acknowledged", parts[0]))),
                "broker-stdin");
        reader.setDaemon(true);
        reader.start();
    }

    private UnicastProcessor<Message<?>> processor(String name) {
        return channels.computeIfAbsent(name, key -> UnicastProcessor.create());
    }

}
