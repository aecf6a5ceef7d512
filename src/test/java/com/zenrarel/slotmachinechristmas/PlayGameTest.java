package com.zenrarel.slotmachinechristmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.adwhirl.AdWhirlLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayGameTest {

	@Before
	public void setUp() throws Exception {
		Screens.reset();
	}

	@Test
	public void highScoresOpensTheLeaderboardWithNameAndCreditsUnderTheBanner() {
		PlayGame game = Screens.startGame().get();
		ViewGroup adLayout = (ViewGroup) game.findViewById(R.id.layout_ad);
		assertSame(PlayGame.adBannerView, adLayout.getChildAt(0));
		assertEquals(AdWhirlLayout.class, PlayGame.adBannerView.getClass());

		game.findViewById(R.id.high_scores).performClick();
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(LeaderboardView.class.getName(), intent.getComponent().getClassName());
		assertEquals("Player", intent.getStringExtra("username"));
		assertEquals("300", intent.getStringExtra("current_credits"));
	}

	@Test
	public void proBuildMakesNoBanner() {
		PlayGame.isPro = true;
		PlayGame game = Screens.startGame().get();
		assertNull(PlayGame.adBannerView);
		assertEquals(0, ((ViewGroup) game.findViewById(R.id.layout_ad)).getChildCount());
	}
}
