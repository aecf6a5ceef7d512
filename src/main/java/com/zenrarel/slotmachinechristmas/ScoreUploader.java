package com.zenrarel.slotmachinechristmas;

import com.zenrarel.library.AdLibrary;
import com.zenrarel.library.HttpRequest;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Client of the game's score server: sends the player's score and asks for the leaderboard.
 */
public class ScoreUploader {

	public static String leaderboardUrl = "http://localhost:8080/leaderboard";

	/**
	 * Sends every argument and the device's country code as query parameters and returns the
	 * server's JSON as it came, or "" when the request fails.
	 */
	public static String LoadLeaderBoard(String gameId, String username, int level, int bet, int lines,
			int credits, String date, String period, boolean local) {
		// Numbers and the boolean go in as they are; strings are encoded, so a name like "A&B"
		// cannot add a parameter.
		String url = leaderboardUrl + "?gameid=" + encode(gameId) + "&user=" + encode(username)
			+ "&level=" + level + "&bet=" + bet + "&lines=" + lines + "&score=" + credits
			+ "&date=" + encode(date) + "&period=" + encode(period) + "&local=" + local
			+ "&cc=" + encode(AdLibrary.countryCodeForApp);
		return HttpRequest.makeHttpRequest(url);
	}

	private static String encode(String value) {
		// A null value throws NullPointerException, so every string argument and the country code
		// must be set.
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}
}
