/*
 * Finds the stream URL for one format id in an &-separated info response. It splits the response
 * into key/value pairs, reads the comma-separated fmt_list into FormatIds and
 * url_encoded_fmt_stream_map into StreamUrls, and relies on both lists being in the same order:
 * the requested format's position in fmt_list selects the stream at that position. It returns null
 * when the stream map is missing or the format is not listed.
 */
package com.ralberen.tv.shows.videos.stream;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class StreamExtractor {

	public static String extractUrl(String requiredFormat,
			String videoInfoParams) {

		String params[] = videoInfoParams.split("&");
		Map<String, String> paramsMap = new HashMap();
		for (int i = 0; i < params.length; i++) {
			String param = params[i];
			String kv[] = param.split("=");
			// Pairs without an = sign, or with an empty value, are skipped.
			if (kv != null && kv.length >= 2) {
				paramsMap.put(kv[0], URLDecoder.decode(kv[1]));
			}
		}

		String fmtListStr = paramsMap.get("fmt_list");
		if (fmtListStr != null)
			fmtListStr = URLDecoder.decode(fmtListStr);

		ArrayList<FormatId> fmtList = new ArrayList<FormatId>();
		if (fmtListStr != null) {
			String fmts[] = fmtListStr.split(",");
			for (String fmt : fmts) {
				FormatId format = new FormatId(fmt);
				fmtList.add(format);
			}
		}

		String urlEncodedFmtStreamMap = paramsMap.get("url_encoded_fmt_stream_map");
		if (urlEncodedFmtStreamMap != null) {
			String streams[] = urlEncodedFmtStreamMap.split(",");
			ArrayList<StreamUrl> streamList = new ArrayList<StreamUrl>();
			for (String stream : streams) {
				StreamUrl streamUrl = new StreamUrl(stream);
				streamList.add(streamUrl);
			}
			
			// A non-numeric requiredFormat throws NumberFormatException.
			int iFormat = Integer.parseInt(requiredFormat);
			
			FormatId requiredFormatId = new FormatId(iFormat);
			
			if(fmtList.contains(requiredFormatId)){
				
				int index=fmtList.indexOf(requiredFormatId);
				if(index>=0){
					return streamList.get(index).getUrl();
				}
			}

		}
		return null;
	}

}
