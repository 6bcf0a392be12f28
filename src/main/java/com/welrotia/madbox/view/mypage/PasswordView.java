/*
 * Lets the user set or change the store password, choosing between two forms by the password_set
 * flag in the controller's preloaded init data. "true" selects the change form with old, new and
 * confirm fields; any other value selects the first-time form with only new and confirm.
 * onFinishInflate reads the flag, toggles the layouts, fills the description texts, binds the
 * visible form's fields and attaches the button listeners. savePassword validates and posts to
 * "/ko/api/my/set_store_password", and requestPasswordReset calls
 * "/ko/api/support/forgot_store_password"; both report through passwordListener. Both static
 * methods rely on onFinishInflate having run.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.InitProd;
import com.welrotia.madbox.item.Prod;
import com.welrotia.madbox.json.GeneralJson;
import com.welrotia.madbox.manager.MadboxController;

import java.util.HashMap;

public class PasswordView extends MypageBaseView {

	EditText oldPasswordEdit;
	EditText newPasswordEdit;
	EditText confirmPasswordEdit;
	/**
	 * The server's flag kept as a string; only the exact text "true" selects the change form, and
	 * a null value throws at the equals calls.
	 */
	String passwordSet;
	DataCallback<Prod> passwordListener = new PasswordResultCallback(this); 

    public PasswordView(Context context) {
        super(context);
    }
    
    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public PasswordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    // 새 비밀번호와 확인이 6자 이상이고 같을 때만 저장 요청
    static void savePassword(PasswordView view) {
        // Both branches apply the same length-and-match rule and differ only in what goes into
        // old_password.
        if (view.passwordSet.equals("true")) {
            String newPassword = view.newPasswordEdit.getText().toString();
            String oldPassword = view.oldPasswordEdit.getText().toString();
            String confirmPassword = view.confirmPasswordEdit.getText().toString();
            // length() > 5 means at least six characters: "abc12" is rejected, while "abc123"
            // passes only if the confirm field holds exactly the same text.
            if (newPassword.length() > 5 && confirmPassword.length() > 5 && newPassword.equals(confirmPassword)) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("old_password", oldPassword);
                params.put("new_password", newPassword);
                new GeneralJson<Prod>(view.getContext())
                        .requestData(view.passwordListener, "/ko/api/my/set_store_password", params, Prod.class);
            } else {
                Toast.makeText(view.getContext(), "비밀번호 확인해 주세요", Toast.LENGTH_SHORT).show();
            }
        } else {
            String newPassword = view.newPasswordEdit.getText().toString();
            String confirmPassword = view.confirmPasswordEdit.getText().toString();
            if (newPassword.length() > 5 && confirmPassword.length() > 5 && newPassword.equals(confirmPassword)) {
                HashMap<String, String> params = new HashMap<String, String>();
                // old_password is sent empty because the first-time form has no old field, and
                // oldPasswordEdit is never assigned in that mode.
                params.put("old_password", "");
                params.put("new_password", newPassword);
                new GeneralJson<Prod>(view.getContext())
                        .requestData(view.passwordListener, "/ko/api/my/set_store_password", params, Prod.class);
            } else {
                Toast.makeText(view.getContext(), "비밀번호 확인해 주세요", Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    static void requestPasswordReset(PasswordView view) {
        new GeneralJson<Prod>(view.getContext())
                .requestData(view.passwordListener, "/ko/api/support/forgot_store_password", Prod.class);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        
        // Requires the init data to be preloaded; a null from getProd or getResult_set throws
        // here.
        InitProd prod = MadboxController.getInstance().getInitPreLoad(getContext()).getProd();
        passwordSet = prod.getResult_set().getPassword_set();
       
        // Exactly one of the two form layouts stays visible; the other is set to GONE.
        if(passwordSet.equals("true")){
            ((RelativeLayout)findViewById(R.id.new_password_layout)).setVisibility(GONE);
            ((RelativeLayout)findViewById(R.id.change_password_layout)).setVisibility(VISIBLE);
        }
        else{
        	  ((RelativeLayout)findViewById(R.id.new_password_layout)).setVisibility(VISIBLE);
              ((RelativeLayout)findViewById(R.id.change_password_layout)).setVisibility(GONE);
        }
       
        // close_password_button gets its listener in both modes.
        Button searchButton = (Button)findViewById(R.id.close_password_button);
        searchButton.setOnClickListener(new PasswordConfirmListener(this));
        
        // In change mode, save_button gets PasswordOkListener and search_button gets
        // PasswordResetListener; in first-time mode, only new_save_button is wired, with
        // PasswordCancelListener.
        if(passwordSet.equals("true")){
	        Button mokButton = (Button)findViewById(R.id.save_button);
	        mokButton.setOnClickListener(new PasswordOkListener(this));
	
	        Button cancelButton = (Button)findViewById(R.id.search_button);
	       	cancelButton.setOnClickListener(new PasswordResetListener(this));
        }
        else{
        	Button resetButton = (Button)findViewById(R.id.new_save_button);
        	resetButton.setOnClickListener(new PasswordCancelListener(this));
        }
       
        // Both forms show the same two description resources, each placed in the text views of the
        // visible layout.
        if(passwordSet.equals("true")){
        	TextView subPasswordText = (TextView)findViewById(R.id.sub_password_text);
        	Spanned subPasswordSpan = Html.fromHtml(getResources().getString(R.string.store_sub_password_desc));
        	subPasswordText.setText(subPasswordSpan);
        	
        	TextView passwordDesc = (TextView)findViewById(R.id.password_desc);
            Spanned descSpan = Html.fromHtml(getResources().getString(R.string.store_password_desc));
            passwordDesc.setText(descSpan);
        }else{
        	TextView newPasswordDesc  = (TextView)findViewById(R.id.new_password_desc);
    		Spanned descSpan = Html.fromHtml(getResources().getString(R.string.store_password_desc));
    		newPasswordDesc.setText(descSpan);
    		
    		TextView newSubPasswordText = (TextView)findViewById(R.id.new_sub_password_text);
    		Spanned descSubSpan = Html.fromHtml(getResources().getString(R.string.store_sub_password_desc));
    		newSubPasswordText.setText(descSubSpan);
  		  
        }       
        // The edit fields are taken from the visible form, so savePassword reads what the user
        // typed; in first-time mode oldPasswordEdit stays null, and only the else branch of
        // savePassword runs.
        if(passwordSet.equals("true")){
	        newPasswordEdit = (EditText)findViewById(R.id.new_password_edit);
	        oldPasswordEdit = (EditText)findViewById(R.id.old_password_edit);
	        confirmPasswordEdit = (EditText)findViewById(R.id.confirm_password_edit);
        }
        else{
        	newPasswordEdit = (EditText)findViewById(R.id.password_edit);
        	confirmPasswordEdit = (EditText)findViewById(R.id.new_confirm_password_edit);
        }

    }
}
