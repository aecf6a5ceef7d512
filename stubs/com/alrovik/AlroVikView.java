/*
 * Stand-in for AlroVik's banner view: it fetches nothing and stays blank. Initialization asks the
 * SDK's own network check; with a network it reports an ad on the main thread.
 */
package com.alrovik;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AlroVikView extends View {

	public AlroVikView(Context context) {
		super(context);
	}

	public static AlroVikResult initializeAlroVik(Context context, final AlroVikNotifier notifier, boolean autoRefresh,
			boolean testMode, int refreshMillis) {
		if (!AlroVikUtils.checkNetConnection(context))
			return AlroVikResult.NO_NETWORK;
		Log.d("AlroVik", "ad requested, test mode " + testMode + ", refresh " + refreshMillis + " ms");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				notifier.getAdSucceeded();
			}
		});
		return AlroVikResult.SUCCESS;
	}
}
