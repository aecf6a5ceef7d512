/*
 * Stand-in for Greystripe's SDK entry point.
 */
package com.greystripe.android.sdk;

import android.content.Context;
import android.util.Log;

public class GSSDK {

	public static void initialize(Context context, String appId) {
		Log.d("Greystripe", "initialized for " + appId);
	}
}
