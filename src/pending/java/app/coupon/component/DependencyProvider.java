/*
 * An empty Dependency implementation that ProviderFactory id 0 creates.
 */
package app.coupon.component;

import couponcore.Dependency;

public class DependencyProvider implements Dependency {

    public DependencyProvider(ComponentModule componentModule) {
    
    }
}
