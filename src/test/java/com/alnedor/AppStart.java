package com.alnedor;

import static com.alnedor.AppTestSupport.nextStarted;
import static com.alnedor.AppTestSupport.open;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnedor.activity.StartPageActivity;
import com.alnedor.activity.UserGuideActivity;
import com.alnedor.neviga.activity.TabHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * The README's start command: the app started as its host starts it, against the backend stand-in
 * on 127.0.0.1 with a device location in Beijing, through the splash (and the guide of a first
 * start) to the home tabs. Prints what the home screen shows and saves it as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Backend backend = AppTestSupport.startBackend();
		AppTestSupport.setDeviceLocation(39.9087, 116.3975, "北京市", "北京市东城区东长安街1号");
		Intent next = nextStarted(Robolectric.buildActivity(StartPageActivity.class).setup().get());
		if (next.getComponent().getClassName().equals(UserGuideActivity.class.getName())) {
			UserGuideActivity guide = open(UserGuideActivity.class, next);
			ViewPager pages = (ViewPager) guide.findViewById(R.id.viewpager);
			pages.setCurrentItem(pages.getAdapter().getCount() - 1);
			pages.findViewWithTag(pages.getAdapter().getCount() - 1).findViewById(R.id.imageView1).performClick();
			next = nextStarted(guide);
		}
		TabHomeActivity home = open(TabHomeActivity.class, next);
		Activity tab = AppTestSupport.openCurrentTab(home);
		// the home wall is shown once its cells hold the categories of S=1048
		String category = backend.store.seedArray("Categories").get(0).getAsJsonObject().get("Name").getAsString();
		AppTestSupport.waitFor(() -> shownTexts(tab.findViewById(R.id.list1), new ArrayList<String>()).contains(category));
		System.out.println("== " + home.getClass().getSimpleName() + ", tab " + tab.getClass().getSimpleName() + " shows:");
		View screen = tab.getWindow().getDecorView();
		List<String> texts = shownTexts(screen, new ArrayList<String>());
		shownTexts(home.findViewById(R.id.radio_group_main), texts);
		for (String text : texts) {
			System.out.println("  " + text);
		}
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== picture: target/home.png");
		backend.stop();
	}

	/** Adds the texts the view shows, in layout order. */
	static List<String> shownTexts(View view, List<String> texts) {
		if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view.isShown() && view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				shownTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
		return texts;
	}
}
