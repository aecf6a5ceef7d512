/*
 * Reports whether the device has an active network that is connected or connecting, and counts a
 * missing ACCESS_NETWORK_STATE permission as no connection after logging it.
 */
package com.alrovik;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class AlroVikUtils {
	
	static boolean checkNetConnection(Context context) {
		ConnectivityManager connectivityManager = 
			(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo networkInfo = null;
		try {
			networkInfo = connectivityManager.getActiveNetworkInfo();
		}
		catch (SecurityException e) {
			Log.d("AlroVik", "ACCESS_NETWORK_STATE permission is required to test the status of your internet connectivity.");
		}
		
		// A null NetworkInfo, whether there is no active network or the permission check failed,
		// gives false.
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}
	
}
