/*
 * Startup chain step that starts the service and then binds to it. Both calls use the application
 * context of the current activity held by AppEnv. It then continues the chain with dispatchNext.
 */
package com.galreria.eyescare;

import android.content.Context;

import com.galreria.framework.AppEnv;
import com.galreria.framework.MessageTask;
import com.galreria.framework.adapter.TaskType;

final class ServiceStep extends MessageTask {

	final EyesCareApp app;

	ServiceStep(EyesCareApp app) {
		super(app);
		this.app = app;
	}

	@Override
	public final void onExecute() {
		// 拉起服务再进行绑定
		Context context = AppEnv.getInstance().activity.getApplicationContext();
		EyesCareServiceManager.getInstance().startService(context);
		// The context is read from AppEnv again before binding, rather than reused from the start
		// call.
		context = AppEnv.getInstance().activity.getApplicationContext();
		EyesCareServiceManager.getInstance().bindService(context);
		//向下一级分发
		dispatchNext();
	}

	@Override
	public final int getType() {
		return TaskType.SERVICE;
	}

}
