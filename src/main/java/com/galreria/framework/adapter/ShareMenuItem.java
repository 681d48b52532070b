package com.galreria.framework.adapter;

/**
 * Indexes of the main page's title bar icons.
 */
public final class ShareMenuItem {
  public static final int RECOMMEND = 1;
  public static final int SETTINGS = 2;
}
