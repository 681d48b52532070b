/*
 * Plain holder for one color preset: an alpha plus a start and end value for each channel. The
 * copy constructor duplicates all seven fields.
 */
package com.galreria.eyescare;

final class ColorParams {
	int alpha;
	int redStart;
	int redEnd;
	int greenStart;
	int greenEnd;
	int blueStart;
	int blueEnd;
	
	public ColorParams() {
	}
	
	public ColorParams(ColorParams params) {
		alpha = params.alpha;
		redStart = params.redStart;
		redEnd = params.redEnd;
		greenStart = params.greenStart;
		greenEnd = params.greenEnd;
		blueStart = params.blueStart;
		blueEnd = params.blueEnd;
	}
}
