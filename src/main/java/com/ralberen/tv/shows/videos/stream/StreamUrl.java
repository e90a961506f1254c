/*
 * Parses one &-separated stream description and keeps its url value with the sig value appended as
 * a signature parameter; the values are stored as given, with no URL decoding.
 */
package com.ralberen.tv.shows.videos.stream;

import java.util.HashMap;
import java.util.Map;

public final class StreamUrl {
	
	protected String url;
	
	public StreamUrl(String streamStr){
		String params[]=streamStr.split("&");
		Map<String, String> paramsMap=new HashMap<String,String>();
		for (int i=0;i<params.length;i++){
			String param=params[i];
			String kv[]=param.split("=");
			if(kv!=null && kv.length>=2){
				paramsMap.put(kv[0], kv[1]);
			}
		}
		url = paramsMap.get("url")+"&signature="+paramsMap.get("sig");
	}

	public String getUrl() {
		return url;
	}
}
