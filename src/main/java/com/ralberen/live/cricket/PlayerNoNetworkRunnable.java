/*
 * Runnable that shows the YoutubePlayer's error dialog telling the user to check the network and
 * retry.
 */
package com.ralberen.live.cricket;

final class PlayerNoNetworkRunnable implements Runnable {

    final YoutubePlayer player;

    PlayerNoNetworkRunnable(YoutubePlayer player) {
        this.player = player;
    }

    public void run() {
        player.showErrorDialog("No Network", "Please check your network and retry");
    }

}
