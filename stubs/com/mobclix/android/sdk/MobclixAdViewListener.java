/*
 * Stand-in for Mobclix's banner listener.
 */
package com.mobclix.android.sdk;

public interface MobclixAdViewListener {
	String keywords();
	void onAdClick(MobclixAdView adView);
	void onCustomAdTouchThrough(MobclixAdView adView, String s);
	void onFailedLoad(MobclixAdView adView, int errorCode);
	boolean onOpenAllocationLoad(MobclixAdView adView, int openAllocationCode);
	void onSuccessfulLoad(MobclixAdView adView);
	String query();
}
