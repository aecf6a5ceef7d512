/*
 * Stand-in for AdWhirl's banner layout (the real SDK rotates ad networks as its server configures
 * them). This one rotates through the app's custom events alone: the AdWhirlInterface's public
 * no-argument methods whose names end in "callback", in name order, called on the main thread.
 */
package com.adwhirl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdWhirlLayout extends RelativeLayout {

	public interface AdWhirlInterface {
		void adWhirlGeneric();
	}

	public static class ViewAdRunnable implements Runnable {
		private final AdWhirlLayout layout;
		private final View view;

		public ViewAdRunnable(AdWhirlLayout layout, View view) {
			this.layout = layout;
			this.view = view;
		}

		public void run() {
			if (view.getParent() != null)
				((ViewGroup) view.getParent()).removeView(view);
			layout.removeAllViews();
			layout.addView(view);
		}
	}

	public class AdWhirlManager {
		public void resetRollover() {
			tried.clear();
		}
	}

	public static long refreshMillis = 30000;

	public final Handler handler = new Handler(Looper.getMainLooper());
	public final AdWhirlManager adWhirlManager = new AdWhirlManager();
	private final List<Method> networks = new ArrayList<Method>();
	private final Set<Method> tried = new HashSet<Method>();
	private AdWhirlInterface adWhirlInterface;
	private int current = -1;
	private final Runnable rotate = new Runnable() {
		public void run() {
			rotateThreadedNow();
		}
	};

	/**
	 * The key is only logged, and nothing starts until setAdWhirlInterface is called. The real
	 * layout instead uses the key to fetch its ad network configuration from AdWhirl's server.
	 */
	public AdWhirlLayout(Activity context, String key) {
		super(context);
		Log.d("AdWhirl", "layout for key " + key);
	}

	public void setAdWhirlInterface(AdWhirlInterface adWhirlInterface) {
		this.adWhirlInterface = adWhirlInterface;
		networks.clear();
		for (Method m : adWhirlInterface.getClass().getMethods())
			if (m.getParameterTypes().length == 0 && m.getName().toLowerCase().endsWith("callback"))
				networks.add(m);
		networks.sort(Comparator.comparing(Method::getName));
		rotateThreadedNow();
	}

	public void rotateThreadedNow() {
		handler.post(new Runnable() {
			public void run() {
				call((current + 1) % networks.size());
			}
		});
	}

	public void rotateThreadedDelayed() {
		handler.removeCallbacks(rotate);
		handler.postDelayed(rotate, refreshMillis);
	}

	public void rollover() {
		for (int i = 1; i <= networks.size(); i++) {
			final int next = (current + i) % networks.size();
			if (!tried.contains(networks.get(next))) {
				handler.post(new Runnable() {
					public void run() {
						call(next);
					}
				});
				return;
			}
		}
		rotateThreadedDelayed();
	}

	private void call(int index) {
		current = index;
		Method network = networks.get(index);
		tried.add(network);
		Log.d("AdWhirl", "custom event " + network.getName());
		try {
			network.invoke(adWhirlInterface);
		} catch (Exception e) {
			Log.e("AdWhirl", "custom event " + network.getName() + " failed", e);
			rollover();
		}
	}
}
