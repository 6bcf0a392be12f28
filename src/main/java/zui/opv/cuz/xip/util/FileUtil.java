/*
 * Reads, writes and deletes one text file in the local cache directory. onSetFileName must be
 * called first: each path joins the inherited local prefix with that name, and an unset name gives
 * a path ending in "null". Writing deletes any old file, escapes quote, backslash and slash
 * characters, then writes; reading joins all lines.
 */
package zui.opv.cuz.xip.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class FileUtil extends FilePath {
	Context ctx = null;
	String strFileNameWithExt = null;
	
	public FileUtil(Context contxt) {
		this.ctx = contxt;
	}
	
	public void onSetFileName(String strFileNameWithExt) {
		this.strFileNameWithExt = strFileNameWithExt;
	}
	
	public String onGetFileNameWithExt() {	return strFileNameWithExt;	}
	public String onGetFullFilePath() { return strLocalDirPath + strFileNameWithExt; }
	
	public String onReadTxtFileInDisk() {
		StringBuilder strReturn = new StringBuilder();

		try {
			// 지정한 파일을 한 줄씩 읽어서 이어 붙인다.
			File txtFile = new File(strLocalDirPath + strFileNameWithExt);
			
			FileReader fis = new FileReader(txtFile);
			BufferedReader br = new BufferedReader(fis);
			String strTarget = null;
			// Line breaks are dropped, so lines "a" and "b" come back as "ab".
			while((strTarget = br.readLine()) != null){
			    strReturn.append(strTarget);
			}
		} catch(Exception  ee) {
			// On failure a toast shows the message and whatever was read so far is returned,
			// possibly empty.
			MessageToastForClose(ee.getMessage());
		}
		
		return strReturn.toString();
	}
	
	public void onWriteTxtFileInLocal(String strData) {
		try {
			isFileCheckAndDelete();
			
			String sendJsonData = StringUtil.strSpecialCharEncode(strData);
			File localFile = new File(strLocalDirPath + strFileNameWithExt);
				
			FileWriter writer = new FileWriter(localFile);
			writer.write(sendJsonData);
			writer.close();
		} catch (Exception e) {
			Log.e("", e.getMessage());
		}
	}
	
	/**
	 * Local 파일을 check하고, 삭제한다. 
	 * @return : 삭제한 경우 true
	 */
	public boolean isFileCheckAndDelete() {
		File file = null;
		boolean isReturn = false;
		
		file = new File(strLocalDirPath + strFileNameWithExt);
		
		//존재 하는지?
		if(file.exists() && file.delete())
			isReturn = true;
		
		return isReturn;
	}
	
	void MessageToastForClose(String strMessage) {
		Toast.makeText(ctx, strMessage, Toast.LENGTH_LONG). show();
	}
}
