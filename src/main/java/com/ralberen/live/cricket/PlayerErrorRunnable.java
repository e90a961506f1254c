/*
 * Runnable that shows the YoutubePlayer's error dialog with a generic playback-failure title and
 * message.
 */
package com.ralberen.live.cricket;

final class PlayerErrorRunnable implements Runnable {

    final YoutubePlayer player;

    PlayerErrorRunnable(YoutubePlayer player) {
        this.player = player;
    }

    public void run() {
        player.showErrorDialog("Error Playing", "Error Occured While Playing");
    }

}
