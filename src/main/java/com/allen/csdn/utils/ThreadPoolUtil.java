/*
 * Keeps one process-wide ThreadPoolExecutor, built from the static constants, queue and thread
 * factory below, to which callers hand Runnables through executor.
 */
package com.allen.csdn.utils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池实用类
 */
public class ThreadPoolUtil {

	private ThreadPoolUtil() {
	}

	/**
	 * 核心线程数，会一直存活，即使没有任务，线程池也会维持线程的最少数量
	 */
	public static final int corePoolSize = 5;

	/**
	 * 线程池中所能容纳的最大线程数
	 */
	public static final int maximumPoolSize = 100;

	/**
	 * 线程池中超过corePoolSize数目的空闲线程最大存活时间；可以allowCoreThreadTimeOut(true)使得核心线程有效时间
	 */
	public static final int keepAliveTime = 10000;

	/**
	 * Holds at most 10 waiting tasks: with 5 busy core threads the 6th to 15th tasks wait here,
	 * the 16th starts a sixth thread, and once 100 threads run with a full queue further tasks are
	 * rejected.
	 */
	public static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(
			10);

	public static ThreadFactory threadFactory = new ThreadFactory() {

		private final AtomicInteger integer = new AtomicInteger();

		public Thread newThread(Runnable r) {
			// Numbers threads from 0 upward so each pool thread gets a distinct name.
			return new Thread(r, "thread_util pool:" + integer.getAndIncrement());
		}
	};

	/** 线程池 **/
	public static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(
			corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS,
			workQueue, threadFactory);

	public static void executor(Runnable r) {
		ThreadPoolUtil.threadPool.execute(r);
	}

}
