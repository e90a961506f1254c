/*
 * Downloads an XML feed and turns its livematch elements into MatchInfo objects. loadDocument
 * fetches the URL and parses it into a DOM Document on the calling thread. parseMatches then reads
 * each livematch element's attributes, builds a MatchInfo, and sets both scores and the live flag.
 * It returns the list, which is empty for a null document.
 */
package com.ralberen.live.cricket.data;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class MatchXmlParser {
	// Get text from the node value

	private static String getNodeText(Node node) {
		try {
			if (node != null)
				return node.getNodeValue();

		} catch (Exception ex) {
			ex.printStackTrace();

		}
		return "";

	}

	public static ArrayList<MatchInfo> parseMatches(Document doc, boolean live) {
		ArrayList<MatchInfo> matches = new ArrayList<MatchInfo>();
		if (doc != null) {

			// get a nodelist of elements
			NodeList nl = doc.getElementsByTagName("livematch");

			for (int i = 0; i < nl.getLength(); i++) {

				try {

					Node itemNode = nl.item(i);

					NamedNodeMap att = itemNode.getAttributes();

					// Retriving Neccessary data of the changing match

					String tour = att.getNamedItem("tourname").getNodeValue();

					String homeTeamName = att.getNamedItem("hometeamname")
							.getNodeValue();

					String awayTeamName = att.getNamedItem("awayteamname")
							.getNodeValue();

					String mtype = att.getNamedItem("mType").getNodeValue();

					String placeInfo = att.getNamedItem("city").getNodeValue();

					String startInfo = att.getNamedItem("mDate").getNodeValue();

					String status = att.getNamedItem("status").getNodeValue();

					String result = att.getNamedItem("mresult").getNodeValue();

					String homeTeamId = att.getNamedItem("hometeamid").getNodeValue();

					String awayTeamId = att.getNamedItem("awayteamid").getNodeValue();

					String matchId = att.getNamedItem("id").getNodeValue();

					MatchInfo match = new MatchInfo(homeTeamName, awayTeamName,
							mtype, placeInfo, status, result, homeTeamId, awayTeamId, matchId);

					// Failures inside this block are ignored, so the match is still added below.
					try {

						// Both scores are read from the "live" attribute; when it is missing,
						// getNodeText gives "" and the score stays 0.
						match.setFirstScore(getNodeText(att
								.getNamedItem("live")));

						match.setSecondScore(getNodeText(att
								.getNamedItem("live")));
						
						getNodeText(att.getNamedItem("atscore"));

						getNodeText(att.getNamedItem("htscore"));
						
						match.setLive(live);

					} catch (Exception ex) {

					}

                    matches.add(match);

				} catch (Exception ex) {

				}

			}
		}
		return matches;
	}

	/**
	 * Blocking network call; must run off the UI thread. The stream is closed once parsed, a parse
	 * error included.
	 */
	public static Document loadDocument(String url) throws IOException, ParserConfigurationException, SAXException {
		// new URL throws MalformedURLException, an IOException, for a bad address, so callers
		// handle it with network errors.
		URL baseUrl = new URL(url);
		InputStream stream = baseUrl.openStream();
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setValidating(false);
		dbf.setNamespaceAware(false);
		// Do not resolve external entities from the downloaded document
		try {
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException ex) {
			// Parser does not support these features
		}
		// Entity references are kept as nodes rather than being replaced by their content.
		dbf.setExpandEntityReferences(false);
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document doc;
		try {
			doc = db.parse(stream);
		} finally {
			stream.close();
		}
		return doc;
	}

}
