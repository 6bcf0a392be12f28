/*
 * Runs the launch screen: onCreate performs a fixed chain of server requests and local setup,
 * writes the results into static Constant fields that later screens read, and then posts
 * MSG_GO_MAIN_ACT to a main-thread Handler, which opens the next screen one second later. Every
 * server call follows one pattern: build a Vector of CKV key/value pairs, send it through
 * CRequest, and parse the JSON reply, returning null or false when parsing fails. The GCM
 * registration ID is cached in private SharedPreferences together with the app versionCode, and a
 * new one is requested on a background AsyncTask when it is missing or stale. FiveRocks is
 * initialised in onCreate and told of each activity start and stop.
 */
package zui.opv.cuz.xip.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import io.fiverocks.android.ActionRequest;
import io.fiverocks.android.ActionRequestListener;
import io.fiverocks.android.FiveRocks;
import io.fiverocks.android.FiveRocksListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import zui.opv.cuz.xip.R;
import zui.opv.cuz.xip.http.CKV;
import zui.opv.cuz.xip.http.CRequest;
import zui.opv.cuz.xip.http.ErrReportBean;
import zui.opv.cuz.xip.references.Constant;
import zui.opv.cuz.xip.util.PhoneUtil;
import zui.opv.cuz.xip.util.StringUtil;

/**
 * Launch screen. It checks for a network, prepares storage folders and saved JSON, fetches ad
 * keys, registers for GCM, checks membership, then moves to TempAct once the handler gets
 * MSG_GO_MAIN_ACT.
 */
@SuppressLint("NewApi") public class IntroAct extends Activity
{
    /**
     * Used as the log tag and as the screen name in error reports sent from
     * setCreateFolderAndDictionary.
     */
    String TAG = "IntroAct";
    /**
     * Passed to gcm.register in registerInBackground to obtain this device's registration ID.
     */
    String SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * Stays null until setUnRegistration or the background registration task creates it;
     * doInBackground creates it only when it is still null.
     */
    GoogleCloudMessaging gcm;
    AtomicInteger msgId = new AtomicInteger();

    /**
     * Assigned only in the network-available branch of onCreate, so it stays null when the exit
     * dialog is shown instead.
     */
    Handler mHandler = null;
    /**
     * Mirrors the agreement checkbox in the notice popup; the popup's confirm button moves on only
     * while this is true.
     */
    boolean isAgree = false;
    /**
     * Holds the last non-empty notice body, so an empty body in a later reply returns the previous
     * text rather than an empty string.
     */
    String strTmpBody = null;
    /**
     * Only ever set to true, so once a reply says the device is registered, later checks on this
     * instance also report true.
     */
    boolean isRegistered = false;
    /**
     * Last ad_key read by setAdBanner; it is left unchanged when the request or parsing fails.
     */
    String g_strAdKey = null;

    /**
     * Application context set at the start of onCreate; the request helpers and the background
     * registration task use it, so it must be set before any of them run.
     */
    Context context;
    /**
     * Comes either from preferences or from gcm.register, which writes it from the background
     * thread.
     */
    String regid;
    // The registration spinner; onDestroy closes it when the screen goes before registration ends.
    ProgressDialog progDialog = null;

    /**
     * Assigned after the FiveRocks listener is registered, but the click and dismiss callbacks
     * read this field when they fire, so they use the listener once it is set.
     */
    private ActionRequestListener actionRequestListener;

    /**
     * Preference key for the versionCode saved with the registration ID; Integer.MIN_VALUE marks
     * "no version", so a cleared entry never matches a real version.
     */
    private static final String PROPERTY_APP_VERSION = "appVersion";
    /**
     * Request code handed to the Play Services error dialog when the problem can be fixed by the
     * user.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Preference key for the cached GCM registration ID; an empty value means none is stored.
     */
    public static final String PROPERTY_REG_ID = "registration_id";
    public static final String EXTRA_MESSAGE = "message";

