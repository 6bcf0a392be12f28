/*
 * Shows a web-page panel. The constructor inflates its layout, starts loadUrl, then sets the title
 * and close button. loadUrl fetches the URL with an AQuery ajax call, sending app parameters and
 * an "AppInfo" header. It shows ad_progressbar during the request and hands the response string to
 * MypageWebLoadCallback.
 */
package com.welrotia.madbox.view.mypage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.welrotia.madbox.R;
import com.welrotia.madbox.json.AppInfoProvider;
import com.welrotia.madbox.util.ServerConfig;

public class MypageWeb extends MypageBaseView{
	
	AQuery query;
	
	public MypageWeb(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public MypageWeb(Context context, String url, String title) {
        super(context);
        
        LayoutInflater li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.mypage_web_view_madbox, this, true);
        
        // query must exist before loadUrl below, which chains on it.
        query = new AQuery(this);
        
        findViewById(R.id.mypage_webview);
        findViewById(R.id.ad_progressbar);

		loadUrl(url);
		
		TextView titlText = (TextView)findViewById(R.id.title_text);	
        Button closeButton = (Button)findViewById(R.id.close_button);

		String qnaUrl = ServerConfig.baseUrl + "/ko/api/support/qna";
		// Only an exact match with the base URL plus the support QnA path hides the title and
		// close button; any other URL gets the title text and the close listener.
		if(qnaUrl.equals(url)){
			titlText.setVisibility(View.GONE);
	        closeButton.setVisibility(View.GONE);
		}
		else{
			titlText.setText(title);
	        closeButton.setOnClickListener(new MypageWebClickListener(this));
		}
	}	
	
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	public final void loadUrl(String url){
		// setAgent is a static setter on AjaxCallback, so it sets the agent globally rather than
		// for this request alone.
		AjaxCallback.setAgent("Mozilla/5.0 (Linux; U; Android 2.2) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533");
		
		AppInfoProvider appInfo = new AppInfoProvider(getContext());
		AjaxCallback<String> cb = new MypageWebLoadCallback(this);
		cb.params(appInfo.getParams());
		cb.header("AppInfo", appInfo.getAppInfo());
		query.progress((R.id.ad_progressbar)).ajax(url, String.class, 3, cb);
	}
	
}
