package com.galreria.framework;

public final class Message2 {
  public Object obj;
  public int what;

  private Message2(int what) {
		this(what, null);
  }

  /**
   * Builds a message with a null obj.
   */
  public static Message2 of(int what) {
	return new Message2(what);
  }

  public Message2(int what, Object obj) {
	this.what = what;
	this.obj = obj;
  }
}
