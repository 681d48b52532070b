/*
 * Carries an int what code and an optional payload obj through EventBus; of(what) leaves obj null.
 */
package com.galreria.framework;

public final class BusMessage {
  public Object obj;
  public int what;

  private BusMessage(int what) {
		this(what, null);
  }

  public static BusMessage of(int what) {
	return new BusMessage(what);
  }

  public BusMessage(int what, Object obj) {
	this.what = what;
	this.obj = obj;
  }
}
