/*
 * Page settings tied to a regex string that is compiled on first use and then cached under the
 * object lock.
 */
package com.lt.app.model;

import java.util.regex.Pattern;

public class LTCustomPage extends LTDefaultPage {
	public String pattern;
	
	public synchronized Pattern getCompiledPattern(){
		if(compiledPattern == null){
			compiledPattern = Pattern.compile(pattern);
		}
		return compiledPattern;
	}
	
	private Pattern compiledPattern = null;
}
