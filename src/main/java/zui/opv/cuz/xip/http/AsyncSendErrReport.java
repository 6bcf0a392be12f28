/*
 * Sends one error report to the server as a GET request on a background thread, and shows a
 * spinner dialog that can't be cancelled while it runs. The outcome goes to the callback given at
 * construction. execute takes the url, tag, error message, resolve flag and package name, in that
 * order. doInBackground maps them to query keys, and onPostExecute closes the dialog and calls the
 * true or false callback.
 */
package zui.opv.cuz.xip.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

import zui.opv.cuz.xip.async.IfBooleanWithString;
import zui.opv.cuz.xip.references.Constant;

public class AsyncSendErrReport extends AsyncTask<String, Void, String>{
	
	private static final String TAG = "AsyncSendErrReport";
	
	ProgressDialog progDialog = null;
	Context 		ctx = null;
	IfBooleanWithString	ibresult = null;
	
	/**
	 * Connect and read timeouts in milliseconds, 20000 each, so a stalled server ends the task
	 * after about twenty seconds per phase.
	 */
	int	SET_CONNECTION_TIMEOUT = 20000;
	int	SET_SO_TIMEOUT = 20000;
	
	public AsyncSendErrReport(Context ctx, IfBooleanWithString returnBool){
		this.ctx = ctx;
		this.ibresult = returnBool;
	}
	
	@Override
	protected void onPreExecute() {
		// The dialog is built on first use from the constructor's context, which therefore has to
		// be able to show a dialog.
		if(progDialog == null){
			progDialog = new ProgressDialog(ctx);
		}

		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Show progress dialog
		progDialog.setMessage("오류레포트 서버로 전송중입니다");
		progDialog.setCancelable(false);
		progDialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		// Each params[j] becomes the value for key j, so execute needs at least five arguments;
		// any extra ones are ignored.
		String[] arrStrReportKey = {
				"url",
				"tag",
				"err_message",
				"resolve",
				"package_name"
		};
		
		
		Vector<CKV> vtParams= new Vector<CKV>();
		
		CKV[]				arrCkv = new CKV[arrStrReportKey.length];
		for(int j=0;j<arrCkv.length;j++){
			arrCkv[j] = new CKV(arrStrReportKey[j]);
			// Url <- params[0]
			// tag <- params[1]
			// errMessage <- params[2]
			// resolve <- params[3]
			// packageName <- params[4]
			String strValue = "";
			switch(j){
			case 0:
				strValue = params[0];
				break;
			case 1:
				strValue = params[1];
				break;
			case 2:
				strValue = params[2];
				break;
			case 3:
				strValue = params[3];
				break;
			case 4:
				strValue = params[4];
				break;
			}
			
			arrCkv[j].setValue(strValue);
			vtParams.add(arrCkv[j]);
		}

		try{
				DefaultHttpClient			httpClient = new DefaultHttpClient();
		        HttpParams 					params2 = httpClient.getParams();
		        HttpConnectionParams.setConnectionTimeout(params2, SET_CONNECTION_TIMEOUT);
		        HttpConnectionParams.setSoTimeout(params2, SET_SO_TIMEOUT);
		        String 						strUrl = "http://www.apphost.example/app2/err_report_insert.asp";
		        // Constant.getParams appends the values as given, producing
		        // "?url=u&tag=t&err_message=m&resolve=N&package_name=p", so values containing
		        // spaces or ampersands must be encoded before execute.
		        HttpGet						reqGet = new HttpGet(strUrl + Constant.getParams(vtParams));
		        HttpResponse				resGet = httpClient.execute(reqGet);
			    int 						status = resGet.getStatusLine().getStatusCode(); 
			    
			    // The result is "Success" only for a 200 response whose body is JSON with RESULT
			    // equal to "Success"; any other status, body or exception gives null.
			    if(status == HttpStatus.SC_OK){
			    	BufferedReader 		br = new BufferedReader(new InputStreamReader(resGet.getEntity().getContent()));
			    	StringBuilder		sb = new StringBuilder();
			    	
			    	String 				str="";
			    	while((str = br.readLine())!=null){
			    		sb.append(str).append("\n");
			    	}
			    	
			    	br.close();
			    	// The body is read with the platform default charset.
			    	JSONObject	jsonObj = new JSONObject(sb.toString());
			    	
			    	String	strResult = jsonObj.getString("RESULT");
			    	if(strResult.equals("Success")){
			    		return "Success";
			    	}
			    }
			}catch(Exception e){

			}
			
			return null;
	}
	@Override
	protected void onPostExecute(String strResultData) {
		if(progDialog != null) progDialog.dismiss();
		
		// Only a "Success" answer counts as sent.
		if("Success".equals(strResultData)){
			ibresult.onReturnTrue(strResultData);
		}else{
			ibresult.onReturnFalse(strResultData);
		}
	}

}
