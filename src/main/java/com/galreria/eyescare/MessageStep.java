/*
 * Startup chain step that builds an APP_LAUNCH message, passes it to the message bus through
 * dispatchMessage, and then continues the chain with dispatchNext.
 */
package com.galreria.eyescare;

import android.os.Message;

import com.galreria.framework.MessageBus;
import com.galreria.framework.MessageTask;
import com.galreria.framework.adapter.MessageId;
import com.galreria.framework.adapter.TaskType;

/**
 * 发送消息
 */
final class MessageStep extends MessageTask {

	final EyesCareApp app;

	MessageStep(EyesCareApp app) {
		super(app);
		this.app = app;
	}

	@Override
	public final void onExecute() {
		Message msg = Message.obtain();
		msg.what = MessageId.APP_LAUNCH;
		MessageBus.getInstance().dispatchMessage(msg);
		//向下一级分发
		dispatchNext();
	}

	@Override
	public final int getType() {
		return TaskType.MESSAGE;
	}

}
