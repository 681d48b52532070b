package com.galreria.util.res;

import android.content.res.AssetManager;

/**
 * The app's assets, set when the activity starts.
 */
public final class AssetHelper {
	public static AssetManager assets;
}
