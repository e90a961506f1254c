/*
 * Activity that shows a page URL, taken from the intent's "match_name" extra, in a WebView with
 * JavaScript and plugins enabled. Each resume reloads the player: it asks the package manager
 * whether the Flash plugin's file chooser activity exists, and either loads the URL or shows an
 * install prompt with a toast. The resumed flag, set in onResume and cleared in onPause, gates
 * both the install prompt and the load error dialog, and the two dialog fields keep a second
 * dialog from opening while one is showing.
 */
package com.ralberen.livetv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.adwix.crickett20.R;

import java.util.List;

public class FlashPlayer extends Activity{
	
	/**
	 * May be null when the intent has no "match_name" extra; it is passed to loadUrl as is.
	 */
	private String pageUrl;
	private boolean resumed;
	private AlertDialog errorDialog;
	private AlertDialog installDialog;

	/* hides the page loading indicator */
	static void hideProgress(FlashPlayer player) {
		// Any failure, such as the progress view not being found, is printed and ignored.
		try{player.findViewById(R.id.web_view_progress).setVisibility(View.GONE);}catch(Exception e){e.printStackTrace();}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tv_flash_player_layout);
		pageUrl = getIntent().getStringExtra("match_name");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		loadPlayer();
	}
	
	@Override
	protected void onStop() {
		// Loading empty HTML after the stop replaces the page shown in the WebView.
		super.onStop();
		((WebView)findViewById(R.id.webview)).loadData("", "text/html", "utf-8");
	}
	
	/**
	 * Runs on every resume, so settings are reapplied and the plugin check is repeated each time
	 * the activity returns.
	 */
	void loadPlayer(){
		WebView webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		webview.getSettings().setPluginsEnabled(true);
		
		/* check flash player in package manager, if not installed prompt */
		try{
			Intent fPluginIntent = new Intent();
			fPluginIntent.setComponent(new ComponentName("com.adobe.flashplayer", "com.adobe.flashplayer.FlashExpandableFileChooser"));
			PackageManager packman = getPackageManager();
			List<ResolveInfo> res = packman.queryIntentActivities(fPluginIntent, 0);
			// A null or empty result means no activity matches the plugin component, which is
			// treated as the plugin not being installed.
			if (res == null || res.size() <= 0) {
				if (resumed && 
						! ((installDialog != null && installDialog.isShowing()) || (errorDialog != null && errorDialog.isShowing()) || (installDialog != null && installDialog.isShowing()))) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
			    	builder.setMessage("Flash Player Required for playing live stream")
			    	       .setCancelable(false)
			    	       .setPositiveButton("Install Flash Player", new InstallFlashListener(this))
			    	       .setNegativeButton("Cancel", new FinishPlayerListener(this));
			    	installDialog = builder.create();
			    	installDialog.show();
				}
				// The toast is shown whenever the plugin is missing, even when the dialog above
				// was skipped.
				Toast.makeText(FlashPlayer.this, "Please install flash player pulgin", Toast.LENGTH_LONG).show();
			}
			else {
				/* else load url */
				webview.loadUrl(pageUrl);
			}
		}
		catch(Exception e){
		}
		
		// The client is attached after the load call and receives this activity.
		webview.setWebViewClient(new FlashWebViewClient(this));
	}

	/**
	 * Counterpart of hideProgress; any failure is printed and ignored.
	 */
	public final void showProgress() {
		try{findViewById(R.id.web_view_progress).setVisibility(View.VISIBLE);}catch(Exception e){e.printStackTrace();}
	}

	/**
	 * Builds a Retry and Close dialog, with handlers bound to this activity, only while resumed
	 * and when neither dialog field holds a showing dialog.
	 */
	public final void showLoadError() {
		if (resumed && 
				! ((installDialog != null && installDialog.isShowing()) || (errorDialog != null && errorDialog.isShowing())))
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	builder.setMessage("Could not load Flash link")
	    	       .setCancelable(false)
	    	       .setPositiveButton("Retry", new RetryFlashListener(this))
	    	       .setNegativeButton("Close", new ClosePlayerListener(this));
	    	errorDialog = builder.create();
	    	errorDialog.show();
		}
	}

}
