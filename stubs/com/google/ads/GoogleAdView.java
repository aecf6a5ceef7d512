/*
 * Stand-in for Google AdSense's banner view: it fetches nothing, stays blank and logs each
 * request it is given.
 */
package com.google.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class GoogleAdView extends View {

	public GoogleAdView(Context context) {
		super(context);
	}

	public void showAds(AdSenseSpec spec) {
		Log.d("GoogleAdView", "showAds " + spec);
	}
}
