/*
 * Supplies a ConfigBean, declared never null, on top of BaseConfigSource.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ConfigProvider extends BaseConfigSource {
    @NotNull
    ConfigBean getConfig();
}
