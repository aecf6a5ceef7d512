/*
 * Stand-in for Google AdSense's ad request settings.
 */
package com.google.ads;

public class AdSenseSpec {

	private final String clientId;
	private String keywords;
	private boolean adTestEnabled;

	public AdSenseSpec(String clientId) {
		this.clientId = clientId;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public void setAdTestEnabled(boolean adTestEnabled) {
		this.adTestEnabled = adTestEnabled;
	}

	@Override
	public String toString() {
		return "client " + clientId + ", keywords " + keywords + ", test " + adTestEnabled;
	}
}
