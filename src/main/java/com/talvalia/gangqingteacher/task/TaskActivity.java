/*
 * A task screen where the user unlocks content by sharing, rating the app in a store, or watching
 * a reward video, with each task's progress kept as an int in its own SharedPreferences file.
 * onCreate attaches click handlers, reads the four stored values and switches each task between
 * its pending row and its done row; a runnable repeats this read-and-switch every three seconds,
 * and an EventBus ComEvent writes the share count. Claiming the reward stores 100 under the
 * success key, and from then on every row is drawn as done. The class also hosts a native express
 * ad in a container and a reward video ad that is shown as soon as it loads. onDestroy unregisters
 * from the bus, stops the refresh loop and destroys the native ad view.
 */
package com.talvalia.gangqingteacher.task;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvalia.gangqingteacher.R;
import com.talvalia.gangqingteacher.TaskMatterActivity;
import com.talvalia.gangqingteacher.dialog.ShowDialog6;
import com.talvalia.gangqingteacher.util.BannerUtil;
import com.talvalia.gangqingteacher.util.FullScreenVideoUtil;
import com.talvalia.gangqingteacher.util.NavigationBarUtil;
import com.talvalia.gangqingteacher.util.RewardVideoUtil;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own listener for native express ad, reward video ad and spinner selection callbacks;
 * the spinner callbacks do nothing.
 */
public class TaskActivity extends AppCompatActivity implements NativeExpressAD.NativeExpressADListener, RewardVideoADListener, AdapterView.OnItemSelectedListener {

    private static final String TAG = TaskActivity.class.getSimpleName();
    /**
     * Keys for the stored counters; each key is used in a different preferences file opened in
     * onCreate, not in one shared file.
     */
    private static final String SHARE_TEXT = "share_text";
    private static final String PRAISE_TEXT = "praise_text";
    private static final String WATCH_TEXT = "watch_text";
    private static final String SUCCESSED_TEXT = "successed_text";
    private RewardVideoAD rewardVideoAD;
    /**
     * Set true by onADLoad and checked by showad; atuoloadad resets it to false before each new
     * load so an older load cannot trigger a show.
     */
    private boolean adLoaded;
    private boolean videoCached;
    private NativeExpressADView nativeExpressADView;
    private ViewGroup container;
    private NativeExpressAD nativeExpressAD;
    /**
     * Assigned false in onCreate, so onADLoaded attaches and renders the loaded ad; when true the
     * view would be kept but not added to the container.
     */
    private boolean isPreloadVideo;
    private TextView text_taskmatter;
    private EditText posIdEdt;
    private RelativeLayout no_back, to_share, to_praise, to_watch, to_share1,to_get,to_get1, to_praise1, to_watch1;
    private TextView tv_share, tv_praise, tv_watch,sharesuccesedtip,text_prasice,praisetexttip;

    private int shareid;
    private int sharecount;
    private int praisecount;
    private int watchcount;
    /**
     * Each file holds one int: a count of 0 means the task is pending, 1 or more means it is done;
     * the success file holds 100 once the reward is claimed.
     */
    private SharedPreferences myShareSharedPref;
    private SharedPreferences myPraiseSharedPref;
    private SharedPreferences myWatchSharedPref;
    private SharedPreferences mySuccessSharedPref;
    /**
     * Created while the activity is constructed on the main thread, so the refresh runnable posted
     * here runs on the UI thread and may touch views.
     */
    private Handler handler = new Handler();
    private int succseecode;
    /**
     * Read from the success file; only the value 100 counts as claimed, the default 0 or anything
     * else does not.
     */
    private int successed_code;


