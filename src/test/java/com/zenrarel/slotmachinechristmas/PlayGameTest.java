/*
 * Robolectric tests of the start screen. With default settings the banner is an AdWhirlLayout
 * placed in layout_ad, and High Scores hands the name and credits to the leaderboard. With isPro
 * set, no banner is made.
 */
package com.zenrarel.slotmachinechristmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import com.adwhirl.AdWhirlLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlayGameTest {

	@Before
	public void setUp() throws Exception {
		Screens.reset();
	}

	@Test
	public void highScoresOpensTheLeaderboardWithNameAndCreditsUnderTheBanner() throws Exception {
		ActivityController<PlayGame> game = Screens.startGame();
		assertSame(PlayGame.adBannerView, ((ViewGroup) game.get().findViewById(R.id.layout_ad)).getChildAt(0));
		assertEquals(AdWhirlLayout.class, PlayGame.adBannerView.getClass());

		PlayGame.username = "Rudolph";
		LeaderboardView board = Screens.openLeaderboard(game).get();
		assertEquals("Rudolph", LeaderboardView.username);
		// 300 comes from Screens.reset, which sets currentCredits before each test.
		assertEquals(300, board.currentCredits__);
	}

	@Test
	public void proBuildMakesNoBanner() {
		// Set before startGame so that onCreate and onResume both skip the banner.
		PlayGame.isPro = true;
		PlayGame game = Screens.startGame().get();
		assertNull(PlayGame.adBannerView);
		assertEquals(0, ((ViewGroup) game.findViewById(R.id.layout_ad)).getChildCount());
	}
}
