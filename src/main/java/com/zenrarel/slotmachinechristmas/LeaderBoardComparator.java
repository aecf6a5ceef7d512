package com.zenrarel.slotmachinechristmas;

import java.util.Comparator;

/**
 * Orders leaderboard rows by score, highest first, comparing the scores as numbers.
 */
public class LeaderBoardComparator implements Comparator<LeaderBoardScores> {

	public int compare(LeaderBoardScores a, LeaderBoardScores b) {
		// b before a gives highest first; a score that is not a whole number throws
		// NumberFormatException.
		return Long.compare(Long.parseLong(b.getPlayerScore()), Long.parseLong(a.getPlayerScore()));
	}
}
