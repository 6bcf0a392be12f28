package zui.opv.cuz.xip.util;

import android.content.Context;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import zui.opv.cuz.xip.R;
import zui.opv.cuz.xip.references.Constant;

public class UrlUtil {
	static String TAG = "UrlUtil";
	
	/**
	 * 서버에 요청할 검색 URL을 만든다. 
	 * @param ctx
	 * @param strHangulCode : 검색한 문자열의 한글코드값
	 * @param nPage : 요청한 페이지값 
	 * @return 검색 URL
	 */
	public static String GetSearchUrl(Context ctx, String strHangulCode, int nPage) {
		String strSearchUrl = null;
		String strGetParam = null;
		String strExtraParam = (nPage == 1) ? "" : String.valueOf((nPage -1) * 35);
		
		strSearchUrl = ctx.getResources().getString(R.string.list_external_site2_default_path) + ctx.getResources().getString(R.string.list_external_search_dir2);
		
		//한글 값은 default 값이고, 필수. searchMusic/{한글코드}/{구분문자}/{pageno} ex) searchMusic/타이틀/music/35
		strGetParam = String.format("/%s/%s/%s", strHangulCode, Constant.g_preWord, strExtraParam);
		strSearchUrl = strSearchUrl + strGetParam;
		
		return strSearchUrl;
	}
	
	/**
	 * 검색을 통해서 요청을 한 경우 ...
	 * 전체 URL을 check해서 검색 요청인지? 
	 * @param ctx : Context
	 * @param url : 전체 URL
	 * @return  : 검색 요청인 경우 True, 아니면 False
	 */
	public static boolean isContainSearchWord(Context ctx, String url) {
		String strKeyword = ctx.getResources().getString(R.string.list_external_search_dir2);
		boolean isReturn = false;
		
		if(url.contains(strKeyword))
			isReturn = true;
		
		return isReturn;
	}
	
	/**
	 * Cache Data를 File Descriptor 형태로 반환을 한다.
	 * @param  ctx : Context
	 * @param  strCacheDataWithExt : Cache 디렉터리 안의 확장자를 포함한 파일 명
	 * @return : FileDescriptor
	 */
	public static FileDescriptor getCacheFileDescriptor(Context ctx, String strCacheDataWithExt ) throws IOException {
		FileDescriptor fdReturn = null;
		File fisCache = new File(ctx.getCacheDir(), strCacheDataWithExt);
		FileInputStream fisReturn = new FileInputStream(fisCache); 
		
		fdReturn = fisReturn.getFD() ;
		
		return fdReturn;
	}
}
