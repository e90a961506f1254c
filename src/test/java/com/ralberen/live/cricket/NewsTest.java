/*
 * Robolectric tests for the news list screen, started with the intent that the home screen's news
 * button produces and fed RSS through FeedServer. They check that items fill the list, that a pull
 * reloads it, and that a failed fetch shows an error dialog whose Retry reloads and whose other
 * button closes the screen. They also check that tapping a row opens the story in a WebView. The
 * static helpers of MatchesListTest supply the launch intent and the pull gesture.
 */
package com.ralberen.live.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.adwix.crickett20.R;
import com.ralberen.FeedServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	/**
	 * Path of the news feed relative to a served folder; pullReloads copies the stock file here
	 * and then overwrites it.
	 */
	private static final String FEED = "rss/content/story/feeds/0.xml";
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private ActivityController<NewsListActivity> controller;
	private NewsListActivity news;
	private ListView list;

	@After
	public void tearDown() {
		controller.pause().stop().destroy();
	}

	private void start(File feeds) throws Exception {
		FeedServer.serve(feeds);
		controller = Robolectric.buildActivity(NewsListActivity.class, MatchesListTest.homeClick(R.id.news_button)).setup();
		news = controller.get();
		// The inner ListView of the pull-to-refresh wrapper; its position 0 is the header row.
		list = news.newsList.getRefreshableView();
	}

	/** A row's title at a list position (the pull header is 0). */
	private String title(int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.title)).getText().toString();
	}

	private AlertDialog dialogAfter(AlertDialog previous) throws Exception {
		// Compares by identity, so passing the previous dialog waits for a new one, and passing
		// null waits for the first.
		FeedServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != previous, 10000);
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void listFromRss() throws Exception {
		start(FeedServer.FEEDS);
		FeedServer.waitFor(() -> news.newsAdapter.getCount() == 3, 10000);
		assertEquals("India win the first ODI", title(1));
		assertEquals(View.GONE, news.findViewById(R.id.progressBar1).getVisibility());
	}

	@Test
	public void pullReloads() throws Exception {
		File dir = tmp.newFolder();
		new File(dir, FEED).getParentFile().mkdirs();
		Files.copy(new File(FeedServer.FEEDS, FEED).toPath(), new File(dir, FEED).toPath());
		start(dir);
		// The wait also requires fetchThread to have ended, not just the count, so the pull starts
		// a new fetch rather than overlapping one that is still running.
		FeedServer.waitFor(() -> news.newsAdapter.getCount() == 3 && !news.fetchThread.isAlive(), 10000);
		Files.writeString(new File(dir, FEED).toPath(), "<rss><channel><item><title>Fresh</title><description>D</description>"
				+ "<link>http://localhost/news/2.html</link><guid>g</guid></item></channel></rss>");
		MatchesListTest.pull(news.newsList);
		// The refresh state is checked right after the gesture, before the reload completes.
		assertTrue(news.newsList.isRefreshing());
		FeedServer.waitFor(() -> news.newsAdapter.getCount() == 1 && !news.newsList.isRefreshing(), 10000);
		assertEquals("Fresh", title(1));
	}

	@Test
	public void failureDialogRetryAndExit() throws Exception {
		File dir = tmp.newFolder();
		// The new folder holds no feed, so the first fetch fails.
		start(dir);
		AlertDialog dialog = dialogAfter(null);
		assertEquals("Error Getting Data", shadowOf(dialog).getTitle().toString());
		FeedServer.serve(FeedServer.FEEDS);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		FeedServer.waitFor(() -> news.newsAdapter.getCount() == 3 && !news.fetchThread.isAlive(), 10000);

		// Switching back to the empty folder makes the pull's fetch fail and raise a second
		// dialog.
		FeedServer.serve(dir);
		MatchesListTest.pull(news.newsList);
		dialogAfter(dialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		FeedServer.waitFor(() -> news.isFinishing(), 5000);
	}

	@Test
	public void rowOpensStoryPage() throws Exception {
		start(FeedServer.FEEDS);
		FeedServer.waitFor(() -> news.newsAdapter.getCount() == 3, 10000);
		// Position 2 is the second news item, because the header sits at position 0.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		Intent intent = shadowOf(news).getNextStartedActivity();
		NewsDisplayActivity page = Robolectric.buildActivity(NewsDisplayActivity.class, intent).setup().get();
		assertEquals("http://localhost/news/2.html", shadowOf((WebView) page.findViewById(R.id.news_displayer)).getLastLoadedUrl());
	}
}
