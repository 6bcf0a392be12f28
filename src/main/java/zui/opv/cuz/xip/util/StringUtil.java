package zui.opv.cuz.xip.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import zui.opv.cuz.xip.http.ErrReportBean;
import zui.opv.cuz.xip.references.Constant;

public class StringUtil {
	static String TAG = "StringUtil";
	
	/**
	 * 설명 : 전체 문자열을 입력하고, 구문자를 기준점으로 각 Sentence로 분리를 한다.
	 * 				분리 후 List 반환한다.
	 * 				List에 각 Sentence가 저장된다.
	 * @param strFullRes : 전체 문자열 데이터
	 * @param strFindStr : 구문자
	 * @return ArrayList
	 */
	public static ArrayList<String> getSeparateStrByLine(String strFullRes, String strFindStr) {
		int  nFindPosition = -1;
		int nStartPosition = 0;
		ArrayList<String> arrSentenceList = new ArrayList<String>();
		String strSentence = "";
		
		while (true) {
			//Find String 
			nFindPosition = strFullRes.indexOf(strFindStr, nStartPosition + 1);
			
			if(nFindPosition == -1) {
				strSentence = strFullRes.substring(nStartPosition).replace(strFindStr, "");
				arrSentenceList.add(strSentence);
				
				return arrSentenceList;
			}
			
			//한문장에 대한 모두 저장한다.
			strSentence =  strFullRes.substring(nStartPosition, nFindPosition).replace(strFindStr, "");
			arrSentenceList.add(strSentence);
			
			//다음에 구문자열의 위치
			nStartPosition = nFindPosition;
		}
	}
	
	
	/**
	 * Sort JSONArray
	 * @param array : JSONArray
	 * @param strKey : 정렬 기준 Key
	 * @return JSONArray
	 */
	public static JSONArray SortJsonArray(JSONArray array, final String strKey) {
		List<JSONObject> jsons = new ArrayList<JSONObject>();
        
		try {
	        for (int i = 0; i < array.length(); i++) {
	            jsons.add(array.getJSONObject(i));
	        }
	        Collections.sort(jsons, new Comparator<JSONObject>() {
	            @Override
	            public int compare(JSONObject lhs, JSONObject rhs) {
	            	String lid = "";
	                String rid = "";
					try {
						lid = lhs.getString(strKey);
						rid = rhs.getString(strKey);
					} catch (Exception e) {
						Log.e("compare(JSONObject lhs, JSONObject rhs)", e.getMessage());
					}	                
	                return lid.compareTo(rid);
	            }
	        });
		} catch(Exception ee) {
			Log.e("sortJsonArray(JSONArray array,final String strKey)", ee.getMessage());
		}
        
        return new JSONArray(jsons);
	}
	
	
    /**
     * 하나의 문자열 안에 \r \n space 문자열을 제거한다. 
     * @param strParam
     * @return 제거된 문자열
     */
    public static String getRemoveTrim(String strParam) {
    	String strValue = strParam.replace("\r", "").replace("\n", "").replace(" ", "");
    	
    	return strValue;
    }
	
