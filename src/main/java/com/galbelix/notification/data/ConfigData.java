/*
 * Holds the notification push settings read into objects by name: a global minimum gap and one
 * rule entry per notification kind. Setters and getters only, with no checks, so zero or negative
 * values pass through unchanged to whatever schedules the pushes.
 */
package com.galbelix.notification.data;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 推送配置：最小间隔（分钟）和每类通知的配置
 */
@Keep
public class ConfigData {

    /** Minutes that must pass between two notifications of a module. */
    private int minTime;

    /**
     * One entry per notification kind; null if the source had no such list.
     */
    private List<ConfigDTO> config;

    public int getMinTime() {
        return minTime;
    }

    public void setMinTime(int minTime) {
        this.minTime = minTime;
    }

    public List<ConfigDTO> getConfig() {
        return config;
    }

    public void setConfig(List<ConfigDTO> config) {
        this.config = config;
    }

    /**
     * One notification's rules: pushType 1 is the rotating auto push, 2 a scene push; msgType
     * 1 boost, 2 clean, 3 CPU, 4 battery, 5 low power, 6 hot CPU. Times are in minutes.
     */
    @Keep
    public static class ConfigDTO {

        private int pushType;
        private int msgType;
        /** Minutes after install before this notification may show. */
        private int newEffect;
        /**
         * A per-day count limit; it is stored as given, and this class does not apply it.
         */
        private int dayMax;
        /** Minutes between two of these notifications. */
        private int interval;

        public int getPushType() {
            return pushType;
        }

        public void setPushType(int pushType) {
            this.pushType = pushType;
        }

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public int getNewEffect() {
            return newEffect;
        }

        public void setNewEffect(int newEffect) {
            this.newEffect = newEffect;
        }

        public int getDayMax() {
            return dayMax;
        }

        public void setDayMax(int dayMax) {
            this.dayMax = dayMax;
        }

        public int getInterval() {
            return interval;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }
    }
}
