/*
 * Lists news entries, passing each row's title and description views and a NewsItem's texts to
 * AppUtils.setTextIfTextView. A null list shows no rows.
 */
package com.ralberen.live.cricket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.adwix.crickett20.R;
import com.ralberen.live.cricket.model.NewsItem;
import com.ralberen.live.cricket.image.AppUtils;

import java.util.ArrayList;

public final class NewsAdapter extends ArrayAdapter {

	private LayoutInflater inflater;

	private ArrayList news;

	public NewsAdapter(Context context) {
		super(context, 0);
		inflater = LayoutInflater.from(context);
	}

	private NewsItem getNews(int index) {
		// A null list gives null, but an index outside a set list throws from ArrayList.get.
		return (news == null) ? null : (NewsItem) news.get(index);
	}

	public final void setNews(ArrayList news) {
		this.news = news;
	}

	public final int getCount() {
		return news == null ? 0 : news.size();
	}

	public final Object getItem(int index) {
		return getNews(index);
	}

	public final View getView(int index, View vw, ViewGroup parent) {
		View view = vw;

		if (view == null) {
			view = inflater.inflate(R.layout.new_list_element, null);
		}

		// element is not null-checked. Rows are only requested below getCount, so a set list must
		// not contain null entries.
		NewsItem element = getNews(index);
		AppUtils.setTextIfTextView(view.findViewById(R.id.title), element.getTitle());
		AppUtils.setTextIfTextView(view.findViewById(R.id.description), element.getDescription());

		return view;
	}
}
