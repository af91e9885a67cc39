/*
 * A dialog with one button. Tapping it builds a plain-text ACTION_SEND, lets the user pick the
 * target app from the system chooser, and then closes the dialog. Text and image URL are fixed at
 * construction, so one instance always shares the same content.
 */
package com.allen.csdn.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.allen.csdn.R;

/**
 * The share dialog: choosing to share sends the text and the image url to the app the user picks.
 */
public class AndroidShare extends Dialog implements View.OnClickListener {

	private final String text;
	private final String imageUrl;

	public AndroidShare(Context context, String text, String imageUrl) {
		super(context, R.style.shareDialogTheme);
		this.text = text;
		this.imageUrl = imageUrl;
		Button share = new Button(context);
		share.setText("分享");
		share.setOnClickListener(this);
		setContentView(share);
	}

	@Override
	public void onClick(View v) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT,
				TextUtils.isEmpty(imageUrl) ? text : text + " " + imageUrl);
		getContext().startActivity(Intent.createChooser(send, "分享"));
		dismiss();
	}
}
