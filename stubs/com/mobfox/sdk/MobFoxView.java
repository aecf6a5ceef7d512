/*
 * Stand-in for MobFox's banner view: it fetches nothing and stays blank. It loads its first ad
 * when made, and each load reports success on the main thread to the listener set by then.
 */
package com.mobfox.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class MobFoxView extends View {

	private final String publisherId;
	private final Mode mode;
	private BannerListener listener;

	public MobFoxView(Context context, String publisherId, Mode mode, boolean animation, boolean location) {
		super(context);
		this.publisherId = publisherId;
		this.mode = mode;
		loadNextAd();
	}

	public void setBannerListener(BannerListener listener) {
		this.listener = listener;
	}

	public void loadNextAd() {
		Log.d("MobFox", "ad requested for " + publisherId + " in " + mode + " mode");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.bannerLoadSucceeded();
			}
		});
	}
}
