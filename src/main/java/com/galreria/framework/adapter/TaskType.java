package com.galreria.framework.adapter;

/**
 * Types of the boot chain's steps, used as the what of their dispatch messages.
 */
public final class TaskType {
  public static final int SIGNATURE_CHECK = 1;
  public static final int MESSAGE = 2;
  public static final int BROADCAST = 3;
  public static final int SERVICE = 4;
  public static final int TIMED_STOP = 5;
}
