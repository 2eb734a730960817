// Stand-in for the top.core.kidney SDK (not served): the second entry the activity shells use; the same plain proxy as ProxyFactory.
package top.core.kidney;

import androidx.lifecycle.component.IActivityLifecycle;

public class ProxyProvider {

    public static IActivityLifecycle getProxy(String name) {
        return ProxyFactory.getProxy(name);
    }
}
