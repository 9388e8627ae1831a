// Stand-in for ArC's bean container (the CDI container that Quarkus's build generates): beans registered by name
// (a class name or a bean id), each created once, when it is first asked for.
package org.kie.kogito.index.stubs;

import io.quarkus.arc.ManagedContext;
import io.quarkus.arc.runtime.BeanContainer;

import java.lang.annotation.Annotation;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

public class SimpleBeanContainer implements BeanContainer {

    private final Map<String, Supplier<?>> beans = new ConcurrentHashMap<>();
    private final Map<String, Object> instances = new ConcurrentHashMap<>();

    public void register(String name, Supplier<?> bean) {
        beans.put(name, bean);
    }

    public Object bean(String name) {
        return instances.computeIfAbsent(name, key -> beans.get(key).get());
    }

    @Override
    public <T> Factory<T> instanceFactory(Class<T> type, Annotation... qualifiers) {
        // Qualifiers are ignored here, unlike ArC, which selects the bean by them.
        return () -> () -> type.cast(bean(type.getName()));
    }

    @Override
    public ManagedContext requestContext() {
        throw new UnsupportedOperationException("The bean container stand-in has no request context");
    }

}
