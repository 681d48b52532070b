package com.galreria.framework.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galreria.util.StringUtils;

import java.io.File;

/**
 * Asks before sharing; OK sends the share intent through the system chooser, with the screenshot
 * named by its "file_path" extra as the stream when there is one, and the text with the link.
 */
public final class ShareDialog extends ActionDialog implements ClickListener {
	private Intent intent;

	public ShareDialog(Context context) {
		super(context);
		clickListener = this;
	}

	public final void setTitle(String title) {
		setMessage(title);
	}

	public final void setIntent(Intent intent) {
		this.intent = intent;
		addDefaultButtons();
	}

	@Override
	public final boolean onButtonClick(int id) {
		if (id == secondButtonId && intent != null) {
			String title = intent.getStringExtra("title");
			intent.putExtra(Intent.EXTRA_SUBJECT, title);
			intent.putExtra(Intent.EXTRA_TEXT, intent.getStringExtra("content") + " " + intent.getStringExtra("url"));
			String path = intent.getStringExtra("file_path");
			if (!StringUtils.isEmpty(path)) {
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			}
			Intent chooser = Intent.createChooser(intent, title);
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(chooser);
		}
		return false;
	}
}
