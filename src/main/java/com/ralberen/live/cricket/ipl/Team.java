package com.ralberen.live.cricket.ipl;

/**
 * Name, logo address and link for one team. The logo address has no getter.
 */
public final class Team {

	private String name;
	private String logoUrl;
	private String url;

	public Team(String name, String logoUrl, String url) {
		this.name = name;
		this.logoUrl = logoUrl;
		this.url = url;
	}

	public final String getName() {
		return name;
	}

	public final String getUrl() {
		return url;
	}

}
