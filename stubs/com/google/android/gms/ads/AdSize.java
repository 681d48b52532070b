package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's banner sizes: the one size the app asks for.
 */
public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
