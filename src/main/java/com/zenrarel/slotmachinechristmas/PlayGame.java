/*
 * Start screen that picks a random background index and builds the shared ad banner once, unless
 * isPro is set. It moves that single banner into its own layout on resume and out again on pause.
 * High Scores opens LeaderboardView with the name and the credits, the credits passed as a string.
 */
package com.zenrarel.slotmachinechristmas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.zenrarel.library.AdLibrary;

import java.util.Random;

/**
 * The game's start screen. It holds the state the other screens read and the ad banner they
 * share, and opens the leaderboard.
 */
public class PlayGame extends Activity {

	public static boolean isPro = false;
	public static boolean mBackgroundEnabled_ = true;
	public static int bgRand;
	public static String username = "Player";
	public static String mUserName = "Player";
	public static View adBannerView;
	public static String adWhirlKey = "";
	public static String greystripeKey = "";
	public static String mobfoxKey = "";
	public static int currentCredits = 1000;
	private LinearLayout adlayout_playgame;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.play_game);
		// nextInt(4) gives 0 to 3, drawn again each time the activity is created.
		bgRand = new Random().nextInt(4);
		adlayout_playgame = (LinearLayout) findViewById(R.id.layout_ad);
		// The banner is static and outlives this activity, so a recreated screen reuses it instead
		// of building a second one.
		if (!isPro && adBannerView == null)
			adBannerView = AdLibrary.createAdBanner(this, adWhirlKey, greystripeKey, mobfoxKey);
		findViewById(R.id.high_scores).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(PlayGame.this, LeaderboardView.class);
				intent.putExtra("username", username);
				intent.putExtra("current_credits", String.valueOf(currentCredits));
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!isPro) {
			AdLibrary.onResume();
			// addView needs a view with no parent, which is why onPause removes the banner again
			// before another screen takes it.
			adlayout_playgame.addView(adBannerView);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!isPro) {
			AdLibrary.onPause();
			adlayout_playgame.removeView(adBannerView);
		}
	}
}