    /**
     * The order matters: the handler exists before anything posts to it, storage and saved JSON
     * are loaded before the next screen can read them, and MSG_GO_MAIN_ACT is posted last, after
     * the membership request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_intro);

        // The application context outlives this activity, which matters because the registration
        // task can still be running after the activity finishes.
        context = getApplicationContext();

        // Removes the notification NOTIFICATION_ID, only when the shared manager has been set.
        // onResume repeats this.
        if( Constant.mNotificationManager != null )
        {
            /* Cancel */
            Constant.mNotificationManager.cancel(Constant.NOTIFICATION_ID);
        }

        // With neither mobile data nor Wi-Fi, none of the setup runs and the dialog's button
        // finishes the activity; FiveRocks is still attached below either way.
        if( !PhoneUtil.Is_3G_Connect(this) && !PhoneUtil.Is_Wifi_Connect(this) )
        {
            // Arguments are the title, the message and the label of the only button.
            MessageBoxForExit("확인", "인터넷 연결후 다시 실행해 주세요", "확인");
        }
        else
        {
            // Only MSG_GO_MAIN_ACT is handled: it opens TempAct and finishes this screen, so it must be
            // sent at most once. Other message codes are ignored.
            mHandler = new Handler()
            {
                public void handleMessage(Message msg)
                {
                    if (msg.what == Constant.MSG_GO_MAIN_ACT)
                    {
                        Intent intent = new Intent(context, TempAct.class);
                        startActivity(intent);
                        IntroAct.this.finish();
                    }
                }
            };

            // Runs before anything else in this branch so the folder paths and the favorite and
            // download JSON objects are ready before the next screen opens.
            setCreateFolderAndDictionary();         /* Create Data Folder */

            /* Set Ad Banner for Madbox */
            Constant.MADBOX_KEY = setAdBannerForMadbox("madbox");

            /* GCM Push Register */
            if (checkPlayServices())
            {
                try
                {
                    // getRegistrationId returns "" when nothing is stored or the stored entry
                    // belongs to another app version, and that empty value is what starts a new
                    // registration.
                    regid = getRegistrationId(context);

                    // registerInBackground returns at once, so the membership request and the
                    // delayed message below do not wait for registration to finish.
                    if (regid.isEmpty())
                        registerInBackground();
                }
                catch (Exception ex)
                {
                    // Any exception from reading or starting registration is shown as a long toast
                    // and the rest of the setup continues.
                    Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
            else
            {
                // checkPlayServices has already shown a fix-up dialog or called finish() by this
                // point; the ad and membership steps below still run.
                Log.i(TAG, "No valid Google Play Services APK found.");
            }

            /* Banner Check */
            Constant.ADMIXER_KEY = setAdBanner();

            // A failed request or a reply without isGcmRegidExist counts as "not registered", so
            // any failure leads to the member-registration request.
            if( isAlreadyRegister() )   /* Is Already Register */
            {
                // Returning devices send the login request; both branches then schedule the same
                // screen change.
                setUserLogin();                 /* User Login */
                // Posted with a one-second delay; the handler runs on the main thread and finishes
                // this activity when the message arrives.
                mHandler.sendEmptyMessageDelayed(Constant.MSG_GO_MAIN_ACT, 1000);
            }
            else
            {
                // New devices send the registration request, whose reply is not read.
                setRegisterMember();            /* Member Register */
                mHandler.sendEmptyMessageDelayed(Constant.MSG_GO_MAIN_ACT, 1000);
            }
        }

        /**
         * 5rocks ---------------------------------------------------------------------------
         */
        onAttach5Rocks();

    }

    /**
     * FiveRocks is told of the start after super.onStart(), and onStop reports the stop before
     * super.onStop(), so the pair brackets the visible period.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        FiveRocks.onActivityStart(this);
    }

    @Override
    protected void onStop()
    {
        FiveRocks.onActivityStop(this);
        super.onStop();
    }

    /**
     * Takes the tapped View; the placement name is read from the label next to it through
     * getPlacement.
     */
    public void onClickToRequestPlacementContent(View v)
    {
        FiveRocks.requestPlacementContent(getPlacement(v));
    }

    public void onClickToShowPlacementContent(View v)
    {
        FiveRocks.showPlacementContent(getPlacement(v));
    }

    /**
     * Expects the tapped view's parent to be a ViewGroup whose first child is a TextView; for a
     * row holding a label "level_end" and a button, tapping the button gives "level_end". Any
     * other layout throws a ClassCastException.
     */
    private static String getPlacement(View v)
    {
        ViewGroup pnl = (ViewGroup) (v.getParent());
        TextView placement = (TextView) pnl.getChildAt(0);
        return placement.getText().toString();
    }

    /**
     * Records the same fixed event name on every tap.
     */
    public void onClickToTrackEvent(View v)
    {
        FiveRocks.trackEvent("some event");
    }

    /**
     * The SDK is initialised before the listener is set, and the action listener is created last;
     * the content callbacks fetch that listener only when they fire.
     */
    private void onAttach5Rocks()
    {
        // Initialize the FiveRocks SDK.
        FiveRocks.init(this, "YOUR_FIVEROCKS_APP_ID", "YOUR_FIVEROCKS_APP_KEY");

        // Attach a FiveRocks listener to your app instance.
        FiveRocksListener fiverocksListener = new FiveRocksListener()
        {
            public void onPlacementContentNone(String placement)
            {

            }

            public void onPlacementContentReady(String placement)
            {

            }

            public void onPlacementContentShow(String placement)
            {

            }

            // Click and dismiss forward any action request to the action listener; a null request
            // is ignored.
            public void onPlacementContentClick(String placement, ActionRequest actionRequest)
            {
                if (actionRequest != null)
                    actionRequest.dispatchTo(actionRequestListener);
            }

            public void onPlacementContentDismiss(String placement, ActionRequest actionRequest)
            {
                if (actionRequest != null)
                    actionRequest.dispatchTo(actionRequestListener);
            }

            public void onPlacementContentClose(String placement)
            {

            }
        };
        FiveRocks.setListener(fiverocksListener);

        // Attach a FiveRocks action listener to your app instance.
        actionRequestListener = new ActionRequestListener()
        {
            public void onPurchaseRequest(String campaignId, String productId)
            {
            }

            public void onRewardRequest(String id, String name, int quantity, String token)
            {
            }
        };
    }

    /***************************************************************************
     * Screen power on
     ***************************************************************************/
    private void onScreenPowerOn()
    {
        // Lets this screen appear over the lock screen, dismisses the keyguard, turns the display
        // on and keeps it on; onResume applies these flags on each resume.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    /**
     * 공지사항 출력 메소드
     */
    private void setOpenNoticePopup()
    {
        // Builds the notice dialog: it inflates the layout, fills it with the fetched notice text,
        // links the checkbox to isAgree, and lets the confirm button post MSG_GO_MAIN_ACT.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // The root view passed here comes from this activity's own layout; if that lookup finds
        // nothing, the layout is inflated with no parent.
        View layout = inflater.inflate(R.layout.personal_information, (ViewGroup)findViewById(R.id.layout_root));

        // May return null when the request or parsing fails, or when no non-empty body has ever
        // been received.
        String strNoticeText = GetHttpNoticeBody();

        /* 공지사항 내용 */
        TextView piContents = (TextView) layout.findViewById(R.id.piContents);
        piContents.setText(strNoticeText);

        CheckBox piAgree = (CheckBox)layout.findViewById(R.id.piAgree);
        piAgree.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Keeps isAgree equal to the checkbox state on every change.
                if (isChecked)
                {
                    isAgree = true;
                }
                else
                {
                    isAgree = false;
                }
            }
        });
        Button pibtnConfirm = (Button)layout.findViewById(R.id.pibtnConfirm);
        pibtnConfirm.setOnClickListener(new Button.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Proceeds only while the checkbox is checked. MSG_GO_MAIN_ACT is sent at once,
                // with no delay.
                if(isAgree == false)
                {
                    String strText = "약관에 동의해 주세요.";

                    // Uses the base context of this activity for the toast.
                    Toast toast = Toast.makeText(IntroAct.this.getBaseContext(), strText, Toast.LENGTH_SHORT);
                    toast.show();
                }
                else
                {
                    /* 동의서 팝업에서 사용자가 동의했을시 메인으로 이동 */
                    mHandler.sendEmptyMessage(Constant.MSG_GO_MAIN_ACT);
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(layout);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Requests the notice with the package name as the only parameter and returns the body with
     * each "<br />" turned into a CRLF; for example "a<br />b" becomes "a\r\nb".
     */
    private String GetHttpNoticeBody()
    {
	    String strUrl = getResources().getString(R.string.get_notice_url);
	    Vector< CKV > vtKV = new Vector< CKV >();
	    CKV kv = new CKV();

        kv.setKey("package_name");
        kv.setValue(getPackageName());

        vtKV.add(kv);

        //Connect
        CRequest req = new CRequest();

        String jsonStr = req.getRequestGetSync(context, strUrl, vtKV);
        String result = null;

        try
        {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // A missing "body" key throws and the method returns null; an empty string keeps the
            // earlier strTmpBody, and a non-string value is converted with toString.
            if( !jsonObj.get("body").equals("") )
            {
                strTmpBody = jsonObj.get("body").toString();
                strTmpBody = strTmpBody.replace("<br />", "\r\n");
            }

            result = strTmpBody;
        }
        catch(Exception e)
        {
            result = null;
        }

        return result;
    }

    /**
     * Prepares the storage paths and restores the saved favorite and download-history JSON into
     * Constant; any exception inside is reported instead of being thrown.
     */
    private void setCreateFolderAndDictionary()
    {
        try
        {
            String strRootSystem = Environment.getExternalStorageDirectory().getPath();
            // Maps the storage root path to its display label and the label back to the path, so
            // both lookups work; the has() check keeps a second launch from adding the pair again.
            if( !Constant.dicJson.has(strRootSystem) )
            {
                Constant.dicJson.put(strRootSystem, "내장메모리");
                Constant.dicJson.put("내장메모리", strRootSystem);
            }

            // The default is the storage root plus STR_DIR_NAME; a path saved in preferences
            // overrides it.
            String strDefaultPath = String.format("%s/%s", strRootSystem, Constant.STR_DIR_NAME);
            Constant.STR_RELEASE_DIR = StringUtil.getProperty(this, Constant.STR_PREF_PROP_CACHEDIR_PATH, strDefaultPath);

            /* Default Dir Check */
            File dirPath = new File(Constant.STR_RELEASE_DIR);
            // mkdir creates only the last folder level, so it makes nothing and returns false when
            // the parent does not exist; the result is not checked.
            if (!dirPath.exists())
                dirPath.mkdir();

            /* Cache Dir Check */
            Constant.STR_CACHE_DIR = String.format("%s/%s", Constant.STR_RELEASE_DIR, new File(Constant.STR_CACHE_DIR).getName());

            // STR_CACHE_DIR is rebuilt from the last part of its earlier value, so a second launch
            // keeps it. For example, release "/sdcard/App" and name "cache" give "/sdcard/App/cache".
            dirPath = new File(Constant.STR_CACHE_DIR);
            if (!dirPath.exists())
                dirPath.mkdir();

            // An empty string is the default when nothing was saved, and it leads to a fresh
            // JSONObject below.
            String strFavoriteObj = StringUtil.getProperty(this, Constant.STR_PREF_PROP_FAVORITE_DATA, "");
            String strDownloadHistoryObj = StringUtil.getProperty(this, Constant.STR_PREF_PROP_DOWNLOAD_HISTORY_DATA, "");

            if (strFavoriteObj.equals(""))
                Constant.favoriteObj = new JSONObject();
            else
                Constant.favoriteObj = new JSONObject(strFavoriteObj);

            if (strDownloadHistoryObj.equals(""))
                Constant.downloadObj = new JSONObject();
            else
                Constant.downloadObj = new JSONObject(strDownloadHistoryObj);
        }
        catch(Exception ex)
        {
            // Malformed saved JSON lands here; the steps after the failing one are skipped, so for
            // example downloadObj keeps its earlier value when the favorites text fails to parse.
            String message = Constant.getStrStackTraceData(ex);
            ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", getPackageName());
            Constant.sendErrReport(this, errBean);
        }
    }

    /*********************************************************************************
     * 회원 신규 등록
     *********************************************************************************/
    private void setRegisterMember()
    {
	    // Sends the same four device parameters as setUserLogin and isAlreadyRegister
	    // (regularcomid, phone, uid, package_name), to the registration URL.
	    String strUrl = getResources().getString(R.string.set_register_member);
	    Vector< CKV > vtKV = new Vector< CKV >();

        CKV kv;

        /* regularcomid */
        kv = new CKV();
        kv.setKey("regularcomid");
        kv.setValue(PhoneUtil.GetRegularComid(context));
        vtKV.add(kv);

        /* phone */
        kv = new CKV();
        kv.setKey("phone");
        kv.setValue(PhoneUtil.GetPhoneNumber(context));
        vtKV.add(kv);

        /* uid */
        kv = new CKV();
        kv.setKey("uid");
        kv.setValue(PhoneUtil.GetDeviceId(context));
        vtKV.add(kv);

        /* package_name */
        kv = new CKV();
        kv.setKey("package_name");
        kv.setValue(getPackageName());
        vtKV.add(kv);

        //Connect
        CRequest req = new CRequest();

        // The reply is discarded, so a failed registration is not noticed here.
        req.getRequestGetSync(context, strUrl, vtKV);
    }

    /*********************************************************************************
     * 사용자 실사용 등록
     *********************************************************************************/
    private void setUserLogin()
    {
	    // Identical request to setRegisterMember except that the URL comes from the login
	    // resource; the reply is ignored.
	    String strUrl = getResources().getString(R.string.login_proc_url);
	    Vector< CKV > vtKV = new Vector< CKV >();

        CKV kv;

        /* regularcomid */
        kv = new CKV();
        kv.setKey("regularcomid");
        kv.setValue(PhoneUtil.GetRegularComid(context));
        vtKV.add(kv);

        /* phone */
        kv = new CKV();
        kv.setKey("phone");
        kv.setValue(PhoneUtil.GetPhoneNumber(context));
        vtKV.add(kv);

        /* uid */
        kv = new CKV();
        kv.setKey("uid");
        kv.setValue(PhoneUtil.GetDeviceId(context));
        vtKV.add(kv);

        /* package_name */
        kv = new CKV();
        kv.setKey("package_name");
        kv.setValue(getPackageName());
        vtKV.add(kv);

        //Connect
        CRequest req = new CRequest();

        req.getRequestGetSync(context, strUrl, vtKV);
    }

    /****************************************************************************
     * 회원 등록 여부 확인
     ****************************************************************************/
    private boolean isAlreadyRegister()
    {
        boolean result = false;
	    // Returns true only when the reply's isGcmRegidExist is "Y" or "y"; any other value, a
	    // missing key, or unparsable JSON gives false.
	    String strUrl = getResources().getString(R.string.is_already_register);
        Vector< CKV > vtKV = new Vector< CKV >();

        CKV kv;

        /* regularcomid */
        kv = new CKV();
        kv.setKey("regularcomid");
        kv.setValue(PhoneUtil.GetRegularComid(context));
        vtKV.add(kv);

        /* phone */
        kv = new CKV();
        kv.setKey("phone");
        kv.setValue(PhoneUtil.GetPhoneNumber(context));
        vtKV.add(kv);

        /* uid */
        kv = new CKV();
        kv.setKey("uid");
        kv.setValue(PhoneUtil.GetDeviceId(context));
        vtKV.add(kv);

        /* package_name */
        kv = new CKV();
        kv.setKey("package_name");
        kv.setValue(getPackageName());
        vtKV.add(kv);

        //Connect
        CRequest req = new CRequest();

        String jsonStr = req.getRequestGetSync(context, strUrl, vtKV);

        try
        {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // getString throws when the key is missing, which the catch turns into false.
            if (jsonObj.getString("isGcmRegidExist").equals("Y") || jsonObj.getString("isGcmRegidExist").equals("y"))
                isRegistered = true;

            result = isRegistered;
        }
        catch(Exception e)
        {
            result = false;
        }

        return result;
    }

    private String setAdBanner()
    {
        String result = null;
	    // Fetches the ad key for this package; on failure the result is null, and the caller
	    // stores that null in Constant.ADMIXER_KEY.
	    String strUrl = getResources().getString(R.string.ad_key_url);
	    Vector< CKV > vtKV = new Vector< CKV >();
	    CKV kv = new CKV();

        kv.setKey("package_name");
        kv.setValue(getPackageName());

        vtKV.add(kv);

        //Connect
        CRequest req = new CRequest();

        String jsonStr = req.getRequestGetSync(context, strUrl, vtKV);

        try
        {
            JSONObject jsonObj = new JSONObject(jsonStr);
            g_strAdKey = jsonObj.getString("ad_key");

            result = g_strAdKey;
        }catch(Exception e)
        {
            result = null;
        }

        return result;
    }

    /****************************************************************************************************
     *
     * GCM Receive Check Start
     *
     ****************************************************************************************************/
    private void setUnRegistration(Context context)
    {
        // Errors from unregister are swallowed, so the stored entry below is cleared even when the
        // server call fails.
        try
        {
            gcm = GoogleCloudMessaging.getInstance(this);
            gcm.unregister();
        }
        catch(Exception ex)
        {

        }

        // Writing "" and Integer.MIN_VALUE makes getRegistrationId return "" afterwards, which
        // triggers a new registration on the next launch.
        SharedPreferences prefs = getGcmPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, "");
        editor.putInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        editor.commit();
    }

    @Override
    protected void onResume()
    {
        // Runs on every resume, not only the first, so the screen flags and the notification
        // cancel apply each time the activity comes back.
        super.onResume();

        /* screen on */
        onScreenPowerOn();
        // The result is ignored here; the call is made for its effect of showing the fix-up dialog
        // or finishing the activity.
        checkPlayServices();

        /* Cancel */
        if( Constant.mNotificationManager != null )
        {
            Constant.mNotificationManager.cancel(Constant.NOTIFICATION_ID);
        }
    }

    private boolean checkPlayServices()
    {
        // Three outcomes: SUCCESS returns true; a user-fixable error shows the Play Services
        // dialog and returns false; any other error finishes this activity and returns false.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS)
        {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode))
            {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }
            else
            {
                Log.i(TAG, "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    private void storeRegistrationId(Context context, String regId)
    {
        // Saves the ID together with the current versionCode so getRegistrationId can reject it
        // after an app update; this runs on the background thread.
        final SharedPreferences prefs = getGcmPreferences(context);
        int appVersion = getAppVersion(context);
        Log.i(TAG, "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.commit();
    }

    private String getRegistrationId(Context context)
    {
        // For example, an ID saved under versionCode 12 is rejected when the app now reports 13,
        // and the caller registers again.
        final SharedPreferences prefs = getGcmPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty())
        {
            Log.i(TAG, "Registration not found.");
            return "";
        }
        // Check if app was updated; if so, the stored registration ID is discarded.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion)
        {
            Log.i(TAG, "App version changed.");
            return "";
        }
        return registrationId;
    }

    private void registerInBackground()
    {
        // onPreExecute and onPostExecute run on the main thread and manage the spinner;
        // doInBackground registers, reports the ID to the server, and then saves it.
        new AsyncTask<Void, Void, String>()
        {
            @Override
            protected void onPreExecute()
            {
                // An existing dialog is reused, so repeated calls share one spinner.
                if (progDialog == null)
                    progDialog = new ProgressDialog(IntroAct.this);

                progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progDialog.setMessage("잠시만 기다려 주십시요");
                progDialog.setCancelable(false);
                progDialog.show();
            }

            @Override
            protected String doInBackground(Void... params)
            {
                String msg = "";
                try
                {
                    if (gcm == null)
                    {
                        gcm = GoogleCloudMessaging.getInstance(context);
                    }
                    // The ID is saved only after the backend call returns, so if registration or
                    // that call throws an IOException, nothing is stored and the next launch tries
                    // again.
                    regid = gcm.register(SENDER_ID);
                    msg = "Device registered, registration ID=" + regid;

                    // Send the registration ID to the server.
                    sendRegistrationIdToBackend(regid);

                    // Persist the regID - no need to register again.
                    storeRegistrationId(context, regid);
                }
                catch (IOException ex)
                {
                    // The message is returned but only reaches onPostExecute, which does not read
                    // it.
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg)
            {
                // The spinner is dismissed whatever the outcome, unless onDestroy already did. The
                // result message is not otherwise used.
                if(progDialog != null)
                    progDialog.dismiss();
            }
        }.execute(null, null, null);
    }


    private static int getAppVersion(Context context)
    {
        // Reads versionCode for this app's own package; NameNotFoundException is rethrown as a
        // RuntimeException.
        try
        {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e)
        {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    private SharedPreferences getGcmPreferences(Context context)
    {
        // The registration ID is kept in shared preferences.
        return getSharedPreferences(IntroAct.class.getSimpleName(), MODE_PRIVATE);
    }

    /****************************************************************************************************
     *
     * GCM Receive Check End
     *
     ****************************************************************************************************/

    private void sendRegistrationIdToBackend(String strRegId)
    {
        // Posts uid, reg_id and package_name as form pairs; it is called from the background task,
        // not the main thread.
        String strParam0 = PhoneUtil.GetDeviceId(this);         /* uid */
        String strParam1 = strRegId;                            /* reg_id */
        String strParam2 = this.getPackageName();               /* package name */
        String strPushRegisterUrl = getResources().getString(R.string.str_push_register_url);

        ArrayList<NameValuePair> nameValuePairs = new ArrayList< NameValuePair >();
        nameValuePairs.add(new BasicNameValuePair("uid", strParam0));
        nameValuePairs.add(new BasicNameValuePair("reg_id", strParam1));
        nameValuePairs.add(new BasicNameValuePair("package_name", strParam2));

        //Connect
        CRequest reqPost = new CRequest();

        reqPost.getRequestPost(this, strPushRegisterUrl, nameValuePairs);
    }

    public void onClick(View v)
    {
    }

    @Override
    protected void onDestroy()
    {
        // Closes the registration spinner if the activity goes away before the task's
        // onPostExecute dismisses it.
        if (progDialog != null)
            progDialog.dismiss();
        super.onDestroy();
    }

    void MessageToastForClose(String strTitle, String strMessage)
    {
        // Only strMessage is shown, as a long toast.
        Toast toast = Toast.makeText(this, strMessage, Toast.LENGTH_LONG);
        toast.show();
    }

    void MessageBoxForExit(String strTitle, String strMessage, String strNeutralButton)
    {
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        build.setTitle(strTitle);
        build.setMessage(strMessage);
        build.create();

        // The neutral button finishes this activity; this is the only way out shown when there is
        // no network at start.
        build.setNeutralButton(strNeutralButton, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                IntroAct.this.finish();
            }
        });

        build.create();
        build.show();
    }

    private String setAdBannerForMadbox(String strAdCom)
    {
        // Sends the package name and the ad company name ("madbox" from onCreate) and returns the
        // reply's ad_key; an empty key returns "", and a failed request or a missing key returns
        // null.
        String strUrl = getResources().getString(R.string.ad_key_url_for_madbox);
        Vector< CKV > vtKV = new Vector< CKV >();
        CKV kv1 = new CKV();
        CKV kv2 = new CKV();

        kv1.setKey("package_name");
        kv1.setValue(getPackageName());

        kv2.setKey("ad_com");
        kv2.setValue(strAdCom);

        vtKV.add(kv1);
        vtKV.add(kv2);

        //Connect
        CRequest req = new CRequest();

        String jsonStr = req.getRequestGetSync(context, strUrl, vtKV);

        String result = null;

        try
        {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if( !jsonObj.get("ad_key").equals("") )
                result = jsonObj.get("ad_key").toString();
            else
                result = "";
        }
        catch(Exception e)
        {
            result = null;
        }

        return result;
    }
}
