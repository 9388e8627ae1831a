/*
 * Follows the same steps as the runtime task but for statically initialised beans: a one-entry
 * map, keyed by bean identifier and filled from the context value under proxykey67, is passed to
 * ArcRecorder.initStaticSupplierBeans.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {

        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");

        deploy_0(context, new Object[3]);

    }

    public void deploy_0(final StartupContext context, final Object[] results) {

        //synthesized beans
        results[1] = new java.util.HashMap();
        ((java.util.Map) results[1]).put("io_quarkus_mongodb_runtime_MongoClientSupport_97d170e1550eee4afc0af065b78cda302a97674c", (java.lang.Object) context.getValue("proxykey67"));
        // Slot 2 is the same map as slot 1, not a copy.
        results[2] = results[1];
        results[0] = new io.quarkus.arc.runtime.ArcRecorder();
        ((io.quarkus.arc.runtime.ArcRecorder) results[0]).initStaticSupplierBeans((java.util.Map) results[2]);
    }

}
