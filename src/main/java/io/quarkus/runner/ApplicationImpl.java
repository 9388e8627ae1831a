/*
 * Boots the data index service: doStart fills a StartupContext by running deploy steps and
 * recorders that exchange values under string keys. It adds Mongo clients, an executor,
 * authentication, OIDC and a small bean container, then starts the messaging mediators and a
 * standard-input reader. Order matters, because several steps read keys that only earlier steps
 * put, and doStop closes the same context.
 */
package io.quarkus.runner;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.deployment.steps.SmallRyeReactiveMessagingProcessor$build_1203041350;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initRuntime_975230615;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initStatic1190120725;
import io.quarkus.deployment.steps.VertxCoreProcessor$build_956362597;
import io.quarkus.deployment.steps.VertxCoreProcessor$ioThreadDetector_1463825589;
import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.mongodb.impl.ReactiveMongoClientImpl;
import io.quarkus.mongodb.reactive.ReactiveMongoClient;
import io.quarkus.mongodb.runtime.MongoClientRecorder;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.IOThreadDetector;
import io.quarkus.runtime.Quarkus;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism;
import io.smallrye.reactive.messaging.extension.MediatorManager;
import io.vertx.core.Vertx;

import java.util.List;
import java.util.function.Supplier;
import java.util.logging.Handler;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.context.ManagedExecutor;
import org.kie.kogito.index.messaging.ReactiveMessagingEventConsumer;
import org.kie.kogito.index.stubs.DisabledOidcConfig;
import org.kie.kogito.index.stubs.SimpleBeanContainer;
import org.kie.kogito.index.stubs.SimpleMediatorManager;
import org.kie.kogito.index.stubs.StdinBroker;

public class ApplicationImpl extends Application {

    /**
     * Package-visible, so code in the same package, such as the test, can push events into the
     * mediators' channels.
     */
    final StdinBroker broker = new StdinBroker();
    /**
     * Null until doStart runs; doStop uses it, so stopping before starting throws
     * NullPointerException.
     */
    private StartupContext context;

    public static void main(String... args) {
        Quarkus.run(args);
    }

    @Override
    protected void doStart(String[] args) {
        InitialConfigurator.DELAYED_HANDLER.setHandlers(new Handler[] { InitialConfigurator.createDefaultHandler() });
        context = new StartupContext();
        context.setCommandLineArguments(args);
        context.putValue("proxykey67", new MongoClientRecorder().mongoClientSupportSupplier(List.of(), List.of(), List.of(), List.of(), List.of(), false));
        new SyntheticBeansProcessor$initStatic1190120725().deploy(context);
        new VertxCoreProcessor$ioThreadDetector_1463825589().deploy(context);
        // Reads proxykey43, which no line of this method puts, so a deploy step above must have
        // stored it; if it is absent, List.of rejects the null with NullPointerException.
        new BlockingOperationRecorder().control(List.of((IOThreadDetector) context.getValue("proxykey43")));
        new VertxCoreProcessor$build_956362597().deploy(context);

        // the values that the host's other steps would put
        final Config config = ConfigProvider.getConfig();
        // getValue throws when the property is unset, so the connection string must be configured
        // before start; the test sets it as a system property.
        final String connectionString = config.getValue("quarkus.mongodb.connection-string", String.class);
        final ShutdownConfig shutdownConfig = new ShutdownConfig();
        ConfigInstantiator.handleObject(shutdownConfig);
        new ShutdownRecorder().setListeners(List.of(), shutdownConfig);
        // The shutdown context is not put by this method; every close below is deferred to its
        // tasks instead of running here.
        final ShutdownContext shutdown = (ShutdownContext) context.getValue(ShutdownContext.class.getName());
        final MongoClient mongoClient = MongoClients.create(connectionString);
        shutdown.addShutdownTask(mongoClient::close);
        context.putValue("proxykey82", (Supplier<MongoClient>) () -> mongoClient);
        final ReactiveMongoClient reactiveMongoClient = new ReactiveMongoClientImpl(com.mongodb.reactivestreams.client.MongoClients.create(connectionString));
        shutdown.addShutdownTask(reactiveMongoClient::close);
        context.putValue("proxykey84", (Supplier<ReactiveMongoClient>) () -> reactiveMongoClient);
        final BasicAuthenticationMechanism basicAuthentication = new BasicAuthenticationMechanism(config.getOptionalValue("quarkus.http.auth.realm", String.class).orElse("Quarkus"));
        context.putValue("proxykey31", (Supplier<BasicAuthenticationMechanism>) () -> basicAuthentication);
        final ManagedExecutor managedExecutor = ManagedExecutor.builder().build();
        shutdown.addShutdownTask(managedExecutor::shutdown);
        context.putValue("proxykey51", (Supplier<ManagedExecutor>) () -> managedExecutor);
        // proxykey27 is another value this method never puts; the OIDC setup takes it as a Vert.x
        // supplier.
        context.putValue("proxykey59", new OidcRecorder().setup(new DisabledOidcConfig(), (Supplier<Vertx>) context.getValue("proxykey27")));
        final SimpleBeanContainer container = new SimpleBeanContainer();
        // Registered under the class name because container.instance(MediatorManager.class) below
        // looks beans up by type name.
        container.register(MediatorManager.class.getName(), () -> new SimpleMediatorManager(container, broker));
        // The key must equal the bean id in the mediator configuration, since
        // SimpleMediatorManager looks beans up by getBeanId(). The lambda runs only on first
        // lookup, inside initializeAndRun, so its supplierMap read happens after the deploy steps
        // at the end of this method.
        container.register("ddebb831d8014af1c20bb2a53961eb0e73871e3e", () -> new ReactiveMessagingEventConsumer(
                (MongoClient) ArcRecorder.supplierMap.get("com_mongodb_client_MongoClient_3cb728d15a0a04006cc75d03f784feb2bba9a5fb").get(),
                config.getValue("quarkus.mongodb.database", String.class)));
        context.putValue("proxykey93", container);

        new SyntheticBeansProcessor$initRuntime_975230615().deploy(context);
        new SmallRyeReactiveMessagingProcessor$build_1203041350().deploy(context);
        // SimpleMediatorManager runs only configurations handed to its addAnalyzed, which nothing
        // here calls directly, so this must follow the deploy steps.
        container.instance(MediatorManager.class).initializeAndRun();
        // Reading happens on a daemon thread, so doStart returns at once and the reader does not
        // keep the JVM alive.
        broker.read(System.in);
    }

    @Override
    protected void doStop() {
        // This is the only teardown here; the clients and executor from doStart are closed only
        // through their shutdown tasks.
        context.close();
    }

    @Override
    public String getName() {
        return "data-index-service-mongodb";
    }

}
