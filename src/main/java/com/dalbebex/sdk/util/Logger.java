/*
 * Routes log calls through shared static state. Each method checks its level flag and builds a tag
 * from the stack element that UserAgentUtils.getCallerElement returns. It then sends the message
 * to the installed LogListener, or to android.util.Log when no listener is set. The flags, prefix
 * and listener are static, so changing them affects every caller at once.
 */
package com.dalbebex.sdk.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * 统一日志输出类
 */
public class Logger {

    /**
     * Prepended as "prefix:" to each tag unless it is null or empty.
     */
    public static String tagPrefix = "";

    /**
     * 是否开启debug输出
     */
    public static boolean debugEnabled = true;

    /**
     * 是否开启error输出
     */
    public static boolean errorEnabled = true;

    /**
     * 是否开启info输出
     */
    public static boolean infoEnabled = true;

    /**
     * 是否开启verbose输出
     */
    public static boolean verboseEnabled = true;

    /**
     * 是否开启warn输出
     */
    public static boolean warnEnabled = true;

    /**
     * 是否开启wtf输出
     */
    public static boolean wtfEnabled = true;

    /**
     * 扩展点回调接口
     */
    public static LogListener listener = null;

    /**
     * 获取TAG
     *
     * @param e StackTraceElement
     * @return TAG
     */
    private static String buildTag(final StackTraceElement e) {
        String className = e.getClassName();
        // lastIndexOf returns -1 for a class without a package, so substring(0) keeps the whole
        // name.
        final String extraSimpleClassName = className.substring(className
                .lastIndexOf(".") + 1);
        int lineNumber = e.getLineNumber();
        className = String.format("%s.%s(L:%d)", extraSimpleClassName,
                e.getMethodName(), lineNumber);
        if (TextUtils.isEmpty(tagPrefix) == false) {
            className = tagPrefix + ":" + className;
        }
        return className;
    }

    /**
     * 输出警告类型日志
     *
     * @param ex  异常
     */
    public static void logWarning(Throwable ex) {
        if (warnEnabled) {
            String tag = buildTag(UserAgentUtils.getCallerElement());

            // A listener that is set replaces Log output entirely, so the two outputs are never
            // used together.
            if (listener != null) {
                listener.warning(tag, ex);
            } else {
                Log.w(tag, ex);
            }
        }
    }

    /**
     * 记录调试类型日志
     *
     * @param message 消息
     */
    public static void logDebug(String message) {
        if (Logger.debugEnabled) {
            String tag = buildTag(UserAgentUtils.getCallerElement());

            if (listener != null) {
                listener.debug(tag, message);
            } else {
                Log.d(tag, message);
            }
        }
    }

    /**
     * 记录错误类型日志
     *
     * @param msg 消息
     * @param ex  异常
     */
    public static void logError(String msg, Throwable ex) {
        if (errorEnabled) {
            String tag = buildTag(UserAgentUtils.getCallerElement());

            if (listener != null) {
                listener.error(tag, msg, ex);
            } else {
                Log.e(tag, msg, ex);
            }
        }
    }

    /**
     * 输出错误信息
     *
     * @param errorMsg 错误信息
     */
    public static void logErrorMessage(String errorMsg) {
        // Shares errorEnabled with logError, so one flag turns off both error paths.
        if (errorEnabled) {
            String tag = buildTag(UserAgentUtils.getCallerElement());

            if (listener != null) {
                listener.errorMessage(tag, errorMsg);
            } else {
                Log.e(tag, errorMsg);
            }
        }
    }
}
