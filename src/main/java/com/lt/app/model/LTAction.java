/*
 * Plain record pairing a title and an icon with a url.
 */
package com.lt.app.model;

public class LTAction {
	public String title;
	public String url;
	public String icon;
}
