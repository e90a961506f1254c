/*
 * Parses an RSS document from a stream into NewsItem objects with the DOM parser. For each item
 * element it reads the title, description, link and guid children. An item is kept only when all
 * four are non-empty, so the result may be shorter than the feed or empty. The stream is closed
 * after a successful parse.
 */
package com.ralberen.live.cricket.rss;

import android.text.TextUtils;

import com.ralberen.live.cricket.model.NewsItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class RssParser {
	/**
	 * Returns the value of the given child node, which for a text node is its text; an element
	 * child or no child gives null.
	 */
	private static String getNodeText(Node elem) {
		if (elem == null)
			return null;
		else {
			return elem.getNodeValue();
		}
	}

	public static ArrayList parseItems(InputStream in)
			throws IOException, ParserConfigurationException, SAXException {

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// keep external entities out of the parsed feed
		try {
			// With external entities disabled, the parser does not fetch or include outside
			// content; a parser that rejects these features still parses, just without this
			// setting.
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// parser does not support these features
		}
		DocumentBuilder db = dbf.newDocumentBuilder();
		// A malformed document throws SAXException to the caller, and no items are returned.
		Document dom = db.parse(in);

		NodeList items = dom.getElementsByTagName("item"); // locate each item
		// node in the rss feed
		ArrayList itemArrs = new ArrayList();

		for (int i = 0; i < items.getLength(); i++) {
			Node item = items.item(i);
			NodeList properties = item.getChildNodes(); // get all the child
			// nodes inside the item
			// node so we can extract
			// title, link, description
			// and guid tags
			NewsItem nitem = new NewsItem();

			for (int j = 0; j < properties.getLength(); j++) {
				Node property = properties.item(j);
				String ncd = property.getNodeName();
				if (TextUtils.isEmpty(ncd))
					continue;

				// Names compare case-insensitively; pubDate and all other children are ignored.
				if (ncd.equalsIgnoreCase("title")) {
					nitem.setTitle(getNodeText(property.getFirstChild()));
				} else if (ncd.equalsIgnoreCase("description")) {
					nitem.setDescription(getNodeText(property.getFirstChild()));
				} else if (ncd.equalsIgnoreCase("link")) {
					nitem.setLink(getNodeText(property.getFirstChild()));
				} else if (ncd.equalsIgnoreCase("guid")) {
					nitem.setGuid(getNodeText(property.getFirstChild()));
				} else if (ncd.equalsIgnoreCase("pubDate")) {

				}
			}
			if (!TextUtils.isEmpty(nitem.getDescription())
					&& !TextUtils.isEmpty(nitem.getGuid())
					&& !TextUtils.isEmpty(nitem.getLink())
					&& !TextUtils.isEmpty(nitem.getTitle())) {
				itemArrs.add(nitem);
			}
		}
		try {
			in.close();
		} catch (Exception e) {
			// nothing to do
		}
		return itemArrs;
	}
}
