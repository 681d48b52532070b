package com.galreria.eyescare;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.galreria.framework.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric: launches it as AppHost joins it, runs past the splash,
 * prints the page on top and saves a screenshot to target/eyescare-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartEyesCare {
	@Test
	public void start() throws Exception {
		AppHost host = AppHost.start();
		host.run(2500);
		// The page on top fills the window once the splash is gone. Robolectric draws no frames,
		// so the removed splash would stay in the window's fade-out list: the page is drawn alone.
		View page = host.top();
		System.out.println("Page on top: " + page.getClass().getSimpleName());
		Bitmap shot = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(shot);
		host.get().getWindow().getDecorView().getBackground().draw(canvas);
		page.draw(canvas);
		try (FileOutputStream out = new FileOutputStream("target/eyescare-start.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
