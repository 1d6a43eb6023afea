/*
 * Plain record of a version code, a package string and a message.
 */
package com.lt.app.model;

public class LTVer {
	public int code;
	public String pkg;
	public String msg;
}
