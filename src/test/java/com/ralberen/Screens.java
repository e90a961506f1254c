package com.ralberen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.adwix.crickett20.R;
import com.ralberen.live.cricket.HighlightsListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the screen tests share. As a @Rule it serves stubs/feeds before each test; after it, it pauses, stops and
 * destroys the activities started through it, then runs the given cleanup.
 */
public class Screens extends ExternalResource {

	/**
	 * Public so tests can read or add controllers. after() tears them down in the order they were
	 * started.
	 */
	public final List<ActivityController<?>> started = new ArrayList<>();
	private final Runnable then;

	public Screens() {
		this(() -> {});
	}

	public Screens(Runnable then) {
		this.then = then;
	}

	@Override
	protected void before() throws Exception {
		FeedServer.serve(FeedServer.FEEDS);
	}

	@Override
	protected void after() {
		for (ActivityController<?> c : started)
			c.pause().stop().destroy();
		// The cleanup runs only after every started activity is destroyed.
		then.run();
	}

	/** Sets up the activity the intent names, which must be cls. */
	public <T extends Activity> T start(Class<T> cls, Intent intent) {
		// Fails the test when the intent names some other activity, since buildActivity would
		// build cls regardless.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return setup(cls, intent);
	}

	/** Sets up cls with the intent as it is. */
	public <T extends Activity> T setup(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		started.add(c);
		return c.get();
	}

	/** The highlights list as the home screen's button starts it, once its loader has finished. */
	public HighlightsListActivity highlights() throws Exception {
		HighlightsListActivity a = start(HighlightsListActivity.class,
				new Intent().setClassName("com.adwix.crickett20", HighlightsListActivity.class.getName()));
		((Thread) ReflectionHelpers.getField(a, "loaderThread")).join(10000);
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	public static ListView list(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	public static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	public static void noNetwork(Context c) {
		// A null active network is how these tests make the device look offline.
		shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	public static AlertDialog dialog() {
		// The dialog shown most recently since the last reset. The assertion fails if it is no
		// longer showing.
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		return d;
	}

	/** Waits for a showing dialog other than old. */
	public static AlertDialog dialogAfter(AlertDialog old) throws Exception {
		// Compares by identity; pass null to accept the first showing dialog.
		FeedServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != old
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Dialog buttons reach their listener through a handler message. */
	public static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void press(int button) {
		press(dialog(), button);
	}

	/** Makes the Flash plug-in's file chooser resolve, as FlashPlayer checks it. */
	public static void installFlashPlugin() {
		// Adding the same component twice has no further effect.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(
				new ComponentName("com.adobe.flashplayer", "com.adobe.flashplayer.FlashExpandableFileChooser"));
	}

	/**
	 * A flash page screen with the plug-in present: the page is loaded, progress follows start and finish,
	 * a load error blanks the page and offers Retry (reloads) and Close (finishes).
	 */
	public static void flashPageFlow(Activity a, String url, String errorMessage) {
		WebView web = (WebView) a.findViewById(R.id.webview);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onPageStarted(web, url, null);
		assertTrue(shown(a, R.id.web_view_progress));
		client.onPageFinished(web, url);
		assertFalse(shown(a, R.id.web_view_progress));
		// -2 is WebViewClient.ERROR_HOST_LOOKUP.
		client.onReceivedError(web, -2, "failed", url);
		assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
		assertEquals(errorMessage, shadowOf(dialog()).getMessage());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// A second error brings the dialog back, so Close can be tested.
		client.onReceivedError(web, -2, "failed", url);
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(a.isFinishing());
	}
}
