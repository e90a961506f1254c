package com.ralberen.live.cricket.ipl;

/**
 * Name, code and link for one team. Code has no getter.
 */
public final class Team {

	private String name;
	private String code;
	private String url;

	public Team(String name, String code, String url) {
		this.name = name;
		this.code = code;
		this.url = url;
	}

	public final String getName() {
		return name;
	}

	public final String getUrl() {
		return url;
	}

}
