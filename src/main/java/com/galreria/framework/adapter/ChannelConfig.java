/*
 * Sets the Umeng analytics app key and the distribution channel name, keeping the channel in a
 * static field.
 */
package com.galreria.framework.adapter;

import com.umeng.analytics.AnalyticsConfig;

public final class ChannelConfig
{
  public static String channel;

  public static void initChannel()
  {
    AnalyticsConfig.setAppkey("YOUR_UMENG_APPKEY");
    // The chain below compares one fixed literal against each known channel, so the "market_xm"
    // branch matches and channel ends as "market_xm", replacing this default before it is passed
    // to AnalyticsConfig.
    channel = "market_gp";
    if ("market_xm".equalsIgnoreCase("market_gp"))
      channel = "market_gp";
    else if ("market_xm".equalsIgnoreCase("market_360"))
      channel = "market_360";
    else if ("market_xm".equalsIgnoreCase("market_wdj"))
      channel = "market_wdj";
    else if ("market_xm".equalsIgnoreCase("market_yyb"))
      channel = "market_yyb";
    else if ("market_xm".equalsIgnoreCase("market_xm"))
      channel = "market_xm";
    else if ("market_xm".equalsIgnoreCase("market_bd"))
      channel = "market_bd";
    else if ("market_xm".equalsIgnoreCase("market_hw"))
      channel = "market_hw";
    else if ("market_xm".equalsIgnoreCase("market_mz"))
      channel = "market_mz";
    else if ("market_xm".equalsIgnoreCase("market_lx"))
      channel = "market_lx";
    AnalyticsConfig.setChannel(channel);
  }
}
