/*
 * Does what a host does at launch: resolves the manifest's launcher activity, starts it with the
 * launch intent, prints each visible text and saves the window as target/screen.png. NATIVE
 * graphics mode makes draw produce real pixels for the image.
 */
package com.motorola.wallpaper.hd;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): does the host's part. It starts the manifest's launcher activity, prints the
 * texts on screen and writes the window to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
		// The launcher class is loaded by name, so whichever activity the manifest makes launcher
		// is the one that runs.
		Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, launch).setup().get();
		View root = activity.getWindow().getDecorView();
		print(root);
		// setup has already laid the decor view out; with a width or height of 0, createBitmap
		// would throw.
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		// The target directory must exist under the working directory, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to target/screen.png");
	}

	private static void print(View view) {
		// A hidden view is skipped with its whole subtree, so texts of gone buttons are not
		// printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons are TextViews as well, so their labels print with their class name.
		if (view instanceof TextView) {
			System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
