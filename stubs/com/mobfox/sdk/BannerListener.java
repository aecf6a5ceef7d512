/*
 * Stand-in for MobFox's banner listener.
 */
package com.mobfox.sdk;

public interface BannerListener {
	void bannerLoadFailed(RequestException exception);
	void bannerLoadSucceeded();
	void noAdFound();
}