	/**
	 * 이동 기호(<, <<, >, >>)인지? 
	 * @param strParam
	 */
	public static boolean isGiho(String strParam) {
		boolean bRetvalue = false;
		
		if ( strParam.equals(">") || strParam.equals(">>") || strParam.equals("<") || strParam.equals("<<") )
			bRetvalue = true;	
		
		return bRetvalue;
	}
	/**
	 * StartClick
	 */
	public static boolean isStartGiho(String strParam) {
		boolean bRetvalue = false;
		
		if ( strParam.equals("<<") || strParam.equals("<") )		//앞
			bRetvalue = true;	
		
		return bRetvalue;
	}
	/**
	 * 끝 Click인지?
	 * @param strParam
	 */
	public static boolean isEndGiho(String strParam) {
		boolean bRetvalue = false;
		
		if ( strParam.equals(">>") || strParam.equals(">") )		//뒤
			bRetvalue = true;	
		
		return bRetvalue;
	}
	
	
	/**
	 * 이동 기호(다음, >>, 이전, <<)인지? 
	 * @param strParam
	 */
	public static boolean isGihoTab02(String strParam) {
		boolean bRetvalue = false;
		
		if ( strParam.equals("다음") || strParam.equals(">>") ||
				 strParam.equals("이전") || strParam.equals("<<") )
			bRetvalue = true;	
		
		return bRetvalue;
	}
	/**
	 * StartClick
	 * @param strParam
	 */
	public static boolean isStartGihoTab02(String strParam) {
		boolean bRetvalue = false;
		
		if ( strParam.equals("<") || strParam.equals("이전") )		//앞
			bRetvalue = true;	
		
		return bRetvalue;
	}
	/**
	 * 끝 Click인지?
	 * @param strParam
	 */
	public static boolean isEndGihoTab02(String strParam) {
		boolean bRetvalue = false;
		
		if ( strParam.equals(">") || strParam.equals("다음") )		//뒤
			bRetvalue = true;	
		
		return bRetvalue;
	}
	
	
	/**
	 * 특수문자를 코드로 변환한다.
	 * @param strFullData : 전체 데이터
	 */
	public static String strSpecialCharEncode(String strFullData) {
//		fileDecode 		     Char 	Code 	     
//		                          ‘ 	             %27
//		                           “                %22
//		                          \	              %5C 
//		                          /                 %2F
				
		strFullData = strFullData.replace("'", "%27");
		strFullData = strFullData.replace("\"", "%22");
		strFullData = strFullData.replace("\\", "%5C");
		
		return strFullData.replace("/", "%2F");
	}
	
	/**
	 * 코드를 특수문자로 변환한다.
	 * @param strFullData : 전체 데이터
	 */

	public static String strSpecialCharDecode(String strFullData) {
//		fileDecode 		     Char 	Code 	     
//		                          ‘ 	             %27
//		                           “                %22
//		                          \	              %5C 
//		                          /                 %2F
				
		strFullData = strFullData.replace("%27", "'");
		strFullData = strFullData.replace("%22", "\"");
		strFullData = strFullData.replace("%5C", "\\");
		
		return strFullData.replace("%2F", "/");
	}
	
	/**
	 * Uses the platform-default URLEncoder.encode, which turns spaces into "+". On failure the
	 * input is returned unchanged.
	 */
	public static String getEncStr(String strValue) {
		String strEncValue = strValue;

		try {
			strEncValue = URLEncoder.encode(strEncValue);
		} catch (Exception e) {
			Log.e("StringUtil:getEncStr()", e.getMessage());
		}
		
		return strEncValue;
	}
	
	/**
	 * "+" decodes to a space. A malformed % sequence throws inside decode and the input is
	 * returned unchanged.
	 */
	public static String getDecStr(String strEncValue) {
		String strValue = strEncValue;

		try {
			strValue = URLDecoder.decode(strEncValue);
		} catch (Exception e) {
			Log.e("StringUtil:getEncStr()", e.getMessage());
		}
		
		return strValue;
	}
	
	
	/**
	 * 현재 전체 Url에서 원하는 Query Parameter를 Replace한다. 
	 * @param strFullUrl, strKey, strReplaceValue
	 * @return 치환된 Url
	 */
	public static String getReplaceQueryString(String strFullUrl, String strKey, String strReplaceValue) {
		String strTmp = "";
		String strTargetKeyword = "";
		int nKeyRangeStart = 0;
		int nKeyRangeEnd = 0;
		
		nKeyRangeStart = strFullUrl.indexOf(strKey);
		strTmp = strFullUrl.substring((nKeyRangeStart + 1 + strKey.length()));
		
		nKeyRangeEnd = strTmp.indexOf("&");
		if(nKeyRangeEnd > -1)
			strTargetKeyword = strTmp.substring(0, nKeyRangeEnd );
		else
			strTargetKeyword = strTmp;
		
		// Only this key's value is replaced, not the same text elsewhere in the URL.
		int nValueStart = nKeyRangeStart + 1 + strKey.length();
		return strFullUrl.substring(0, nValueStart) + strReplaceValue + strFullUrl.substring(nValueStart + strTargetKeyword.length());
	}
	
	
	/**
	 * Artist 검색 , Song, Album 검색
	 * search로 시작지점과 명령어를 검색해서 전체 URL에서 하위문자열 단계를 구분한다.
	 *  
	 * @param strUrl : 전체 URL 주소
	 * @param strPreWord : 구분 명령어 (artist, music)
	 * @param nPageNo : 화면에서 선택된 페이지 숫자
	 * @return 페이지 값이 바뀐 URL
	 */
	public static String getModifyPageNo(String strUrl, String strPreWord, int nPageNo) {
		int idxPreWord = strUrl.indexOf(strPreWord);
		String strUrlTemp = strUrl.substring((strPreWord.length() + idxPreWord +1 ));
		int nValue = 0;
		
		//첫번째 Send한 경우 
		if (strUrlTemp.length() == 0) {
			nValue = ((nPageNo-1) * 35);
			return strUrl + String.format("%d", nValue);
		} else {
			nValue = ((nPageNo-1) * 35);
			return strUrl.substring(0, (strUrl.lastIndexOf("/")+1)) + String.format("%d", nValue);	
		}
	}
	
