/*
 * Stand-in for Flurry's analytics agent: it sends nothing and logs each event.
 */
package com.flurry.android;

import android.util.Log;

import java.util.Map;

public class FlurryAgent {

	public static void onEvent(String eventId, Map<String, String> parameters) {
		Log.d("FlurryAgent", eventId + " " + parameters);
	}
}
