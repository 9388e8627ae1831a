/*
 * Bridges SmallRye's Invoker to onProcessInstanceDomainEvent. The constructor takes the bean as a
 * plain Object, as SimpleMediatorManager's getConstructor(Object.class) lookup needs, and throws
 * ClassCastException if it is not a ReactiveMessagingEventConsumer; invoke passes only args[0] on.
 */
package org.kie.kogito.index.messaging;

import io.smallrye.reactive.messaging.Invoker;

import org.eclipse.microprofile.reactive.messaging.Message;

public class ReactiveMessagingEventConsumer_SmallRyeMessagingInvoker_onProcessInstanceDomainEvent_367a8061d144ec736409be25ffb6b2db9cb98f12 implements Invoker {

    private final ReactiveMessagingEventConsumer beanInstance;

    public ReactiveMessagingEventConsumer_SmallRyeMessagingInvoker_onProcessInstanceDomainEvent_367a8061d144ec736409be25ffb6b2db9cb98f12(Object beanInstance) {
        this.beanInstance = (ReactiveMessagingEventConsumer) beanInstance;
    }

    @Override
    public Object invoke(Object... args) {
        return beanInstance.onProcessInstanceDomainEvent((Message) args[0]);
    }

}
