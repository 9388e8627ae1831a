/*
 * Holds the Vert.x settings, filled when the class loads; the static block installs the built
 * Quarkus configuration first, because the settings are read from it.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;

public class Config {

    public static final io.quarkus.vertx.core.runtime.config.VertxConfiguration VertxConfiguration = new io.quarkus.vertx.core.runtime.config.VertxConfiguration();

    static {
        QuarkusConfigFactory.setConfig(ConfigUtils.configBuilder(true).build());
        ConfigInstantiator.handleObject(VertxConfiguration);
    }

}
