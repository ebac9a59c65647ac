/*
 * Runs tasks on one process-wide thread pool, built when the class loads and reached through
 * INSTANCE; execute rejects null and passes work to the pool.
 */
package com.velnevio.mydefaultpname.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor implements Executor {
	private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;
	private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
	public static TaskExecutor INSTANCE;
	private ThreadPoolExecutor threadPool;

	static {
		INSTANCE = new TaskExecutor();
	}

	private TaskExecutor() {
		// With an unbounded queue the pool stays at its 3 core threads; the 5-thread maximum never
		// comes into play.
		this.threadPool = new ThreadPoolExecutor(3, 5, 120L,
				KEEP_ALIVE_UNIT, workQueue);
	}

	@Override
	public final void execute(Runnable r) {
		if (r == null) {
			throw new IllegalArgumentException("Runnable to execute can't be null");
		}

		threadPool.submit(r);
	}
}
