/*
 * Identifies the phone's ROM through RomUtils and reduces its version string to the leading
 * integer. The name and that number are packaged in an immutable ROM value.
 */
package com.obraren.tool.utils;

import com.blankj.utilcode.util.RomUtils;

/**
 * 手机系统（厂商 ROM）信息
 */
public final class OSUtilsEx {

    private OSUtilsEx() {
    }

    /** 当前 ROM 及其主版本号（无法识别时为 -1） */
    public static final class ROM {

        private final String name;
        private final int baseVersion;

        ROM(String name, int baseVersion) {
            this.name = name;
            this.baseVersion = baseVersion;
        }

        public String getName() {
            return name;
        }

        public int getBaseVersion() {
            return baseVersion;
        }
    }

    public static ROM getRom() {
        RomUtils.RomInfo info = RomUtils.getRomInfo();
        String version = info.getVersion() == null ? "" : info.getVersion();
        int end = 0;
        while (end < version.length() && Character.isDigit(version.charAt(end))) {
            end++;
        }
        // Only the leading digits count, capped at nine so parseInt cannot overflow. For example,
        // "12.0.3" gives 12, "V125" gives -1, and null or "" gives -1.
        int base = end == 0 ? -1 : Integer.parseInt(version.substring(0, Math.min(end, 9)));
        return new ROM(info.getName(), base);
    }
}
