/*
 * Filters accepted by AppRecManager.getApps; All skips filtering entirely.
 */
package com.galreria.framework.apprec;

public enum AppRecType
{
  All,
  Apps,
  Wallpaper,
  AppsBanner,
  AppsIcon,
  Funny
}
