/*
 * Test helpers built on shared static state, so reset must run before each test. It stops the
 * previous score server, starts one on a free port and points the app's URLs and static fields at
 * known values. openLeaderboard follows the app's own click path, then waits for scores through
 * awaitScores. setOnline fakes the connectivity service.
 */
package com.zenrarel.slotmachinechristmas;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.zenrarel.library.AdLibrary;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.ScoreServer;

/**
 * Test helpers: a fresh score server and app state, and the leaderboard opened as PlayGame opens
 * it.
 */
public class Screens {

	public static ScoreServer server;

	public static void reset() throws Exception {
		if (server != null)
			server.stop();
		// Port 0 lets the system pick a free port, which port() reads back for the URLs below.
		server = new ScoreServer(0);
		ScoreUploader.leaderboardUrl = "http://localhost:" + server.port() + "/leaderboard";
		AdLibrary.customPartnersAdUrl = "http://localhost:" + server.port() + "/partnerads";
		AdLibrary.countryCodeForApp = "US";
		AdLibrary.adSenseClientId = "";
		// Cleared along with adBannerView so the next PlayGame builds a fresh banner instead of
		// reusing one from an earlier test.
		AdLibrary.googleAdView = null;
		PlayGame.isPro = false;
		PlayGame.adBannerView = null;
		PlayGame.username = PlayGame.mUserName = "Player";
		PlayGame.currentCredits = 300;
	}

	public static ActivityController<PlayGame> startGame() {
		return Robolectric.buildActivity(PlayGame.class).setup();
	}

	/** Presses High Scores, pauses the game and opens the leaderboard it asked for. */
	public static ActivityController<LeaderboardView> openLeaderboard(ActivityController<PlayGame> game) throws Exception {
		game.get().findViewById(R.id.high_scores).performClick();
		// Under Robolectric, performClick only records the intent; it is read here and started by
		// hand.
		Intent intent = shadowOf(game.get()).getNextStartedActivity();
		// Pausing first takes the banner out of the game's layout, as leaving the screen would.
		game.pause();
		ActivityController<LeaderboardView> board = Robolectric.buildActivity(LeaderboardView.class, intent).setup();
		awaitScores();
		return board;
	}

	/** Waits for the leaderboard's loading thread, then runs what it posted. */
	public static void awaitScores() throws Exception {
		// Joins each thread named MagentoBackground for up to ten seconds. Then it idles the main
		// looper so that callbacks the thread posted get run.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().equals("MagentoBackground"))
				t.join(10000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
			.getSystemService(Context.CONNECTIVITY_SERVICE);
		// online sets both the CONNECTED state and the connected flag. Wifi is always reported as
		// disconnected, so the mobile entry alone decides.
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(online ? NetworkInfo.DetailedState.CONNECTED
			: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, online);
		shadowOf(cm).setActiveNetworkInfo(online ? mobile : null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
			NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false));
	}
}
