// Stand-in for the mediator manager that ArC injects and Quarkus starts: SmallRye's own MediatorFactory and mediators
// do the work; each mediator's channels come from the broker stand-in.
package org.kie.kogito.index.stubs;

import io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration;
import io.smallrye.reactive.messaging.AbstractMediator;
import io.smallrye.reactive.messaging.MediatorConfiguration;
import io.smallrye.reactive.messaging.MediatorFactory;
import io.smallrye.reactive.messaging.extension.MediatorManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SimpleMediatorManager extends MediatorManager {

    private final List<QuarkusMediatorConfiguration> configurations = new ArrayList<>();
    private final SimpleBeanContainer container;
    private final StdinBroker broker;

    public SimpleMediatorManager(SimpleBeanContainer container, StdinBroker broker) {
        this.container = container;
        this.broker = broker;
    }

    @Override
    public void addAnalyzed(Collection<? extends MediatorConfiguration> mediators) {
        configurations.addAll((Collection) mediators);
    }

    @Override
    public void initializeAndRun() {
        for (QuarkusMediatorConfiguration configuration : configurations) {
            final Object bean = container.bean(configuration.getBeanId());
            final AbstractMediator mediator = new MediatorFactory().create(configuration);
            try {
                mediator.setInvoker(configuration.getInvokerClass().getConstructor(Object.class).newInstance(bean));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            mediator.initialize(bean);
            // Only incoming channels are wired, each to the broker. SmallRye's manager also
            // connects outgoing channels and connectors.
            configuration.getIncoming().forEach(channel -> mediator.connectToUpstream(broker.channel(channel)));
            mediator.run();
        }
    }

}
