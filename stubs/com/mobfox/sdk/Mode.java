/*
 * Stand-in for MobFox's ad mode.
 */
package com.mobfox.sdk;

public enum Mode {
	LIVE, TEST
}
