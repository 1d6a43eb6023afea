/*
 * Mutable holder for a page's title, image URL, content text and URL.
 */
package com.lt.app;

public class PageInfo {
    public String title;
    public String imageUrl;
    public String content;
    public String url;
}
