/*
 * Shows a full-screen WebView that loads the page URL from the "makeurl" extra, with a banner and
 * one native express ad. The WebView's file inputs are routed to an image picker. On Android 6 and
 * later, the storage permission is checked before the picker opens. A denial the system will not
 * ask about again is stored as 30 in the MyResult1 preferences. resultcode mirrors that value and
 * decides whether onShowFileChooser offers the settings screen or the explanation dialog. Picker
 * results return through onActivityResult to whichever pending WebView callback is set, and that
 * callback is then cleared.
 */
package com.talvalia.gangqingteacher;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talvalia.gangqingteacher.util.BannerUtil;
import com.talvalia.gangqingteacher.util.NavigationBarUtil;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class WebmakeviewActivity extends AppCompatActivity implements NativeExpressAD.NativeExpressADListener {
    private WebView web_makeview;
    private RelativeLayout web_makeview_back;
    private String url;
    /**
     * Pending single-Uri callback from the openFileChooser overloads; it is cleared once it
     * receives a result.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending array callback from onShowFileChooser; onActivityResultAboveL answers it and clears
     * it.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * One request code for every picker launch, so onActivityResult can route the result to the
     * pending callback.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    private static String[] PERMISSIONS_STORAGE = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE};
    private boolean priveteRule;
    private WebSettings webSettings;
    /**
     * Becomes 30 once a final denial is stored in MyResult1; onShowFileChooser checks it to choose
     * the settings dialog over the explanation dialog.
     */
    private int resultcode;
    private SharedPreferences myResultSharedPref;
    private static final String Result_TEXT1="rusult_text1";
    /**
     * A result with request code 2 makes onActivityResult request the storage permission again.
     */
    private static final int NOT_NOTICE = 2;
    private ViewGroup container;
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;
    private boolean isPreloadVideo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status and navigation bars in sticky immersive mode; the window flag below
        // also keeps the status bar hidden.
        getWindow().getDecorView().setSystemUiVisibility(  View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_makeview);

        // Read before initView, because onShowFileChooser relies on resultcode.
        myResultSharedPref = getSharedPreferences("MyResult1", Context.MODE_PRIVATE);
        getDateFromPrefResult();

        if (NavigationBarUtil.hasNavigationBar(WebmakeviewActivity.this)) {
            NavigationBarUtil.initActivity(findViewById(android.R.id.content));
        }
        FrameLayout mAdcontainer = findViewById(R.id.express_container);
        // Loads a banner into express_container with the given 360 and 80 size arguments.
        new BannerUtil().Bannershow(WebmakeviewActivity.this, "YOUR_CSJ_APP_ID", mAdcontainer, 360, 80);

        /*********腾讯广告*********/
        this.container = this.findViewById(R.id.container);
        // Set false before the ad request so onADLoaded adds and renders the ad.
        this.isPreloadVideo = false;
        this.refreshAd();

        initView();
    }

    @Override
    public void onResume() {
    super.onResume();
    // Re-reads resultcode because onRequestPermissionsResult stores 30 only in preferences, not in
    // the field; coming back from the permission prompt or from settings refreshes it.
    getDateFromPrefResult();
}
    private void initView() {
        // The page address comes from the makeurl extra passed by the caller.
        url=getIntent().getStringExtra("makeurl");
        priveteRule=getIntent().getBooleanExtra("makeview",true);
        web_makeview_back =findViewById(R.id.web_makeview_back);
        web_makeview =findViewById(R.id.web_makeview);
        webSettings = web_makeview.getSettings();
        // Enables JavaScript and DOM storage for the page, and lets its scripts open windows
        // without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // The custom chrome client sends file inputs to the image picker; setting a plain
        // WebViewClient keeps link navigation inside this WebView.
        web_makeview.setWebChromeClient(new WebChromeClients());
        web_makeview.setWebViewClient(new WebViewClient());

        web_makeview.loadUrl(url);
        Log.i("urlll===",""+url);
        web_makeview_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Returning false leaves the long press unconsumed, so the WebView's default handling
        // still runs.
        web_makeview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
    }

    private void StatusColor(boolean isFontColorDark) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {//android6.0以后可以对状态栏文字颜色和图标进行修改
            if (isFontColorDark) {//黑色
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {//白色
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }

        }
    }

    private void getDateFromPrefResult(){
        resultcode = myResultSharedPref.getInt(Result_TEXT1, 0);
        Log.i("resultcode", ""+resultcode);
    }

    /**
     * Callback response for requesting permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 1 matches the requests made by requetPermission and the explanation dialog.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                Log.i("requestCode==",""+requestCode+grantResults[i]);
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // A false result after a denial means the system will not prompt again, so 30
                    // is stored and the next chooser request shows the settings dialog.
                    boolean flag = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);//用户拒绝了该权限
                    if (!flag){//不在询问取向状态
                        SharedPreferences.Editor resultEditor =myResultSharedPref.edit();
                        resultEditor.putInt(Result_TEXT1, 30);
                        resultEditor.apply();
                    }else {
                        // Still askable: the rationale is shown again, and its positive button
                        // repeats the request.
                        new ShowDialog().show6(WebmakeviewActivity.this, "权限拒绝说明",
                                "若您拒绝了读取存储权限申请，这可能会导致您在使用意见反馈时无法进行图片上传。", new ShowDialog.OnBottomClickListener() {
                                    @Override
                                    public void positive() {
                                        requetPermission();
                                    }
                                    @Override
                                    public void negative() {
                                    }
                                });
                    }
                }
            }
        }
    }

    /**
     * Tries an explicit permission-manager activity from another package first; any exception,
     * such as that activity being absent, falls back to this app's details settings page.
     */
    public void startpolicySetting(Context context) {
        try {
            Intent intent = new Intent(context.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");//华为权限管理，跳转到本app的权限管理页面
            intent.setComponent(comp);

            context.startActivity(intent);
        } catch (Exception e) {//抛出异常就直接打开设置页面
            e.printStackTrace();
            goIntentSetting(this);
        }
    }

    private void goIntentSetting(Context context) {

        // Opens this app's entry in system settings through a package: URI; a failure is only
        // logged.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void requetPermission() {
        // Requests the whole array under code 1 for each entry not yet granted; with the single
        // entry here, that means at most one request.
        for (String str : PERMISSIONS_STORAGE) {
            if (ContextCompat.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
            }
        }
    }

    private void openImageChooserActivity() {
        // ACTION_PICK limited to images; the result comes back under FILE_CHOOSER_RESULT_CODE.
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");//只能选择图片
        startActivityForResult(i, FILE_CHOOSER_RESULT_CODE);
    }

    public class WebChromeClients extends WebChromeClient{

        /**
         * These overloads are not part of WebChromeClient's public API; each stores the single-Uri
         * callback and opens the picker, and onActivityResult answers it later.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        /**
         * Returning true claims the callback, and WebView expects a single onReceiveValue before
         * it opens another chooser. The explanation and settings branches answer null at once.
         * Below Android 6 storage is granted at install, so the chooser opens directly.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePath, FileChooserParams fileChooserParams) {
            // Stored before the permission check so the granted path can answer it later from
            // onActivityResultAboveL.
            uploadMessageAboveL = filePath;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//动态申请权限
                for (String str : PERMISSIONS_STORAGE) {
                    if (ContextCompat.checkSelfPermission(WebmakeviewActivity.this, str) != PackageManager
                            .PERMISSION_GRANTED) {
                        // 30 means an earlier denial was stored as final, so this dialog offers
                        // the settings screen instead of asking again.
                        if (resultcode==30){
                            new ShowDialog().show6(WebmakeviewActivity.this, "存储权限被禁用", "您还没有开启存储权限，请前往“设置→权限管理”中开启存储权限。", new ShowDialog.OnBottomClickListener() {
                                @Override
                                public void positive() {
                                    startpolicySetting(WebmakeviewActivity.this);
                                }

                                @Override
                                public void negative() {

                                }
                            });
                            filePath.onReceiveValue(null);
                        }else {
                            // Permission not yet finally denied: the explanation dialog's positive
                            // button requests it with code 1.
                            new ShowDialog().show6(WebmakeviewActivity.this, "权限说明", "为保证您能够正常的从相册选取图片进行意见反馈，需要获取您的读取存储使用权限。", new ShowDialog.OnBottomClickListener() {
                                @Override
                                public void positive() {
                                    ActivityCompat.requestPermissions(WebmakeviewActivity.this, PERMISSIONS_STORAGE, 1);
                                }

                                @Override
                                public void negative() {

                                }
                            });
                            filePath.onReceiveValue(null);
                        }

                    } else {
                        // Permission held: launches the same picker as openImageChooserActivity,
                        // and the pending array callback is answered when the picker returns.
                        Intent i = new Intent(Intent.ACTION_PICK);
                        i.setType("image/*");
                        startActivityForResult(i, FILE_CHOOSER_RESULT_CODE);
                    }
                }
            } else {
                openImageChooserActivity();
            }
                return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Without a pending callback the result has no receiver and is dropped.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // A cancelled pick or a missing intent gives null, which tells the page that nothing
            // was chosen.
            Uri result = data == null || resultCode != RESULT_OK ? null
                    : data.getData();
            // The array callback takes precedence; onActivityResultAboveL builds its own answer
            // from the same intent.
            if (uploadMessageAboveL != null) {
                try {
                onActivityResultAboveL(requestCode, resultCode, data);
                } catch (Exception e){

                }
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                // Cleared so a later picker result cannot go to a callback that has already been
                // answered.
                uploadMessage = null;
            }
        }
        // Request code 2 asks for storage again through requetPermission.
        if (requestCode==NOT_NOTICE){
           requetPermission();
        }
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        // Stays null for a cancelled pick or missing data, and the WebView then receives null.
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // ClipData gives one Uri per item; for example, two selected images give an array
                // of two.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A non-null data string replaces any ClipData array with a single Uri; for
                // example, one content URI in getDataString and no ClipData gives an array of one.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        try {
            uploadMessageAboveL.onReceiveValue(results);
            // Cleared after delivery, since WebView waits for this single answer before it opens
            // another chooser.
            uploadMessageAboveL = null;
        } catch (Exception e){

        }
    }


    /*********腾讯广告*********/
    private void refreshAd() {
        try {
            this.nativeExpressAD = new NativeExpressAD(this, this.getMyADSize(), this.getPosId(), this);
            // Requests a single ad; it arrives asynchronously in onADLoaded or onNoAD.
            this.nativeExpressAD.loadAD(1);


        } catch (NumberFormatException e) {

        }

    }

    private ADSize getMyADSize() {
        return new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    }

    @Override
    public void onNoAD(AdError error) {

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // Destroys the earlier ad view so a reload does not leave it alive.
        if (this.nativeExpressADView != null) {
            this.nativeExpressADView.destroy();
        }

        if (this.container.getVisibility() != View.VISIBLE) {
            this.container.setVisibility(View.VISIBLE);
        }

        if (this.container.getChildCount() > 0) {
            this.container.removeAllViews();
        }

        // Takes the first entry, matching the one ad requested by loadAD(1).
        this.nativeExpressADView = adList.get(0);
        if (!this.isPreloadVideo) {
            this.container.addView(this.nativeExpressADView);
            this.nativeExpressADView.render();
        }

    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {

    }

    @Override
    public void onADExposure(NativeExpressADView adView) {

    }

    @Override
    public void onADClicked(NativeExpressADView adView) {

    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        // Empties the container when the ad is closed; its visibility is left as it was.
        if (this.container != null && this.container.getChildCount() > 0) {
            this.container.removeAllViews();
        }

    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad view kept since onADLoaded; this is skipped when no ad loaded.
        if (this.nativeExpressADView != null) {
            this.nativeExpressADView.destroy();
        }

    }


    private String getPosId() {
        return "YOUR_GDT_POS_ID";
    }

}
