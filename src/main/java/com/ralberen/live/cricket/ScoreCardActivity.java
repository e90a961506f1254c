/*
 * Shows a cricket match scorecard: batting and bowling tables for one innings, totals, extras and
 * up to four innings tabs. Background threads (ScoreCardLoadThread, ScoreCardRefreshThread) call
 * back into onMatchUpdate with a parsed match document. That method picks the innings to show,
 * relabels the tabs, and either fills the views from inningsCache or downloads that innings'
 * scoreboard XML through loadScoreboard. Since callers run off the UI thread, every view change is
 * posted through runOnUiThread in a small task object. onCreate must set baseUrl, matchName and
 * the cache before it starts the first fetch; onPause cancels both threads and onResume restarts
 * only for the latest innings of a live match.
 */
package com.ralberen.live.cricket;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.adwix.crickett20.R;
import com.ralberen.live.cricket.adapters.Batsman;
import com.ralberen.live.cricket.adapters.FeedData;
import com.ralberen.live.cricket.data.MatchXmlParser;
import com.ralberen.live.cricket.data.TextUpdater;
import com.ralberen.live.cricket.model.MatchDetails;
import com.ralberen.live.cricket.model.TeamDetails;
import com.ralberen.tv.shows.videos.view.ConnectionQuality;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * The Class ScoreCardActivity.
 */
public class ScoreCardActivity extends Activity implements View.OnClickListener {

	/** The match name. */
	private String matchName;

	/** The first load. */
	private boolean firstLoad;

	/** The live match. */
	boolean liveMatch;

	/** The fetch thread. */
	ScoreCardLoadThread fetchThread;

	/** The current inning. */
	int currentInning;

	/** The last inning count. */
	int lastInningCount;

	/** The selected tab. */
	int selectedTab;

	/** The match document. */
	Document matchDocument;

	/** The scoreboard thread. */
	ScoreCardRefreshThread scoreboardThread;

	/** The refresh layout. */
	PullToRefreshScrollView refreshLayout;

	/** The scroll view. */
	private ScrollView scrollView;

	/** The innings cache. */
	private HashMap inningsCache;

	/** The base url. */
	private String baseUrl;

	/**
	 * Sets the view text.
	 * 
	 * @param view
	 *            the view
	 * @param value
	 *            the value
	 */
	private void setViewText(View view, String value) {
		// A view that is not a TextView is skipped, and so is a null view, since null is never an
		// instance of anything. This lets callers pass findViewById results for ids missing from a
		// row without checking.
		if (view instanceof TextView) {
			final TextView text = (TextView) view;
			// The text is posted rather than set directly because populateScoreboard runs on
			// background threads.
			runOnUiThread(new TextUpdater(text, value));
		}
	}

