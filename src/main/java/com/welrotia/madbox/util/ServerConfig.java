/*
 * Holds the API base URL in a mutable static. useStagingServer replaces it for every later reader.
 */
package com.welrotia.madbox.util;

public final class ServerConfig {

	public static String baseUrl = "http://kr-api.service.example";

	public static void useStagingServer() {
		baseUrl = "http://kr-api.staging.service.example";
	}

}
