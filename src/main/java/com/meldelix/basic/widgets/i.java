/*
 * The web page's close button: closes the page.
 */
package com.meldelix.basic.widgets;

import android.app.Activity;
import android.view.View;

public class i implements View.OnClickListener {
	private final Activity activity;

	public i(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
