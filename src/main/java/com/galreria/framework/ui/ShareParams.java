package com.galreria.framework.ui;

/**
 * What a share sends: a MIME type, a title, the store link, a text and an optional screenshot.
 */
public final class ShareParams {
	public String type;
	public String title;
	public String url;
	public String content;
	public String filePath;
}
