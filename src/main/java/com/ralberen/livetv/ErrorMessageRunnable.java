/*
 * Posted to the UI thread by DataLoadThread when no data could be loaded, so the dialog is built
 * on the main thread.
 */
package com.ralberen.livetv;

final class ErrorMessageRunnable implements Runnable {

    final DataLoadThread thread;

    ErrorMessageRunnable(DataLoadThread dataloadthread) {
        thread = dataloadthread;
    }

    @Override
    public final void run() {
        MainActivity.showErrorDialog(thread.activity, "Error Getting Data", "Error while downloading data, Please Retry");
    }
}
