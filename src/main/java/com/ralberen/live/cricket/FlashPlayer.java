/*
 * Shows a match stream in a WebView that needs the Flash plugin. onCreate only reads the URL from
 * the intent, and each onResume sets resumed and then calls setupWebView, which loads the URL if
 * the plugin's activity resolves and otherwise offers an install dialog. The resumed flag, cleared
 * in onPause, and the two dialog fields keep dialogs from being shown while in the background or
 * stacked on each other, and onStop blanks the page.
 */
package com.ralberen.live.cricket;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.adwix.crickett20.R;

import java.util.List;

public class FlashPlayer extends Activity {

	private String matchUrl;
	private boolean resumed;
	private AlertDialog linkErrorDialog;
	private AlertDialog flashDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flash_player_layout);
		// Read once per creation, but setupWebView loads it on every resume, so coming back to the
		// activity reloads the stream after onStop blanked it.
		matchUrl = getIntent().getStringExtra("match_name");
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		resumed = false;
	}

	@SuppressWarnings("deprecation")
	final void setupWebView()
	{
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);

		webView.getSettings().setPluginsEnabled(true);

		try
		{
			Intent pluginInfoIntent = new Intent();
			pluginInfoIntent.setComponent(new ComponentName("com.adobe.flashplayer", "com.adobe.flashplayer.FlashExpandableFileChooser"));
			// The plugin counts as present only if the package manager resolves an explicit intent
			// for the plugin's component; an empty result takes the install-prompt branch.
			List<ResolveInfo> infoList = getPackageManager().queryIntentActivities(pluginInfoIntent, 0);
			if(infoList != null && infoList.size() > 0)
			{
				webView.loadUrl(matchUrl);
			}
			else
			{
				if(resumed && (flashDialog == null || ! flashDialog.isShowing()) && (linkErrorDialog == null || !linkErrorDialog.isShowing()) && (flashDialog == null || ! flashDialog.isShowing()) )
				{
					AlertDialog.Builder ab = new AlertDialog.Builder(FlashPlayer.this);
					ab.setMessage("Flash Player Required for playing live stream").setCancelable(false)
					.setPositiveButton("Install Flash Player", new FlashInstallClickListener(this))
					.setNegativeButton("Cancel", new FlashExitClickListener(this));

					flashDialog = ab.create();
					flashDialog.show();
				}
				// The toast is shown on every failed check, even when the dialog is skipped.
				Toast.makeText(FlashPlayer.this, "Please install flash player pulgin", Toast.LENGTH_LONG).show();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Set after the load call, and a fresh client is created on every resume.
		webView.setWebViewClient(new FlashWebViewClient(this));

	}

	final void hideProgress()
	{
		try
		{
			// findViewById returns null if the layout lacks this view, and the catch absorbs the
			// resulting exception.
			findViewById(R.id.web_view_progress).setVisibility(View.GONE);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public final void showProgress()
	{
		try
		{
			findViewById(R.id.web_view_progress).setVisibility(View.VISIBLE);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public final void showLinkError()
	{
		// Shown only while resumed and while neither this dialog nor the install dialog is open.
		if(resumed && (flashDialog == null || ! flashDialog.isShowing()) && (linkErrorDialog == null || !linkErrorDialog.isShowing()))
		{
			AlertDialog.Builder ab = new AlertDialog.Builder(FlashPlayer.this);
			ab.setMessage("Could not find link to this match").setCancelable(false)
			.setPositiveButton("Retry", new FlashRetryClickListener(this))
			.setNegativeButton("Close", new FlashCloseClickListener(this));

			linkErrorDialog = ab.create();
			linkErrorDialog.show();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		resumed = true;
		setupWebView();
	}

	@Override
	protected void onStop()
	{
		// The blank document is loaded after the superclass call and replaces the page while the
		// activity is not visible.
		super.onStop();
		((WebView)findViewById(R.id.webview)).loadData("", "text/html", "utf-8");
	}

}
