/*
 * Folder picker shown as a list, starting at Constant.STR_RELEASE_DIR. Each listing is ".."
 * followed by visible subfolders written as "/name" and readable, non-hidden .mp3 files. Tapping
 * ".." moves up one level and tapping a folder enters it, both through getDir, which also updates
 * the location label. The update button writes the path derived from that label into
 * Constant.STR_RELEASE_DIR and finishes with result 500. Close finishes without setting a result.
 */
package zui.opv.cuz.xip.act;

import android.app.Activity;
import android.app.ListActivity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zui.opv.cuz.xip.R;
import zui.opv.cuz.xip.references.Constant;
import zui.opv.cuz.xip.util.PhoneUtil;
import zui.opv.cuz.xip.util.StringUtil;

public class MainTab03PopupAct extends ListActivity {
	final String STR_PARENT_PATH = "..";
	/**
	 * Raw path of the folder listed; the label shows a converted form of it.
	 */
	String strCurrentPath = null;
	Activity g_act = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_main_tab03_folder_list_row);
		
		/* initialization */
		g_act = this;
		setLocalVar();
		onButtonEvent();
	}
	
	private void setLocalVar(){
		this.getDir(Constant.STR_RELEASE_DIR);
	}
	
	private void onButtonEvent(){
		Button btnClose = (Button)findViewById(R.id.btnClose);
		btnClose.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				g_act.finish();
			}
		});
		
		Button btnUpdate = (Button)findViewById(R.id.btnUpdate);
		btnUpdate.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				//선택된 값으로 설정
				TextView tvLocation = (TextView)g_act.findViewById(R.id.tvLocation);
				// Rebuilds the path from the label's text rather than from strCurrentPath,
				// replacing the root label with the root directory's path and stripping the
				// prefix.
				Constant.STR_RELEASE_DIR = tvLocation.getText().toString()
											.replace("최상위", PhoneUtil.GetRootDir().getPath())
											.replace("현재 폴더 : ", "");
				
				// 500 matches the request code the caller used; the caller saves the folder only on
				// this result.
				g_act.setResult(500);
				g_act.finish();
				
			}
		});
	}
	
	//디렉터리 선택시
	private void getDir(String dirPath){
		strCurrentPath = dirPath;
		
		String strLocation = String.format("현재 폴더 : %s", StringUtil.getConvertToHangule(dirPath));
		TextView tvLocation = (TextView)findViewById(R.id.tvLocation);
		tvLocation.setText(strLocation);
		
		List<String> lstItem = new ArrayList<String>();
		lstItem.add(STR_PARENT_PATH);
		
		File locF = new File(dirPath);
		File[] arrFiles = locF.listFiles();
		// listFiles() returns null for unreadable or missing directories
		for( int i=0; arrFiles != null && i < arrFiles.length; i++) {
		  File file = arrFiles[i];
		  if( file.isDirectory() ) {
			String strDirName = file.getName();
			boolean checkFolderCond = true;
			// Skips folders whose names contain a dot, and any folder canAddedFolder rejects.
			if( strDirName.contains(".") || !canAddedFolder(file.getPath()) ) {
				checkFolderCond = false;
			}
			
			if(checkFolderCond){
				// The leading slash lets onListItemClick append the entry directly to
				// strCurrentPath.
				lstItem.add(String.format("/%s", strDirName));				
			}
		  } else {
			//Mp3파일만 셋팅
			if(file.getPath().endsWith(".mp3")){
				if( !file.isHidden() && file.canRead() ){
				  lstItem.add( file.getName() );
				}
			}
		  }
		}
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>( this, android.R.layout.simple_list_item_1, lstItem );
		setListAdapter( adapter );
	}
	
	/**
	 * Splits at the last slash. Directly under external storage, only the STR_DIR_NAME folder
	 * passes. Deeper paths, such as "<external>/A/B", always pass.
	 */
	private boolean canAddedFolder(String strPath){
		boolean isBooleanReturn = false;
		int nLastIdx = strPath.lastIndexOf("/");
		String strFolderName = strPath.substring(nLastIdx+1);
		String strPrevPath = strPath.substring(0, nLastIdx);
		if(strPrevPath.equals(Environment.getExternalStorageDirectory().getPath())){
			if(strFolderName.equals(Constant.STR_DIR_NAME)){
				isBooleanReturn = true;
			}
		}else{
			isBooleanReturn = true;
		}
			
		return(isBooleanReturn);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		if( l.getItemAtPosition(position).toString().equals(STR_PARENT_PATH)){
			// Moves up one folder and keeps the trailing slash, so "/a/b" and "/a/b/" both become
			// "/a/", and "/" stays. Joining a "/c" entry then gives "/a//c", which File collapses to "/a/c".
			int nLastIdx = strCurrentPath.lastIndexOf("/", Math.max(strCurrentPath.length() - 2, 0));
			strCurrentPath = strCurrentPath.substring(0, nLastIdx+1);
			
			getDir( strCurrentPath );
		} else {
			String strFilePath = l.getItemAtPosition(position).toString();
			// Forms current path plus "/name"; a clicked .mp3 entry is not a directory, so nothing
			// happens.
			String strFileFullPath = strCurrentPath + strFilePath;
			File selectedFile = new File(strFileFullPath);
			if( selectedFile.isDirectory() ){
			  getDir( selectedFile.getPath() );
			}
		}
	}
}
