/*
 * Stand-in for Mobclix's banner view: it fetches nothing and stays blank. Each ad request reads
 * the listener's keywords and reports a successful load on the main thread.
 */
package com.mobclix.android.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class MobclixAdView extends View {

	private MobclixAdViewListener listener;
	private boolean requested = false;

	public MobclixAdView(Context context) {
		super(context);
	}

	public void addMobclixAdViewListener(MobclixAdViewListener listener) {
		this.listener = listener;
	}

	public void setRefreshTime(long millis) {
	}

	public void setShouldRotate(boolean rotate) {
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!requested)
			getAd();
	}

	public void getAd() {
		requested = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Log.d("Mobclix", "ad requested with keywords " + listener.keywords());
				listener.onSuccessfulLoad(MobclixAdView.this);
			}
		});
	}
}