    /**
     * 沉浸式状态栏
     *
     * @param mode
     */
    private void StatusColor(boolean mode) {
        //7.0以上系统设置状态栏亮色或默认
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // Setting one flag replaces every other system UI flag on the decor view. Above M
            // means API 24 and above.
            if (mode)
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            else
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        succseecode = shareid;
        Log.i("comEventBus", "======== " + succseecode );
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requestWindowFeature throws once content has
        // been added to the window.
        settingActionBar();
        StatusColor(true);
        setContentView(R.layout.activity_task);
        // Paired with the unregister in onDestroy; while registered, comEventBus receives ComEvent
        // posts.
        EventBus.getDefault().register(this);
        // The first refresh runs three seconds from now, after onCreate has returned, so the
        // preference fields assigned below are already set when the runnable reads them.
        handler.postDelayed(runnable, 3000);//每三秒执行一次runnable.
        myShareSharedPref = getSharedPreferences("MyShare", Context.MODE_PRIVATE);
        myPraiseSharedPref = getSharedPreferences("MyPraise", Context.MODE_PRIVATE);
        myWatchSharedPref = getSharedPreferences("MyWatch", Context.MODE_PRIVATE);
        mySuccessSharedPref = getSharedPreferences("MySuccessed", Context.MODE_PRIVATE);
        if (NavigationBarUtil.hasNavigationBar(this)) {
            NavigationBarUtil.initActivity(findViewById(android.R.id.content));
        }
        FrameLayout express_container = findViewById(R.id.express_container);
        // Shows a banner inside express_container, passing 360 and 80 as the size.
        new BannerUtil().Bannershow(this,"YOUR_BANNER_POS_ID",express_container,360,80);
        container = this.findViewById(R.id.container);
        isPreloadVideo = false;
        // container is looked up on the line before because onADLoaded adds the ad view to it.
        refreshAd();
        // Must precede the init and show calls below, which use the row and label fields it
        // assigns.
        getview();
        initdateshare();
        getDateFromSharedPrefshare();
        showvisibilityshare();
        initdatepraise();
        getDateFromSharedPrefpraise();
        showvisibilitypraise();
        initdatewatch();
        getDateFromSharedPrefwatch();
        showvisibilitywatch();
        // The finish step runs last so that a stored 100 overrides the rows chosen by the three
        // task steps above.
        initdatefinsh();
        getDateFromSharedPrefSucceed();
        showvisibilityfinsh();


    }

