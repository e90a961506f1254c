package com.ralberen.livetv;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.VideoView;

import com.adwix.crickett20.R;

/**
 * Retry button: shows the progress bar and restarts the stream from the activity's playback URL.
 */
final class RetryClickListener implements DialogInterface.OnClickListener{
	final PlayerActivity activity;

	RetryClickListener(PlayerActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.showProgress();
		VideoView mVidView = (VideoView) activity.findViewById(R.id.player);
		// Setting the URI again makes the player prepare afresh, which leads back to onPrepared.
		mVidView.setVideoURI(Uri.parse(activity.playbackUrl));
		mVidView.start();
		
	}

}
