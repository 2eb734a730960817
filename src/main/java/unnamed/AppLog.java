package unnamed;

import android.util.Log;

public final class AppLog {

    public static final int ERROR = 6;
    public static final int WARN = 5;
    public static final int INFO = 4;
    public static final int DEBUG = 3;
    public static final int VERBOSE = 2;
    public static final int ASSERT = 7;
    public static final String DEFAULT_TAG = StringDecoder.decode("");

    private static LevelChecker logger = new LevelChecker();

    private static final String buildTag(String tag, Object host) {
        String finalTag = StringDecoder.decode("");
        try {
            if (host != null) {
                finalTag += host.getClass().getName() + StringDecoder.decode("");
                finalTag += new Exception().getStackTrace()[2].getMethodName() + StringDecoder.decode("");
            }
            finalTag += tag;
        } catch (Exception e) {
        }
        return finalTag;
    }

    /**
     * 调试日志
     *
     * @param tag 日志 TAG
     * @param msg 日志内容
     */
    public static final void debug(String tag, String msg) {
        if (logger.isAtLeast(DEBUG)) {
            Log.d(buildTag(tag, null), msg);
        }
    }

    /**
     * 调试日志
     *
     * @param tag      日志 TAG
     * @param msg      日志内容
     * @param callHost 打印调试日志的类
     */
    public static final void debug(String tag, String msg, Object callHost) {
        if (logger.isAtLeast(DEBUG)) {
            Log.d(buildTag(tag, callHost), msg);
        }
    }

    /**
     * 调试日志
     *
     * @param tag 日志 TAG
     * @param msg 日志内容
     * @param tr  异常
     */
    public static final void debug(String tag, String msg, Throwable tr) {
        if (logger.isAtLeast(DEBUG)) {
            Log.d(buildTag(tag, null), msg, tr);
        }
    }


    /**
     * 异常日志
     *
     * @param tag 日志 TAG
     * @param msg 日志内容
     */
    public static final void error(String tag, String msg) {
        if (logger.isAtLeast(ERROR)) {
            Log.e(buildTag(tag, null), msg);
        }
    }

    /**
     * 异常日志
     *
     * @param tag  日志 TAG
     * @param msg  日志内容
     * @param tr   异常
     */
    public static final void error(String tag, String msg, Throwable tr) {
        if (logger.isAtLeast(ERROR)) {
            Log.e(buildTag(tag, null), msg, tr);
        }
    }

    /**
     * 异常日志
     *
     * @param tag      日志 TAG
     * @param msg      日志内容
     * @param callHost 打印调试日志的类
     */
    public static final void error(String tag, String msg, Object callHost) {
        if (logger.isAtLeast(ERROR)) {
            Log.e(buildTag(tag, callHost), msg);
        }
    }

    /**
     * @param tr
     * @return 根据堆栈信息生成异常文本信息
     */
    public static final String getStackTraceText(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    /**
     * 信息日志
     *
     * @param tag 日志 TAG
     * @param msg 日志内容
     */
    public static final void info(String tag, String msg) {
        if (logger.isAtLeast(INFO)) {
            Log.i(buildTag(tag, null), msg);
        }
    }


    /**
     * 信息日志
     *
     * @param tag 日志 TAG
     * @param msg 日志内容
     * @param tr  异常
     */
    public static final void info(String tag, String msg, Throwable tr) {
        if (logger.isAtLeast(INFO)) {
            Log.i(buildTag(tag, null), msg, tr);
        }
    }


    /**
     * 信息日志
     *
     * @param tag      日志 TAG
     * @param msg      日志内容
     * @param callHost 打印调试日志的类
     */
    public static final void info(String tag, String msg, Object callHost) {
        if (logger.isAtLeast(INFO)) {
            Log.i(buildTag(tag, callHost), msg);
        }
    }

    /**
     * 检查是否可以记录日志
     *
     * @return true 表示可以，false 表示不可以
     */
    public static final boolean isEnabled() {
        return logger.isEnabled();
    }

    /**
     * @param tag
     * @param level
     * @return
     */
    public static final boolean isLoggableTag(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    /**
     * @return
     */
    public static final boolean isDebugEnabled() {
        return logger.isEnabled();
    }

    /**
     * 打印日志
     *
     * @param priority 日志级别
     * @param tag      日志 TAG
     * @param msg      日志内容
     * @return
     */
    public static final int println(int priority, String tag, String msg) {
        if (logger.isAtLeast(priority))
            return Log.println(priority, buildTag(tag, null), msg);
        return -1;
    }

    /**
     * 详细日志
     *
     * @param tag 日志 TAG
     * @param msg 日志内容
     */
    public static final void verbose(String tag, String msg) {
        if (logger.isAtLeast(VERBOSE)) {
            Log.v(buildTag(tag, null), msg);
        }
    }


    /**
     * 详细日志
     *
     * @param tag 日志 TAG
     * @param msg 日志内容
     * @param tr  异常
     */
    public static final void verbose(String tag, String msg, Throwable tr) {
        if (logger.isAtLeast(VERBOSE)) {
            Log.v(buildTag(tag, null), msg, tr);
        }
    }

    /**
     * 详细日志
     *
     * @param tag      日志 TAG
     * @param msg      日志内容
     * @param callHost 打印调试日志的类
     */
    public static final void verbose(String tag, String msg, Object callHost) {
        if (logger.isAtLeast(VERBOSE)) {
            Log.v(buildTag(tag, callHost), msg);
        }
    }

    /**
     * 警告日志
     *
     * @param tag 日志 TAG
     * @param msg 日志内容
     */
    public static final void warn(String tag, String msg) {
        if (logger.isAtLeast(WARN)) {
            Log.w(buildTag(tag, null), msg);
        }
    }


    /**
     * 警告日志
     *
     * @param tag 日志 TAG
     * @param msg 日志内容
     * @param tr  异常
     */
    public static final void warn(String tag, String msg, Throwable tr) {
        if (logger.isAtLeast(WARN)) {
            Log.w(buildTag(tag, null), msg, tr);
        }
    }

    /**
     * 警告日志
     *
     * @param tag      日志 TAG
     * @param msg      日志内容
     * @param callHost 打印调试日志的类
     */
    public static final void warn(String tag, String msg, Object callHost) {
        if (logger.isAtLeast(WARN)) {
            Log.w(buildTag(tag, callHost), msg);
        }
    }
}
