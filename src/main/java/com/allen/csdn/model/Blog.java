/*
 * A plain holder for one blog row's strings, made Parcelable so it can travel in an Intent extra.
 * NavigateUtils puts it under "blog" and BlogDetailActivity reads it back. writeToParcel and the
 * private Parcel constructor must handle the fields in the same order, because a parcel has no
 * field names. The fields are read back strictly by position.
 */
package com.allen.csdn.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A blog of a list page. objectId is set when the blog is the user's collected one.
 */
public class Blog implements Parcelable {

	private String title;
	private String url;
	private String img;
	private String sumary;
	private String author;
	private String date;
	private String read;
	private String comment;
	/**
	 * It is null or empty unless the blog is one of the user's collects. BlogDetailActivity sets
	 * and clears it as the blog is collected and uncollected.
	 */
	private String objectId;

	public Blog() {
	}

	/**
	 * Reads in exactly the order writeToParcel wrote. A field added in one place but not the other
	 * shifts every later value into the wrong field.
	 */
	private Blog(Parcel in) {
		title = in.readString();
		url = in.readString();
		img = in.readString();
		sumary = in.readString();
		author = in.readString();
		date = in.readString();
		read = in.readString();
		comment = in.readString();
		objectId = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(url);
		dest.writeString(img);
		dest.writeString(sumary);
		dest.writeString(author);
		dest.writeString(date);
		dest.writeString(read);
		dest.writeString(comment);
		dest.writeString(objectId);
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	/**
	 * Android finds this static field by the name CREATOR when getParcelableExtra rebuilds a Blog.
	 */
	public static final Parcelable.Creator<Blog> CREATOR = new Parcelable.Creator<Blog>() {

		@Override
		public Blog createFromParcel(Parcel in) {
			return new Blog(in);
		}

		@Override
		public Blog[] newArray(int size) {
			return new Blog[size];
		}
	};

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getSumary() {
		return sumary;
	}

	public void setSumary(String sumary) {
		this.sumary = sumary;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getRead() {
		return read;
	}

	public void setRead(String read) {
		this.read = read;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
}
