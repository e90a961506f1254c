/*
 * Feeds an array of Category objects to a list view, one row per category, inflating
 * tv_list_element rows or reusing recycled ones. The array set by setCategories replaces
 * ArrayAdapter's own storage, so the count and the items come only from it. A category with no
 * channels keeps its row position, but the row's main area is hidden.
 */
package com.ralberen.livetv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.adwix.crickett20.R;

public final class CategoryAdapter extends ArrayAdapter{
	
	private LayoutInflater inflater;
	Category[] categories;
	
	public CategoryAdapter(Context context) {
		super(context, 0);
		inflater = LayoutInflater.from(context);
		
	}
	
	public Category getCategory(int ind){
		return categories[ind];
	}
	
	public void setCategories(Category[] categories){
		this.categories = categories;
	}
	@Override
	public int getCount(){
		// There are zero rows until setCategories has been given a non-null array.
		return categories!=null?categories.length:0;
	}
	
	
	@Override
	public Object getItem(int position) {
		return categories[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view;
		if(convertView == null){
			view = inflater.inflate(R.layout.tv_list_element, parent, false);
		}
		else{
			view = convertView;
		}
		
		Category category = categories[position];
		
		View mainView = view.findViewById(R.id.category_list_main);
		// Rows are recycled, so a row hidden earlier for an empty category must be made visible
		// again here; the name is set only for categories that have channels.
		if(category.getChannels().size()>0){
			if(mainView.getVisibility()!=View.VISIBLE)
				mainView.setVisibility(View.VISIBLE);
			TextView view1 = (TextView) view.findViewById(R.id.txt_view_name);
			if(category != null && category.getName()!= null){
				view1.setText( category.getName());
			}
		}
		else{
			if(mainView.getVisibility()!=View.GONE)
				mainView.setVisibility(View.GONE);
		}
		
		
		return view;
	}

}
