/*
 * Holds one leaderboard entry as five plain strings that are set and read through accessors;
 * nothing is parsed or checked here.
 */
package com.zenrarel.slotmachinechristmas;

/**
 * One row of the leaderboard, every field kept as the string the server sent.
 */
public class LeaderBoardScores {

	private String playerName;
	private String playerPlatform;
	/**
	 * Kept as text, but LeaderBoardComparator parses it with Long.parseLong, so a null or
	 * non-numeric score makes sorting throw.
	 */
	private String playerScore;
	private String playerCountry;
	private String playerPosition;

	public String getPlayerName() {
		return playerName;
	}
	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}
	public String getPlayerPlatform() {
		return playerPlatform;
	}
	public void setPlayerPlatform(String playerPlatform) {
		this.playerPlatform = playerPlatform;
	}
	public String getPlayerScore() {
		return playerScore;
	}
	public void setPlayerScore(String playerScore) {
		this.playerScore = playerScore;
	}
	public String getPlayerCountry() {
		return playerCountry;
	}
	public void setPlayerCountry(String playerCountry) {
		this.playerCountry = playerCountry;
	}
	public String getPlayerPosition() {
		return playerPosition;
	}
	public void setPlayerPosition(String playerPosition) {
		this.playerPosition = playerPosition;
	}
}
