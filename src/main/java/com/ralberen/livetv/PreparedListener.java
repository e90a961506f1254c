package com.ralberen.livetv;

import android.media.MediaPlayer;

/**
 * Hides the progress bar once the player has prepared the stream.
 */
final class PreparedListener implements MediaPlayer.OnPreparedListener{
	final PlayerActivity activity;
	
	PreparedListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		activity.hideProgress();
	}

}
