/*
 * Wraps an integer format id taken from the text before the first slash ("18/x" gives 18), and
 * compares by that id so that list lookups match.
 */
package com.ralberen.tv.shows.videos.stream;

public final class FormatId {
	protected int formatId;
	
	
	public FormatId(String formatStr){
		//Extract format id
		formatId=Integer.parseInt(formatStr.split("/")[0]);
	}
	
	public FormatId(int formatId){
		this.formatId=formatId;
	}

	@Override
	public boolean equals(Object o) {
		
		return (o instanceof FormatId && ((FormatId)o).formatId==formatId);
	}
}
