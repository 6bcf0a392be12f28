// Stand-in for the AdMixer SDK's log switch (the ad service is not rebuilt).
package com.admixer;

public class Logger {
	public enum LogLevel { None, Error, Warn, Debug, Verbose }

	static LogLevel level = LogLevel.None;

	public static void setLogLevel(LogLevel logLevel) {
		level = logLevel;
	}
}
