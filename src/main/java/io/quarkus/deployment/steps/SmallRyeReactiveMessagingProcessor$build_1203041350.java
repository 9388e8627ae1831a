/*
 * Registers five reactive-messaging mediators at startup, one per incoming channel, with a single
 * recorder call. deploy names the step on the shared StartupContext and hands deploy_0 an 18-slot
 * results array. deploy_0 fills one QuarkusMediatorConfiguration per consumer method and keeps
 * each one and its parameter-type array in that array. It then collects the five configurations
 * into a list in a fixed order and passes the list, with the BeanContainer stored in the context
 * under proxykey93, to SmallRyeReactiveMessagingRecorder.registerMediators. Any failure, checked
 * or not, leaves deploy_0 unchanged through rethrow.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder;
import io.smallrye.reactive.messaging.MediatorConfiguration;
import io.smallrye.reactive.messaging.Shape;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.microprofile.reactive.messaging.Acknowledgment;

/**
 * Runs as a StartupTask and holds no fields, so all state lives in the per-call results array and
 * the shared StartupContext.
 */
public class SmallRyeReactiveMessagingProcessor$build_1203041350 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {

        // The step name is set on the context before deploy_0 starts, so it is already in place
        // for all of the work below.
        context.setCurrentBuildStepName("SmallRyeReactiveMessagingProcessor.build");

