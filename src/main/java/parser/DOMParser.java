package parser;

import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Downloads an RSS document and reads each of its item elements into an RSSItem.
 */
public class DOMParser {

	// The src of the first img tag in a description, in single or double quotes.
	private static final Pattern IMG_SRC = Pattern.compile(
			"<img[^>]*?\\ssrc=[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);

	/**
	 * Returns the feed at the given url. A download or parse that fails gives an empty feed, so
	 * callers keep what they show and their cache.
	 */
	public RSSFeed parseXml(String url) {
		try {
			InputStream in = new URL(url).openStream();
			NodeList items;
			try {
				items = DocumentBuilderFactory.newInstance().newDocumentBuilder()
						.parse(in).getElementsByTagName("item");
			} finally {
				in.close();
			}
			RSSFeed feed = new RSSFeed();
			for (int i = 0; i < items.getLength(); i++) {
				Element element = (Element) items.item(i);
				RSSItem item = new RSSItem();
				item.setTitle(text(element, "title"));
				item.setDescription(text(element, "description"));
				item.setDate(text(element, "pubDate"));
				Matcher img = IMG_SRC.matcher(item.getDescription());
				item.setImage(img.find() ? img.group(1) : "");
				feed.addItem(item);
			}
			return feed;
		} catch (Exception e) {
			e.printStackTrace();
			return new RSSFeed();
		}
	}

	private static String text(Element item, String tag) {
		NodeList nodes = item.getElementsByTagName(tag);
		return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
	}
}
