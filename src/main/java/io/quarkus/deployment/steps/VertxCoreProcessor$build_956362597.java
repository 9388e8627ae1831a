/*
 * Sets up Vert.x from Config.VertxConfiguration in NORMAL launch mode, with an empty list and the
 * context's ShutdownContext, and stores the result under proxykey27. The recorder's main and boss
 * suppliers go under proxykey34 and proxykey35. SyntheticBeansProcessor$initRuntime_975230615
 * reads all three keys, so this task must run before it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;

public class VertxCoreProcessor$build_956362597 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {

        context.setCurrentBuildStepName("VertxCoreProcessor.build");

        deploy_0(context, new Object[4]);

    }

    public void deploy_0(final StartupContext context, final Object[] results) {

        results[1] = Config.VertxConfiguration;
        // A new, empty list is passed as the last argument to configureVertx; slot 3 holds the
        // same list.
        results[2] = new ArrayList<>();
        results[3] = results[2];
        results[0] = new VertxCoreRecorder();
        context.putValue("proxykey27", ((VertxCoreRecorder) results[0]).configureVertx((VertxConfiguration) results[1], LaunchMode.valueOf("NORMAL"), (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), (List) results[3]));
        // Both suppliers come from the same recorder instance that ran configureVertx, and are
        // taken only after that call.
        context.putValue("proxykey34", ((VertxCoreRecorder) results[0]).mainSupplier());
        context.putValue("proxykey35", ((VertxCoreRecorder) results[0]).bossSupplier());
    }

}
