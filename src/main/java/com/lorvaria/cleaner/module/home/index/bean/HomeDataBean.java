/*
 * Carries home's data as plain fields, each with a getter and setter, plus two checks that treat a
 * null list and an empty list alike. The nested PhoneSpeedTask and PhoneSpeedTaskValue work the
 * same way. Reading a flag such as harvest means going through phoneSpeedTask and then
 * phoneSpeedTaskValue, and either may be null. Nothing here validates or copies the lists; the
 * setters keep the given references.
 */
package com.lorvaria.cleaner.module.home.index.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Home's data from the server: the bottom list, the title-bar icons and two settings.
 */
public class HomeDataBean {
    /**
     * Starts as an empty list, but setWaterfallFlowList can put null back, so callers should use
     * isFlowListEmpty rather than calling isEmpty directly.
     */
    private List<HomeListItemBean> waterfallFlowList = new ArrayList<>();
    /**
     * Starts as null, unlike the bottom list, so getHeaderList returns null until it is set.
     */
    private List<HomeHeaderIconBean> headerList;
    private PhoneSpeedTask phoneSpeedTask;
    /**
     * Defaults to false when never set.
     */
    private boolean unlockSafe;

    public List<HomeListItemBean> getWaterfallFlowList() {
        return waterfallFlowList;
    }

    public void setWaterfallFlowList(List<HomeListItemBean> waterfallFlowList) {
        this.waterfallFlowList = waterfallFlowList;
    }

    public List<HomeHeaderIconBean> getHeaderList() {
        return headerList;
    }

    public void setHeaderList(List<HomeHeaderIconBean> headerList) {
        this.headerList = headerList;
    }

    public PhoneSpeedTask getPhoneSpeedTask() {
        return phoneSpeedTask;
    }

    public void setPhoneSpeedTask(PhoneSpeedTask phoneSpeedTask) {
        this.phoneSpeedTask = phoneSpeedTask;
    }

    public boolean isUnlockSafe() {
        return unlockSafe;
    }

    public void setUnlockSafe(boolean unlockSafe) {
        this.unlockSafe = unlockSafe;
    }

    public boolean isFlowListEmpty() {
        return waterfallFlowList == null || waterfallFlowList.isEmpty();
    }

    /**
     * Null or empty both give true, so one check guards the title-bar icons.
     */
    public boolean isHeaaderListEmpty() {
        return headerList == null || headerList.isEmpty();
    }

    /** The phone-speed task the server hands down: its id, title and the user's progress on it. */
    public static class PhoneSpeedTask {
        private int id;
        private String title;
        private PhoneSpeedTaskValue phoneSpeedTaskValue;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public PhoneSpeedTaskValue getPhoneSpeedTaskValue() {
            return phoneSpeedTaskValue;
        }

        public void setPhoneSpeedTaskValue(PhoneSpeedTaskValue phoneSpeedTaskValue) {
            this.phoneSpeedTaskValue = phoneSpeedTaskValue;
        }

        /** Whether the task was shown (showEd) and its reward taken (harvest). */
        public static class PhoneSpeedTaskValue {
            /**
             * Both flags default to false, so a missing value reads as not shown and not
             * harvested.
             */
            private boolean showEd;
            private boolean harvest;

            public boolean isShowEd() {
                return showEd;
            }

            public void setShowEd(boolean showEd) {
                this.showEd = showEd;
            }

            public boolean isHarvest() {
                return harvest;
            }

            public void setHarvest(boolean harvest) {
                this.harvest = harvest;
            }
        }
    }
}
