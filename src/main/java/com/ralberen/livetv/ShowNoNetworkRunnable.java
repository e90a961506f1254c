/*
 * When run, asks the activity of the given ErrorListener to show a "No Network" dialog that tells
 * the user to check the connection and retry.
 */
package com.ralberen.livetv;

final class ShowNoNetworkRunnable implements Runnable {
	
	final ErrorListener errorListener;
	
	

	ShowNoNetworkRunnable(ErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	@Override
	public void run() {
		
	
			errorListener.activity.showErrorDialog("No Network", "Please check your network and retry");
		
		
	}

}
