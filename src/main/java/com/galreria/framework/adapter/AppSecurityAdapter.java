package com.galreria.framework.adapter;

/**
 * JNI entry of the native security library: the signing-certificate hash the app must carry.
 */
public final class AppSecurityAdapter {
  public static native String verityApp();
}
