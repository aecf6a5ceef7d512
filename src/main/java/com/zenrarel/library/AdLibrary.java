package com.zenrarel.library;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.adwhirl.AdWhirlLayout;
import com.google.ads.AdSenseSpec;
import com.google.ads.GoogleAdView;

import java.util.Locale;

/**
 * Settings of the ad banner, and the banner itself: AdWhirl's rotation through the custom networks
 * of AdWhirlCustomHandler, or Google AdSense when a client id is set.
 */
public class AdLibrary {

	public static boolean ENABLE_FLURRY_EVENTS = true;
	public static String adKeywords = "slots casino christmas";
	public static boolean ad_testmode = false;
	// Seconds between two ads.
	public static int refreshInterval = 30;
	public static String countryCodeForApp = Locale.getDefault().getCountry();
	public static String customPartnerAdsCCEnabled = "Yes";
	public static boolean shouldDisplayCustomPartnerAd = true;
	public static String customPartnersAdUrl = "http://localhost:8080/partnerads";
	public static String adSenseClientId = "";
	public static GoogleAdView googleAdView;
	public static AdSenseSpec adSenseSpec;

	private static Handler adHandler;
	private static ShowAdsTask showAdsTask;

	/**
	 * Builds the banner once for the app; the caller keeps it and moves it between its screens.
	 */
	public static View createAdBanner(Activity activity, String adWhirlKey, String greystripeKey, String mobfoxKey) {
		// An empty client id selects AdWhirl's rotation; any other value, even one that is not a
		// valid id, selects AdSense.
		if ("".equals(adSenseClientId)) {
			AdWhirlLayout layout = new AdWhirlLayout(activity, adWhirlKey);
			layout.setAdWhirlInterface(new AdWhirlCustomHandler(layout, activity, greystripeKey, mobfoxKey));
			return layout;
		}
		// Kept static so onResume can tell an AdSense banner exists; on the AdWhirl path
		// googleAdView stays null and onResume does nothing.
		googleAdView = new GoogleAdView(activity);
		adSenseSpec = new AdSenseSpec(adSenseClientId);
		adSenseSpec.setKeywords(adKeywords);
		adSenseSpec.setAdTestEnabled(ad_testmode);
		return googleAdView;
	}

	/**
	 * Shows an AdSense ad as the banner comes back on screen.
	 */
	public static void onResume() {
		if (googleAdView != null) {
			// Posted, not run at once, so an onPause that comes before the main looper runs can
			// still take the request back.
			adHandler = new Handler(Looper.getMainLooper());
			showAdsTask = new ShowAdsTask();
			adHandler.post(showAdsTask);
		}
	}

	/**
	 * Takes back an AdSense request that has not run yet.
	 */
	public static void onPause() {
		if (adHandler != null)
			adHandler.removeCallbacks(showAdsTask);
	}
}
