package com.zenrarel.slotmachinechristmas;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ScoreServer;

/**
 * The app's start here: runs PlayGame under Robolectric against the stand-in score server on port
 * 8080 (the default settings), presses High Scores and prints what the leaderboard shows.
 * Not part of the test suite; run it with `mvn test -Dtest=RunPlayGame`.
 */
@RunWith(RobolectricTestRunner.class)
public class RunPlayGame {

	@Test
	public void start() throws Exception {
		// Port 8080 matches the default URLs in ScoreUploader and AdLibrary, so Screens.reset is
		// not called.
		ScoreServer server = new ScoreServer(8080);
		try {
			LeaderboardView board = Screens.openLeaderboard(Screens.startGame()).get();
			System.out.println("Banner: " + ((ViewGroup) PlayGame.adBannerView).getChildAt(0).getClass().getSimpleName());
			System.out.println("Rank: " + ((TextView) board.findViewById(R.id.rank)).getText());
			ListView list = board.getListView();
			for (int i = 0; i < list.getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				System.out.println(((TextView) row.findViewById(R.id.text1)).getText() + " "
					+ ((TextView) row.findViewById(R.id.text2)).getText() + " "
					+ ((TextView) row.findViewById(R.id.text3)).getText());
			}
		} finally {
			// Stopped even on failure so the port is free for the next run.
			server.stop();
		}
	}
}
