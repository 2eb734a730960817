/*
 * Sends a module-section report from an AsyncExecutor task when a remote config switch is on. The
 * task builds a device payload and adds a module_section object that holds two config flags as 1
 * or 0 and the SDK version. It then passes the JSON text to ReportSender.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class StatsReporter {
    public Context context;

    public StatsReporter(Context context) {
        this.context = context;
    }

    public void reportModuleSections() {
        try {
            AsyncExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        RemoteConfig config = new RemoteConfig(context);
                        // The default is 1, so the report is sent when the key is absent; any
                        // other value skips it.
                        int percent = config.getInt("plc001_pd_u_ps", 1);
                        if (percent == 1) {
                            DeviceInfoPayload payload = new DeviceInfoPayload(
                                    ReportConstants.protocolVersion, ReportConstants.protocolModule);
                            JSONObject object = payload.buildPayload(context);
                            // A null payload ends the task without sending anything.
                            if (object == null) {
                                return;
                            }
                            JSONObject moduleInfo = new JSONObject();

                            boolean enableLP = config.getBoolean("a1_p_s_p_s");

                            // add section
                            boolean enableCrash = config.getBoolean("a1_p_s_p_s_c_b");
                            moduleInfo.put("11006", enableLP ? 1 : 0);
                            moduleInfo.put("11028", payload.getSdkVersion());
                            moduleInfo.put("11029", enableCrash ? 1 : 0);

                            object.put("module_section", moduleInfo);
                            ReportSender.send(object.toString(), context);
                        }
                    } catch (Throwable th) {
                        // Any failure inside the task, including JSON errors, is logged here
                        // rather than thrown on the executor thread.
                        ErrorLogger.log(th);
                    }
                }
            });
        } catch (Exception e) {
            // ignore
        }
    }
}
