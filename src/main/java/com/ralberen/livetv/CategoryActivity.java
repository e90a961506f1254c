/*
 * Shows the channels of one category passed in through the intent, with the category name as the
 * header, and hands a tapped row to ItemClickHelper.openItem along with the intent's ad flag.
 */
package com.ralberen.livetv;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.adwix.crickett20.R;
import com.ralberen.livetv.adapter.Category;

public class CategoryActivity
    extends Activity
    implements android.widget.AdapterView.OnItemClickListener
{

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.tv_activity_category);
        // The intent must carry a Category under "category_contents"; without one, the getChannels
        // call below fails with a NullPointerException.
        Category category = (Category)getIntent().getSerializableExtra("category_contents");
        // Defaults to false when the intent has no "isShowAd" extra, and is passed unchanged to
        // every item click.
        showAd = getIntent().getBooleanExtra("isShowAd", false);
        ListView listview = (ListView)findViewById(R.id.content_list);
        adapter = new ChannelAdapter(this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        adapter.setItems(category.getChannels());
        adapter.getFilter().filter("");
        ((TextView)findViewById(R.id.link_headers)).setText(category.getName());
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        ItemClickHelper.openItem(adapterview, i, this, showAd);
    }

    private ChannelAdapter adapter;
    private boolean showAd;
}
