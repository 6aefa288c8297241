/*
 * Plain holder for one recommendation with an id, title, description and two image strings, plus a
 * toString that prints each field.
 */
package com.talnolin.vo;

public class RecommendObj {

	public int id;
	public String title;
	public String desc;
	public String images;
	public String titlePic;

	@Override
	public String toString() {
		return "RecommendObj{" +
				"id=" + id +
				", title='" + title + '\'' +
				", desc='" + desc + '\'' +
				", images='" + images + '\'' +
				", titlePic='" + titlePic + '\'' +
				'}';
	}
}
