package com.dalbebex.sdk.task;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 请求线程池
 */
public class ThreadPool extends ThreadPoolExecutor {

	public ThreadPool(int size) {
		super(size, size, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		allowCoreThreadTimeOut(true);
	}
}
