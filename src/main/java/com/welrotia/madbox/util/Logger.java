/*
 * Logging entry points whose bodies are empty, so calls produce no output.
 */
package com.welrotia.madbox.util;

public final class Logger {

	private static boolean loggingEnabled = false;

	public static void logError(String tag, String message) {
	}

	public static void logDebug(String tag, String message) {
	}

}