	/**
	 * Load Scoreboard.
	 * 
	 * */
	private void loadScoreboard(int position, NodeList nodeList) {
		// Builds the address as baseUrl + matchName + "/scoreboard-" + position + ".xml", so
		// innings 2 asks for ".../scoreboard-2.xml". A missing element or attribute throws a
		// NullPointerException, which the catch at the bottom swallows, leaving the views as they
		// were.
		try {
			StringBuffer urlBuffer = new StringBuffer();
			urlBuffer.append(baseUrl).append(matchName).append("/scoreboard")
					.append("-").append(position).append(".xml");

			Document document = MatchXmlParser
					.loadDocument(urlBuffer.toString());

			// A null document means the download or parse failed, so nothing is cached or shown
			// for this innings.
			if (document != null) {
				// Here we start parsing the scoreboard.
				Element bat = (Element) document.getElementsByTagName("bat")
						.item(0);
				// Only the first "bat" element and its first "all" child are read; any others in
				// the file are ignored.
				Element all = (Element) bat.getElementsByTagName("all").item(0);
				NodeList playerList = all.getElementsByTagName("player");
				FeedData feeds = new FeedData();
				ArrayList<Batsman> batsmanData = new ArrayList<Batsman>();
				// Each player element becomes one Batsman, and its attribute strings are copied as
				// they are, without checking that they are numbers.
				for (int i = 0; i < playerList.getLength(); i++) {
					Batsman batsman = new Batsman();
					NamedNodeMap playerAttrs = playerList.item(i)
							.getAttributes();
					batsman.setName(playerAttrs.getNamedItem("Name")
							.getNodeValue());
					batsman.setDismissal(playerAttrs.getNamedItem("Status")
							.getNodeValue());
					batsman.setRuns(playerAttrs.getNamedItem("R").getNodeValue());
					batsman.setBalls(playerAttrs.getNamedItem("B").getNodeValue());
					batsman.setFours(playerAttrs.getNamedItem("R4")
							.getNodeValue());
					batsman.setSixes(playerAttrs.getNamedItem("R6")
							.getNodeValue());
					batsmanData.add(batsman);
				}
				feeds.setBatsmen(batsmanData);

				// The team totals come from the "total" element inside the batting "all" block,
				// not from the bowling block.
				Element total = (Element) all.getElementsByTagName("total")
						.item(0);
				NamedNodeMap totalAttrs = total.getAttributes();
				TeamDetails teamDetails = new TeamDetails();
				teamDetails.setScore(totalAttrs.getNamedItem("Score")
						.getNodeValue());
				teamDetails.setOvers(totalAttrs.getNamedItem("over")
						.getNodeValue());
				teamDetails.setWickets(totalAttrs.getNamedItem("Wickets")
						.getNodeValue());
				teamDetails.setRunRate(totalAttrs.getNamedItem("RR")
						.getNodeValue());
				teamDetails.setExtras(totalAttrs.getNamedItem("extra")
						.getNodeValue());
				teamDetails.setWides(totalAttrs.getNamedItem("wd")
						.getNodeValue());
				teamDetails.setByes(totalAttrs.getNamedItem("b").getNodeValue());
				teamDetails.setLegByes(totalAttrs.getNamedItem("lb")
						.getNodeValue());
				teamDetails.setNoBalls(totalAttrs.getNamedItem("nb")
						.getNodeValue());
				feeds.setTotal(teamDetails);

				// The bowling figures are read the same way, from the first "bowl" element's first
				// "all" child.
				Element bowl = (Element) document.getElementsByTagName("bowl")
						.item(0);

				Element allBowl = (Element) bowl.getElementsByTagName("all")
						.item(0);

				NodeList bowlList = allBowl.getElementsByTagName("player");
				ArrayList<MatchDetails> detailsList = new ArrayList<MatchDetails>();
				for (int i = 0; i < bowlList.getLength(); i++) {
					MatchDetails matchDetails = new MatchDetails();
					NamedNodeMap bowlAttr = bowlList.item(i).getAttributes();
					matchDetails.setName(bowlAttr.getNamedItem("Name")
							.getNodeValue());
					matchDetails.setOvers(bowlAttr.getNamedItem("overs")
							.getNodeValue());
					matchDetails.setMaidens(bowlAttr.getNamedItem("M")
							.getNodeValue());
					matchDetails.setRuns(bowlAttr.getNamedItem("R")
							.getNodeValue());
					matchDetails.setWickets(bowlAttr.getNamedItem("W")
							.getNodeValue());
					matchDetails.setNoBalls(bowlAttr.getNamedItem("NB")
							.getNodeValue());
					matchDetails.setWides(bowlAttr.getNamedItem("WD")
							.getNodeValue());
					matchDetails.setEconomy(bowlAttr.getNamedItem("ER")
							.getNodeValue());
					matchDetails.setCommentary(bowlAttr.getNamedItem("act")
							.getNodeValue());
					detailsList.add(matchDetails);
				}
				// The key is the innings number as a string, the same form onMatchUpdate looks up.
				// The entry is stored before setBowlers, but it is the same object, so the cached
				// entry also gets the bowler list.
				inningsCache.put(String.valueOf(position), feeds);
				feeds.setBowlers(detailsList);

				// The livematch nodes passed in from onMatchUpdate go to the feed before it is
				// displayed.
				feeds.parseAttributes(nodeList);

				// Populate Scoreboard.
				populateScoreboard(feeds, position);
			}
		} catch (Exception exp) {
			// Failures are only printed, so the caller cannot tell a failed load from a successful
			// one.
			exp.printStackTrace();
		}
	}

	/**
	 * Sets the view visibility.
	 * 
	 * @param view
	 *            the view
	 * @param visibility
	 *            the visibility
	 */
	void setViewVisibility(View view, int visibility) {
		// Visibility changes are posted like text changes, so they take effect after earlier
		// queued UI work.
		runOnUiThread(new ScoreCardSetVisibilityTask(this, view, visibility));
	}

