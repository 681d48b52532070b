/*
 * Callback through which a slider reports progress values set by touch.
 */
package com.galreria.framework.ui;

public interface ProgressListener {
   public void onProgressChanged(int progress);
}
