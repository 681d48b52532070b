package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's request: it carries nothing, every request is filled with a blank ad.
 */
public final class AdRequest {

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
