/*
 * Mutable settings for one service, which by default starts with the application, is kept alive
 * and has an empty notification title.
 */
package unnamed;

import android.app.Service;

public class ServiceConfig {
    /**
     * 服务的目标Service.class
     */
    public Class<? extends Service> serviceClass;
    /**
     * 是否在 Application 启动时启动该服务
     */
    public boolean startOnBoot = true;
    /**
     * 是否保活服务
     */
    public boolean keepAlive = true;
    /**
     * 通知的标题
     */
    public String notificationTitle = "";
}
