/*
 * Groups one innings as the scoreboard supplies it. The lists and the total come in through
 * setters, while result and status are read from a DOM node list by parseAttributes. Getters
 * return the stored references.
 */
package com.ralberen.live.cricket.adapters;

import java.util.ArrayList;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

import com.ralberen.live.cricket.model.TeamDetails;

/**
 * One innings of the scoreboard: batsmen, the innings total, bowlers and two attributes of the match.
 */
public final class FeedData {

	private ArrayList batsmen;

	private TeamDetails total;

	private ArrayList bowlers;

	private String result;

	private String status;

	public final ArrayList getBatsmen() {
		return batsmen;
	}

	public final void setBatsmen(ArrayList batsmen) {
		this.batsmen = batsmen;
	}

	/**
	 * Reads the mresult and mNews attributes of the first node. If either attribute is absent,
	 * getNamedItem returns null and the call throws NullPointerException; an empty list fails the
	 * same way.
	 */
	public final void parseAttributes(NodeList nl) {
		NamedNodeMap nodemap = nl.item(0).getAttributes();

		result = nodemap.getNamedItem("mresult").getNodeValue();
		status = nodemap.getNamedItem("mNews").getNodeValue();
	}

	public final TeamDetails getTotal() {
		return total;
	}

	public final void setTotal(TeamDetails total) {
		this.total = total;
	}

	public final void setBowlers(ArrayList bowlers) {
		this.bowlers = bowlers;
	}

	public final ArrayList getBowlers() {
		return bowlers;
	}

	public final String getResult() {
		return result;
	}

	public final String getStatus() {
		return status;
	}

}
