/*
 * Stand-in for Greystripe's banner view: it fetches nothing and stays blank; each refresh reports
 * a received ad on the main thread.
 */
package com.greystripe.android.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class BannerView extends View {

	private BannerListener listener;

	public BannerView(Context context) {
		super(context);
	}

	public void addListener(BannerListener listener) {
		this.listener = listener;
	}

	public void refresh() {
		Log.d("Greystripe", "banner refresh");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onReceivedAd(BannerView.this);
			}
		});
	}
}
