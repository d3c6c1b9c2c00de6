package parser;

import java.io.Serializable;

/**
 * The item element is the most basic item composing the RSS.
 * It has these sub-elements:
 * <ul>
 * <li> the element title is the name/title of the item
 * <li> the description is a short description of the item
 * <li> the pubDate is the date when the item was published
 * <li> the image of the item
 * </ul>
 */
public class RSSItem implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Fields stay null until set, so getters return null for any sub-element never set.
	 */
	private String _title       = null;
	private String _description = null;
	private String _date        = null;
	private String _image		= null;
	
	public String getTitle() {
		return _title;
	}
	
	/**
	 * Setters are package-private, so only code in the parser package fills an item; other callers
	 * can only read it.
	 */
	void setTitle(String title) {
		this._title = title;
	}
	public String getDescription() {
		return _description;
	}
	
	void setDescription(String description) {
		this._description = description;
	}
	
	public String getDate() {
		return _date;
	}
	void setDate(String pubdate) {
		this._date = pubdate;
	}

	public String getImage(){
		return _image;
	}
	
	void setImage(String image){
		this._image = image;
	}
}
