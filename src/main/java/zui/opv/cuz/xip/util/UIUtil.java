/*
 * Reads and updates views on activities held in shared static fields: a search-mode choice sets an
 * edit text's hint and the global search word, and popup buttons are read, enabled and relabeled.
 * Those activity fields must be set before these calls.
 */
package zui.opv.cuz.xip.util;

import android.widget.Button;
import android.widget.EditText;

import zui.opv.cuz.xip.references.Constant;

public class UIUtil {
	public static void setHintForEdittext(String strSelectedValue, int nId) {
		String strHintValue = null; 
		
		// Any other choice keeps g_preWord and sets a null hint.
		if( strSelectedValue.equals("가수검색") ) {
			strHintValue = "가수명 입력";
			Constant.g_preWord = "artist";
		} else if ( strSelectedValue.equals("곡검색") ) {
			strHintValue = "곡명 입력";
			Constant.g_preWord = "music";
		}
		
		EditText editText = (EditText)Constant.mainTab02Act.findViewById(nId);
		editText.setHint(strHintValue);
	}
	
	public static String getValueForButton(int nId) {
		Button btnOperate = (Button)Constant.popupFuncAct.findViewById(nId);
		
		return btnOperate.getText().toString();
	}
	
	public static void setEnableAndTextForButton(String strBtnText, boolean isEnable, int nId) {
		Button btnOperate = (Button)Constant.popupFuncAct.findViewById(nId);
		
		btnOperate.setEnabled(isEnable);
		btnOperate.setText(strBtnText);
	}
}
