package com.dalbebex.sdk.util;

/**
 * 日志输出回调接口
 */
public interface LogListener {
    /**
     * 记录调试类型的日志信息
     *
     * @param tag     日志Tag
     * @param message 日志信息
     */
    abstract void debug(String tag, String message);

    /**
     * 记录错误类型的日志信息
     *
     * @param tag       日志Tag
     * @param message   日志信息
     * @param throwable 异常
     */
    abstract void error(String tag, String message, Throwable throwable);

    /**
     * 输出警告类型的日志信息
     *
     * @param tag       Tag
     * @param throwable 异常
     */
    abstract void warning(String tag, Throwable throwable);

    /**
     * 输出错误信息
     *
     * @param tag     Tag
     * @param message 错误信息
     */
    abstract void errorMessage(String tag, String message);
}
