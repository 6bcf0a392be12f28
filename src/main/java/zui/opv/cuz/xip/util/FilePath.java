/*
 * Holds two slash-terminated directory prefixes, the local one built from the cache-directory
 * constant.
 */
package zui.opv.cuz.xip.util;

import zui.opv.cuz.xip.references.Constant;

public class FilePath {
	String strLocalDirPath = String.format("%s/", Constant.STR_CACHE_DIR);
	String strRemoteDirPath = "/android_app/freemusic/";
	
}