    private void settingActionBar() {
        //设置全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        // On API 19 and above the status and navigation bars become translucent so the layout can
        // draw behind them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    private void getview() {


        no_back = findViewById(R.id.no_back);
        to_share = findViewById(R.id.task_to_share);
        to_share1 = findViewById(R.id.task_to_share1);
        to_praise = findViewById(R.id.task_to_praise);
        to_praise1 = findViewById(R.id.task_to_praise1);
        to_watch = findViewById(R.id.task_to_watch);
        to_watch1 = findViewById(R.id.task_to_watch1);
        to_get = findViewById(R.id.to_get);
        to_get1 = findViewById(R.id.to_get1);

        tv_share = findViewById(R.id.tv_share);
        tv_praise = findViewById(R.id.tv_praise);
        tv_watch = findViewById(R.id.tv_watch);
        sharesuccesedtip = findViewById(R.id.sharesuccesedtip);
        text_prasice = findViewById(R.id.text_prasice);
        praisetexttip = findViewById(R.id.praisetexttip);
        text_taskmatter = findViewById(R.id.text_taskmatter);
        no_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskActivity.this.finish();
            }
        });


        // Opens the task description screen; this activity stays on the back stack.
        text_taskmatter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TaskActivity.this, TaskMatterActivity.class);
                  startActivity(intent);
            }
        });

    }

    private void initdateshare() {
        // The count is reread at click time because comEventBus or another screen may have changed
        // the stored value; at 0 the share screen opens, otherwise only the rows are redrawn.
        to_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDateFromSharedPrefshare();
                if (sharecount >= 1) {
                    showvisibilityshare();

                } else {
                    Intent intent = new Intent(TaskActivity.this, ShareImageActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void getDateFromSharedPrefshare() {
        sharecount = myShareSharedPref.getInt(SHARE_TEXT, 0);
    }

    /**
     * Maps the count to rows: 0 shows the pending row, 1 or any higher value shows the done row; a
     * negative count leaves visibility unchanged.
     */
    private void showvisibilityshare() {
        if (sharecount == 0) {
            to_share.setVisibility(View.VISIBLE);
            to_share1.setVisibility(View.GONE);
        } else if (sharecount == 1) {
            to_share.setVisibility(View.GONE);
            to_share1.setVisibility(View.VISIBLE);
        } else if (sharecount >= 2) {
            to_share.setVisibility(View.GONE);
            to_share1.setVisibility(View.VISIBLE);
        }
    }

    private void initdatepraise() {
        // The stored count is reloaded, raised by one and written before the store is opened, so
        // the task counts as done even if goToMarket returns early; e.g. stored 0 becomes 1, the
        // next click 2. The rows change on the next refresh tick, up to three seconds later.
        to_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (praisecount == 0) {
                    praisecount++;
                }
                praisecount = myPraiseSharedPref.getInt(PRAISE_TEXT, 0);
                praisecount++;
                SharedPreferences.Editor editor = myPraiseSharedPref.edit();
                editor.putInt(PRAISE_TEXT, praisecount);
                //如何记录的数据不加apply函数，是不能修改到文档中的,apply将修改文档中存储的内容
                editor.apply();
                goToMarket();

            }
        });
    }

    private void getDateFromSharedPrefpraise() {
        praisecount = myPraiseSharedPref.getInt(PRAISE_TEXT, 0);
    }

    private void showvisibilitypraise() {
        if (praisecount == 0) {
            to_praise.setVisibility(View.VISIBLE);
            to_praise1.setVisibility(View.GONE);
        } else if (praisecount == 1 ) {
            to_praise.setVisibility(View.GONE);
            to_praise1.setVisibility(View.VISIBLE);
        } else if (praisecount >= 2) {
            to_praise.setVisibility(View.GONE);
            to_praise1.setVisibility(View.VISIBLE);
        }
    }

    private void initdatewatch() {
        // Raises the stored watch count before the reward video loads, so the task is marked done
        // even if the ad fails or is never shown; rows update on the next refresh tick.
        to_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (watchcount == 0) {
                    watchcount++;
                }
                watchcount = myWatchSharedPref.getInt(WATCH_TEXT, 0);
                watchcount++;
                SharedPreferences.Editor editor = myWatchSharedPref.edit();
                editor.putInt(WATCH_TEXT, watchcount);
                //如何记录的数据不加apply函数，是不能修改到文档中的,apply将修改文档中存储的内容
                editor.apply();
                goToWatch();

            }
        });
    }

    private void goToWatch() {
        atuoloadad();
    }

    /**
     * Like the other readers, returns 0 when the key was never written.
     */
    private void getDateFromSharedPrefwatch() {
        watchcount = myWatchSharedPref.getInt(WATCH_TEXT, 0);
    }

    private void showvisibilitywatch() {
        if (watchcount == 0) {
            to_watch.setVisibility(View.VISIBLE);
            to_watch1.setVisibility(View.GONE);
        } else if (watchcount == 1) {
            to_watch.setVisibility(View.GONE);
            to_watch1.setVisibility(View.VISIBLE);
        } else if (watchcount >= 2) {
            to_watch.setVisibility(View.GONE);
            to_watch1.setVisibility(View.VISIBLE);
        }
    }

    private void initdatefinsh(){
        // Any one finished task is enough to claim: the toast appears only when all three
        // in-memory counts are below 1. Example: praise 1, share 0, watch 0 opens the dialog. The
        // counts are whatever the last read, click or event left in the fields.
        to_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(praisecount <1&&sharecount <1&&watchcount <1)
                {
                    Toast.makeText(TaskActivity.this,"请先完成任务再来领取吧！",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    ShowDialog6 dialog = new ShowDialog6();
                    dialog.show(TaskActivity.this, "恭喜完成任务：", "已经解锁所有歌曲！！", new ShowDialog6.OnBottomClickListener() {
                        @Override
                        public void positive() {

                            // Rows switch at once here; storing 100 makes showvisibilityfinsh keep
                            // them this way on later refreshes and visits.
                            to_get.setVisibility(View.GONE);
                            to_get1.setVisibility(View.VISIBLE);
                            SharedPreferences.Editor editor = mySuccessSharedPref.edit();
                            editor.putInt(SUCCESSED_TEXT, 100);
                            editor.apply();
                            // Both ad utilities are started with this activity, which finishes on
                            // the next line.
                            new FullScreenVideoUtil().FullScreenVideoshow(TaskActivity.this, "YOUR_FULLSCREEN_VIDEO_POS_ID");
                            new RewardVideoUtil().RewardVideoshow(TaskActivity.this);
                            TaskActivity.this.finish();
                        }

                        @Override
                        public void negative() {
                        }
                    });
                }

            }
        });
    }

    private void getDateFromSharedPrefSucceed() {
        successed_code = mySuccessSharedPref.getInt(SUCCESSED_TEXT, 0);
    }

    /**
     * With 100 every task is forced to its done row and its label changed; otherwise only the
     * claim button is shown, and the task rows keep what the earlier show calls set.
     */
    private void showvisibilityfinsh() {
        if (successed_code == 100) {
            to_get.setVisibility(View.GONE);
            to_get1.setVisibility(View.VISIBLE);
            to_share.setVisibility(View.GONE);
            to_share1.setVisibility(View.VISIBLE);
            to_praise.setVisibility(View.GONE);
            to_praise1.setVisibility(View.VISIBLE);
            to_watch.setVisibility(View.GONE);
            to_watch1.setVisibility(View.VISIBLE);
            tv_share.setText("已领取");
            tv_praise.setText("已领取");
            tv_watch.setText("已领取");

        } else {
            to_get.setVisibility(View.VISIBLE);
            to_get1.setVisibility(View.GONE);


        }
    }

    /**
     * Checks first that some app handles market links, then opens this app's own details page; if
     * nothing resolves the intent, nothing happens, and an exception from the launch shows a toast
     * instead.
     */
    private void goToMarket() {
        // 判断应用市场是否安装
        if (!isMarketInstalled(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "您的手机没有安装应用市场", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // 根据包名，跳转到当前app的应用市场页面
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(getApplicationContext().getPackageManager()) == null) {
            } else {
                startActivity(intent);
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "手机没有安装应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Probes with a fixed market details URI and reports true when at least one activity matches
     * it under MATCH_DEFAULT_ONLY.
     */
    public static boolean isMarketInstalled(Context context) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("market://details?id=android.browser"));
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Delivered on the main thread, so views can be changed here. Only ids of 1 or more are
     * handled, and the id replaces the stored count rather than adding to it; e.g. id 3 stores 3
     * even if 1 was stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(ComEvent ev) {
        Log.i("comEventBus", "comEventBus = " + ev.id);
        if (ev.id >= 1) {
            sharecount = ev.id;
            SharedPreferences.Editor editor = myShareSharedPref.edit();
            editor.putInt(SHARE_TEXT, sharecount);
            editor.apply();
            if (sharecount == 0) {
                to_share.setVisibility(View.VISIBLE);
                to_share1.setVisibility(View.GONE);
            } else if (sharecount == 1) {
                to_share.setVisibility(View.GONE);
                to_share1.setVisibility(View.VISIBLE);
            } else if (sharecount >= 2) {
                to_share.setVisibility(View.GONE);
                to_share1.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Picks up changes that click handlers and other screens write to the preferences, since the
     * praise and watch clicks do not redraw the rows themselves.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //定时刷新任务状态
            getDateFromSharedPrefshare();
            showvisibilityshare();
            getDateFromSharedPrefpraise();
            showvisibilitypraise();
            getDateFromSharedPrefwatch();
            showvisibilitywatch();
            getDateFromSharedPrefSucceed();
            showvisibilityfinsh();
            // Reposting itself keeps the refresh loop running until onDestroy removes it from this
            // handler's queue.
            handler.postDelayed(this, 3000);
        }
    };

    private void refreshAd() {
        // Requests one ad; a NumberFormatException is swallowed, leaving the container empty,
        // while other exceptions still propagate.
        try {
            nativeExpressAD = new NativeExpressAD(this, getMyADSize(), getPosId(), this); // 这里的Context必须为Activity
            nativeExpressAD.loadAD(1);
        } catch (NumberFormatException e) {
        }
    }

    private ADSize getMyADSize() {
        // 这里的ADSize的宽度使用了-1（MATCH_PARENT），高度使用-2（WRAP_CONTENT），这样单位是dp
        return new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    }


    /**
     * No ad: the container keeps whatever it showed before.
     */
    @Override
    public void onNoAD(AdError error) {

    }

    /**
     * Replaces any earlier ad: the old view is destroyed, the container is made visible and
     * cleared, then the first ad in the list is used, which matches the single ad asked for in
     * refreshAd. An empty list would throw at get(0).
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }

        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        nativeExpressADView = adList.get(0);
        if (!isPreloadVideo) {
            container.addView(nativeExpressADView);
            nativeExpressADView.render();
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {

    }

    @Override
    public void onADExposure(NativeExpressADView adView) {

    }

    @Override
    public void onADClicked(NativeExpressADView adView) {

    }

    /**
     * Removes the ad from the screen but does not destroy it; onDestroy destroys the last loaded
     * view.
     */
    @Override
    public void onADClosed(NativeExpressADView adView) {
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Without this the self-reposting runnable would keep firing after the activity is gone.
        handler.removeCallbacks(runnable);
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    /**
     * Shows the reward video only after a load succeeded, if it has not been shown yet and is
     * still valid; it is called from onADLoad, so it does not wait for onVideoCached.
     */
    private void showad() {
        if (adLoaded && rewardVideoAD != null) {
            // 此时调用showAD可能会失败，提示failed to present ad for video is not cached
            if (!rewardVideoAD.hasShown() && rewardVideoAD.isValid()) {  // 广告展示检查1：广告成功加载，此时再去调用showAD，展示流程才能顺利进行
                rewardVideoAD.showAD(this);  // 将此RewardVideoAD对象传递出去并展示
            }
        }
    }

    /**
     * Each call builds a new RewardVideoAD that replaces the previous one, with sound taken from
     * the checkbox state at that moment.
     */
    private void atuoloadad() {
        CheckBox volumeOnCheckBox = this.findViewById(R.id.volume_on_checkbox);
        boolean volumeOn = volumeOnCheckBox.isChecked();

        // 1. 初始化RewardVideoAD，填入相应的广告位ID
        rewardVideoAD = new RewardVideoAD(this, getRewardVideoPosId(), this, volumeOn);

        // 2. 加载广告
        adLoaded = false;
        videoCached = false;
        rewardVideoAD.loadAD();
    }

    /**
     * 广告加载成功，可在此回调后进行广告展示
     **/
    @Override
    public void onADLoad() {
        // The flag is set before showad because showad returns without showing while it is false.
        adLoaded = true;
        showad();
    }

    /**
     * 视频素材缓存成功，可在此回调后进行广告展示
     */
    @Override
    public void onVideoCached() {
        // Recorded only; showad does not check this flag before showing.
        videoCached = true;
        Log.i(TAG, "onVideoCached");
    }

    /**
     * 激励视频广告页面展示
     */
    @Override
    public void onADShow() {
        Log.i(TAG, "onADShow");
    }

    /**
     * 激励视频广告曝光
     */
    @Override
    public void onADExpose() {
        Log.i(TAG, "onADExpose");
    }

    /**
     * 激励视频触发激励（观看视频大于一定时长或者视频播放完毕）
     */
    @Override
    public void onReward(Map<String, Object> map) {
        // Only logs; the watch count was already raised when the task was clicked.
        Log.i(TAG, "onReward");
    }

    /**
     * 激励视频广告被点击
     */
    @Override
    public void onADClick() {
        Log.i(TAG, "onADClick");
    }

    /**
     * 激励视频播放完毕
     */
    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");
    }

    /**
     * 激励视频广告被关闭
     */
    @Override
    public void onADClose() {
        Log.i(TAG, "onADClose");
    }

    /**
     * 广告流程出错
     */
    @Override
    public void onError(AdError adError) {
        // Logs the code and message; the video is not reloaded, and the watch count stored at
        // click time stays.
        Log.i(TAG, String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));
    }

    /**
     * Ad slot used for every reward video load in atuoloadad.
     */
    private String getRewardVideoPosId() {
        return "YOUR_REWARD_VIDEO_POS_ID";
    }

    /**
     * Ad slot used by refreshAd for the native express ad.
     */
    private String getPosId() {
        return "YOUR_NATIVE_EXPRESS_POS_ID";
    }

    /**
     * Required by AdapterView.OnItemSelectedListener; selection has no effect here.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
