/*
 * Stand-in for AlroVik's ad listener.
 */
package com.alrovik;

public interface AlroVikNotifier {
	void getAdSucceeded();
	void getAdFailed();
}
