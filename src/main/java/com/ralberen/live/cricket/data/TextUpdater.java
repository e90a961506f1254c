/*
 * A Runnable that sets a TextView to the given text, or to "" for null; it touches a view, so it
 * must run on the UI thread.
 */
package com.ralberen.live.cricket.data;

import android.widget.TextView;

public final class TextUpdater implements Runnable {
	
	private String text;
	private TextView textView;
	
	public TextUpdater(TextView textView, String text) {
		this.textView = textView;
		this.text = text;
	}
	
	

	public final void run() {
		textView.setText(text != null ? text : "");		
	}

}
