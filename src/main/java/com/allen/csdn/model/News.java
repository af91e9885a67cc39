/*
 * A plain holder for the strings scraped for one news item. It is Serializable, so an Intent can
 * carry it whole, and the news detail screen reads it back from the extra NavigateUtils puts it
 * under. All its fields are plain Strings, so the whole object serializes.
 */
package com.allen.csdn.model;

import java.io.Serializable;

/**
 * A news item of a list page; it travels to NewsDetailActivity as the extra "news".
 */
public class News implements Serializable {

	/**
	 * A fixed id keeps the serialized form's id the same when fields are added or removed.
	 */
	private static final long serialVersionUID = 1L;

	private String title;
	private String link;
	private String img;
	private String description;
	private String ago;
	private String view_time;
	private String num_recom;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAgo() {
		return ago;
	}

	public void setAgo(String ago) {
		this.ago = ago;
	}

	public String getView_time() {
		return view_time;
	}

	public void setView_time(String view_time) {
		this.view_time = view_time;
	}

	public String getNum_recom() {
		return num_recom;
	}

	public void setNum_recom(String num_recom) {
		this.num_recom = num_recom;
	}
}
