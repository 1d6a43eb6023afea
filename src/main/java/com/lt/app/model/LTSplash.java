/*
 * Plain record of splash images, a url and a delay.
 */
package com.lt.app.model;

public class LTSplash {
	public String img;
	public String img_android;
	public String url;
	public int delay;
}
