package com.galreria.framework.adapter;

/**
 * Codes the boot chain and the settings page send; each meets the handler that serves it.
 */
public final class MessageId {
  public static final int APP_LAUNCH = MessageType.SHARE_PAGE;
  public static final int APP_STARTED = MessageIds.SHOW_OVERLAY;
  public static final int AD_TIMEOUT = MessageIds.HIDE_OVERLAY;
  public static final int SHOW_HELP = MessageType.HELP_DIALOG;
  public static final int SHOW_ABOUT = MessageType.HELP_DIALOG;
  public static final int SHOW_FEEDBACK = MessageType.OPEN_MARKET;
  public static final int SETTINGS_CHANGED = MessageType.SHOW_INTERSTITIAL;
}
