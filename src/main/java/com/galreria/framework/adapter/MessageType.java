package com.galreria.framework.adapter;

/**
 * App-level message codes handled by MainController.
 */
public final class MessageType {
  public static final int SHARE_PAGE = 101;
  public static final int SETTINGS_PAGE = 102;
  public static final int SHARE_APP = 103;
  public static final int CONFIRM_DIALOG = 104;
  public static final int HELP_DIALOG = 105;
  public static final int OPEN_MARKET = 106;
  public static final int SHOW_INTERSTITIAL = 107;
  public static final int SHOW_RECOMMEND = 108;
  /** Ends the splash: the overlay controller handles it as a fading hide. */
  public static final int START_SPLASH = MessageIds.HIDE_OVERLAY;
}
