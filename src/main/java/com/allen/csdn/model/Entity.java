/*
 * A plain pair of a content string and a type code. The no-argument constructor leaves content
 * null and type 0.
 */
package com.allen.csdn.model;

/**
 * One row of a news detail: type 0 title, 1 image url, 2 text.
 */
public class Entity {

	private String content;
	private int type;

	public Entity() {
	}

	public Entity(String content, int type) {
		this.content = content;
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
