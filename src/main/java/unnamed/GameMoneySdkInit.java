/*
 * Configures CommonDataProvider at app start. It turns debug off, gathers device and app values,
 * sets the server host and a key stream read from a raw resource, and then calls initialize with
 * those values and a DeviceInfo4 wrapper. The host and key stream are set before initialize runs.
 */
package unnamed;

import android.app.Application;
import android.content.ContentValues;

import com.cmcm.cmgame.R;

public class GameMoneySdkInit {

    public static void init(Application application) {
        CommonDataProvider.setDebug(false);
        ContentValues content = buildInitValues(application);
        DeviceInfo4 deviceInfo = new DeviceInfo4(application);
        CommonDataProvider.setHost("https://helpgamemoneysdk1.ksmobile.com");
        // The raw resource stream is handed over open and is not closed here.
        CommonDataProvider.setKeyStream(application.getResources().openRawResource(R.raw.kfmt));
        CommonDataProvider.initialize(application, "gamemoneysdk_public", content, 394, deviceInfo);
    }

    /**
     * Collects the device ID, channel, top activity, brand, model, API level, SIM identifiers,
     * screen name, SDK id and fixed numeric fields into one ContentValues map.
     */
    private static ContentValues buildInitValues(Application application) {
        ContentValues content = new ContentValues();
        content.put("xaid", DeviceInfo.getXaid(application));
        content.put("", ChannelUtils.getChannelCode(application));
        content.put("", ActivityContextProvider.getTopActivity());
        content.put("", 0);
        content.put("", 0);
        content.put("brand", DeviceInfo.getBrand());
        content.put("model", DeviceInfo.getModel());
        content.put("api_level", DeviceInfo.getApiLevel());
        DeviceInfo.SimInfo simInfo = DeviceInfo.getSimInfo();
        String imsi = simInfo.getImsi();
        // A null IMSI is not stored as null; a substitute string is put in its place.
        if (imsi == null) {
            content.put("", "");
        } else {
            content.put("", imsi);
        }
        String iccid = simInfo.getIccid();
        if (iccid == null) {
            content.put("", imsi);
        } else {
            content.put("", iccid);
        }
        content.put("", ActivityContextProvider.getScreenName());
        content.put("", CmGameSdkManager.getSdkId());
        // The account id and uptime are fixed values rather than read from the device.
        content.put("accountid", Integer.valueOf(0));
        content.put("uptime", 1000);
        try {
            content.put("imei", "");
            content.put("mac", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }


}