	/**
	 * Posts the update task to the UI thread.
	 */
	private void postUpdateTask() {
		// Queues a ScoreCardUpdateTask bound to this activity on the UI thread.
		runOnUiThread(new ScoreCardUpdateTask(this));
	}

	/**
	 * Populate scoreboard.
	 * 
	 * @param feeds
	 *            the feeds
	 * @param position
	 *            the position
	 */
	private void populateScoreboard(FeedData feeds, int position) {
		ArrayList<Batsman> batsmans = feeds.getBatsmen();
		// There are exactly 11 batting rows, found by the resource names "batsmen_holder_0" to
		// "batsmen_holder_10". With 7 batsmen, rows 0 to 6 are filled and rows 7 to 10 are hidden.
		// Batsmen past the eleventh are never shown.
		for (int i = 0; i < 11; i++) {
			Batsman batsman = null;
			if (i < batsmans.size()) {
				batsman = batsmans.get(i);
			}
			if (batsman != null) {
				int viewId = getResources().getIdentifier(
						"batsmen_holder_" + i, "id", getPackageName());
				// getIdentifier returns 0 when the layout has no such id, so a missing row is
				// skipped instead of failing.
				if (viewId > 0) {
					setViewVisibility(findViewById(viewId), View.VISIBLE);
					// The row is looked up again here; its children are found now, even though the
					// visible state is only applied later on the UI thread.
					View batsmanHolder = findViewById(viewId);
					setViewText(batsmanHolder.findViewById(R.id.player_name),
							batsman.getName());
					setViewText(batsmanHolder.findViewById(R.id.player_status),
							batsman.getDismissal());
					setViewText(batsmanHolder.findViewById(R.id.player_run),
							batsman.getRuns());
					setViewText(batsmanHolder.findViewById(R.id.player_ball),
							batsman.getBalls());
					setViewText(batsmanHolder.findViewById(R.id.player_fours),
							batsman.getFours());
					setViewText(batsmanHolder.findViewById(R.id.player_six),
							batsman.getSixes());
				}
			} else {
				int viewId = getResources().getIdentifier(
						"batsmen_holder_" + i, "id", getPackageName());
				if (viewId > 0) {
					setViewVisibility(findViewById(viewId), View.GONE);
				}
			}
		}
		try {
			String scoreRes = feeds.getResult();
			// The result string is split on "-", with one piece per innings, and piece position-1
			// is shown. For "A 150/3-B 120/5" and position 2, the score shows "B 120/5". When
			// position is larger than the number of pieces, the score view is left unchanged.
			String[] teamsOver = scoreRes.split("-");
			if (position <= teamsOver.length)
				setViewText(findViewById(R.id.batting_team_score),
						teamsOver[position - 1]);
			try {
				// The status is written only when it is non-empty, so an empty status keeps the
				// previous text on screen.
				String rres = feeds.getStatus();
				if (!TextUtils.isEmpty(rres)) {
					setViewText(findViewById(R.id.match_status), rres);
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
		} catch (Exception exp) {
			// Suppressing Exception
		}
		// Here We have team Details avaiable.
		TeamDetails liveMatch = feeds.getTotal();
		// The second number is overs, not wickets. With score "150" and empty overs, this gives
		// "Total Score: 150/0".
		String totalScore = "Total Score: "
				+ (!TextUtils.isEmpty(liveMatch.getScore()) ? liveMatch
						.getScore() : "0") + "/"
				+ (!TextUtils.isEmpty(liveMatch.getOvers()) ? liveMatch
						.getOvers() : "0");
		setViewText(findViewById(R.id.total_score), totalScore);

		// Empty values fall back to "0". With lb "2", nb "" and wd "5", this gives "Extras: lb:2,
		// nb:0, wd:5." Byes are parsed but not part of this line.
		String extras = "Extras: "
				+ (!TextUtils.isEmpty(liveMatch.getLegByes()) ? "lb:"
						+ liveMatch.getLegByes() + ", " : "lb:" + "0" + ", ")
				+ (!TextUtils.isEmpty(liveMatch.getNoBalls()) ? "nb:"
						+ liveMatch.getNoBalls() + ", " : "nb:" + "0" + ", ")
				+ (!TextUtils.isEmpty(liveMatch.getWides()) ? "wd:"
						+ liveMatch.getWides() + "." : "wd:" + "0" + ".");
		setViewText(findViewById(R.id.extras), extras);

		ArrayList<MatchDetails> bowlers = feeds.getBowlers();

		// The bowling rows follow the same scheme as the batting rows, using "bowler_holder_0" to
		// "bowler_holder_10", and hide every row that has no bowler.
		for (int i = 0; i < 11; i++) {
			MatchDetails bowlerItem = null;
			if (i < bowlers.size()) {
				bowlerItem = bowlers.get(i);
			}
			if (bowlerItem != null) {
				int viewId = getResources().getIdentifier(
						"bowler_holder_" + i, "id", getPackageName());
				if (viewId > 0) {
					setViewVisibility(findViewById(viewId), View.VISIBLE);
					View bowlerHolder = findViewById(viewId);
					setViewText(bowlerHolder.findViewById(R.id.bowler_name),
							bowlerItem.getName());
					setViewText(bowlerHolder.findViewById(R.id.bowler_runs),
							bowlerItem.getRuns());
					setViewText(bowlerHolder.findViewById(R.id.bowler_overs),
							bowlerItem.getOvers());
					setViewText(bowlerHolder.findViewById(R.id.bowler_wickets),
							bowlerItem.getWickets());
					setViewText(bowlerHolder.findViewById(R.id.bowler_maiden),
							bowlerItem.getMaidens());
					setViewText(bowlerHolder.findViewById(R.id.bowler_wide),
							bowlerItem.getWides());
					setViewText(bowlerHolder.findViewById(R.id.bowler_noball),
							bowlerItem.getNoBalls());

				}
			} else {
				int viewId = getResources().getIdentifier(
						"bowler_holder_" + i, "id", getPackageName());
				if (viewId > 0) {
					setViewVisibility(findViewById(viewId), View.GONE);
				}
			}
		}
	}

	/**
	 * Update tabs.
	 * 
	 */
	private void updateTabs(NodeList names, NodeList matchResult, int count,
			boolean liveUpdate) {
		// captions has one entry per inning element, and an entry is null where the caption
		// attribute is missing.
		String[] captions = readCaptions(names);
		String[] results = parseResultNames(matchResult);

		// Use the names from the match result only if every inning has one,
		// otherwise keep the captions.
		if (results != null) {
			int i;
			// Counts how many leading entries of results are non-empty. The short names replace
			// the captions only when that count reaches the number of innings. With 3 innings and
			// results ["India", "Aus", ""], the loop stops at 2 and the captions are kept. If
			// there are fewer results than innings, the captions are also kept.
			for (i = 0; i < captions.length && i < results.length; i++) {
				if (!TextUtils.isEmpty(results[i])) {
					continue;
				} else {
					break;
				}
			}
			if (i == captions.length)
				captions = results;
		} else {
			results = captions;
		}
		// The tab views are looked up on the calling thread, but their labels and styles are
		// changed inside the task on the UI thread.
		TextView tab1 = (TextView) findViewById(R.id.tab_innings1);
		TextView tab2 = (TextView) findViewById(R.id.tab_innings2);
		TextView tab3 = (TextView) findViewById(R.id.tab_innings3);
		TextView tab4 = (TextView) findViewById(R.id.tab_innings4);

		runOnUiThread(new ScoreCardTabLabelsTask(this, count, tab1, captions,
				liveUpdate, tab2, tab3, tab4));
	}

	/**
	 * Parses the result names.
	 * 
	 * @param innings
	 *            the innings
	 * @return the string[]
	 */
	private static String[] parseResultNames(NodeList innings) {
		String[] captions = null;
		try {
			// Reads "mresult" from the first livematch node and splits it on "-". If the attribute
			// is missing, the method returns null.
			captions = innings.item(0).getAttributes().getNamedItem("mresult")
					.getNodeValue().split("-");
			for (int i = 0; i < captions.length; i++) {
				String currentCaption = captions[i];
				// A piece that has no "(" is kept unchanged.
				int index = currentCaption.lastIndexOf("(");
				if (index >= 0) {

					String temp = currentCaption.substring(0, index).trim();
					// Keeps only the first word before the last "(". "India 250/6 (50 ov)" becomes
					// "India 250/6" and then "India".
					int spaceIndex = temp.indexOf(" ");
					if (spaceIndex >= 0) {
						temp = temp.substring(0, spaceIndex);
						// If the first word is empty or starts with a digit, the whole piece is
						// kept instead. For example, "250/6 (50)" has no space and starts with
						// "2", so it stays "250/6 (50)".
						if (TextUtils.isEmpty(temp)
								|| TextUtils
										.isDigitsOnly(String.valueOf(temp
												.charAt(0)))) {
							temp = currentCaption;
						}
					} else if (TextUtils.isDigitsOnly(String.valueOf(temp
							.charAt(0)))) {
						temp = currentCaption;
					}
					captions[i] = temp;
				}
			}
		} catch (Exception exp) {
			// Suppressing Exception
		}
		// If an exception happens partway through the loop, the array is still returned, with the
		// later pieces not shortened.
		return captions;
	}

	/**
	 * Show innings tab.
	 * 
	 * @param position
	 *            the position
	 */
	private void showInningsTab(int position) {
		// Posts a ScoreCardChangeTabTask that carries the innings number.
		runOnUiThread(new ScoreCardChangeTabTask(this, position));
	}

	/**
	 * Read captions.
	 * 
	 * @param inning
	 *            the inning
	 * @return the string[]
	 */
	private static String[] readCaptions(NodeList inning) {
		// We will read the captions of all the innings from XML File.
		String[] captions = new String[inning.getLength()];
		// Each caption is read separately, so one missing attribute leaves only its own slot null
		// and does not stop the loop.
		for (int i = 0; i < captions.length; i++) {
			String currentCaption = null;
			try {
				currentCaption = inning.item(i).getAttributes()
						.getNamedItem("caption").getNodeValue();
				captions[i] = currentCaption;
			} catch (Exception exp) {
			}
		}
		return captions;
	}

	/**
	 * Do nothing.
	 */
	public static void doNothing() {

	}

	/**
	 * Refresh views.
	 */
	final void refreshViews() {

		// Posts a ScoreCardHideLoaderTask; onMatchUpdate calls this after showing cached data.
		runOnUiThread(new ScoreCardHideLoaderTask(this));
	}

	/**
	 * Fetch match body.
	 * 
	 */
	final Document fetchMatchBody() {
		// Loads body.xml for matchName. liveMatch becomes false only when the livematch status
		// equals "finished" ignoring case; any other status sets it to true. If the load fails,
		// liveMatch keeps its previous value.
		StringBuffer base = new StringBuffer();
		Document body = null;
		try {
			base.append("http://scores.example/xmlFiles/").append(matchName)
					.append("/body.xml");

			body = MatchXmlParser.loadDocument(base.toString());
			if (body != null) {
				NamedNodeMap liveAttr = body.getElementsByTagName("livematch")
						.item(0).getAttributes();
				final String status = liveAttr.getNamedItem("status")
						.getNodeValue();
				if (status.toLowerCase().equals("finished")) {
					liveMatch = false;
				} else {
					liveMatch = true;
				}
			}
		} catch (Exception exp) {
			// Suppressing Exception
		}
		// The document is returned even if reading the status failed afterwards, so callers can
		// receive a body while liveMatch was left unchanged.
		return body;
	}

	/**
	 * Restart fetch.
	 */
	private void restartFetch() {
		// interrupt only asks the old thread to stop and does not wait for it, so it may still be
		// finishing while the new one starts.
		if (fetchThread != null && fetchThread.isAlive())
			fetchThread.interrupt();
		// The new thread is built with the current selectedTab, so restartFetch must run after
		// selectedTab is updated, as onClick does.
		fetchThread = new ScoreCardLoadThread(this, selectedTab, false);
		fetchThread.start();
	}

	/**
	 * Refresh header layout.
	 */
	protected final void refreshHeader() {
		try {
			// Posts a ScoreCardRefreshCompleteTask; any exception while posting is printed and not
			// rethrown.
			runOnUiThread(new ScoreCardRefreshCompleteTask(this));
		} catch (Exception exp) {
			// Suppressing Exception.
			exp.printStackTrace();
		}
	}

	/**
	 * Starts the scoreboard thread, or passes the tab to the running one.
	 */
	public final void startScoreboardLoad(int activeTab) {
		// A running scoreboard thread is given the new innings through setInnings instead of
		// starting a second thread.
		if (scoreboardThread != null && scoreboardThread.isAlive()) {
			scoreboardThread.setInnings(activeTab);
		} else {
			scoreboardThread = new ScoreCardRefreshThread(this, activeTab);
			scoreboardThread.start();
		}
	}

	/**
	 * Match update.
	 * 
	 * @param match
	 *            the match
	 * @param innings
	 *            the innings
	 */
	public final void onMatchUpdate(Document match, int innings) {
		// Parsing document body.
		NodeList list = match.getElementsByTagName("livematch");
		NodeList inning = match.getElementsByTagName("inning");
		// With no inning elements, item(-1) returns null and this call throws, so the method stops
		// before touching any tab.
		inning.item(inning.getLength() - 1).getAttributes();
		int count = inning.getLength();
		// -1 means "no innings chosen", and the latest innings is picked: with 3 inning elements,
		// currentInning becomes 3.
		if (innings == -1) {
			currentInning = inning.getLength();
			showInningsTab(currentInning);

		} else {
			currentInning = innings;
			showInningsTab(currentInning);
		}
		// The last argument is true when the number of innings changed since the previous update.
		// Because onCreate sets lastInningCount to -1, the first call always passes true.
		if (count != lastInningCount) {
			updateTabs(inning, list, count, true);
		} else {
			updateTabs(inning, list, count, false);
		}
		lastInningCount = count;
		/**
		 * The latest inning: show cached data and reload while the match is
		 * live.
		 */
		if (currentInning == lastInningCount) {
			// For the latest innings, cached figures are shown first and the loader is hidden. The
			// scoreboard is then downloaded again if there was no cache or the match is still
			// live, so a finished match with a cached innings makes no request.
			FeedData currentData = null;
			if (inningsCache.containsKey(String.valueOf(currentInning))) {
				currentData = (FeedData) inningsCache.get(String
						.valueOf(currentInning));
				if (currentData != null) {
					populateScoreboard(currentData, currentInning);
					refreshViews();
				}
			}
			if (currentData == null || liveMatch)
				loadScoreboard(currentInning, list);
		} else {
			// For an earlier innings, a cached entry is shown and the method returns. The
			// scoreboard is downloaded only when the innings is not cached yet.
			if (inningsCache.containsKey(String.valueOf(currentInning))) {
				FeedData currentData = (FeedData) inningsCache.get(String
						.valueOf(currentInning));
				if (currentData != null) {
					populateScoreboard(currentData, currentInning);
					return;
				}
			}
			loadScoreboard(currentInning, list);
		}
	}

	/**
	 * Stop scoreboard load.
	 */
	public final void stopScoreboardLoad() {
		try {
			if (scoreboardThread != null && scoreboardThread.isAlive()) {
				// stopThread is called first, then interrupt, so that a thread blocked in sleep or
				// wait is also woken.
				scoreboardThread.stopThread();
				scoreboardThread.interrupt();
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * Change tab.
	 * 
	 * @param view
	 *            the view
	 */
	public void changeTab(View view) {
		// Only restyles the tabs and sets selectedTab; unlike onClick it starts no fetch. Tapping
		// the tab that is already selected does nothing.
		TextView tab1 = (TextView) findViewById(R.id.tab_innings1);
		TextView tab2 = (TextView) findViewById(R.id.tab_innings2);
		TextView tab3 = (TextView) findViewById(R.id.tab_innings3);
		TextView tab4 = (TextView) findViewById(R.id.tab_innings4);

		View sep1 = findViewById(R.id.seperator1);
		View sep2 = findViewById(R.id.seperator2);
		View sep3 = findViewById(R.id.seperator3);

		switch (view.getId()) {
		case R.id.tab_innings1:
			if (selectedTab != 1) {
				tab1.setBackgroundResource(R.drawable.match_tab_selected);
				tab2.setBackgroundResource(R.drawable.tab_bg);
				tab3.setBackgroundResource(R.drawable.tab_bg);
				tab4.setBackgroundResource(R.drawable.tab_bg);
				tab1.setTextColor(Color.WHITE);
				tab2.setTextColor(0xFFA0A0A0);
				tab3.setTextColor(0xFFA0A0A0);
				tab4.setTextColor(0xFFA0A0A0);

				// Each separator takes the visibility of the tab to its right, so a hidden tab
				// also hides the separator in front of it.
				sep1.setVisibility(tab2.getVisibility());
				sep2.setVisibility(tab3.getVisibility());
				sep3.setVisibility(tab4.getVisibility());

				selectedTab = 1;
			}
			break;

		case R.id.tab_innings2:
			if (selectedTab != 2) {
				tab1.setBackgroundResource(R.drawable.tab_bg);
				tab2.setBackgroundResource(R.drawable.match_tab_selected);
				tab3.setBackgroundResource(R.drawable.tab_bg);
				tab4.setBackgroundResource(R.drawable.tab_bg);
				tab2.setTextColor(Color.WHITE);
				tab1.setTextColor(0xFFA0A0A0);
				tab3.setTextColor(0xFFA0A0A0);
				tab4.setTextColor(0xFFA0A0A0);

				sep1.setVisibility(tab2.getVisibility());
				sep2.setVisibility(tab3.getVisibility());
				sep3.setVisibility(tab4.getVisibility());

				selectedTab = 2;
			}
			break;

		case R.id.tab_innings3:
			if (selectedTab != 3) {
				tab1.setBackgroundResource(R.drawable.tab_bg);
				tab2.setBackgroundResource(R.drawable.tab_bg);
				tab3.setBackgroundResource(R.drawable.match_tab_selected);
				tab4.setBackgroundResource(R.drawable.tab_bg);
				tab3.setTextColor(Color.WHITE);
				tab1.setTextColor(0xFFA0A0A0);
				tab2.setTextColor(0xFFA0A0A0);
				tab4.setTextColor(0xFFA0A0A0);

				sep1.setVisibility(tab2.getVisibility());
				sep2.setVisibility(tab3.getVisibility());
				sep3.setVisibility(tab4.getVisibility());

				selectedTab = 3;
			}
			break;

		case R.id.tab_innings4:
			if (selectedTab != 4) {
				tab1.setBackgroundResource(R.drawable.tab_bg);
				tab2.setBackgroundResource(R.drawable.tab_bg);
				tab3.setBackgroundResource(R.drawable.tab_bg);
				tab4.setBackgroundResource(R.drawable.match_tab_selected);
				tab3.setTextColor(0xFFA0A0A0);
				tab1.setTextColor(0xFFA0A0A0);
				tab2.setTextColor(0xFFA0A0A0);
				tab4.setTextColor(Color.WHITE);

				sep1.setVisibility(tab2.getVisibility());
				sep2.setVisibility(tab3.getVisibility());
				sep3.setVisibility(tab4.getVisibility());

				selectedTab = 4;
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Show progress.
	 */
	public final void showProgress() {
		runOnUiThread(new ScoreCardShowProgressTask(this));
	}

	/**
	 * Hide progress.
	 */
	public final void hideProgress() {
		runOnUiThread(new ScoreCardHideProgressTask(this));
	}

	/**
	 * Creates the weighted params.
	 * 
	 * @param weight
	 *            the weight
	 * @return the layout params
	 */
	protected static LinearLayout.LayoutParams createWeightedParams(
			float weight) {
		// Width wraps the content and height fills the parent; the weight shares spare width with
		// sibling views in the same LinearLayout.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.FILL_PARENT, weight);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		return layoutParams;
	}

	/**
	 * On click.
	 * 
	 * @param view
	 *            the view
	 */
	@Override
	public void onClick(View view) {
		// Taps are ignored while a fetch thread is alive, so switching tabs cannot start a second
		// load in the middle of a fetch.
		if (fetchThread == null || !fetchThread.isAlive()) {

			TextView tab1 = (TextView) findViewById(R.id.tab_innings1);
			TextView tab2 = (TextView) findViewById(R.id.tab_innings2);
			TextView tab3 = (TextView) findViewById(R.id.tab_innings3);
			TextView tab4 = (TextView) findViewById(R.id.tab_innings4);

			View sep1 = findViewById(R.id.seperator1);
			View sep2 = findViewById(R.id.seperator2);
			View sep3 = findViewById(R.id.seperator3);

			switch (view.getId()) {
			case R.id.tab_innings1:
				if (selectedTab != 1) {
					tab1.setBackgroundResource(R.drawable.match_tab_selected);
					tab2.setBackgroundResource(R.drawable.tab_bg);
					tab3.setBackgroundResource(R.drawable.tab_bg);
					tab4.setBackgroundResource(R.drawable.tab_bg);
					tab1.setTextColor(Color.WHITE);
					tab2.setTextColor(0xFFA0A0A0);
					tab3.setTextColor(0xFFA0A0A0);
					tab4.setTextColor(0xFFA0A0A0);

					sep1.setVisibility(tab2.getVisibility());
					sep2.setVisibility(tab3.getVisibility());
					sep3.setVisibility(tab4.getVisibility());

					selectedTab = 1;

					// restartFetch is called after selectedTab is set so that the new thread
					// receives the tab just chosen.
					restartFetch();
				}
				break;

			case R.id.tab_innings2:
				if (selectedTab != 2) {
					tab1.setBackgroundResource(R.drawable.tab_bg);
					tab2.setBackgroundResource(R.drawable.match_tab_selected);
					tab3.setBackgroundResource(R.drawable.tab_bg);
					tab4.setBackgroundResource(R.drawable.tab_bg);
					tab2.setTextColor(Color.WHITE);
					tab1.setTextColor(0xFFA0A0A0);
					tab3.setTextColor(0xFFA0A0A0);
					tab4.setTextColor(0xFFA0A0A0);

					sep1.setVisibility(tab2.getVisibility());
					sep2.setVisibility(tab3.getVisibility());
					sep3.setVisibility(tab4.getVisibility());

					selectedTab = 2;
					restartFetch();
				}
				break;

			case R.id.tab_innings3:
				if (selectedTab != 3) {
					tab1.setBackgroundResource(R.drawable.tab_bg);
					tab2.setBackgroundResource(R.drawable.tab_bg);
					tab3.setBackgroundResource(R.drawable.match_tab_selected);
					tab4.setBackgroundResource(R.drawable.tab_bg);
					tab3.setTextColor(Color.WHITE);
					tab1.setTextColor(0xFFA0A0A0);
					tab2.setTextColor(0xFFA0A0A0);
					tab4.setTextColor(0xFFA0A0A0);

					sep1.setVisibility(tab2.getVisibility());
					sep2.setVisibility(tab3.getVisibility());
					sep3.setVisibility(tab4.getVisibility());

					selectedTab = 3;
					restartFetch();
				}
				break;

			case R.id.tab_innings4:
				if (selectedTab != 4) {
					tab1.setBackgroundResource(R.drawable.tab_bg);
					tab2.setBackgroundResource(R.drawable.tab_bg);
					tab3.setBackgroundResource(R.drawable.tab_bg);
					tab4.setBackgroundResource(R.drawable.match_tab_selected);
					tab3.setTextColor(0xFFA0A0A0);
					tab1.setTextColor(0xFFA0A0A0);
					tab2.setTextColor(0xFFA0A0A0);
					tab4.setTextColor(Color.WHITE);

					sep1.setVisibility(tab2.getVisibility());
					sep2.setVisibility(tab3.getVisibility());
					sep3.setVisibility(tab4.getVisibility());

					selectedTab = 4;
					restartFetch();
				}
				break;

			default:
				break;
			}

		}
	}

	/**
	 * On create.
	 * 
	 * @param savedInstanceState
	 *            the saved instance state
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_card_layout);
		// baseUrl is decoded once here; loadScoreboard appends the match name and the scoreboard
		// file name to it.
		baseUrl = ConnectionQuality.decode("63326f74646e65652e72642e6b632f6978726d636c2f462f693a6c70657473742f68");
		refreshLayout = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		refreshLayout.setOnRefreshListener(new ScoreCardRefreshListener(this));
		scrollView = refreshLayout.getRefreshableView();
		// The cache maps innings numbers, stored as strings, to FeedData objects. It lives only as
		// long as this activity.
		inningsCache = new HashMap();

		matchName = getIntent().getStringExtra("match_name");
		liveMatch = true;
		// These start values make the first onMatchUpdate treat the tab count as changed.
		// selectedTab at -1 matches none of tabs 1 to 4, so the first tap on any tab counts as a
		// change.
		lastInningCount = -1;
		firstLoad = true;
		selectedTab = -1;
		// restartFetch runs last because the new thread uses the fields set above.
		restartFetch();
	}

	/**
	 * On pause.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		if (fetchThread != null && fetchThread.isAlive()) {
			// cancel is called before interrupt. onResume checks the cancelled flag, so a thread
			// stopped here does not block a restart.
			fetchThread.cancel();
			fetchThread.interrupt();
		}
		// Stops the scoreboard thread too, so no refresh keeps running while the activity is
		// paused.
		stopScoreboardLoad();
	}

	/**
	 * On resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The fetch restarts on resume only while the latest inning is shown, no load is running
		// (or only one cancelled at pause) and the match is still live.
		if (currentInning == lastInningCount
				&& (fetchThread == null || !fetchThread.isAlive() || fetchThread.cancelled) && liveMatch) {
			restartFetch();
		}
	}
}
