/*
 * When run, shows the "Error Playing" dialog through the ErrorListener's activity; ErrorListener
 * posts it to the UI thread when the network is available.
 */
package com.ralberen.livetv;

final class ShowPlayErrorRunnable implements Runnable {
	
	final ErrorListener errorListener;

	ShowPlayErrorRunnable(ErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	@Override
	public void run() {
	
			errorListener.activity.showErrorDialog("Error Playing", "Error Occured While Playing");
			
	}

}
