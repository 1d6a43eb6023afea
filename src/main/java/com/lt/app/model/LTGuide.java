/*
 * Plain record of guide image strings plus a version code.
 */
package com.lt.app.model;

import java.util.List;

public class LTGuide {
	public List<String> imgs;
	public int verCode;
}
