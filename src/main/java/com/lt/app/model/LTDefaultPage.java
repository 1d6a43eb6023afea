/*
 * Per-page display settings that can be layered. mergeFrom overlays another page onto this one,
 * copy makes a shallow copy, and normalizeFlags turns share and the title off when nav is off.
 */
package com.lt.app.model;

import android.text.TextUtils;

import java.util.List;

public class LTDefaultPage {
	public boolean nav = true;
	public boolean share = true;
	public boolean allBlank = false;
	public boolean showTitle = false;
	public String bgColor;
	public String statusColor;
	public String textColor;
	public String tintColor;

	public String style;
	public String script;
	
	public List<LTAction> actions;
	public LTAction left;
	public LTAction right;
	
	
	public void mergeFrom(LTDefaultPage from){
		if(from == null) return;
		
		// Booleans always overwrite, because they have no unset state.
		nav = from.nav;
		share = from.share;
		allBlank = from.allBlank;
		showTitle = from.showTitle;
		
		// Colors overwrite only when they are neither null nor empty, so blank values keep the
		// current color.
		if(!TextUtils.isEmpty(from.bgColor)) bgColor = from.bgColor;
		if(!TextUtils.isEmpty(from.statusColor)) statusColor = from.statusColor;
		if(!TextUtils.isEmpty(from.textColor)) textColor = from.textColor;
		if(!TextUtils.isEmpty(from.tintColor)) tintColor = from.tintColor;

		// Style and script overwrite whenever they are non-null, so a blank string does replace
		// them.
		if(from.style != null) style = from.style;
		if(from.script != null) script = from.script;
		
		// These are reference assignments, so the merged page shares the source's objects.
		if(from.actions != null) actions = from.actions;
		if(from.left != null) left = from.left;
		if(from.right != null) right = from.right;
	}
	
	/**
	 * Shallow copy: the actions list and the left and right objects are shared with the source.
	 */
	public LTDefaultPage copy(){
		LTDefaultPage pg = new LTDefaultPage();
		pg.nav = nav;
		pg.share = share;
		pg.bgColor = bgColor;
		pg.statusColor = statusColor;
		pg.textColor = textColor;
		pg.tintColor = tintColor;
		pg.allBlank = allBlank;
		pg.style = style;
		pg.script = script;
		pg.showTitle = showTitle;
		
		pg.actions = actions;
		pg.left = left;
		pg.right = right;
		
		return pg;
	}
	
	public void normalizeFlags(){
		if(!nav){
			share = false;
			showTitle = false;
		}
	}
	
	@Override
	public Object clone() {
		return copy();
	}
}
