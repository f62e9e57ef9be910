/*
 * Shows a full-screen page with a single switch whose state is stored under "taskopen" in the
 * default preferences, plus a banner and one native express ad. onCreate reads the share and
 * praise counts from the MyShare and MyPraise preference files. It then binds the views and
 * restores the switch, and only after that attaches the listener. Switching on writes 150 or 100
 * to successed_text in MySuccessed, depending on those counts, and clears the CacheUtils store.
 * Switching off writes 100. The activity is its own ad listener: refreshAd asks for one ad, and
 * onADLoaded puts it into the container view.
 */
package com.talvalia.gangqingteacher;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.talvalia.gangqingteacher.util.BannerUtil;
import com.talvalia.gangqingteacher.util.CacheUtils;
import com.talvalia.gangqingteacher.util.NavigationBarUtil;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Acts as its own ad listener, so the SDK callbacks below run here and share container and
 * nativeExpressADView.
 */
public class TaskMatterActivity extends AppCompatActivity implements NativeExpressAD.NativeExpressADListener{

    private Switch switch_task;
    private CacheUtils cacheUtils;
    private RelativeLayout img_back;
    private static final String SHARE_TEXT="share_text";
    private static final String PRAISE_TEXT="praise_text";
    private static final String SUCCESSED_TEXT="successed_text";
    private  SharedPreferences myShareSharedPref,myPraiseSharedPref,mySuccessSharedPref;
    /**
     * Snapshots read once in onCreate; later changes to MyShare or MyPraise while this screen is
     * open are not seen by the switch listener.
     */
    private int sharecount,praisecount;
    private ViewGroup container;
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;
    /**
     * Set false in onCreate before the ad request, so onADLoaded attaches and renders the loaded
     * ad.
     */
    private boolean isPreloadVideo;

    private void StatusColor(boolean isFontColorDark) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {//android6.0以后可以对状态栏文字颜色和图标进行修改
            if (isFontColorDark) {//黑色
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {//白色
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status and navigation bars in sticky immersive mode; the FLAG_FULLSCREEN
        // window flag below also keeps the status bar hidden.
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
        setContentView(R.layout.activity_taskmatter);

        // Adjusts the content view only on devices that report a navigation bar.
        if (NavigationBarUtil.hasNavigationBar(TaskMatterActivity.this)) {
            NavigationBarUtil.initActivity(findViewById(android.R.id.content));
        }
        FrameLayout mAdcontainer = findViewById(R.id.express_container);
        // Loads a banner into express_container with the given 800 and 80 size arguments.
        new BannerUtil().Bannershow(TaskMatterActivity.this,"YOUR_CSJ_APP_ID",mAdcontainer,800,80);

        // Opened before the switch listener exists, because that listener writes successed_text
        // here.
        mySuccessSharedPref=getSharedPreferences("MySuccessed",Context.MODE_PRIVATE);

        /*********腾讯广告*********/
        this.container = this.findViewById(R.id.container);
        this.isPreloadVideo = false;
        // Starts the asynchronous ad request; the ad view arrives later through onADLoaded.
        this.refreshAd();

        myShareSharedPref = getSharedPreferences("MyShare", Context.MODE_PRIVATE);
        myPraiseSharedPref = getSharedPreferences("MyPraise", Context.MODE_PRIVATE);
        // Counts must be loaded before getviewdate installs the listener that compares them.
        getDateFromSharedPrefshare();
        getDateFromSharedPrefpraise();
        startdata();
        cacheUtils=CacheUtils.get(TaskMatterActivity.this);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(TaskMatterActivity.this);
        // Defaults to true, so a first launch shows the switch on without writing anything.
        Boolean isOPEN = sharedPreferences.getBoolean("taskopen",true);
        Log.i("OPEN===", ""+isOPEN);
        // Restored before getviewdate attaches the listener, so this setChecked does not fire it
        // and neither rewrites preferences nor clears the cache.
        switch_task.setChecked(isOPEN);

        getviewdate();
    }

    private void startdata() {
        img_back =findViewById(R.id.img_back);
        switch_task =findViewById(R.id.switch_task);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    private void getDateFromSharedPrefshare(){

        // A missing key reads as 0, which passes the listener's below-1 test.
        sharecount = myShareSharedPref.getInt(SHARE_TEXT,0);

    }
    private void getDateFromSharedPrefpraise(){

        praisecount =myPraiseSharedPref.getInt(PRAISE_TEXT,0);

    }

    private void getviewdate() {
        switch_task.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Saves the new state at once so the next onCreate restores it.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();

                editor.putBoolean("taskopen",isChecked);
                // apply() is tried first; an editor without apply() throws AbstractMethodError,
                // and commit() then saves synchronously.
                try {
                    editor.apply();
                } catch (AbstractMethodError unused) {
                    editor.commit();
                }
                if (isChecked){

                    // Both counts must be below 1. Example: praisecount 0 and sharecount 0 store
                    // 150, while praisecount 0 and sharecount 2 store 100.
                    if (praisecount <1&&sharecount<1){

                        SharedPreferences.Editor successEditor =mySuccessSharedPref.edit();
                        successEditor.putInt(SUCCESSED_TEXT, 150);
                        successEditor.apply();

                    }else {
                        SharedPreferences.Editor successEditor =mySuccessSharedPref.edit();
                        successEditor.putInt(SUCCESSED_TEXT, 100);
                        successEditor.apply();

                    }
                    // Clears the CacheUtils store on every switch-on, whichever value was written.
                    cacheUtils.clear();

                }else {

                    // Switching off stores 100, the same value as switching on with any share or
                    // praise.
                    SharedPreferences.Editor successEditor =mySuccessSharedPref.edit();
                    successEditor.putInt(SUCCESSED_TEXT, 100);
                    successEditor.apply();
                }

            }
        });
    }

    /*********腾讯广告*********/
    private void refreshAd() {
        try {
            this.nativeExpressAD = new NativeExpressAD(this, this.getMyADSize(), this.getPosId(), this);
            // Requests a single ad; the answer comes back to onADLoaded or onNoAD.
            this.nativeExpressAD.loadAD(1);


        } catch (NumberFormatException e) {

        }

    }

    private ADSize getMyADSize() {
        // ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT) 代表的是：宽度是屏幕宽，高度是随着广点通广告宽高比自适应的
        return new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    }

    @Override
    public void onNoAD(AdError error) {

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // Destroys the previous ad view before replacing it, so a reload does not leave the old
        // one alive.
        if (this.nativeExpressADView != null) {
            this.nativeExpressADView.destroy();
        }

        if (this.container.getVisibility() != View.VISIBLE) {
            this.container.setVisibility(View.VISIBLE);
        }

        if (this.container.getChildCount() > 0) {
            this.container.removeAllViews();
        }

        // Takes the first entry, matching the one ad asked for in loadAD(1).
        this.nativeExpressADView = adList.get(0);
        // addView comes before render() so the ad is drawn inside container.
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
        // Removes the ad view on close; the container keeps its visibility but is left empty.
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
        // Releases the ad view held since onADLoaded; this is skipped if no ad ever loaded.
        if (this.nativeExpressADView != null) {
            this.nativeExpressADView.destroy();
        }

    }


    private String getPosId() {
        return "YOUR_GDT_POS_ID";
    }
}
