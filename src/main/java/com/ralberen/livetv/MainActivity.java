/*
 * Main screen: a background DataLoadThread loads the channel feed, and parseStreamList turns its
 * JSON into direct, category and flash channel lists that reach the adapters through an
 * UpdateListsRunnable on the UI thread. Three tabs switch between these lists, and a search box
 * filters the direct list as the user types. Feed URLs come from string resources passed through
 * ItemClickHelper.unscramble. Static helpers that take the activity, together with package-visible
 * fields, let other classes hide the progress indicator, show a retry dialog or mark a load as
 * pending; the resumed flag gates the dialog, and fetchPending makes onResume start a new load. An
 * ad holder is shown when a saved preference allows it and hidden in landscape.
 */
package com.ralberen.livetv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.adwix.crickett20.R;
import com.ralberen.livetv.adapter.Category;
import com.ralberen.livetv.adapter.CategoryAdapter;
import com.ralberen.livetv.adapter.NamedLink;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity
    extends Activity
    implements TextWatcher, android.view.View.OnClickListener, android.widget.AdapterView.OnItemClickListener
{

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.tv_activity_main);
        // The feed URLs are stored in scrambled form and must pass through
        // unscramble before use.
        primaryDataUrl = ItemClickHelper.unscramble(getString(R.string._joned));
        primaryMetaUrl = ItemClickHelper.unscramble(getString(R.string._jonem));
        secondaryDataUrl = ItemClickHelper.unscramble(getString(R.string._jtwod));
        secondaryMetaUrl = ItemClickHelper.unscramble(getString(R.string._jtwom));
        backupUrl = ItemClickHelper.unscramble(getString(R.string._jbackd));
        // Maps each code string to an Integer index; if a code appears twice in categoryCodes,
        // only its last index is kept.
        categoryIndex = new HashMap();
        // Maps each category code to its position, which must match the position in categoryNames
        // used by parseStreamList.
        for(int i = 0; i < ItemClickHelper.categoryCodes.length; i++)
            categoryIndex.put(ItemClickHelper.categoryCodes[i], Integer.valueOf(i));

        ListView listview = (ListView)findViewById(R.id.content_list);
        searchBox = (EditText)findViewById(R.id.search_element);
        contentAdapter = new ChannelAdapter(this);
        listview.setAdapter(contentAdapter);
        listview.setOnItemClickListener(this);
        searchBox.addTextChangedListener(this);
        ListView listview1 = (ListView)findViewById(R.id.category_list);
        categoryAdapter = new CategoryAdapter(this);
        listview1.setAdapter(categoryAdapter);
        listview1.setOnItemClickListener(this);
        ListView listview2 = (ListView)findViewById(R.id.flash_list);
        flashAdapter = new ChannelAdapter(this, (byte)0);
        listview2.setAdapter(flashAdapter);
        listview2.setOnItemClickListener(this);
        // The ad setting is read from the private "pref" file under showAdKey and defaults to off;
        // setAdPreference writes it back.
        if(getSharedPreferences("pref", MODE_PRIVATE).getBoolean(showAdKey, false))
        {
            showAdHolder();
            adShown = true;
        }
        // The loader animation starts before the first load, and hiding it is left to
        // hideProgress.
        findViewById(R.id.progress_image).startAnimation(AnimationUtils.loadAnimation(this, R.anim.loader_anim));
        startFetch();
    }

    private void startFetch()
    {
        // A new thread is started only when none exists or the last one has finished, so repeated
        // calls from onResume never run two loads at once.
        if(fetchThread == null || !fetchThread.isAlive())
        {
            fetchThread = new DataLoadThread(this);
            fetchThread.start();
        }
    }

    // Shows an error dialog offering to retry the load, unless one is already showing.
    static void showErrorDialog(MainActivity mainactivity, String title, String message)
    {
        if(mainactivity.resumed && (mainactivity.alertDialog == null || !mainactivity.alertDialog.isShowing()))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(mainactivity);
            // Retry goes to RefreshClickListener and Cancel to DismissFinishListener, both bound
            // to this activity.
            builder.setTitle(title).setMessage(message).setCancelable(false).setPositiveButton("Retry", new RefreshClickListener(mainactivity)).setNegativeButton("Cancel", new DismissFinishListener(mainactivity));
            // This call overrides the earlier setCancelable(false), so the dialog can still be
            // dismissed with back without either button running.
            builder.setCancelable(true);
            mainactivity.alertDialog = builder.create();
            mainactivity.alertDialog.show();
        }
    }

    static void hideProgress(MainActivity mainactivity)
    {
        // Callable from a background thread, because the actual hiding is posted with
        // runOnUiThread.
        mainactivity.runOnUiThread(new HideProgressRunnable(mainactivity));
    }

    static void markFetchPending(MainActivity mainactivity)
    {
        // onResume checks this flag and calls startFetch, which still does nothing while a load
        // thread is alive.
        mainactivity.fetchPending = true;
    }

    public void afterTextChanged(Editable editable)
    {
    }

    /**
     * Splits a comma-separated code list, trims each code and adds the channel to the matching
     * category; unknown codes are skipped. Example: with code A at index 0 and B at index 2, " A,
     * B,Z" adds the channel to categories 0 and 2 and ignores Z. A code listed twice adds the
     * channel twice.
     */
    private void addToCategories(String s, Category acategory[], Channel channel)
    {
        String as[] = s.split(",");
        for(int i = 0; i < as.length; i++)
        {
            String s1 = as[i].trim();
            if(categoryIndex.containsKey(s1))
                acategory[((Integer)categoryIndex.get(s1)).intValue()].getChannels().add(channel);
        }

    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Item ids 1 and 2 are the two cases handled in onMenuItemSelected.
        menu.add(0, 1, 0, "Rate App");
        menu.add(0, 2, 0, "Share App");
        return super.onCreateOptionsMenu(menu);
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        ItemClickHelper.openItem(adapterview, i, this, adShown);
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        // The first press of back clears a non-empty search and is consumed instead of leaving.
        if(keyCode == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
        {
            if(!TextUtils.isEmpty(searchBox.getText().toString()))
            {
                // Clearing the text also fires onTextChanged, which filters with an empty string;
                // the explicit filter call below resets the list again.
                searchBox.setText("");
                contentAdapter.getFilter().filter("");
                return true;
            }
        }
        return super.onKeyDown(keyCode, keyevent);
    }

    /**
     * Id 1 opens the store listing through a market: URI, and id 2 sends a share text through a
     * chooser; failures to start, such as no app handling the intent, are caught.
     */
    public boolean onMenuItemSelected(int i, MenuItem menuitem)
    {
        switch(menuitem.getItemId())
        {
        case 1:
            Uri uri = Uri.parse((new StringBuilder("market://details?id=")).append(getPackageName()).toString());
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            try
            {
                startActivity(intent);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            break;

        case 2:
            try
            {
                intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "Download Best Live TV Streaming Application");
                intent.putExtra("android.intent.extra.TEXT", (new StringBuilder("Check out this application for Live TV Streaming in Your Android Phone, You can Download the application from google play (https://play.google.com/store/apps/details?id=")).append(getPackageName()).append(")").toString());
                startActivity(Intent.createChooser(intent, "Please Choose any One"));
            }
            catch(Exception exception1) { }
            break;
        }
        return super.onMenuItemSelected(i, menuitem);
    }

    /**
     * Parses the feed JSON: each entry in "d" with "m" (name) and "u" (comma-separated links)
     * becomes a Channel, added to the direct list unless its own "d" is 0, and to every category
     * listed in "c". Each entry in "f" becomes a flash channel with one link. Returns true and
     * posts the lists to the UI thread only when at least one direct channel was found; any
     * failure outside the per-entry handling returns false.
     */
    public final boolean parseStreamList(String s)
    {
        try
        {
            Category acategory[] = new Category[ItemClickHelper.categoryNames.length];
            for(int i = 0; i < ItemClickHelper.categoryNames.length; i++)
                acategory[i] = new Category(ItemClickHelper.categoryNames[i], new ArrayList());

            ArrayList channels = new ArrayList();
            ArrayList flashChannels = new ArrayList();
            JSONObject jsonobject = new JSONObject(s);
            if(jsonobject.has("d"))
            {
                JSONArray jsonarray = jsonobject.getJSONArray("d");
                for(int j = 0; j < jsonarray.length(); j++)
                    try
                    {
                        JSONObject jsonobject1 = jsonarray.getJSONObject(j);
                        // Each "d" entry is parsed inside its own try, so a malformed entry is
                        // skipped without dropping the rest.
                        if(jsonobject1.has("m") && jsonobject1.has("u"))
                        {
                            String channelName = jsonobject1.getString("m");
                            boolean direct = readDirectFlag(jsonobject1);
                            String names[] = null;
                            // The optional "n" field holds comma-separated link names, matched to
                            // links by position.
                            if(jsonobject1.has("n"))
                                names = jsonobject1.getString("n").split(",");
                            ArrayList links = new ArrayList();
                            String linkList = jsonobject1.getString("u");
                            if(linkList != null)
                            {
                                String rawLinks[] = linkList.split(",");
                                int k = 0;
                                while(k < rawLinks.length) 
                                {
                                    String name = null;
                                    if(names != null)
                                        try
                                        {
                                            // Names beyond the link count are ignored, and links
                                            // beyond the name count fall back to the generated
                                            // name below.
                                            if(k < names.length)
                                                name = names[k];
                                        }
                                        catch(Exception exception2) { }
                                    String rawLink = rawLinks[k];
                                    String link;
                                    // Links starting with a known stream scheme are used as given,
                                    // and all others pass through unscramble first; startsWith is
                                    // checked before trim, so a link with a leading space goes to
                                    // unscramble.
                                    if(rawLink.startsWith("rtsp") || rawLink.startsWith("rtmp") || rawLink.startsWith("http") || rawLink.startsWith("mmsh"))
                                        link = rawLink.trim();
                                    else
                                        link = ItemClickHelper.unscramble(rawLink).trim();
                                    // An unnamed link gets the channel name plus its 1-based
                                    // position: the second link of channel X becomes "X [2]".
                                    if(name == null)
                                        name = (new StringBuilder()).append(channelName).append(" [").append(k + 1).append("]").toString();
                                    links.add(new NamedLink(name, link));
                                    k++;
                                }
                            }
                            // readAdFlag defaults to true, so ads are turned off only by an
                            // explicit "a" of 0.
                            Channel channel = new Channel(links, channelName, readAdFlag(jsonobject1));
                            // A channel left out of the direct list by a "d" of 0 can still be
                            // reached through its categories.
                            if(direct)
                                channels.add(channel);
                            if(jsonobject1.has("c"))
                                addToCategories(jsonobject1.getString("c"), acategory, channel);
                        }
                    }
                    catch(Exception exception1) { }
            }
            if(jsonobject.has("f"))
            {
                JSONArray jsonarray1 = jsonobject.getJSONArray("f");
                // Unlike "d", these entries are not wrapped one by one, so a single malformed
                // entry ends the whole parse with false. Flash links are stored without
                // unscrambling, and their ad flag is always true.
                for(int l = 0; l < jsonarray1.length(); l++)
                {
                    JSONObject jsonobject2 = jsonarray1.getJSONObject(l);
                    if(jsonobject2.has("m") && jsonobject2.has("u"))
                    {
                        String s2 = jsonobject2.getString("m");
                        String link = jsonobject2.getString("u");
                        ArrayList arraylist3 = new ArrayList();
                        arraylist3.add(new NamedLink(s2, link));
                        flashChannels.add(new Channel(arraylist3, s2, true));
                    }
                }

            }
            // With no direct channels nothing is posted, even when categories or flash lists have
            // entries, and false is returned.
            if(channels.size() > 0)
            {
                runOnUiThread(new UpdateListsRunnable(this, channels, acategory, flashChannels));
                return true;
            }
        }
        catch(Exception e) 
        {
        }
        return false;
    }

    public void onClick(View view)
    {
        int i = view.getId();
        TextView textview = (TextView)findViewById(R.id.tab_direct);
        TextView textview1 = (TextView)findViewById(R.id.tab_flash);
        TextView textview2 = (TextView)findViewById(R.id.tab_hightlights);
        // The chosen tab gets the selected background and white text while the other two turn
        // grey, and only its holder is shown; the search box is visible only on the direct tab,
        // which selectedTab records as 1, with 2 for flash and 3 for highlights.
        switch(i)
        {
        case R.id.tab_direct:
        	textview.setBackgroundResource(R.drawable.tab_bg_selected);
            textview1.setBackgroundResource(R.drawable.tab_bg);
            textview2.setBackgroundResource(R.drawable.tab_bg);
            textview.setTextColor(Color.WHITE);
            textview1.setTextColor(0xFFA0A0A0);
            textview2.setTextColor(0xFFA0A0A0);
            findViewById(R.id.direct_link_holder).setVisibility(View.VISIBLE);
            findViewById(R.id.search_element).setVisibility(View.VISIBLE);
            findViewById(R.id.flash_link_holder).setVisibility(View.GONE);
            findViewById(R.id.heightlights_holder).setVisibility(View.GONE);
            selectedTab = 1;
            break;
        case R.id.tab_flash:
        	textview.setBackgroundResource(R.drawable.tab_bg);
            textview1.setBackgroundResource(R.drawable.tab_bg_selected);
            textview2.setBackgroundResource(R.drawable.tab_bg);
            textview1.setTextColor(Color.WHITE);
            textview.setTextColor(0xFFA0A0A0);
            textview2.setTextColor(0xFFA0A0A0);
            findViewById(R.id.direct_link_holder).setVisibility(View.GONE);
            findViewById(R.id.search_element).setVisibility(View.GONE);
            findViewById(R.id.flash_link_holder).setVisibility(View.VISIBLE);
            findViewById(R.id.heightlights_holder).setVisibility(View.GONE);
            selectedTab = 2;
            break;
        case R.id.tab_hightlights:
        	textview.setBackgroundResource(R.drawable.tab_bg);
            textview1.setBackgroundResource(R.drawable.tab_bg);
            textview2.setBackgroundResource(R.drawable.tab_bg_selected);
            textview2.setTextColor(Color.WHITE);
            textview.setTextColor(0xFFA0A0A0);
            textview1.setTextColor(0xFFA0A0A0);
            findViewById(R.id.direct_link_holder).setVisibility(View.GONE);
            findViewById(R.id.search_element).setVisibility(View.GONE);
            findViewById(R.id.flash_link_holder).setVisibility(View.GONE);
            findViewById(R.id.heightlights_holder).setVisibility(View.VISIBLE);
            selectedTab = 3;
            break;
        }
    }

    public void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        // The ad is hidden in landscape and shown again in portrait if enabled.
        if(configuration.orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            if(adShown)
                showAdHolder();
        } else
        {
            // Hiding is posted to the UI thread through HideAdRunnable, whatever adShown holds.
            runOnUiThread(new HideAdRunnable(this));
        }
    }

    protected void onPause()
    {
        // Clearing resumed here stops showErrorDialog from building a dialog while the activity is
        // paused.
        resumed = false;
        super.onPause();
    }

    protected void onResume()
    {
        resumed = true;
        super.onResume();
        // A load marked pending while the activity was away is restarted on return.
        if(fetchPending)
            startFetch();
    }

    protected void onStop() {
		super.onStop();
	}

	public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // Each keystroke filters the direct channel list with the current text.
        contentAdapter.getFilter().filter(charsequence);
    }

    public void showMenu(View view)
    {
        openOptionsMenu();
    }

    /**
     * Reads the integer "r" from a JSON string; a missing key, a non-integer value or invalid JSON
     * all give 0.
     */
    public static int parseResultCode(String s)
    {
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            if(jsonobject.has("r"))
                return jsonobject.getInt("r");
        }
        catch(Exception exception) { }
        return 0;
    }

    // Called from the load thread when the meta's "r" is 1: posts the update prompt.
    final void promptUpgrade()
    {
        runOnUiThread(new UpgradeRunnable(this));
    }

    /**
     * The showing itself is done by ShowAdIfPortraitRunnable on the UI thread; if the holder view
     * is missing, nothing is posted.
     */
    final void showAdHolder()
    {
        View view = findViewById(R.id.in_mobi_adHolder);
        // The post is skipped when the holder is already shown.
        if(view != null && view.getVisibility() != View.VISIBLE)
            runOnUiThread(new ShowAdIfPortraitRunnable(this));
    }

    /**
     * True only when "a" is the integer 1; a missing key, any other value or invalid JSON give
     * false.
     */
    public static boolean parseAvailable(String s)
    {
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            if(jsonobject.has("a"))
                return jsonobject.getInt("a") == 1;
        }
        catch(Exception exception) { }
        return false;
    }

    private static boolean readAdFlag(JSONObject jsonobject)
    {
        boolean flag = true;
        try
        {
            if(jsonobject.has("a") && jsonobject.getInt("a") == 0)
                flag = false;
        }
        catch(Exception exception) { }
        return flag;
    }

    /**
     * Same default-true rule as readAdFlag, applied to "d"; a non-numeric "d" makes getInt throw,
     * which is swallowed, so the flag stays true.
     */
    private static boolean readDirectFlag(JSONObject jsonobject)
    {
        boolean flag = true;
        try
        {
            if(jsonobject.has("d") && jsonobject.getInt("d") == 0)
                flag = false;
        }
        catch(Exception exception) { }
        return flag;
    }

    /**
     * Returns the fetched text, or null on any exception without logging; fetchText below does the
     * same but prints the stack trace.
     */
    public static String fetchTextQuietly(String s)
    {
        try
        {
            s = DataStore.fetchUrl(s);
        }
        catch(Exception exception)
        {
            return null;
        }
        return s;
    }

    /**
     * Writes only when the value changes, and commit writes the value at once; it does not show or
     * hide the ad holder itself.
     */
    public final void setAdPreference(boolean flag)
    {
        if(flag != adShown)
        {
            adShown = flag;
            getSharedPreferences("pref", MODE_PRIVATE).edit().putBoolean(showAdKey, flag).commit();
        }
    }

    public static String fetchText(String s) {
		try {
			return DataStore.fetchUrl(s);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return null;
	}

    /**
     * contentAdapter backs the direct list and its search filter, categoryAdapter the category
     * list, and flashAdapter the flash tab.
     */
    ChannelAdapter contentAdapter; EditText searchBox;
    CategoryAdapter categoryAdapter; boolean fetchPending;
    ChannelAdapter flashAdapter; private int selectedTab;
    /**
     * showAdKey is the key for the ad setting in the "pref" preferences file.
     */
    private boolean adShown; private String showAdKey = "show_ad";
    private HashMap categoryIndex; AlertDialog alertDialog;
    /**
     * Feed URLs, decoded once in onCreate.
     */
    String primaryDataUrl; String primaryMetaUrl;
    String secondaryDataUrl; String secondaryMetaUrl;
    String backupUrl; private DataLoadThread fetchThread;
    /**
     * True between onResume and onPause; showErrorDialog builds a dialog only while it is set.
     */
    boolean resumed;
}
