/*
 * The web page's close button: closes the page.
 */
package com.meldelix.basic.widgets;

import android.app.Activity;
import android.view.View;

public class CloseButtonListener implements View.OnClickListener {
	private final Activity activity;

	public CloseButtonListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