	/**
	 * Artist 검색
	 * searchMusic 시작지점과 artist 명령어를 검색해서 전체 URL에서 한글코드와 페이지를 구한다.
	 *  
	 * @param strUrl : 전체 URL 주소
	 * @return "한글코드,페이지" 형태의 문자열
	 */
	public static String getStrUnicodeAndPageForArtist(String strUrl) {
		String strFindStartWord = "searchMusic";
		String strFindEndWord = "artist";
		String strUnicode = "";
		int nPage = 1;
		
		//Find String 
		int idxStartWord = strUrl.indexOf(strFindStartWord);
		int idxEndWord = strUrl.lastIndexOf(strFindEndWord);
		
		//첫번째 Send한 경우 
		if(idxEndWord == -1) {
			strUnicode = strUrl.substring(idxStartWord + strFindStartWord.length() +1 );
			nPage = 1;
		} else {
			strUnicode = strUrl.substring((idxStartWord + strFindStartWord.length() +1 ), idxEndWord-1);
			
			String strPageParam = strUrl.substring(idxEndWord + strFindEndWord.length() +1);
			if(strPageParam.length() == 0)
				nPage = 1;
			else
				nPage = Integer.decode(strPageParam) / 35 + 1;
		}
		
		return String.format("%s,%d", strUnicode, nPage);
	}
	
	 public static String getStrUnicodeAndPageForMusic(String strUrl) {
	  String strFindStartWord = "searchMusic";
	  String strFindEndWord = "music";
	  String strUnicode = "";
	  int nPage = 1;
	  
	  //Find String 
	  int idxStartWord = strUrl.indexOf(strFindStartWord);
	  // Searched past the first 30 characters, then made an index into the whole URL.
	  int idxEndWord = strUrl.substring(30).lastIndexOf(strFindEndWord);
	  if(idxEndWord != -1) idxEndWord += 30;
	  
	  //첫번째 Send한 경우 
	  if(idxEndWord == -1) {
	   strUnicode = strUrl.substring(idxStartWord + strFindStartWord.length() +1 );
	   nPage = 1;
	  } else {
	   strUnicode = strUrl.substring((idxStartWord + strFindStartWord.length() +1 ), idxEndWord-1);
	   
	   String strPageParam = strUrl.substring(idxEndWord + strFindEndWord.length() +1);
	   if(strPageParam.length() == 0)
	    nPage = 1;
	   else
	    nPage = Integer.decode(strPageParam) / 35 + 1;
	  }
	  
	  return String.format("%s,%d", strUnicode, nPage);
	 }
	
	/**
	 * 한글,Page String에서 한글만 추출한다.
	 * @param tmpStr
	 */
	public static String getUnicodeForStr(String tmpStr) {
		int idx = tmpStr.indexOf(",");
		return tmpStr.substring(0, idx);
	}
	
