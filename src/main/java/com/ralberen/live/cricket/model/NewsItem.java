/*
 * Plain holder for one news entry's title, description, link and guid. Serializable lets the whole
 * entry go through Java serialization. NewsAdapter shows only the title and description.
 */
package com.ralberen.live.cricket.model;

import java.io.Serializable;

public final class NewsItem implements Serializable {
	private String title;

	private String description;

	private String link;

	private String guid;

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final String getLink() {
		return link;
	}

	public final void setLink(String link) {
		this.link = link;
	}

	public final String getGuid() {
		return guid;
	}

	public final void setGuid(String guid) {
		this.guid = guid;
	}
}
