/*
 * Boots the launcher activity against stubs/feeds and prints every non-empty text in its window
 * once the screen stops changing. The launcher class comes from the package manager's launch
 * intent, so the manifest decides which screen is checked.
 */
package com.ralberen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: serves stubs/feeds, launches the activity the manifest marks MAIN/LAUNCHER in
 * Robolectric, lets its loads settle and prints the texts its screen holds. Run it with
 * mvn -B test -Dtest=AppStart (its name keeps it out of the default test run).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		FeedServer.serve(FeedServer.FEEDS);
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, launch).setup().get();
		// One-element arrays let the polling lambda update these values, since locals it captures
		// must be effectively final.
		String[] last = {""};
		long[] stableSince = {System.currentTimeMillis()};
		// Each poll idles the main looper, rebuilds the text dump and succeeds only once the dump
		// has stayed identical for over two seconds; thirty seconds without that fails the run.
		FeedServer.waitFor(() -> {
			String now = texts(activity.getWindow().getDecorView(), "");
			if (!now.equals(last[0])) {
				last[0] = now;
				stableSince[0] = System.currentTimeMillis();
			}
			return System.currentTimeMillis() - stableSince[0] > 2000;
		}, 30000);
		System.out.println("== " + type.getName() + " ==");
		System.out.print(last[0]);
	}

	private static String texts(View view, String indent) {
		return texts(view, indent, true);
	}

	private static String texts(View view, String indent, boolean parentShown) {
		StringBuilder out = new StringBuilder();
		// A view counts as shown only if it and every ancestor are VISIBLE; hidden texts are still
		// printed, marked so.
		boolean shown = parentShown && view.getVisibility() == View.VISIBLE;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(indent).append(((TextView) view).getText()).append(shown ? "" : " (hidden)").append('\n');
		}
		// Adapter views are walked through their adapter, not their children, so rows that are not
		// laid out still print, each inflated fresh and indented two more spaces.
		if (view instanceof AdapterView) {
			Adapter adapter = ((AdapterView) view).getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				out.append(texts(adapter.getView(i, null, (ViewGroup) view), indent + "  ", shown));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(texts(((ViewGroup) view).getChildAt(i), indent, shown));
			}
		}
		return out.toString();
	}
}
