/*
 * Loads the appsecurity native library on construction. getPendingTask builds the startup chain in
 * order: signature check, launch message, started broadcast, service start and bind, then the ad
 * timeout step.
 */
package com.galreria.eyescare;

import com.galreria.framework.MessageDispatcher;
import com.galreria.framework.MessageTask;

/**
 * 构建启动任务链
 */
public final class EyesCareApp extends MessageDispatcher {
	
	public EyesCareApp() {
		System.loadLibrary("appsecurity");
	}

	@Override
	public final MessageTask getPendingTask() {

		MessageTask first = new ServiceCheckStep(this);
		
		MessageTask second = new MessageStep(this);
		
		MessageTask third = new BroadcastStep(this);
		
		MessageTask fourth = new ServiceStep(this);
		fourth.next = new TimedStopStep(this);
		
		third.next = fourth;
		second.next = third;
		first.next = second;
		return first;
	}

}
