/*
 * Stand-in for MobFox's failed ad request.
 */
package com.mobfox.sdk;

public class RequestException extends Exception {
}
