/*
 * Hosts the app's four tabs in a TabActivity: setTagAndTitle fills g_tab with a label per tab,
 * then setTabSetting turns each entry into a tab whose content is one of MainTab01Act to
 * MainTab04Act and selects the second tab at start. The two must run in that order because
 * setTabSetting reads g_tab.
 */
package zui.opv.cuz.xip.act;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.TabHost;

import zui.opv.cuz.xip.R;
import zui.opv.cuz.xip.adapter.TabElement;

public class TempAct extends TabActivity {
	
	
	Handler mHandler = null; //핸들러
	
	TabElement[] g_tab = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature (Window.FEATURE_NO_TITLE);  				  //타이틀바 숨기기(오른쪽 옵션 엑션 바가 사라짐)
		setContentView(R.layout.activity_temp);
		
		// 탭정보 설정 
		setTagAndTitle();
		
		// 탭설정 
		setTabSetting();
		
	}
	
	
	// 1. 탭 태그와 제목 설정 
	void setTagAndTitle(){
		// Each label serves as both tag and title; the array must hold at least the four entries
		// g_tab is sized for, or the loop throws ArrayIndexOutOfBoundsException.
		String[] strValue = {"$후원$","MP3검색","장바구니","다운로드"};
		
		g_tab = new TabElement[4];	
		for(int i = 0 ; i < g_tab.length;i++) g_tab[i] = new TabElement(strValue[i],strValue[i]);
	}
	
	
	
	// 2. 탭 설정 
	void setTabSetting(){
		
		TabHost tabHost = getTabHost(); //TabHost생성
		TabHost.TabSpec tmpSpec = null; //Tab Spec 생성		
		
		for(int i = 0 ; i < g_tab.length;i++){			
				
			Intent tmpIntent = null;
			
			// The tab index picks the hosted activity, so a new label also needs a case here.
			switch(i){
				case 0 :  tmpIntent = (new Intent()).setClass(this, MainTab01Act.class); break;			
				case 1 :  tmpIntent = (new Intent()).setClass(this, MainTab02Act.class); break;
				case 2 :  tmpIntent = (new Intent()).setClass(this, MainTab03Act.class); break;
				case 3 :  tmpIntent = (new Intent()).setClass(this, MainTab04Act.class); break;
				default: break;
			}				
			
			tmpSpec = tabHost.newTabSpec(g_tab[i].getTag()).setIndicator(g_tab[i].getTitle()).setContent(tmpIntent);
			tabHost.addTab(tmpSpec); //Tab추가
		}
		
		tabHost.setCurrentTab(1); // MP3검색 탭을 기본으로 선택한다. 
	}
	
	
	
	void MessageBoxForClose(String strMessage){
		AlertDialog.Builder build=new AlertDialog.Builder(this);
		build.setTitle("안내");
		build.setMessage(strMessage);
		build.create();
		build.setNeutralButton("확인", new DialogInterface.OnClickListener(){
		    public void onClick(DialogInterface dialog, int which){
		    dialog.dismiss(); 
		   }
		});
		
		build.create();
		// The only button dismisses the dialog and does not close the activity.
		build.show();				
		
	}
	
}
