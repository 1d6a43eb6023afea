/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.lt.app.busi;

class Placeholder {
	
}
