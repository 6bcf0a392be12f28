package zui.opv.cuz.xip.http;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import zui.opv.cuz.xip.references.Constant;

/**
 * Blocking HTTP helpers. Each returns the response body with every line ending in "\n", or null on
 * failure.
 */
public class CRequest {
	String	TAG = "CRequest";
	
	Context g_ctx = null;
	
    String	strReturnValue = null;

	public CRequest(){
	}

	public CRequest(Context ctx){
		g_ctx = ctx;
	}

	/**
	 * Runs the request on a separate thread but joins it, so the caller blocks until it ends,
	 * bounded by the connect and read timeouts. The result is handed back through the
	 * strReturnValue field.
	 */
	public String getRequestGetSync(final Context ctx, final String strUrl, final Vector<CKV> vtParams){
		Thread	netWorker = new Thread(new Runnable() {
			public void run() {
				// Cleared first, so a failed call does not return an earlier call's body.
				strReturnValue = null;

		        DefaultHttpClient httpClient = new DefaultHttpClient();
		        HttpParams params = httpClient.getParams();
		        
		        
		        HttpConnectionParams.setConnectionTimeout(params, Constant.SET_CONNECTION_TIMEOUT);
		        HttpConnectionParams.setSoTimeout(params, Constant.SET_SO_TIMEOUT);
				
				try{

			        // download html source
			        HttpGet reqGet = new HttpGet(strUrl + getParams(vtParams));
			        
			        HttpResponse resGet = httpClient.execute(reqGet);
				    int status = resGet.getStatusLine().getStatusCode();
				    
				    if(status == HttpStatus.SC_OK){
						BufferedReader br = new BufferedReader(new InputStreamReader(resGet.getEntity().getContent()));
						StringBuilder sb = new StringBuilder();

						
						String str="";
						while((str = br.readLine())!=null){
							sb.append(str).append("\n");
						}
						
						br.close();
						
						strReturnValue = sb.toString();
				    }
				}catch(Exception e){
					String	message = Constant.getStrStackTraceData(e);
					ErrReportBean	errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
					Constant.sendErrReport(ctx, errBean);
					strReturnValue = null;
				}
			}
		});
		
		// As a daemon, the thread does not keep the process alive on its own.
		netWorker.setDaemon(true);
		netWorker.start();
		
		// If the join is interrupted, whatever strReturnValue holds at that moment is returned.
		try{
			netWorker.join();
		}catch(Exception e){
			Log.e(TAG, e.getMessage());
		}
		
		// Return Data
		return strReturnValue;
	}

	
    /**
     * Builds the query string from the values as given, so they must already be URL-safe. For
     * example, keys a and b with values 1 and 2 give "?a=1&b=2". An empty vector gives "".
     */
    private String getParams(Vector<CKV> vtParams){
    	String  strGetParam = "";
    	
    	if(vtParams.size()>0){
	        // add the getParams
	        CKV 			ckv1 = vtParams.get(0);
	        strGetParam = String.format("?%s=%s", ckv1.getKey(),ckv1.getValue());
	        
	        for(int i=1;i<vtParams.size();i++){
	        	CKV 			ckv = vtParams.get(i);
	        	
	        	strGetParam += String.format("&%s=%s", ckv.getKey(), ckv.getValue());
	        }
	        
	        return strGetParam;
    	}else{
    		return strGetParam;
    	}
    }

	/**
	 * Sends the pairs as a UTF-8 form body but decodes the response as EUC-KR. Returns null on a
	 * non-200 status or any exception.
	 */
	public String getRequestPost(final Context ctx, final String strUrl, final ArrayList<NameValuePair> nameValuePairs){
        try{
        	DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpParams httpParams = httpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, Constant.SET_CONNECTION_TIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParams, Constant.SET_SO_TIMEOUT);
			
	        HttpPost httpPost = new HttpPost(strUrl);
	        UrlEncodedFormEntity entityRequest = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
	        httpPost.setEntity(entityRequest);
	        HttpResponse resPost = httpClient.execute(httpPost);
		    if(resPost.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
		    	BufferedReader br = new BufferedReader(new InputStreamReader(resPost.getEntity().getContent(), "EUC-KR"));
		    	StringBuilder sb = new StringBuilder();

		    	String str="";
		    	while((str = br.readLine())!=null){
		    		sb.append(str).append("\n");
		    	}
		    	
		    	br.close();
		    	return sb.toString();
		    }
        }catch(Exception e){
        }
        
        return null;
	}
}
