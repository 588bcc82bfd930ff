/*
 * Process-wide singleton around one cached thread pool. Each execute call runs the runnable on an
 * idle pooled thread or on a new one, with no cap on the thread count.
 */
package com.example.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池管理, 网络请求在这里的后台线程执行
 */
public class ThreadPoolManager {

	private static final ThreadPoolManager instance = new ThreadPoolManager();

	private final ExecutorService executor = Executors.newCachedThreadPool();

	public static ThreadPoolManager getInstance() {
		return instance;
	}

	public void execute(Runnable runnable) {
		executor.execute(runnable);
	}
}
