/*
 * Draws an image and, when its pressed flag is set, a filled anti-aliased circle in the top-right
 * corner. performClick clears that flag and redraws before passing the click on to ImageView.
 */
package com.galreria.framework.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.galreria.util.ResourceHelper;

final class CornerMarkImageView extends ImageView {

	private boolean pressed = false;
	
	public CornerMarkImageView(Context context) {
		super(context);
	}

	@Override
	public final boolean performClick() {
		if (pressed) {
			pressed = false;
			invalidate();
		}
		
		return super.performClick();
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if (pressed) {
			int w = getWidth();
			getPaddingRight();
			
			Paint p = new Paint();
			p.setColor(ResourceHelper.getColorRes(R.color.titlebar_item_red_tip_color));
			p.setAntiAlias(true);
			p.setDither(true);
			p.setStyle(Paint.Style.FILL_AND_STROKE);
			
			// The radius is half the dimension resource, using integer division (e.g. 15 px gives
			// r = 7). The centre sits at (w - r, r), so the circle touches the top and right
			// edges.
			float r = ResourceHelper.getDimenPixels(R.dimen.titel_action_red_tip_radius) / 2;
			
			canvas.drawCircle(
					w - r, 
					r, 
					r,
					p);
		}
	}

}
