/*
 * Adapts onUserTaskInstanceDomainEvent to SmallRye's Invoker: invoke treats args[0] as the Message
 * and returns the CompletionStage, so the mediator sees completion when indexing finishes.
 * Construction takes an Object, which matches SimpleMediatorManager's reflective call.
 */
package org.kie.kogito.index.messaging;

import io.smallrye.reactive.messaging.Invoker;

import org.eclipse.microprofile.reactive.messaging.Message;

public class ReactiveMessagingEventConsumer_SmallRyeMessagingInvoker_onUserTaskInstanceDomainEvent_49484c4480396d7941df26fc018f1e69cfbc2368 implements Invoker {

    private final ReactiveMessagingEventConsumer beanInstance;

    public ReactiveMessagingEventConsumer_SmallRyeMessagingInvoker_onUserTaskInstanceDomainEvent_49484c4480396d7941df26fc018f1e69cfbc2368(Object beanInstance) {
        this.beanInstance = (ReactiveMessagingEventConsumer) beanInstance;
    }

    @Override
    public Object invoke(Object... args) {
        return beanInstance.onUserTaskInstanceDomainEvent((Message) args[0]);
    }

}
