package com.zenrarel.slotmachinechristmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrarel.library.AdLibrary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardViewTest {

	@Before
	public void setUp() throws Exception {
		Screens.reset();
		// Ann and Ben tie at 900; with the requesting Player at 300 the global board has five
		// rows.
		Screens.server.record("Ann", "I", 900, "GB");
		Screens.server.record("Ben", "A", 900, "US");
		Screens.server.record("Cid", "A", 500, "DE");
		Screens.server.record("Dan", "A", 100, "ZZ");
	}

	/**
	 * Builds each row fresh from the adapter, so no layout pass is needed.
	 */
	private static View row(Activity board, int position) {
		ListView list = (ListView) board.findViewById(android.R.id.list);
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static int resourceOf(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	@Test
	public void globalScoresAreSortedWithSharedPositionsMedalsIconsAndFlags() throws Exception {
		LeaderboardView board = Screens.openLeaderboard(Screens.startGame()).get();
		assertEquals(5, board.getListView().getCount());
		String[] names = { "Ann", "Ben", "Cid", "Player", "Dan" };
		// Tied scores share a medal: both 900s get the top one and 500 the second.
		int[] medals = { R.drawable.top, R.drawable.top, R.drawable.second };
		for (int i = 0; i < names.length; i++) {
			View row = row(board, i);
			assertEquals(names[i], text(row, R.id.text2));
			if (i < 3)
				assertEquals(medals[i], resourceOf(((TextView) row.findViewById(R.id.text1)).getCompoundDrawables()[0]));
		}
		// Positions are shared on ties: 900, 900, 500 take 1, 1, 2, so Player's 300 is 3.
		assertEquals("3", text(row(board, 3), R.id.text1));
		assertEquals("100", text(row(board, 4), R.id.text3));
		assertEquals(R.drawable.pt_apple, resourceOf(((ImageView) row(board, 0).findViewById(R.id.platform)).getDrawable()));
		assertEquals(R.drawable.pt_android, resourceOf(((ImageView) row(board, 1).findViewById(R.id.platform)).getDrawable()));
		assertEquals(R.drawable.cc_us, resourceOf(row(board, 1).findViewById(R.id.cc).getBackground()));
		// No flag drawable for ZZ, so the row has no background.
		assertNull(row(board, 4).findViewById(R.id.cc).getBackground());
		// The rank line counts every row: fourth of five.
		assertEquals("4/5", text(board.getWindow().getDecorView(), R.id.rank));
	}

	@Test
	public void wifiOnlyDeviceLoadsTheScores() throws Exception {
		ActivityController<PlayGame> game = Screens.startGame();
		ConnectivityManager cm = (ConnectivityManager) game.get().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Mobile gone and only Wi-Fi connected; either network must count as online.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
			NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		assertEquals(5, Screens.openLeaderboard(game).get().getListView().getCount());
	}

	@Test
	public void localTabLoadsTheRequestersCountryOnce() throws Exception {
		LeaderboardView board = Screens.openLeaderboard(Screens.startGame()).get();
		board.findViewById(R.id.local).performClick();
		Screens.awaitScores();
		// Only US rows: Ben and the requesting Player, whose country Screens.reset sets to US.
		assertEquals(2, board.getListView().getCount());
		assertEquals("Ben", text(row(board, 0), R.id.text2));
		assertEquals("Player", text(row(board, 1), R.id.text2));

		// A second tap on the tab already shown loads nothing, so no new dialog appears.
		Dialog shown = ShadowDialog.getLatestDialog();
		board.findViewById(R.id.local).performClick();
		assertSame(shown, ShadowDialog.getLatestDialog());
	}

	@Test
	public void offlineScoresComeFromTheCachedFile() throws Exception {
		ActivityController<LeaderboardView> online = Screens.openLeaderboard(Screens.startGame());
		// Eve is recorded after the first board loaded, so her absence proves the offline board
		// read the cache.
		online.pause();
		Screens.server.record("Eve", "A", 2000, "GB");
		Screens.setOnline(false);
		LeaderboardView board = Robolectric.buildActivity(LeaderboardView.class, online.getIntent()).setup().get();
		Screens.awaitScores();
		assertEquals(5, board.getListView().getCount());
		assertEquals("Ann", text(row(board, 0), R.id.text2));

		board.findViewById(R.id.local).performClick();
		Screens.awaitScores();
		// Nothing cached for the local tab: the load fails, rank shows "-" and the list is hidden.
		assertEquals("Scores could not be loaded", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("-", text(board.getWindow().getDecorView(), R.id.rank));
		assertEquals(View.INVISIBLE, board.getListView().getVisibility());

		// Replaces the cache the global tab reads offline; "unavailable" rank and count hides the
		// rank row.
		OutputStreamWriter cache = new OutputStreamWriter(board.openFileOutput("leaderboardslotmachine0.txt", 0));
		cache.write("{\"scores\":[{\"user\":\"Ann\",\"pform\":\"I\",\"score\":\"900\",\"cc\":\"GB\"}],\"rankandcount\":\"unavailable\"}");
		cache.close();
		board.findViewById(R.id.global).performClick();
		Screens.awaitScores();
		assertEquals(1, board.getListView().getCount());
		assertEquals(View.INVISIBLE, board.findViewById(R.id.rankLayout).getVisibility());
	}

	@Test
	public void usernameDialogChangesTheNameOnlyWhenItDiffers() throws Exception {
		// AdSense is used so the banner's ad requests show in the log.
		AdLibrary.adSenseClientId = "ca-pub-1";
		ActivityController<LeaderboardView> board = Screens.openLeaderboard(Screens.startGame());
		board.get().findViewById(R.id.username).performClick();
		Intent ask = shadowOf(board.get()).getNextStartedActivity();
		assertEquals(CustomUserNameDialogActivity.class.getName(), ask.getComponent().getClassName());
		board.pause();
		assertSame(PlayGame.adBannerView, ((ViewGroup) board.get().findViewById(R.id.layout_ad)).getChildAt(0));

		CustomUserNameDialogActivity dialog = Robolectric.buildActivity(CustomUserNameDialogActivity.class, ask).setup().get();
		EditText edit = (EditText) dialog.findViewById(R.id.username_edit);
		assertEquals("Player", edit.getText().toString());
		edit.setText("Santa");
		dialog.findViewById(R.id.ok).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
		shadowOf(board.get()).receiveResult(ask, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
		ShadowLog.clear();
		board.resume();
		shadowOf(Looper.getMainLooper()).idle();
		// The banner stayed attached and its ads running, so none is asked for again.
		assertTrue(ShadowLog.getLogsForTag("GoogleAdView").isEmpty());
		// OK with a new name updates all three copies of it.
		assertEquals("Santa", PlayGame.username);
		assertEquals("Santa", PlayGame.mUserName);
		assertEquals("Santa", LeaderboardView.username);

		// Returning the name it already has changes nothing, so a differing mUserName is left
		// alone.
		PlayGame.mUserName = "Other";
		shadowOf(board.get()).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("username", "Santa"));
		assertEquals("Other", PlayGame.mUserName);

		CustomUserNameDialogActivity cancelled = Robolectric.buildActivity(CustomUserNameDialogActivity.class, ask).setup().get();
		cancelled.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
	}

	@Test
	public void doneFinishesWithResultOk() throws Exception {
		LeaderboardView board = Screens.openLeaderboard(Screens.startGame()).get();
		board.findViewById(R.id.done).performClick();
		assertTrue(board.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(board).getResultCode());
	}

	@Test
	public void resumeShowsTheBannerAndLoopsTheTrackPauseReleasesThem() throws Exception {
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// Robolectric's media player rejects a source it has no info for; 1000 ms long, no
		// preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.zenrarel.slotmachinechristmas/" + R.raw.bg3),
			new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<PlayGame> game = Screens.startGame();
		// Set after PlayGame's onCreate drew its own value, so the board plays bg3.
		PlayGame.bgRand = 2;
		ActivityController<LeaderboardView> board = Screens.openLeaderboard(game);
		ViewGroup adLayout = (ViewGroup) board.get().findViewById(R.id.layout_ad);
		assertSame(PlayGame.adBannerView, adLayout.getChildAt(0));
		MediaPlayer track = players.get(players.size() - 1);
		assertEquals(R.raw.bg3, shadowOf(track).getSourceResId());
		assertTrue(track.isPlaying());
		assertTrue(track.isLooping());

		board.pause();
		assertEquals(0, adLayout.getChildCount());
		// Pausing releases the player, not just stops it.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(track).getState());
	}
}
