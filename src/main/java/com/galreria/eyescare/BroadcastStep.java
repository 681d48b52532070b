/*
 * Startup chain step that sends APP_STARTED on the message bus with sendForResult, then continues
 * the chain with dispatchNext.
 */
package com.galreria.eyescare;

import com.galreria.framework.MessageBus;
import com.galreria.framework.MessageTask;
import com.galreria.framework.adapter.MessageId;
import com.galreria.framework.adapter.TaskType;

final class BroadcastStep extends MessageTask {

	final EyesCareApp app;

	BroadcastStep(EyesCareApp app) {
		super(app);
		this.app = app;
	}

	@Override
	public final void onExecute() {
		MessageBus.getInstance().sendForResult(MessageId.APP_STARTED);
		//向下一级分发
		dispatchNext();
	}

	@Override
	public final int getType() {
		return TaskType.BROADCAST;
	}

}
