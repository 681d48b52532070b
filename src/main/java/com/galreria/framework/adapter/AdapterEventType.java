/*
 * Integer keys for EventBus messages. AD_READY and OVERLAY_HIDDEN share the value 1, so a listener
 * for either key gets both events.
 */
package com.galreria.framework.adapter;

/**
 * EventBus keys.
 */
public final class AdapterEventType {
  /**
   * A new key needs an unused value unless it should share an event, as AD_READY does.
   */
  public static final int OVERLAY_HIDDEN = 1;
  /** The first-run help waits for the splash to hide. */
  public static final int AD_READY = OVERLAY_HIDDEN;
  public static final int AD_LOADED = 2;
  public static final int AD_FAILED = 3;
  public static final int FOREGROUND_STATE = 4;
  public static final int ONLINE_CONFIG_UPDATED = 5;
  public static final int APP_REC_UPDATED = 6;
  public static final int REFRESH_STYLE = 7;
  public static final int RELOAD_IMAGE = 8;
  public static final int DATA_CHANGED = 9;
}
