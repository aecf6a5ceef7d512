package com.zenrarel.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.adwhirl.AdWhirlLayout;
import com.alrovik.AlroVikView;
import com.greystripe.android.sdk.BannerView;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;
import com.mobfox.sdk.MobFoxView;
import com.sun.net.httpserver.HttpServer;
import com.zenrarel.slotmachinechristmas.PlayGame;
import com.zenrarel.slotmachinechristmas.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest {

	private AdWhirlLayout banner;

	@Before
	public void setUp() throws Exception {
		Screens.reset();
	}

	private AdWhirlCustomHandler startBanner() throws Exception {
		Screens.startGame();
		banner = (AdWhirlLayout) PlayGame.adBannerView;
		// The handler is private in the layout; reflection lets the tests call its failure
		// callbacks directly.
		Field handler = AdWhirlLayout.class.getDeclaredField("adWhirlInterface");
		handler.setAccessible(true);
		return (AdWhirlCustomHandler) handler.get(banner);
	}

	/** Runs the rotation, waiting for a partner ad's request to come back. */
	private void assertShows(Class<?> network) throws Exception {
		// The first idle runs the posted call, which may start a "PartnerAd" thread; joining it
		// and idling again lets its result land before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().equals("PartnerAd"))
				t.join(10000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, banner.getChildCount());
		assertEquals(network, banner.getChildAt(0).getClass());
	}

	private static String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	@Test
	public void eachSuccessShowsItsNetworkAndSchedulesTheNext() throws Exception {
		startBanner();
		// The layout calls the handler's callback methods in name order and wraps round; the sixth
		// entry checks the wrap.
		Class<?>[] rotation = { AlroVikView.class, WebView.class, MobclixMMABannerXLAdView.class, BannerView.class,
			MobFoxView.class, AlroVikView.class };
		for (Class<?> network : rotation) {
			assertShows(network);
			// A success schedules the next ad refreshMillis later, so advancing that far moves one
			// step.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdWhirlLayout.refreshMillis));
		}
	}

	@Test
	public void failuresRollOverToTheNextNetwork() throws Exception {
		Screens.setOnline(false);
		Screens.server.stop();
		AdWhirlCustomHandler handler = startBanner();
		// AlroVik refuses without a network and the partner server is down.
		assertShows(MobclixMMABannerXLAdView.class);
		handler.onFailedLoad(null, 1);
		assertShows(BannerView.class);
		handler.onFailedToReceiveAd(null);
		assertShows(MobFoxView.class);
		Screens.setOnline(true);
		handler.noAdFound();
		assertShows(AlroVikView.class);
		handler.getAdFailed();
		assertShows(MobclixMMABannerXLAdView.class);
		handler.bannerLoadFailed(null);
		assertShows(BannerView.class);
	}

	@Test
	public void partnerAdShowsThePageAndOpensTappedLinks() throws Exception {
		AdWhirlCustomHandler handler = startBanner();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdWhirlLayout.refreshMillis));
		assertShows(WebView.class);
		WebView page = (WebView) banner.getChildAt(0);
		assertEquals(AdLibrary.customPartnersAdUrl, shadowOf(page).getLastLoadedUrl());

		// The marker parameter is cut from the link before it opens, and "Click - Top" is logged
		// as "Click {Banner=Top}".
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
			"http://localhost/?a=1&_AP_FLURRY_=Click - Top"));
		Intent opened = shadowOf((Activity) banner.getContext()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://localhost/?a=1", opened.getDataString());
		assertEquals("Click {Banner=Top}", lastLog("FlurryAgent"));

		// With no country code the partner ad step gives up and the rotation passes to the next
		// network.
		AdLibrary.countryCodeForApp = "";
		handler.customMiscCallback();
		assertShows(MobclixMMABannerXLAdView.class);
	}

	@Test
	public void partnerAdIsFetchedOffTheMainThread() throws Exception {
		AdWhirlCustomHandler handler = startBanner();
		assertShows(AlroVikView.class);
		CountDownLatch release = new CountDownLatch(1);
		AtomicBoolean answered = new AtomicBoolean();
		HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		slow.createContext("/", exchange -> {
			try {
				release.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			answered.set(true);
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("ad".getBytes());
			exchange.close();
		});
		slow.start();
		AdLibrary.customPartnersAdUrl = "http://127.0.0.1:" + slow.getAddress().getPort() + "/";
		handler.customMiscCallback();
		// Still false because the fetch runs on another thread; on the main thread this call would
		// block until the latch timed out.
		assertFalse(answered.get());
		release.countDown();
		assertShows(WebView.class);
		slow.stop(0);
	}

	@Test
	public void adSenseShowsOnResumeUnlessPausedFirst() throws Exception {
		AdLibrary.adSenseClientId = "ca-pub-1";
		ActivityController<PlayGame> game = Screens.startGame();
		ShadowLog.clear();
		Screens.openLeaderboard(game);
		// Resuming the leaderboard shows the AdSense ad with AdLibrary's keywords and test flag.
		assertEquals("showAds client ca-pub-1, keywords " + AdLibrary.adKeywords + ", test false", lastLog("GoogleAdView"));

		ShadowLog.clear();
		AdLibrary.onResume();
		// Pausing before the looper runs takes the posted request back, so nothing is logged.
		AdLibrary.onPause();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(lastLog("GoogleAdView"));
	}
}
