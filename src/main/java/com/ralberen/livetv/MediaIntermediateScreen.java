/*
 * Lists the named links of the Channel passed as the "data" extra, with the channel name as the
 * header, and on a tap opens VideoViewDemo with that link's URL under "tv_path". The channel's ad
 * flag is read into showAd, while each started player gets "isShowAd" set to false.
 */
package com.ralberen.livetv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.adwix.crickett20.R;
import com.ralberen.live.cricket.VideoViewDemo;
import com.ralberen.livetv.adapter.NamedLink;

/**
 * This class shows extra screen to select multiple links for a channel.
 *
 */
public class MediaIntermediateScreen extends Activity implements android.widget.AdapterView.OnItemClickListener
{

    private boolean showAd;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Channel clickedContent = (Channel)getIntent().getSerializableExtra("data");
        setContentView(R.layout.tv_media_intermediate);
        ListView listView = (ListView)findViewById(R.id.media_contents);
        // With no channel in the intent, the list gets no adapter and the header keeps its layout
        // text.
        if(clickedContent != null)
        {
            ((TextView)findViewById(R.id.link_headers)).setText(clickedContent.getName());
            listView.setAdapter(new MediaListAdapter(this, this, clickedContent.getLinks()));
            showAd = clickedContent.isShowAd();
        }
        listView.setOnItemClickListener(this);
    }

    public void onItemClick(AdapterView Adapterview, View view, int position, long id)
    {
    	Adapter adapter = Adapterview.getAdapter();
        // Clicks are acted on only when the list's adapter is a MediaListAdapter, which is set
        // only when a channel was passed.
        if(adapter instanceof MediaListAdapter)
        {
            String link = ((NamedLink)((MediaListAdapter)adapter).getItem(position)).getLink();
            Intent intent = new Intent();
            intent.setClass(getBaseContext(), VideoViewDemo.class);
            intent.putExtra("tv_path", link);
            intent.putExtra("isShowAd", false);
            startActivity(intent);
        }
    }
    
}
