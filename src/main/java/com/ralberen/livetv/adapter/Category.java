/*
 * Serializable holder that pairs a category name with its channel list; the list is kept by
 * reference, so later changes to it show through getChannels.
 */
package com.ralberen.livetv.adapter;

import java.io.Serializable;
import java.util.ArrayList;

public final class Category implements Serializable {

	private String name;
	private ArrayList channels;
	public Category(String name, ArrayList channels) {

		this.name = name;
		this.channels = channels;
	}
	public String getName() {
		return name;
	}
	
	public ArrayList getChannels(){
		return channels;
	}


}
