/*
 * Opens the scorecard for a tapped match. A match whose status reads "not started", in any letter
 * case, gets a short toast instead. Any other status opens ScoreCardActivity with the match id as
 * match_name, but only when a network is available; otherwise a toast asks the user to retry
 * later.
 */
package com.ralberen.live.cricket;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ralberen.live.cricket.data.MatchInfo;

final class MatchItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;

    MatchItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position,
            long arg3) {
        MatchInfo item = (MatchInfo) parent.getAdapter().getItem(position);
        // toLowerCase makes "Not Started" match too; a null status would throw here, since nothing
        // catches it.
        if (item.getStatus().toLowerCase().equals("not started")) {
            Toast.makeText(activity.getApplicationContext(),
                    "Match Yet to start, Scorecard not available.",
                    Toast.LENGTH_SHORT).show();
        } else {
            if (NetworkCache.isNetworkAvailable(activity.getBaseContext())) {
                Intent intent = new Intent();
                intent.setClass(activity.getBaseContext(), ScoreCardActivity.class);
                intent.putExtra("match_name", item.getMatchId());
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity.getApplicationContext(),
                        "No Network Available, Please Retry after some time.",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
