package com.galreria.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread (type 2) through one main-looper handler, or on a worker thread
 * (type 1).
 */
public final class ThreadHelper {
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	private static final ExecutorService worker = Executors.newSingleThreadExecutor();

	public static boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/** Queues the task on its thread. */
	public static void post(int type, Runnable task) {
		if (type == 2) {
			mainHandler.post(task);
		} else {
			worker.execute(task);
		}
	}

	/** Runs the task at once when already on its thread, else queues it there. */
	public static void execute(int type, Runnable task) {
		if (type == 2 && isMainThread()) {
			task.run();
		} else {
			post(type, task);
		}
	}

	/** Runs work on the worker thread, then thenOnMain on the main thread. */
	public static void execute(Runnable work, Runnable thenOnMain) {
		worker.execute(() -> {
			work.run();
			mainHandler.post(thenOnMain);
		});
	}

	public static void postDelayed(Runnable task, long delayMillis) {
		mainHandler.postDelayed(task, delayMillis);
	}

	public static void removeCallbacks(Runnable task) {
		mainHandler.removeCallbacks(task);
	}
}
