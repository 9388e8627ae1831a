/*
 * Starts the application once against an in-memory MongoDB server and checks it through
 * ArcRecorder.supplierMap and the broker: Vert.x sizing, where blocking is allowed, synthetic bean
 * types, and that events are stored and acknowledged, or left unacknowledged when they lack data.
 * All tests share the one application and database.
 */
package io.quarkus.runner;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.model.Filters;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import io.netty.util.concurrent.MultithreadEventExecutorGroup;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.BlockingOperationControl;
import io.vertx.core.Vertx;

import java.io.ByteArrayInputStream;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

import org.bson.Document;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ApplicationImplTest {

    private static MongoServer mongoServer;
    private static ApplicationImpl application;

    @BeforeAll
    static void start() {
        mongoServer = new MongoServer(new MemoryBackend());
        // Must be set before start, since doStart reads it; bind() returns the address the server
        // listens on.
        System.setProperty("quarkus.mongodb.connection-string", "mongodb://localhost:" + mongoServer.bind().getPort());
        // Checked as three executors by vertxIsBuiltFromSettings.
        System.setProperty("quarkus.vertx.event-loops-pool-size", "3");
        // Empty input ends the broker's reader thread at once.
        System.setIn(new ByteArrayInputStream(new byte[0]));
        application = new ApplicationImpl();
        application.start(new String[0]);
    }

    @AfterAll
    static void stop() {
        application.stop();
        mongoServer.shutdownNow();
    }

    private static Object bean(String key) {
        // Throws NullPointerException for a missing key.
        return ArcRecorder.supplierMap.get(key).get();
    }

    @Test
    void vertxIsBuiltFromSettings() {
        assertEquals(3, ((MultithreadEventExecutorGroup) bean("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0")).executorCount());
    }

    @Test
    void blockingIsNotAllowedOnTheEventLoopOnly() throws Exception {
        final CompletableFuture<Boolean> onEventLoop = new CompletableFuture<>();
        ((Vertx) bean("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c")).runOnContext(nothing -> onEventLoop.complete(BlockingOperationControl.isBlockingAllowed()));
        assertFalse(onEventLoop.get(10, SECONDS));
        assertTrue(BlockingOperationControl.isBlockingAllowed());
    }

    @Test
    void everySyntheticBeanIsOfItsType() throws Exception {
        // Fixed at nine, so adding or removing a synthetic bean means updating this count.
        assertEquals(9, ArcRecorder.supplierMap.size());
        for (String key : ArcRecorder.supplierMap.keySet()) {
            // Drops the suffix after the last underscore and swaps the remaining underscores for
            // dots, so io_vertx_core_Vertx plus its suffix gives io.vertx.core.Vertx; only class
            // names without underscores map this way.
            final Class<?> type = Class.forName(key.substring(0, key.lastIndexOf('_')).replace('_', '.'));
            assertTrue(type.isInstance(bean(key)), key);
        }
    }

    @Test
    void eventsOnEveryChannelAreStoredAndAcknowledged() throws Exception {
        send("kogito-processinstances-events", "{\"data\": {\"id\": \"p1\", \"processId\": \"travels\", \"state\": 0}}");
        // This second p1 event replaces the first.
        send("kogito-processinstances-events", "{\"data\": {\"id\": \"p1\", \"processId\": \"travels\", \"state\": 2}}");
        send("kogito-usertaskinstances-events", "{\"data\": {\"id\": \"t1\", \"processInstanceId\": \"p1\"}}");
        send("kogito-jobs-events", "{\"data\": {\"id\": \"j1\"}}");
        send("kogito-processdomain-events", "{\"data\": {\"id\": \"p1\", \"processId\": \"travels\", \"traveller\": \"Ann\"}}");
        // Both domain events merge into travels/p1: traveller comes from the first and
        // userTasks.t1 from the second.
        send("kogito-usertaskdomain-events", "{\"data\": {\"id\": \"t1\", \"processId\": \"travels\", \"processInstanceId\": \"p1\", \"name\": \"Approve\"}}");

        // kogito must match the quarkus.mongodb.database value the consumer was built with.
        final MongoDatabase database = ((MongoClient) bean("com_mongodb_client_MongoClient_3cb728d15a0a04006cc75d03f784feb2bba9a5fb")).getDatabase("kogito");
        assertEquals(1, database.getCollection("processinstances").countDocuments());
        assertEquals(2, database.getCollection("processinstances").find(Filters.eq("_id", "p1")).first().getInteger("state"));
        assertEquals(1, database.getCollection("usertaskinstances").countDocuments(Filters.eq("_id", "t1")));
        assertEquals(1, database.getCollection("jobs").countDocuments(Filters.eq("_id", "j1")));
        final Document travel = database.getCollection("travels").find(Filters.eq("_id", "p1")).first();
        assertEquals("Ann", travel.getString("traveller"));
        assertEquals("Approve", travel.get("userTasks", Document.class).get("t1", Document.class).getString("name"));
    }

    @Test
    void anEventWithoutDataIsNotAcknowledgedAndTheChannelGoesOn() throws Exception {
        // Not awaited: an event without data is never acknowledged, so this stage stays
        // incomplete.
        final CompletionStage<Void> withoutData = application.broker.send("kogito-jobs-events", "{\"id\": \"e1\"}");
        // The next event on the same channel is still stored and acknowledged in time.
        send("kogito-jobs-events", "{\"data\": {\"id\": \"j2\"}}");
        assertFalse(withoutData.toCompletableFuture().isDone());
    }

    private static void send(String channel, String event) throws Exception {
        // The consumer acknowledges only after its write, so waiting here lets later assertions
        // see the data; no acknowledgment within 10 seconds throws TimeoutException.
        application.broker.send(channel, event).toCompletableFuture().get(10, SECONDS);
    }

}
