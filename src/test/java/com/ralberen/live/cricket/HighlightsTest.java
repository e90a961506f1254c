/*
 * Robolectric tests for the highlights list and the highlights screen it opens: loading from
 * bundled data and from cache, group and label clicks, the search box, paged feed search and the
 * error dialogs. The Screens rule serves stubs/feeds before each test and closes its activities
 * after; tests needing other data point FeedServer at a temporary folder, which lasts until the
 * next test's rule resets it.
 */
package com.ralberen.live.cricket;

import static com.ralberen.Screens.dialogAfter;
import static com.ralberen.Screens.noNetwork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.adwix.crickett20.R;
import com.ralberen.FeedServer;
import com.ralberen.Screens;
import com.ralberen.live.cricket.image.VideoListAdapter;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HighlightsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	@Rule
	public Screens screens = new Screens();

	/**
	 * Opens the highlights screen as a search; the query may be plain words or a feed URL.
	 */
	private HighlightsActivity search(String query) {
		return screens.start(HighlightsActivity.class, new Intent().setClassName("com.adwix.crickett20",
				HighlightsActivity.class.getName()).putExtra("search_string", query));
	}

	/**
	 * Inflates row i through the adapter with no convertView and reads its title, so rows off
	 * screen can be checked too.
	 */
	private static String row(ListView list, int i) {
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.videoName)).getText().toString();
	}

	/** A feed whose 12 results come in pages of 10; each page is a file named by the path the app asks for. */
	private File pagedFeed() throws Exception {
		// start takes 1 and 11; the inner bound min(start + 10, 13) gives entries V1 to V10 on the
		// first page and V11, V12 on the second, with 12 results declared on both.
		for (int start = 1; start <= 11; start += 10) {
			StringBuilder entries = new StringBuilder();
			for (int n = start; n < Math.min(start + 10, 13); n++)
				entries.append(n > start ? "," : "").append("{\"title\":{\"$t\":\"V").append(n)
						.append("\"},\"media$group\":{\"yt$videoid\":{\"$t\":\"id").append(n).append("\"}}}");
			// This folder has no localhost subfolder, so FeedServer falls back to the file at the
			// folder root for the request path.
			Files.write(new File(tmp.getRoot(), "feed&start-index=" + start + "&max-results=10").toPath(),
					("{\"feed\":{\"openSearch$totalResults\":{\"$t\":\"12\"},\"openSearch$startIndex\":{\"$t\":\""
							+ start + "\"},\"entry\":[" + entries + "]}}").getBytes());
		}
		return tmp.getRoot();
	}

	@Test
	public void homeButtonShowsHighlightsFromAsset() throws Exception {
		MainActivity home = screens.start(MainActivity.class, new Intent().setClassName("com.adwix.crickett20", MainActivity.class.getName()));
		home.findViewById(R.id.highlights_button).performClick();
		HighlightsListActivity a = screens.start(HighlightsListActivity.class, shadowOf(home).getNextStartedActivity());
		((Thread) ReflectionHelpers.getField(a, "loaderThread")).join(10000);
		ListView lv = a.findViewById(R.id.highlights_listview);
		// waitFor idles the main looper between checks, so work the loader left for the UI thread
		// runs before the count is read.
		FeedServer.waitFor(() -> lv.getAdapter().getCount() == 3, 10000);
		assertEquals("India v Pakistan, Final", row(lv, 0));
		assertEquals("Australia v England", row(lv, 1));
		assertEquals("More cricket highlights", row(lv, 2));
		assertEquals(View.GONE, a.findViewById(R.id.progressBar1).getVisibility());
		// Passes only once the first laid-out row's thumbnail holds a bitmap, which means the
		// image worker's result reached the view.
		FeedServer.waitFor(() -> lv.getChildCount() > 0 && ((BitmapDrawable) ((ImageView) lv.getChildAt(0)
				.findViewById(R.id.video_thumb)).getDrawable()).getBitmap() != null, 10000);
	}

	@Test
	public void cachedHighlightsWinOverAsset() throws Exception {
		HighlightsListActivity first = screens.highlights();
		// the list reads its cache under its own (hidden) data URL
		HttpCache.writeCache(first, "[{\"m\":\"Cached final\",\"i\":\"c1\"}]", first.highlightsUrl);
		// One row, not the bundled three, shows the cache is read in preference to the asset.
		ListView lv = screens.highlights().findViewById(R.id.highlights_listview);
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("Cached final", row(lv, 0));
	}

	@Test
	public void groupOfVideosOpensHighlightsListingThem() throws Exception {
		HighlightsListActivity a = screens.highlights();
		((ListView) a.findViewById(R.id.highlights_listview)).performItemClick(null, 0, 0);
		HighlightsActivity h = screens.start(HighlightsActivity.class, shadowOf(a).getNextStartedActivity());
		ListView hl = h.findViewById(R.id.highlights_list);
		assertEquals(3, hl.getAdapter().getCount());
		assertEquals("First innings", row(hl, 0));
		assertEquals("Presentation", row(hl, 2));
		assertEquals(View.GONE, h.findViewById(R.id.search_progrss).getVisibility());
		hl.performItemClick(null, 1, 1);
		Intent play = shadowOf(h).getNextStartedActivity();
		assertEquals(YoutubePlayer.class.getName(), play.getComponent().getClassName());
		assertEquals("vidB0000002", play.getStringExtra("video_id"));
	}

	@Test
	public void labelGroupSearchesItsFeed() throws Exception {
		HighlightsListActivity a = screens.highlights();
		((ListView) a.findViewById(R.id.highlights_listview)).performItemClick(null, 2, 2);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals("http://localhost/gdata/search.json?alt=json", i.getStringExtra("search_string"));
		ListView hl = screens.start(HighlightsActivity.class, i).findViewById(R.id.highlights_list);
		FeedServer.waitFor(() -> hl.getAdapter().getCount() == 3, 10000);
		assertEquals("Final: India v Pakistan", row(hl, 0));
		assertEquals("Top catches", row(hl, 2));
	}

	@Test
	public void searchBoxOpensHighlightsWithQuery() throws Exception {
		HighlightsListActivity a = screens.highlights();
		TextView box = a.findViewById(R.id.search_element);
		box.setText("ipl final");
		a.findViewById(R.id.action_bar_button).performClick();
		assertEquals("ipl final", screens.start(HighlightsActivity.class, shadowOf(a).getNextStartedActivity()).searchString);
		// The padded query arrives trimmed, and the keyboard's search action launches just as the
		// button does.
		box.setText("  super over ");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("super over", shadowOf(a).getNextStartedActivity().getStringExtra("search_string"));
	}

	@Test
	public void feedSearchShowsRowsAndPages() throws Exception {
		FeedServer.serve(pagedFeed());
		// The app appends "&start-index=N&max-results=10" to a URL search; with no "?" in it the page lands in the path.
		ListView hl = search("http://localhost/feed").findViewById(R.id.highlights_list);
		FeedServer.waitFor(() -> hl.getAdapter().getCount() == 12, 10000);
		assertEquals("V1", row(hl, 0));
		assertEquals("V10", row(hl, 9));
		// Index 10 lies past the loaded page and renders the loading string.
		assertEquals(hl.getContext().getString(R.string.loading), row(hl, 10));
		// the next page reaches the list on the UI thread, with its notification
		((Thread) ReflectionHelpers.getField(hl.getAdapter(), "feedLoader")).join(10000);
		// Joining the adapter's feedLoader and still finding index 10 null shows the next page is
		// not written into the list from the loader thread; it lands only after the looper runs,
		// inside waitFor.
		assertNull(((VideoListAdapter) hl.getAdapter()).getVideos().get(10));
		FeedServer.waitFor(() -> row(hl, 11).equals("V12"), 10000);
		assertEquals("V11", row(hl, 10));
	}

	@Test
	public void failedSearchShowsDialogRetryAndCancel() throws Exception {
		// An empty folder answers every request with 404, which leads to the Error Getting Data
		// dialog; dialogAfter(null) accepts any showing dialog.
		FeedServer.serve(tmp.newFolder());
		HighlightsActivity h = search("http://localhost/feed");
		AlertDialog d = dialogAfter(null);
		assertEquals("Error Getting Data", shadowOf(d).getTitle());
		FeedServer.serve(pagedFeed());
		// Retry with the paged feed now served reloads into the same activity.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ListView hl = h.findViewById(R.id.highlights_list);
		FeedServer.waitFor(() -> hl.getAdapter().getCount() == 12, 10000);
		assertEquals("V1", row(hl, 0));

		// An empty folder plus no active network gives No Network instead; dialogAfter(d) skips
		// the earlier dialog, and Cancel finishes the activity, which is polled for.
		FeedServer.serve(tmp.newFolder());
		noNetwork(h);
		HighlightsActivity offline = search("http://localhost/feed");
		AlertDialog d2 = dialogAfter(d);
		assertEquals("No Network", shadowOf(d2).getTitle());
		d2.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		FeedServer.waitFor(offline::isFinishing, 5000);
	}
}
