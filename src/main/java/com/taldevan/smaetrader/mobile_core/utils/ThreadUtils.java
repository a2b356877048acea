/*
 * Runs tasks on one shared cached pool, which reuses idle threads and creates new ones on demand,
 * with no ordering between tasks.
 */
package com.taldevan.smaetrader.mobile_core.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池
 */
public class ThreadUtils {

	private static final ExecutorService executor = Executors.newCachedThreadPool();

	public static void execute(Runnable task) {
		executor.execute(task);
	}
}
