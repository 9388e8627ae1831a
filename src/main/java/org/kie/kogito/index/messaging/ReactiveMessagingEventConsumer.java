/*
 * Indexes Kogito events into MongoDB: each of five channels passes its message to index, which
 * parses the JSON payload, takes its data document and stores it. replace writes whole instance,
 * task and job documents, and update merges domain fields into one document per process instance.
 * A message is acknowledged only after its write succeeds.
 */
package org.kie.kogito.index.messaging;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.ReplaceOptions;
import com.mongodb.client.model.UpdateOptions;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.bson.Document;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.eclipse.microprofile.reactive.messaging.Acknowledgment;
import org.eclipse.microprofile.reactive.messaging.Incoming;
import org.eclipse.microprofile.reactive.messaging.Message;
import org.jboss.logging.Logger;

@ApplicationScoped
public class ReactiveMessagingEventConsumer {

    private static final Logger LOGGER = Logger.getLogger(ReactiveMessagingEventConsumer.class);

    private final MongoDatabase database;

    @Inject
    public ReactiveMessagingEventConsumer(MongoClient mongoClient, @ConfigProperty(name = "quarkus.mongodb.database") String databaseName) {
        this.database = mongoClient.getDatabase(databaseName);
    }

    @Incoming("kogito-processinstances-events")
    @Acknowledgment(Acknowledgment.Strategy.MANUAL)
    public CompletionStage<Void> onProcessInstanceEvent(Message<String> message) {
        // Replaced by id: events for p1 with state 0 and then state 2 leave one document, with
        // state 2.
        return index(message, data -> replace("processinstances", data));
    }

    @Incoming("kogito-usertaskinstances-events")
    @Acknowledgment(Acknowledgment.Strategy.MANUAL)
    public CompletionStage<Void> onUserTaskInstanceEvent(Message<String> message) {
        return index(message, data -> replace("usertaskinstances", data));
    }

    @Incoming("kogito-jobs-events")
    @Acknowledgment(Acknowledgment.Strategy.MANUAL)
    public CompletionStage<Void> onJobEvent(Message<String> message) {
        return index(message, data -> replace("jobs", data));
    }

    @Incoming("kogito-processdomain-events")
    @Acknowledgment(Acknowledgment.Strategy.MANUAL)
    public CompletionStage<Void> onProcessInstanceDomainEvent(Message<String> message) {
        // Every data field is $set on the document whose _id is the data id, in the collection
        // named by processId.
        return index(message, data -> update(data, data.get("id"), data));
    }

    @Incoming("kogito-usertaskdomain-events")
    @Acknowledgment(Acknowledgment.Strategy.MANUAL)
    public CompletionStage<Void> onUserTaskInstanceDomainEvent(Message<String> message) {
        // Task t1 of instance p1 in process travels lands in travels/p1 as userTasks.t1, beside
        // the fields the process domain event set.
        return index(message, data -> update(data, data.get("processInstanceId"), new Document("userTasks." + data.getString("id"), data)));
    }

    // stores the event's data off the event loop, then acknowledges; an event that can't be stored is logged and left unacknowledged
    private CompletionStage<Void> index(Message<String> message, Consumer<Document> store) {
        // Without an executor, the write runs on the common fork-join pool. A payload with no data
        // sends null to the store, which throws; that error, or any parse or write error, is
        // logged, the stage completes normally and ack is never called.
        return CompletableFuture.runAsync(() -> store.accept(Document.parse(message.getPayload()).get("data", Document.class)))
                .thenCompose(stored -> message.ack())
                .exceptionally(error -> {
                    LOGGER.errorf(error, "Event not indexed: %s", message.getPayload());
                    return null;
                });
    }

    private void replace(String collection, Document data) {
        // Copies id into _id on the same document, then upserts: the document is inserted if
        // absent and replaced whole if present.
        database.getCollection(collection).replaceOne(Filters.eq("_id", data.get("id")), data.append("_id", data.get("id")), new ReplaceOptions().upsert(true));
    }

    // upserts into the process's domain collection
    private void update(Document data, Object id, Document fields) {
        // $set with upsert keeps fields written by other events and creates the document when it
        // is missing.
        database.getCollection(data.getString("processId")).updateOne(Filters.eq("_id", id), new Document("$set", fields), new UpdateOptions().upsert(true));
    }

}
