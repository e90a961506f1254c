/*
 * Handles a MediaPlayer playback error by posting one of two dialogs to the UI thread: a
 * no-network message when NetworkCache reports no connection, and a playback-error message
 * otherwise.
 */
package com.ralberen.livetv;

import android.media.MediaPlayer;

import com.ralberen.live.cricket.NetworkCache;

final class ErrorListener implements MediaPlayer.OnErrorListener{
	final PlayerActivity activity;

	ErrorListener(PlayerActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) { 
	
		
		if(NetworkCache.isNetworkAvailable(activity)){
			activity.runOnUiThread(new ShowPlayErrorRunnable(this));
		}
		else{
			activity.runOnUiThread(new ShowNoNetworkRunnable(this));
		}
		// Returning true marks the error as handled, so MediaPlayer does not go on to call a
		// completion listener.
		return true;
	}

	
}
