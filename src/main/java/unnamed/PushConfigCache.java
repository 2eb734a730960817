/*
 * Holds push configs in static maps for all callers, split by push type 1 or 2. classifyConfigs
 * files each config under a label from its message type, and the getters look up by that label. An
 * interval in milliseconds is stored alongside.
 */
package unnamed;

import com.galbelix.notification.data.ConfigData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushConfigCache {
    /**
     * Keys are the labels set in classifyConfigs; type one uses BOOST, CLEAN, CPU and BATTERY
     * only.
     */
    private static Map<String, ConfigData.ConfigDTO> typeOneConfigs = new HashMap<>();
    private static Map<String, ConfigData.ConfigDTO> typeTwoConfigs = new HashMap<>();
    /**
     * Defaults to 5 × 60 × 1000 = 300,000 ms, which is five minutes.
     */
    private static int intervalMillis = 5 * 60 * 1000;

    public static ConfigData.ConfigDTO getTypeOneConfig(String messageId) {
        ConfigData.ConfigDTO configDTO = typeOneConfigs.get(messageId);
        return configDTO;
    }

    public static ConfigData.ConfigDTO getTypeTwoConfig(String messageId) {
        ConfigData.ConfigDTO configDTO = typeTwoConfigs.get(messageId);
        return configDTO;
    }

    public static int getIntervalMillis() {
        return intervalMillis;
    }

    /**
     * Replaces any config already stored under the same key.
     */
    public static void putTypeOneConfig(String messageId, ConfigData.ConfigDTO configDTO) {
        typeOneConfigs.put(messageId, configDTO);
    }

    public static void putTypeTwoConfig(String messageId, ConfigData.ConfigDTO configDTO) {
        typeTwoConfigs.put(messageId, configDTO);
    }

    public static void setIntervalMillis(int intervalMillis) {
        PushConfigCache.intervalMillis = intervalMillis;
    }

    /**
     * Later configs with the same push and message type overwrite earlier ones; a null list throws
     * NullPointerException.
     */
    public static void classifyConfigs(List<ConfigData.ConfigDTO> dataList) {
        for(int i=0;i<dataList.size();i++) {
            ConfigData.ConfigDTO configDTO = dataList.get(i);
            // Push type 1 accepts message types 1 to 4, and other message types are skipped.
            if (configDTO.getPushType() == 1) {
                switch (configDTO.getMsgType()) {
                    case 1:
                        putTypeOneConfig("BOOST", configDTO);
                        break;

                    case 2:
                        putTypeOneConfig("CLEAN", configDTO);
                        break;

                    case 3:
                        putTypeOneConfig("CPU", configDTO);
                        break;

                    case 4:
                        putTypeOneConfig("BATTERY", configDTO);
                        break;
                }
            }
            else if (configDTO.getPushType() == 2) {
                switch (configDTO.getMsgType()) {
                    case 1:
                        putTypeTwoConfig("BOOST", configDTO);
                        break;

                    case 2:
                        putTypeTwoConfig("CLEAN", configDTO);
                        break;

                    case 3:
                        putTypeTwoConfig("CPU", configDTO);
                        break;

                    case 4:
                        putTypeTwoConfig("BATTERY", configDTO);
                        break;

                    // Message types 5 and 6 exist only for push type 2.
                    case 5:
                        putTypeTwoConfig("LOW_POWER", configDTO);
                        break;

                    case 6:
                        putTypeTwoConfig("HOT_CPU", configDTO);
                        break;
                }
            }
        }
    }
}
