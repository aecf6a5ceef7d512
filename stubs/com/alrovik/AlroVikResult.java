/*
 * Stand-in for AlroVik's answer to initialization.
 */
package com.alrovik;

public enum AlroVikResult {
	SUCCESS, NO_NETWORK
}
