/*
 * The share component's base: share is for the concrete component, which reports each outcome
 * with an empty JSON object.
 */
package com.meldelix.core;

import java.util.HashMap;

public abstract class MeldelixShareComp extends MeldelixComp {
	public abstract void share(HashMap<String, String> params);

	protected void shareSuccess() {
		report(MeldelixCallBacker.SDK_SHARE_SUCCESS, "{}");
	}

	protected void shareFail() {
		report(MeldelixCallBacker.SDK_SHARE_FAIL, "{}");
	}

	protected void shareCancel() {
		report(MeldelixCallBacker.SDK_SHARE_CANCEL, "{}");
	}
}
