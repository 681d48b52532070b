package com.galreria.framework.adapter;

/**
 * Message codes of the splash overlay.
 */
public final class MessageIds {
  public static final int SHOW_OVERLAY = 201;
  /** arg1 0 fades the overlay out, any other value removes it at once. */
  public static final int HIDE_OVERLAY = 202;
}
