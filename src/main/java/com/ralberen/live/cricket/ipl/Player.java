/*
 * Plain holder for one player's names, image url and points, read directly by PlayerListAdapter.
 */
package com.ralberen.live.cricket.ipl;

public final class Player {

	String lastName;
	String firstName;
	String points;
	String imageUrl;

	public Player(String firstName, String lastName, String imageUrl, String points) {

		this.lastName = lastName;
		this.firstName = firstName;
		this.points = points;
		this.imageUrl = imageUrl;
	}
}