        // The 18 slots cover indices 0 to 17, and results[17] is the highest slot written; a
        // smaller array would make deploy_0 fail with ArrayIndexOutOfBoundsException, which the
        // catch passes straight on.
        deploy_0(context, new Object[18]);

    }

    /**
     * Expects results to have at least 18 slots and the context to already hold a BeanContainer
     * under proxykey93, since the final registration reads it from there.
     */
    public void deploy_0(final StartupContext context, final Object[] results) {
        try {

            //register reactive messaging mediators
            final List<MediatorConfiguration> mediatorConfigurationList = new ArrayList<>();
            // Slot 16 and, later, slot 17 refer to the same list object, so both see the five
            // configurations once they are added.
            results[16] = mediatorConfigurationList;
            //Bean onJobEvent()
            {
                // Each mediator block uses three consecutive slots: for block k, counting from 0,
                // the parameter-type array goes to 3k+1 and the configuration to 3k+2 and 3k+3. So
                // this first block uses 1, 2 and 3, and the fifth uses 13, 14 and 15.
                final QuarkusMediatorConfiguration _smallRyeReactiveMessagingProcessor_build_methodCfg;

                results[2] = _smallRyeReactiveMessagingProcessor_build_methodCfg = new QuarkusMediatorConfiguration();

                // A one-element parameter list holding the Message type; Class.forName loads and
                // initialises it through the thread's context class loader and throws
                // ClassNotFoundException if that loader cannot find it.
                results[1] = new Class[] { Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true, Thread.currentThread().getContextClassLoader()) };
                // The channel name is added to the list returned by getIncoming; no setter for the
                // incoming channels is called.
                _smallRyeReactiveMessagingProcessor_build_methodCfg.getIncoming().add("kogito-jobs-events");

                // Enum.valueOf matches the exact constant name and throws IllegalArgumentException
                // on any other string, which the catch rethrows.
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setShape(Shape.valueOf("SUBSCRIBER"));
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setParameterTypes((java.lang.Class[]) results[1]);
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setProduction(MediatorConfiguration.Production.valueOf("NONE"));
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setMethodName("onJobEvent");
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setConsumption(MediatorConfiguration.Consumption.valueOf("MESSAGE"));
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setUseBuilderTypes(false);
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setBlocking(false);
                // The invoker class is loaded and initialised the same way as the parameter type;
                // the raw Class cast lets it pass to setInvokerClass whatever its generic type.
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setInvokerClass((Class) Class.forName("org.kie.kogito.index.messaging.ReactiveMessagingEventConsumer_SmallRyeMessagingInvoker_onJobEvent_1823643ca38d49f638d97a988e4faaf1f0ad7ed9", true, Thread.currentThread().getContextClassLoader()));
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setBlockingExecutionOrdered(false);
                // All five blocks set this same bean id, so every mediator registered here is tied
                // to one bean.
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setBeanId("ddebb831d8014af1c20bb2a53961eb0e73871e3e");

                _smallRyeReactiveMessagingProcessor_build_methodCfg.setReturnType(Class.forName("java.util.concurrent.CompletionStage", true, Thread.currentThread().getContextClassLoader()));
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setAcknowledgment(Acknowledgment.Strategy.valueOf("MANUAL"));
                // Slot 3 receives the same object already held in slot 2; slot 3 is the one read
                // when the list is filled.
                results[3] = _smallRyeReactiveMessagingProcessor_build_methodCfg;
            }

            //Bean onProcessInstanceDomainEvent()
            {
                // Same steps as the block above, using slots 4, 5 and 6; only the channel, method
                // name and invoker class differ, while bean id, shape, types, blocking flags and
                // MANUAL acknowledgment stay the same.
                final QuarkusMediatorConfiguration _smallRyeReactiveMessagingProcessor_build_methodCfg;

                results[5] = _smallRyeReactiveMessagingProcessor_build_methodCfg = new QuarkusMediatorConfiguration();

                results[4] = new Class[] { Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true, Thread.currentThread().getContextClassLoader()) };
                _smallRyeReactiveMessagingProcessor_build_methodCfg.getIncoming().add("kogito-processdomain-events");

                _smallRyeReactiveMessagingProcessor_build_methodCfg.setShape(Shape.valueOf("SUBSCRIBER"));
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setParameterTypes((java.lang.Class[]) results[4]);
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setProduction(MediatorConfiguration.Production.valueOf("NONE"));
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setMethodName("onProcessInstanceDomainEvent");
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setConsumption(MediatorConfiguration.Consumption.valueOf("MESSAGE"));
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setUseBuilderTypes(false);
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setBlocking(false);
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setInvokerClass((Class) Class.forName("org.kie.kogito.index.messaging.ReactiveMessagingEventConsumer_SmallRyeMessagingInvoker_onProcessInstanceDomainEvent_367a8061d144ec736409be25ffb6b2db9cb98f12", true, Thread.currentThread().getContextClassLoader()));
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setBlockingExecutionOrdered(false);
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setBeanId("ddebb831d8014af1c20bb2a53961eb0e73871e3e");

                _smallRyeReactiveMessagingProcessor_build_methodCfg.setReturnType(Class.forName("java.util.concurrent.CompletionStage", true, Thread.currentThread().getContextClassLoader()));
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setAcknowledgment(Acknowledgment.Strategy.valueOf("MANUAL"));
                results[6] = _smallRyeReactiveMessagingProcessor_build_methodCfg;
            }

            //Bean onProcessInstanceEvent()
            {
                // Third block, using slots 7, 8 and 9; its configuration becomes the third entry
                // of the list.
                final QuarkusMediatorConfiguration _smallRyeReactiveMessagingProcessor_build_methodCfg;

                results[8] = _smallRyeReactiveMessagingProcessor_build_methodCfg = new QuarkusMediatorConfiguration();

                results[7] = new Class[] { Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true, Thread.currentThread().getContextClassLoader()) };
                _smallRyeReactiveMessagingProcessor_build_methodCfg.getIncoming().add("kogito-processinstances-events");

                _smallRyeReactiveMessagingProcessor_build_methodCfg.setShape(Shape.valueOf("SUBSCRIBER"));
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setParameterTypes((java.lang.Class[]) results[7]);
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setProduction(MediatorConfiguration.Production.valueOf("NONE"));
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setMethodName("onProcessInstanceEvent");
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setConsumption(MediatorConfiguration.Consumption.valueOf("MESSAGE"));
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setUseBuilderTypes(false);
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setBlocking(false);
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setInvokerClass((Class) Class.forName("org.kie.kogito.index.messaging.ReactiveMessagingEventConsumer_SmallRyeMessagingInvoker_onProcessInstanceEvent_2f73a74761b087ec4037043af2e73d7ab578494c", true, Thread.currentThread().getContextClassLoader()));
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setBlockingExecutionOrdered(false);
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setBeanId("ddebb831d8014af1c20bb2a53961eb0e73871e3e");

                _smallRyeReactiveMessagingProcessor_build_methodCfg.setReturnType(Class.forName("java.util.concurrent.CompletionStage", true, Thread.currentThread().getContextClassLoader()));
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setAcknowledgment(Acknowledgment.Strategy.valueOf("MANUAL"));
                results[9] = _smallRyeReactiveMessagingProcessor_build_methodCfg;
            }

            //Bean onUserTaskInstanceDomainEvent()
            {
                // Fourth block, using slots 10, 11 and 12.
                final QuarkusMediatorConfiguration _smallRyeReactiveMessagingProcessor_build_methodCfg;

                results[11] = _smallRyeReactiveMessagingProcessor_build_methodCfg = new QuarkusMediatorConfiguration();

                results[10] = new Class[] { Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true, Thread.currentThread().getContextClassLoader()) };
                _smallRyeReactiveMessagingProcessor_build_methodCfg.getIncoming().add("kogito-usertaskdomain-events");

                _smallRyeReactiveMessagingProcessor_build_methodCfg.setShape(Shape.valueOf("SUBSCRIBER"));
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setParameterTypes((java.lang.Class[]) results[10]);
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setProduction(MediatorConfiguration.Production.valueOf("NONE"));
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setMethodName("onUserTaskInstanceDomainEvent");
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setConsumption(MediatorConfiguration.Consumption.valueOf("MESSAGE"));
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setUseBuilderTypes(false);
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setBlocking(false);
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setInvokerClass((Class) Class.forName("org.kie.kogito.index.messaging.ReactiveMessagingEventConsumer_SmallRyeMessagingInvoker_onUserTaskInstanceDomainEvent_49484c4480396d7941df26fc018f1e69cfbc2368", true, Thread.currentThread().getContextClassLoader()));
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setBlockingExecutionOrdered(false);
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setBeanId("ddebb831d8014af1c20bb2a53961eb0e73871e3e");

                _smallRyeReactiveMessagingProcessor_build_methodCfg.setReturnType(Class.forName("java.util.concurrent.CompletionStage", true, Thread.currentThread().getContextClassLoader()));
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setAcknowledgment(Acknowledgment.Strategy.valueOf("MANUAL"));
                results[12] = _smallRyeReactiveMessagingProcessor_build_methodCfg;
            }

            //Bean onUserTaskInstanceEvent()
            {
                // Fifth block, using slots 13, 14 and 15; its configuration is added to the list
                // last.
                final QuarkusMediatorConfiguration _smallRyeReactiveMessagingProcessor_build_methodCfg;

                results[14] = _smallRyeReactiveMessagingProcessor_build_methodCfg = new QuarkusMediatorConfiguration();

                results[13] = new Class[] { Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true, Thread.currentThread().getContextClassLoader()) };
                _smallRyeReactiveMessagingProcessor_build_methodCfg.getIncoming().add("kogito-usertaskinstances-events");

                _smallRyeReactiveMessagingProcessor_build_methodCfg.setShape(Shape.valueOf("SUBSCRIBER"));
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setParameterTypes((java.lang.Class[]) results[13]);
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setProduction(MediatorConfiguration.Production.valueOf("NONE"));
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setMethodName("onUserTaskInstanceEvent");
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setConsumption(MediatorConfiguration.Consumption.valueOf("MESSAGE"));
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setUseBuilderTypes(false);
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setBlocking(false);
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setInvokerClass((Class) Class.forName("org.kie.kogito.index.messaging.ReactiveMessagingEventConsumer_SmallRyeMessagingInvoker_onUserTaskInstanceEvent_63a3ea81c2adc48d48ccc2f4c5abeec0a22f493e", true, Thread.currentThread().getContextClassLoader()));
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setBlockingExecutionOrdered(false);
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setBeanId("ddebb831d8014af1c20bb2a53961eb0e73871e3e");

                _smallRyeReactiveMessagingProcessor_build_methodCfg.setReturnType(Class.forName("java.util.concurrent.CompletionStage", true, Thread.currentThread().getContextClassLoader()));
                _smallRyeReactiveMessagingProcessor_build_methodCfg.setAcknowledgment(Acknowledgment.Strategy.valueOf("MANUAL"));
                results[15] = _smallRyeReactiveMessagingProcessor_build_methodCfg;
            }

            ((Collection) mediatorConfigurationList).add((MediatorConfiguration) results[3]);
            ((Collection) mediatorConfigurationList).add((MediatorConfiguration) results[6]);
            ((Collection) mediatorConfigurationList).add((MediatorConfiguration) results[9]);
            ((Collection) mediatorConfigurationList).add((MediatorConfiguration) results[12]);
            ((Collection) mediatorConfigurationList).add((MediatorConfiguration) results[15]);

            // The five adds above fill the list in block order, reading slots 3, 6, 9, 12 and 15,
            // so the recorder gets onJobEvent first and onUserTaskInstanceEvent last. Slot 17 is
            // then pointed at the same list already held in slot 16.
            results[17] = mediatorConfigurationList;

            // The recorder is created only after the list is complete; it receives that list and
            // the BeanContainer read from the context under proxykey93.
            results[0] = new SmallRyeReactiveMessagingRecorder();
            ((SmallRyeReactiveMessagingRecorder) results[0]).registerMediators((List) results[17], (BeanContainer) context.getValue("proxykey93"));
        } catch (Throwable thrown) {
            // rethrow never returns, so this throw is never reached; it only lets the compiler see
            // that the catch block ends here. Any Throwable, including Errors and a checked
            // ClassNotFoundException, leaves deploy_0 as the same object.
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable, including checked ones, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no runtime check happens and the original
        // throwable is thrown with its own type and stack trace; the method never returns
        // normally.
        throw (T) thrown;
    }

}