	/**
	 * 한글,Page String에서 Page만 추출한다.
	 * @param tmpStr
	 */
	public static String getPageForStr(String tmpStr) {
		// Takes everything after the first comma; with no comma the whole string is returned.
		int idx = tmpStr.indexOf(",");
		return tmpStr.substring(idx + 1);
	}
	
	/**
	 * server에서 다음 전송하는 key를 바꾸어 client가 인식하기 쉽도록 한다. 
	 * 단, 내장메모리하고 최상위 디렉터리만 Replace한다.
	 * @param ctx
	 * @param strReleaseDir
	 * @param strFolderDir
	 */
	public static String getFilter(Context ctx, String strReleaseDir, String strFolderDir) {
		String strReturn = null;

		try {
			if(strFolderDir.equals("/")) {
				strReturn = strReleaseDir.replace("내장메모리", Constant.dicJson.get("내장메모리").toString() );
			}
			else {
				if( Constant.dicJson.has("내장메모리") )
						strReturn = strReleaseDir.replace(Constant.dicJson.get("내장메모리").toString(), "내장메모리");
			}
		} catch(Exception ee) {
			String message =  Constant.getStrStackTraceData(ee); 
			ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
			Constant.sendErrReport(ctx, errBean );
		}
	 	return strReturn;
	}
	
	/**
	 * server에 전송하지 않는다.
	 *  client만 인식하기 위해서 사용한다. 
	 * @param strPath
	 */
	public static String getConvertToHangule(String strPath) {
		String strReturn = "";
		String strCompare = Environment.getExternalStorageDirectory().getPath();
		
		if(strPath.contains(strCompare) )
			strReturn = strPath.replace(strCompare, "최상위");
		else
			strReturn = strPath;
		
	 	return strReturn;
	}
	
	    /*  Preference control methods */
    public static String getProperty(Context ctx, String strProperty, String strDefaultPath) {
    	SharedPreferences pref = ctx.getSharedPreferences(Constant.STR_PREF_NAME, Context.MODE_PRIVATE);
    	
    	return pref.getString(strProperty, strDefaultPath);
    }
	
	/**
	 * commit() writes synchronously on the calling thread; its boolean result is ignored.
	 */
	public static void setPropertyValue(Context ctx, String strProperty, String strValue) {
		SharedPreferences pref = ctx.getSharedPreferences(Constant.STR_PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		
        editor.putString(strProperty, strValue);
        editor.commit();
	}
	
	
	/**
	 * Json Url에 맞는 Title 값을 반환한다.
	 * @param ctx
	 * @param strDownloadUrl
	 */
	public static String getTitleForUrl(Context ctx, String strDownloadUrl) {
		String strReturn = null;
		
		try {
			if (Constant.favoriteObj.has(strDownloadUrl)) {
				String strJsonData = Constant.favoriteObj.get(strDownloadUrl).toString();
				
				JSONObject objJson = new JSONObject(strJsonData);
			  	strReturn = objJson.get(Constant.LIST_ITEM_PROP_TITLE).toString();
			}
		} catch(Exception ee) {
			String message =  Constant.getStrStackTraceData(ee); 
			ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
			Constant.sendErrReport(ctx, errBean );
		}
		
	 	return strReturn;
	}
	
	
	/**
	 * Json Url에 맞는 Artist 값을 반환한다.
	 * @param ctx
	 * @param strDownloadUrl
	 */
	public static String getArtistForUrl(Context ctx, String strDownloadUrl) {
		String strReturn = null;
		
		try {
			if ( Constant.favoriteObj.has(strDownloadUrl)) {
				String strJsonData = Constant.favoriteObj.get(strDownloadUrl).toString();
	
				JSONObject objJson = new JSONObject(strJsonData);
				strReturn = objJson.get(Constant.LIST_ITEM_PROP_ARTIST).toString();	
			}
		} catch(Exception ee) {
			String message =  Constant.getStrStackTraceData(ee); 
			ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
			Constant.sendErrReport(ctx, errBean );
		}
		
	 	return strReturn;
	}
}
