// Stand-in for the OIDC settings: there is no OIDC server here, so the default tenant is off and there are no named tenants.
package org.kie.kogito.index.stubs;

import io.quarkus.oidc.OidcTenantConfig;
import io.quarkus.oidc.runtime.OidcConfig;

import java.util.Map;

public class DisabledOidcConfig extends OidcConfig {

    /**
     * These values are fixed here, while Quarkus fills OidcConfig from config properties.
     */
    public DisabledOidcConfig() {
        defaultTenant = new OidcTenantConfig();
        defaultTenant.setTenantEnabled(false);
        namedTenants = Map.of();
    }

}
