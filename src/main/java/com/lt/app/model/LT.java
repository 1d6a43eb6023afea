/*
 * Plain app configuration record with page settings, a load timestamp and isFresh, which checks
 * that timestamp against a twelve-hour window.
 */
package com.lt.app.model;

import java.util.List;

public class LT {
	public boolean isOk;
	public String msg;
	public String title;
	public boolean bridge;
	public boolean qr;
	public boolean push;
	public boolean home;
	public String url;
	public String navLogo;
	public LTVer ver;
	public LTGuide guide;
	public LTSplash splash;
	public LTDefaultPage page;
	public List<LTCustomPage> pages;
	
	public String shareImg;
	// timestamp in milliseconds
	public long __t;
	
	public boolean isFresh(){
		// Twelve hours is 3600 * 1000 * 12 = 43,200,000 ms; an age equal to that is already stale.
		return System.currentTimeMillis() - __t < 3600 * 1000 * 12;
	}
}
