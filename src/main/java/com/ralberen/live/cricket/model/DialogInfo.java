/*
 * Reads a dialog description from a JSON object with short keys into fields that are exposed by
 * getters.
 */
package com.ralberen.live.cricket.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class DialogInfo {
	private String title;

	private String body;

	private int id;

	private String okText;

	private String okUrl;

	private String cancelText;

	private boolean dismissable;
	
	/**
	 * The keys t, b and i are required; a missing one throws JSONException and leaves later fields
	 * unset. For example, {"t":"A","b":"B","i":3} yields okText "OK", okUrl "", cancelText
	 * "Cancel" and dismissable false.
	 */
	public final void parse(JSONObject dialogObj) throws JSONException {
		title = dialogObj.getString("t");
		body = dialogObj.getString("b");
		id = dialogObj.getInt("i");
		
		if (dialogObj.has("r")) {
			// Only the value 1 makes the dialog dismissable. Without an r key the field keeps its
			// value, which is false on a new object.
			dismissable = dialogObj.getInt("r") == 1 ? true : false;
		}
		
		if (dialogObj.has("k")) {
			okText = dialogObj.getString("k");
		} else
			okText = "OK";
		
		
		if (dialogObj.has("ku")) {
			okUrl = dialogObj.getString("ku");
		} else
			okUrl = "";
		
		if (dialogObj.has("c")) {
			cancelText = dialogObj.getString("c");
		} else
			cancelText = "Cancel";
	}

	public final boolean isDismissable() {
		return dismissable;
	}

	public final String getTitle() {
		return title;
	}

	public final String getBody() {
		return body;
	}

	public final int getId() {
		return id;
	}

	public final String getOkText() {
		return okText;
	}

	public final String getOkUrl() {
		return okUrl;
	}

	public final String getCancelText() {
		return cancelText;
	}

}
