/*
 * Static helpers that query telephony and connectivity services, return the external storage root,
 * convert between milliseconds and six-digit HHMMSS strings, and test whether a file exists. Each
 * method looks up what it needs from the given context and keeps nothing between calls.
 * Milliseconds to HHMMSS wraps hours at 24, so a day or more loses whole days on the way back.
 */
package zui.opv.cuz.xip.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.File;

public class PhoneUtil {

	//    설명 : 네트워크 사업자 이름을 알기 쉬운 통신사 코드로 바꾸는 함수 
	public static String GetRegularComid(Context context) {
		TelephonyManager tm = (TelephonyManager)context.getSystemService(context.TELEPHONY_SERVICE);
		String mTelecom;
		
		// Matching is exact on the network operator name; three known names map to short codes and
		// anything else becomes ETC.
		if (tm.getNetworkOperatorName().equals("SKTelecom")) 		//SKT
			mTelecom = "SKT";
		else if (tm.getNetworkOperatorName().equals("olleh")) 	//KT
			mTelecom = "KTF";
		else if (tm.getNetworkOperatorName().equals("LG U+")) 	//LG
			mTelecom = "LGT";
		else			 																//ETC
			mTelecom = "ETC"; 
		
		return mTelecom;
	}
	
	public static String GetPhoneNumber(Context context) {
		String mPhoneNumber = "";
		TelephonyManager tm = (TelephonyManager)context.getSystemService(context.TELEPHONY_SERVICE);
		
		if(tm.getLine1Number() != null) 
			mPhoneNumber = tm.getLine1Number();
		
		// Only the +82 country prefix is rewritten to a leading 0, so +8210... becomes 010...;
		// other numbers pass through unchanged.
		if( (mPhoneNumber != null) && ( mPhoneNumber.contains("+82") ) )
			mPhoneNumber = mPhoneNumber.replace("+82", "0");
		 
		return mPhoneNumber;
	}
	
	public static String GetDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager)context.getSystemService(context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
	
	public static String GetSimOperatorName(Context context) {
		TelephonyManager tm = (TelephonyManager)context.getSystemService(context.TELEPHONY_SERVICE);
		return tm.getSimOperatorName();
	}
	
	/**
	 *  네트워크 연결 상태 확인 
	 * @return boolean : true, false
	 */
	public static boolean Is_3G_Connect(Context context){
		ConnectivityManager connManager = (ConnectivityManager)context. 
				getSystemService(Context.CONNECTIVITY_SERVICE); 

		// A null NetworkInfo counts as not connected, while a link still connecting counts as
		// connected.
		NetworkInfo info = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return info != null && info.isConnectedOrConnecting(); 
	}

	
	/**
	 *  wifi 연결 상태 확인 
	 * @return boolean : true, false
	 */
	public static boolean Is_Wifi_Connect(Context context){ 

		ConnectivityManager connManager = (ConnectivityManager)context. 
				getSystemService(Context.CONNECTIVITY_SERVICE); 

		// Same rule as the mobile check, applied to the Wi-Fi network type.
		NetworkInfo info = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return info != null && info.isConnectedOrConnecting(); 
	}
	
	
	/**
	 * Storage Card의 정보를 얻는다.
	 * @return File : 외부 저장소 최상위 경로
	 */
	public static File GetRootDir() {
		return Environment.getExternalStorageDirectory();
	}
	
	
	/**
	 * 1/1000 Millisecond를 HHMMSS로 변경한다.
	 * @param lMiliSeconds : 밀리초 값
	 * @return HHMMSS 문자열 ex) 040422 
	 */
	public static String GetHHMMSSForMillisecond(long lMiliSeconds) {
		// Example: 3,723,000 ms gives SS 3, MM 2 and HH 1, formatted as 010203.
		int SS = (int)(lMiliSeconds / 1000) % 60;
		int MM = (int)(lMiliSeconds / (60 * 1000)) % 60;
		int HH = (int)(lMiliSeconds / (60 * 60 * 1000)) % 24;
		return String.format("%02d%02d%02d", HH, MM, SS);
	}
	
	
	/**
	 * HHMMSS를 1/1000 Millisecond로 변경한다.
	 * @param HHMMSS : ex) 040422
	 * @return 밀리초 값
	 */
	public static long GetMillisecondForHHMMSS(String HHMMSS) {
		// Needs at least six characters: a shorter string throws, characters past the sixth are
		// ignored, and non-digits throw. Example: 010203 gives (1*3600 + 2*60 + 3)*1000 =
		// 3,723,000.
		int nHH = Integer.valueOf(HHMMSS.substring(0, 2));
		int nMM = Integer.valueOf(HHMMSS.substring(2, 4));
		int nSS = Integer.valueOf(HHMMSS.substring(4, 6));
		
		return (nHH * 3600 + nMM * 60 + nSS) *1000;
	}
	
	public static boolean isFileThere(String strLocalDirPath, String strFileNameWithExt) {
		File file = null;
		boolean isReturn = false;
		
		// The parts are joined as they are, so the directory must end with a separator.
		file = new File(strLocalDirPath + strFileNameWithExt);
		
		//존재 하는지?
		if(file.exists())
			isReturn = true;
		
		return isReturn;
	}
}
