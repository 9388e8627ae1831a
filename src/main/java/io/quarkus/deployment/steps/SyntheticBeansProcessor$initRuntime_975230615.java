/*
 * Hands the runtime-initialised synthetic beans to ArcRecorder. deploy_0 builds a HashMap from
 * bean identifier strings to objects taken from the shared StartupContext under proxykey names,
 * then passes that map to initRuntimeSupplierBeans. The values must already be in the context when
 * this task runs: proxykey27, proxykey34 and proxykey35 are stored by
 * VertxCoreProcessor$build_956362597, so that task has to run first for those three entries to
 * hold its results.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SyntheticBeansProcessor$initRuntime_975230615 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {

        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");

        // Three slots: 0 for the recorder, and 1 and 2 for the same map.
        deploy_0(context, new Object[3]);

    }

    public void deploy_0(final StartupContext context, final Object[] results) {

        //synthesized beans
        results[1] = new java.util.HashMap();
        ((java.util.Map) results[1]).put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", (java.lang.Object) context.getValue("proxykey35"));
        ((java.util.Map) results[1]).put("io_quarkus_mongodb_reactive_ReactiveMongoClient_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", (java.lang.Object) context.getValue("proxykey84"));
        ((java.util.Map) results[1]).put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", (java.lang.Object) context.getValue("proxykey27"));
        ((java.util.Map) results[1]).put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", (java.lang.Object) context.getValue("proxykey31"));
        ((java.util.Map) results[1]).put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", (java.lang.Object) context.getValue("proxykey34"));
        ((java.util.Map) results[1]).put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", (java.lang.Object) context.getValue("proxykey59"));
        ((java.util.Map) results[1]).put("com_mongodb_client_MongoClient_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", (java.lang.Object) context.getValue("proxykey82"));
        ((java.util.Map) results[1]).put("org_eclipse_microprofile_context_ManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", (java.lang.Object) context.getValue("proxykey51"));
        // Slot 2 aliases the map in slot 1, so the recorder sees exactly the eight entries put
        // above.
        results[2] = results[1];
        results[0] = new io.quarkus.arc.runtime.ArcRecorder();
        ((io.quarkus.arc.runtime.ArcRecorder) results[0]).initRuntimeSupplierBeans((java.util.Map) results[2]);
    }

}
