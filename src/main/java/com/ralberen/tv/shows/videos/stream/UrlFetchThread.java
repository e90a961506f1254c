/*
 * Background thread that downloads the video info for one video id, extracts the stream URLs for
 * formats 17 and 18 with StreamExtractor, and reports them through UrlCallback. The callback runs
 * on this thread, not the UI thread, so a receiver has to post any view changes itself.
 */
package com.ralberen.tv.shows.videos.stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class UrlFetchThread extends Thread {
	
	private String videoId;
	private UrlCallback callback;
	
	public UrlFetchThread(String videoId, UrlCallback callback){
		
		this.videoId = videoId;
		this.callback = callback;
	}

	@Override
	public void run() {
		
		HttpClient client=new DefaultHttpClient();
		try {
			
			
			String infoUrl="http://www.youtube.com/get_video_info?&video_id=" + videoId + "&source=youtube&uaopt=no-save&el=videos";
			HttpGet infoRequest=new HttpGet(infoUrl);
			
			HttpResponse response=client.execute(infoRequest);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			response.getEntity().writeTo(baos);
			String responseStr = baos.toString("UTF-8");
			
			String urlNodeValue17
			=StreamExtractor.extractUrl("17", responseStr);
			
			String urlNodeValue18
			=StreamExtractor.extractUrl("18", responseStr);
			
			// Either element can be null when its format is not present in the response.
			callback.onUrlsResolved(
					new String[] {
						urlNodeValue17, urlNodeValue18
				});
			
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			callback.onFailure();
		}catch (NullPointerException e) {
			callback.onUrlsResolved(
					new String[]{});
		}catch (IOException e) {
			e.printStackTrace();
			callback.onFailure();
		}catch (Exception e) {
			e.printStackTrace();
			callback.onFailure();
		} finally {
			// Shuts down the client's connections on every path, failures included.
			client.getConnectionManager().shutdown();
		}
	}
	
}
