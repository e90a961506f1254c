/*
 * Pairs a month label with the listed-match count at the point the month began; getName turns a
 * null name into "".
 */
package com.ralberen.live.cricket.model;

public final class MonthHeader {

	private int count;

	private String name;

	public MonthHeader(String name, int count){
		this.name = name;
		this.count = count;
	}
	
	public final String getName() {
		if(name != null){
			return name;
		}else {
			return new String("");
		}
		
	}

	public final int getCount() {
		return count;
	}
}
