/*
 * Shows the player activity's no-network dialog; PlayerErrorListener posts it when a playback
 * error happens while offline.
 */
package com.ralberen.live.cricket;

final class PlayerNoNetworkTask implements Runnable {
    final PlayerErrorListener listener;

    PlayerNoNetworkTask(PlayerErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.activity.showErrorDialog("No Network", "Please check your network and retry");
    }
}
