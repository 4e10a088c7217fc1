/*
 * Runs tasks on a single static thread pool shared by every instance.
 */
package com.alnedor.net;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
	static ArrayBlockingQueue<Runnable> taskQueue = new ArrayBlockingQueue<Runnable>(15);
	/**
	 * Keeps 10 core threads and queues up to 15 more tasks, then grows to 20 threads, with idle
	 * extras ending after 15 s; with 20 busy and 15 queued, DiscardOldestPolicy drops the
	 * longest-waiting task, whose callbacks then never run.
	 */
	static AbstractExecutorService executor = new ThreadPoolExecutor(10, 20, 15, TimeUnit.SECONDS, 
			taskQueue,
			new ThreadPoolExecutor.DiscardOldestPolicy());
	
	private static TaskExecutor instance = null;
	public static TaskExecutor getInstance()
	{
		if(instance == null)
		{
			instance = new TaskExecutor();
		}
		return instance;
	}
	
	public void execute(Runnable task)
	{
		executor.execute(task);
	}
}
