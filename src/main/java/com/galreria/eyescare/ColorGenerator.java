/*
 * Turns a preset index and an opacity level into one ARGB color. Four static presets are filled
 * lazily on the first call. Each call copies one of them, moves every channel from its start value
 * toward its end value by the ratio opacity/80, and scales alpha by the same ratio.
 */
package com.galreria.eyescare;

import android.graphics.Color;

public final class ColorGenerator {
	
	private static boolean initialized = false;
	
	private final static ColorParams defaultPreset = new ColorParams();
	private final static ColorParams softPreset = new ColorParams();
	private final static ColorParams nightPreset = new ColorParams();
	private final static ColorParams readingPreset = new ColorParams();
	
	public static int getColor(int colorType, int opacity) {
		if (!initialized) {
			defaultPreset.alpha = 180;
			defaultPreset.redStart = 200;
			defaultPreset.redEnd = 10;
			defaultPreset.greenStart = 180;
			defaultPreset.greenEnd = 10;
			defaultPreset.blueStart = 60;
			defaultPreset.blueEnd = 0;
			
			softPreset.alpha = 220;
			softPreset.redStart = 0;
			softPreset.redEnd = 0;
			softPreset.greenStart = 16;
			softPreset.greenEnd = 0;
			softPreset.blueStart = 30;
			softPreset.blueEnd = 0;
			
			nightPreset.alpha = 180;
			nightPreset.redStart = 180;
			nightPreset.redEnd = 90;
			nightPreset.greenStart = 180;
			nightPreset.greenEnd = 90;
			nightPreset.blueStart = 0;
			nightPreset.blueEnd = 0;
			
			readingPreset.alpha = 180;
			readingPreset.redStart = 180;
			readingPreset.redEnd = 90;
			readingPreset.greenStart = 120;
			readingPreset.greenEnd = 60;
			readingPreset.blueStart = 60;
			readingPreset.blueEnd = 0;
			
			initialized = true;
		}
		
		ColorParams params;
		// Indexes 0 to 3 pick a preset. Any other value, including negatives, falls back to the
		// default preset. The preset is copied, so the shared static presets are never written
		// here.
		if (colorType == 0)
			params = new ColorParams(defaultPreset);
		else if (colorType == 1)
			params = new ColorParams(softPreset);
		else if (colorType == 2)
			params = new ColorParams(nightPreset);
		else if (colorType == 3)
			params = new ColorParams(readingPreset);
		else
			params = new ColorParams(defaultPreset);
		
		SettingsStore.getMaxOpacity();
		// The ratio is 0 at opacity 0 and 1 at opacity 80. Example with the default preset at
		// opacity 40: ratio 0.5, alpha 180*0.5=90, red 200-0.5*190=105, green 180-0.5*170=95, blue
		// 60-0.5*60=30.
		float ratio = opacity * 1.0f / 80;
		int alpha = (int) (params.alpha * ratio);
		int red = (int) (params.redStart - ratio * (params.redStart - params.redEnd));
		int green = (int) (params.greenStart - ratio * (params.greenStart - params.greenEnd));
		int blue = (int) (params.blueStart - (params.blueStart - params.blueEnd) * ratio);
		return Color.argb(alpha, red, green, blue);		
	}
	
}
