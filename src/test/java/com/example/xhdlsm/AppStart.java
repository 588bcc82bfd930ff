package com.example.xhdlsm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -B -q test -Pstart): starts the stand-in servers, launches SplashActivity as Android would
 * (launcher intent, MyApplication from the manifest) and prints the first screen. On a fresh device that is the guide:
 * it pages through it as a user would, taps 进入, prints the login screen and writes it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

	@Rule
	public StandInRule servers = new StandInRule();

	@Test
	public void start() throws Exception {
		Activity first = Screens.launch();
		Activity next = Screens.follow(3000);
		Activity current = next == null ? first : next;
		print("First screen", current);
		if (current instanceof SplashActivity) {
			System.out.println("Paging through the guide and tapping 进入 ...");
			Screens.swipeGuideToEnd(current);
			Screens.click(current, R.id.btn_enter);
			current = Screens.follow(ELoginActivity.class);
			Screens.idle(1000);
			print("Login screen", current);
		}
		File png = new File("target/screen.png");
		screenshot(current.getWindow().getDecorView(), png);
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	private static void print(String title, Activity a) {
		System.out.println(title + ": " + a.getClass().getName());
		String texts = Screens.texts(a);
		System.out.print(texts.isEmpty() ? "  (no texts)\n" : texts.replaceAll("(?m)^", "  "));
		if (!Screens.dialog().isEmpty()) {
			System.out.println("Dialog on top:");
			System.out.print(Screens.dialog().replaceAll("(?m)^", "  "));
		}
	}

	private static void screenshot(View decor, File file) throws Exception {
		if (decor.getWidth() == 0) {
			DisplayMetrics dm = decor.getResources().getDisplayMetrics();
			decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
			decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
		}
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
