/*
 * Shows the player activity's playback error dialog; PlayerErrorListener posts it when the network
 * is reachable.
 */
package com.ralberen.live.cricket;

final class PlayerErrorDialogTask implements Runnable {
    final PlayerErrorListener listener;

    PlayerErrorDialogTask(PlayerErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.activity.showErrorDialog("Error Playing", "Error Occured While Playing");
    }
}
