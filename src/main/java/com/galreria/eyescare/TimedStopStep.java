/*
 * Last startup chain step. It registers for the AD_LOADED and AD_FAILED events when constructed.
 * When run, it posts TimeoutRunnable with a 4000 ms delay and then continues the chain. Either
 * event removes a pending timeout and unregisters this step from both events.
 */
package com.galreria.eyescare;

import com.galreria.framework.BusMessage;
import com.galreria.framework.EventBus;
import com.galreria.framework.MessageListener;
import com.galreria.framework.MessageTask;
import com.galreria.framework.adapter.AdapterEventType;
import com.galreria.framework.adapter.TaskType;
import com.galreria.util.ThreadHelper;

/**
 * 4 秒内未收到广告事件则发送超时消息
 */
final class TimedStopStep extends MessageTask implements MessageListener {

	final EyesCareApp app;
	/**
	 * A single Runnable instance is kept so that removeCallbacks matches the one that was posted.
	 */
	private Runnable timeoutTask = new TimeoutRunnable(this);

	public TimedStopStep(EyesCareApp app) {
		super(app);
		this.app = app;
		EventBus.getInstance()
				.register(this, AdapterEventType.AD_LOADED);
		EventBus.getInstance()
				.register(this, AdapterEventType.AD_FAILED);
	}

	@Override
	public final void onExecute() {
		ThreadHelper.postDelayed(timeoutTask, 4000L);
		//向下一级分发
		dispatchNext();
	}

	@Override
	public final int getType() {
		return TaskType.TIMED_STOP;
	}

	@Override
	public final void onMessage(BusMessage msg) {
		if (msg.what == AdapterEventType.AD_LOADED
				|| msg.what == AdapterEventType.AD_FAILED) {
			// Removing a callback that is no longer pending has no effect, so this is harmless
			// after the timeout has already run.
			ThreadHelper.removeCallbacks(timeoutTask);
			EventBus.getInstance().unregister(this,
					AdapterEventType.AD_LOADED);
			EventBus.getInstance().unregister(this,
					AdapterEventType.AD_FAILED);
		}
	}

}
