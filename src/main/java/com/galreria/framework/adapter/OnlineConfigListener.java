/*
 * Receives Umeng online parameter updates and posts an ONLINE_CONFIG_UPDATED message on the
 * EventBus; the received JSON itself is neither read nor forwarded.
 */
package com.galreria.framework.adapter;

import com.galreria.framework.BusMessage;
import com.galreria.framework.EventBus;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

public final class OnlineConfigListener
  implements UmengOnlineConfigureListener
{
  @Override
  public final void onDataReceived(JSONObject data)
  {
    BusMessage message = BusMessage.of(AdapterEventType.ONLINE_CONFIG_UPDATED);
    EventBus.getInstance().post(message);
  }
}
