package parser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The items of one RSS feed, in the order of the document. Serializable, so a whole feed can be
 * passed in an Intent and stored in a cache file.
 */
public class RSSFeed implements Serializable {

	private static final long serialVersionUID = 1L;
	private final List<RSSItem> _itemlist = new ArrayList<RSSItem>();

	/**
	 * Package-private like RSSItem's setters: only the parser fills a feed.
	 */
	void addItem(RSSItem item) {
		_itemlist.add(item);
	}

	public RSSItem getItem(int location) {
		return _itemlist.get(location);
	}

	public int getItemCount() {
		return _itemlist.size();
	}
}
