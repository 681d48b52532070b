/*
 * First startup chain step. It requires SignatureChecker.instance to be set and throws
 * IllegalStateException if it is null. When the signature is valid it continues the chain.
 * Otherwise it sends SHOW_ABOUT and does not call dispatchNext, so the later steps are not started
 * from here.
 */
package com.galreria.eyescare;

import com.galreria.framework.MessageBus;
import com.galreria.framework.MessageTask;
import com.galreria.framework.SignatureChecker;
import com.galreria.framework.adapter.MessageId;
import com.galreria.framework.adapter.TaskType;

/**
 * 检查签名
 */
final class ServiceCheckStep extends MessageTask {
	
    final EyesCareApp app;

    ServiceCheckStep(EyesCareApp app) {
		super(app);
		this.app = app;
	}

	@Override
    public final void onExecute() {
       if (SignatureChecker.instance == null) {
    	   throw new IllegalStateException("should init before get instance");
       }
       if (SignatureChecker.instance.isSignatureValid()) {
    	   dispatchNext();
       } else {
    	   MessageBus.getInstance().sendEmpty(MessageId.SHOW_ABOUT);
       }
    }

	@Override
	public final int getType() {
		return TaskType.SIGNATURE_CHECK;
	}

}
