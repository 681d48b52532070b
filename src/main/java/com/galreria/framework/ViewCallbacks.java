/*
 * Page callbacks for visibility, view wrapping and key events, layered on MessageHandler routing.
 */
package com.galreria.framework;

import android.view.KeyEvent;
import android.view.View;

public interface ViewCallbacks extends MessageHandler {
  void setVisible(boolean visible);
  View wrapView(View view);
  boolean onKeyEvent(int keyCode, KeyEvent event);
}
