/*
 * Registers an ARouter service at the "/toolecpm/ecpm" path and answers every query by forwarding
 * it to the ChannelManager singleton, so its values are whatever that manager holds at the moment
 * of the call.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.router.service.IEcpmService;

@Route(path = "/toolecpm/ecpm")
public class EcpmServiceImpl implements IEcpmService {
    /**
     * Nothing happens in init, so the getters need no prior setup and do not use the context.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isEcpmOpen() {
        return ChannelManager.getInstance().isEcpmOpen();
    }

    @Override
    public String getEcpmAppId() {
        return ChannelManager.getInstance().getEcpmAppId();
    }

    @Override
    public boolean isEcpmReady() {
        return ChannelManager.getInstance().isEcpmReady();
    }

    @Override
    public String getEcpmChannel() {
        return ChannelManager.getInstance().getEcpmChannel();
    }

    @Override
    public String getEcpmVersion() {
        return ChannelManager.getInstance().getEcpmVersion();
    }

    @Override
    public String getEcpmKey() {
        return ChannelManager.getInstance().getEcpmKey();
    }

    @Override
    public EcpmConfig getEcpmConfig() {
        return ChannelManager.getInstance().getEcpmConfig();
    }
}
