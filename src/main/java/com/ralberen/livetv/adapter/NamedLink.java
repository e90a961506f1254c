/*
 * Serializable value that pairs a display name with a link string, both set in the constructor and
 * read through getters.
 */
package com.ralberen.livetv.adapter;

import java.io.Serializable;

public final class NamedLink implements Serializable {
	
	private String name;
	private String link;
	
	public NamedLink(String name, String link){
		this.name = name;
		this.link = link;
	}

	public String getName() {
		return name;
	}

	public String getLink() {
		return link;
	}
	
	
}
