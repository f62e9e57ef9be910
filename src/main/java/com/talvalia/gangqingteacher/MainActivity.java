/*
 * Shows a landscape, full-screen piano keyboard whose visible range is moved by a seek bar and two
 * arrow buttons, with further buttons opening other screens. Creation asks for the privacy-policy
 * dialog, wires every listener to this activity, loads an auto-play note list from an asset and
 * builds a main-thread Handler. That Handler turns audio-loading progress into a blocking loading
 * dialog and, at 100, a full-screen video ad. Accepting the policy stores 6 under "mstate" in the
 * "wujay" preferences; only a later creation reads it and builds the back-press exit dialog with
 * its banner. Native ad callbacks keep at most one ad view in the container.
 */
package com.talvalia.gangqingteacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.chengtao.pianoview.entity.AutoPlayEntity;
import com.chengtao.pianoview.entity.Piano.PianoKeyType;
import com.chengtao.pianoview.entity.Piano.PianoVoice;
import com.chengtao.pianoview.listener.OnLoadAudioListener;
import com.chengtao.pianoview.listener.OnPianoAutoPlayListener;
import com.chengtao.pianoview.listener.OnPianoListener;
import com.chengtao.pianoview.utils.AutoPlayUtils;
import com.chengtao.pianoview.view.PianoView;
import com.talvalia.gangqingteacher.PolicyUtil.RuleListener;
import com.talvalia.gangqingteacher.util.BannerUtil;
import com.talvalia.gangqingteacher.util.FullScreenVideoUtil;
import com.talvalia.gangqingteacher.util.NavigationBarUtil;
import com.talvalia.gangqingteacher.util.ShowViewDialog;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements every callback interface itself, so the piano view, seek bar, buttons, policy dialog
 * and ad loader all call back into this one instance and share its fields.
 */
public class MainActivity extends AppCompatActivity implements RuleListener,OnPianoListener, OnLoadAudioListener, OnSeekBarChangeListener, OnClickListener, OnPianoAutoPlayListener, NativeExpressAD.NativeExpressADListener {

    private PianoView     pianoView;
    private SeekBar       seekBar;
    private Button leftArrow;
    private Button rightArrow;
    private Button btnMusic;
    private Button btnMusicList;
    private Button iv_teach;
    private Button bt_music_play;
    /**
     * Modal loading dialog, shown and dismissed only from the handler while piano audio loads.
     */
    private Loading_view1 loadingDialog;
    /**
     * Holds the native express ad view; onADLoaded empties it before adding, so it never holds
     * more than one ad.
     */
    private ViewGroup container;
    private NativeExpressADView nativeExpressADView;
    private TextView tranagin,onpress_finish;
    private RelativeLayout reexit;
    /**
     * Seek-bar percentage equal to one screen width of keys; 0 means not yet measured, and onClick
     * fills it in lazily.
     */
    private int
                          scrollProgress = 0;

    /**
     * When false, onADLoaded adds and renders a loaded ad at once; when true, the ad is only kept
     * in nativeExpressADView.
     */
    private boolean isPreloadVideo;
    private NativeExpressAD nativeExpressAD;
    /**
     * Value of "mstate" read once at creation; 6 means the policy was accepted on an earlier run.
     */
    private int             state;
    private Handler handler;
    private boolean isPlay         =false;
    private ArrayList<AutoPlayEntity> litterStarList = null;
    private final static long                 LITTER_STAR_BREAK_LONG_TIME  = 1000;
    private final static long                 LITTER_STAR_BREAK_SHORT_TIME = 500;
    /**
     * Asset file name read through AutoPlayUtils when USE_CONFIG_FILE is true.
     */
    private static final String               CONFIG_FILE_NAME             = "simple_little_star_config";
    private static final boolean              USE_CONFIG_FILE              = true;
    /**
     * Thumb offset in dp, converted to pixels by convertDpToPixel before it reaches the seek bar.
     */
    private static final float                SEEKBAR_OFFSET_SIZE          = -12;
    /**
     * Back-press exit dialog; stays null unless state was 6 at creation, which is the test
     * onBackPressed relies on.
     */
    private ShowViewDialog mDialog;




    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Immersive sticky mode hides the status and navigation bars and re-hides them after the
        // user swipes them in; the LAYOUT flags let content sit under the bars so the layout does
        // not shift when they appear.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run before every findViewById below, since no view can be found until a layout is
        // set.
        setContentView(R.layout.activity_main);
        //设置导航栏沉侵式
        if (NavigationBarUtil.hasNavigationBar(this)) {
            NavigationBarUtil.initActivity(findViewById(android.R.id.content));
        }
        container = this.findViewById(R.id.container);
        reexit = this.findViewById(R.id.reexit);
        tranagin = this.findViewById(R.id.tranagin);
        onpress_finish = this.findViewById(R.id.onpress_finish);
        // Created here but shown only from the handler once progress messages arrive.
        loadingDialog =new Loading_view1(this, R.style.CustomDialog1);
        //初始化政策
        initpolicy();
        //设置钢琴View
        pianoView = findViewById(R.id.pv);
        pianoView.setSoundPollMaxStream(10);
        seekBar = findViewById(R.id.sb);
        // Example: -12 dp at 480 dpi becomes -36 px.
        seekBar.setThumbOffset((int) convertDpToPixel(SEEKBAR_OFFSET_SIZE));
        leftArrow = findViewById(R.id.iv_left_arrow);
        rightArrow = findViewById(R.id.iv_right_arrow);
        btnMusic = findViewById(R.id.iv_music);
        btnMusicList = findViewById(R.id.iv_music_list);
        iv_teach = findViewById(R.id.iv_teach);
        bt_music_play = findViewById(R.id.bt_music_play);
        //点击事件监听
        pianoView.setPianoListener(this);
        //钢琴自动播放监听
        pianoView.setAutoPlayListener(this);
        //语音加载监听
        pianoView.setLoadAudioListener(this);
        //滚动监听
        seekBar.setOnSeekBarChangeListener(this);
        //下方按钮监听
        rightArrow.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        btnMusic.setOnClickListener(this);
        btnMusicList.setOnClickListener(this);
        iv_teach.setOnClickListener(this);
        bt_music_play.setOnClickListener(this);
        // With USE_CONFIG_FILE true the notes come from the asset; if the asset cannot be opened
        // the IOException is only logged and litterStarList stays null.
        if (USE_CONFIG_FILE) {
            AssetManager assetManager = getAssets();
            try {
                InputStream inputStream = assetManager.open(CONFIG_FILE_NAME);
                litterStarList = AutoPlayUtils.getAutoPlayEntityListByCustomConfigInputStream(inputStream);
            }
            catch (IOException e) {
                Log.e("TAG", e.getMessage());
            }
        }
        else {
            initLitterStarList();
        }

        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so progress posted from any thread still touches the dialog on the UI thread.
        handler =new Handler(){
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // msg.obj must be an Integer; loadPianoAudioProgress boxes its int progress into
                // it before sending.
                int ii=(Integer)msg.obj;
                Log.e("TAG11","progress:"+ii);
                switch (msg.what){
                    case 10:{
                        // Any value other than 100 keeps the non-cancellable dialog up, e.g. 40;
                        // each 100 dismisses it and requests a full-screen video ad.
                        if(ii != 100){
                            loadingDialog.show();
                            loadingDialog.setCanceledOnTouchOutside(false);
                            loadingDialog.setCancelable(false);
                        }else {
                            loadingDialog.dismiss();
                            new FullScreenVideoUtil().FullScreenVideoshow(MainActivity.this,"YOUR_FULL_SCREEN_VIDEO_CODE_ID");
                        }
                    }
                    break;
                }
            }
        };
        // Reads the flag written by rule(); on a first run it is 0, so the block below is skipped
        // and back presses take the default path even after accepting, until the activity is next
        // created.
        SharedPreferences prefs = getSharedPreferences("wujay", Context.MODE_PRIVATE);
        state=prefs.getInt("mstate",0);
        Log.i("TAG==",""+state);
        if (state==6){
            // The reexit overlay's two buttons: onpress_finish ends the process, tranagin only
            // hides the overlay.
            onpress_finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.exit(0);
                }
            });
            tranagin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reexit.setVisibility(View.GONE);

                }
            });
            // Built once here; onBackPressed only shows it again, so its listeners and banner are
            // set up a single time, and it is non-cancellable so it closes only through its own
            // buttons.
            mDialog = new ShowViewDialog(MainActivity.this,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,R.layout.dialog_time,R.style.Theme_dialog,Gravity.CENTER,0);
            mDialog.setCancelable(false);
            // Looked up inside the dialog's own layout, not the activity's.
            TextView mCancel = mDialog.findViewById(R.id.Dialog_Cancel);
            TextView mEnter = mDialog.findViewById(R.id.Dialog_Enter);
            FrameLayout mView = mDialog.findViewById(R.id.express_container);
            // Cancel ends the whole process; Enter only dismisses the dialog and returns to the
            // piano.
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.exit(0);
                    mDialog.dismiss();
                }
            });
            mEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            // Loads a banner into the dialog's express_container, with size arguments 280 and 130,
            // while the dialog is still hidden.
            new BannerUtil().Bannershow(MainActivity.this,"YOUR_BANNER_CODE_ID",mView,280,130);
        }

    }

    /**
     * Once the exit dialog exists every back press shows it instead of leaving; before that the
     * default handling finishes the activity, and onDestroy then ends the process.
     */
    @Override
    public void onBackPressed() {
        if (mDialog != null) {
            mDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds the welcome text around the app name and asks PolicyUtil for the policy dialog on
     * every creation; this activity is passed as its RuleListener, so the answers are handled by
     * rule, oneClick and twoClick below.
     */
    private void initpolicy() {
        String  context="感谢您使用"+getText(R.string.app_name)+"!\n"+
                "我们非常重视您的个人信息和隐私保护。为了更好的保障您个人权益，在您使用我们的产品前，请您认真阅读《用户协议》和《隐私政策》的全部内容。\n"
                +"如果您选择同意并接受全部条款，请点击下方的同意开始我们的产品和服务。";
        PolicyUtil.getInstance().showRuleDialog(MainActivity.this,"隐私政策及权限说明",context,R.color.music_HQ,this);
    }
    private void StatusColor(boolean IsColor){
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.M){
            if (IsColor){
                //设置沉浸式状态栏(文字是黑色)
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }else {
                //去掉沉浸式状态栏（文字是白色）
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
            return;
        }
    }

    /**
     * Hard-coded alternative to the asset config: 42 white-key entries, where
     * LITTER_STAR_BREAK_LONG_TIME marks the last note of each seven-note phrase (entries 7, 14,
     * 21, 28, 35 and 42).
     */
    private void initLitterStarList() {
        // 小星星的自动播放简谱
        litterStarList = new ArrayList<AutoPlayEntity>();

        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 0, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 0, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 4, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 4, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 5, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 5, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 4, LITTER_STAR_BREAK_LONG_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 3, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 3, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 2, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 2, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 1, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 1, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 0, LITTER_STAR_BREAK_LONG_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 4, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 4, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 3, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 3, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 2, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 2, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 1, LITTER_STAR_BREAK_LONG_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 4, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 4, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 3, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 3, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 2, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 2, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 1, LITTER_STAR_BREAK_LONG_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 0, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 0, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 4, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 4, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 5, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 5, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 4, LITTER_STAR_BREAK_LONG_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 3, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 3, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 2, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 2, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 1, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 1, LITTER_STAR_BREAK_SHORT_TIME));
        litterStarList.add(new AutoPlayEntity(PianoKeyType.WHITE, 4, 0, LITTER_STAR_BREAK_LONG_TIME));
    }

    /**
     * Two synthetic right-arrow clicks: the first also measures scrollProgress, and each advances
     * the seek bar one screen, e.g. a step of 25 gives progress 50, which onProgressChanged turns
     * into a piano scroll.
     */
    @Override
    public void onPianoInitFinish() {
        rightArrow.performClick();
        rightArrow.performClick();

    }

    @Override
    public void loadPianoAudioStart() {
    }

    @Override
    public void loadPianoAudioProgress(final int progress) {
        Log.e("TAG1","progress:"+progress);
        // Each progress value is posted to the handler, in the order it arrives, which updates the
        // loading dialog on the main thread.
        Message msg =new Message();
        msg.obj=progress;
        // 10 is the only what value the handler's switch acts on; any other value would be logged
        // there and otherwise ignored.
        msg.what=10;
        handler.sendMessage(msg);

    }

    @Override
    public void loadPianoAudioFinish() {
    }

    @Override
    public void loadPianoAudioError(Exception e) {
    }

    @Override
    public void onPianoClick(PianoKeyType pianoKeyType, PianoVoice pianoVoice, int value, int octave) {
    }

    /**
     * Scrolls for user drags and for the arrow buttons' setProgress calls alike, since fromUser is
     * not checked; the arrow code treats 0 and 100 as the ends.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        pianoView.scroll(progress);


    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Forces landscape on each resume; if that changes the orientation the activity is recreated,
     * and onDestroy skips its exit while isChangingConfigurations is true.
     */
    @Override
    protected void onResume() {
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Measured lazily because piano sizes are known only after layout: the percent of the
        // piano that fits on screen, e.g. 1000 px shown of 4000 px gives 25. A zero piano width
        // throws ArithmeticException, which is swallowed, and a result below 1 truncates to 0;
        // either way it is retried on the next click.
        if (scrollProgress == 0) {
            try {
                scrollProgress = pianoView.getLayoutWidth() * 100 / pianoView.getPianoWidth();
            }
            catch (Exception e) {
            }
        }
        switch (view.getId()) {
            case R.id.iv_left_arrow: {
                int to = 0;
                // Without a measurement the arrows jump straight to the ends: left to 0, right to
                // 100.
                if (scrollProgress != 0) {
                    to = seekBar.getProgress() - scrollProgress;
                }
                // Clamped at 0: from progress 10 with a step of 25, to is -15 and becomes 0.
                seekBar.setProgress((to >= 0) ? to : 0);
                break;
            }
            case R.id.iv_right_arrow: {
                int to = 100;
                if (scrollProgress != 0) {
                    to = seekBar.getProgress() + scrollProgress;
                }
                // Clamped at 100: from progress 90 with a step of 25, to is 115 and becomes 100.
                seekBar.setProgress((to <= 100) ? to : 100);
                break;
            }
            // The remaining buttons each start a separate screen on top of this one, leaving the
            // piano state as it was.
            case R.id.iv_music:{
                Intent intent =new Intent(MainActivity.this,OpinionActivity.class);
                startActivity(intent);
                break;}
            case R.id.iv_music_list:{
                Intent intent =new Intent(MainActivity.this,MusicListenActivity.class);
                startActivity(intent);
                break;}
            case R.id.iv_teach:{
                Intent intent =new Intent(MainActivity.this,PianoTeachActivity.class);
                startActivity(intent);
                break;}
            case R.id.bt_music_play:{
                Intent intent =new Intent(MainActivity.this,MusicListActivity.class);
                startActivity(intent);
                break;}
            default:
                break;
        }
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline: -12 dp at 480 dpi gives -12 * 3 = -36 px.
     */
    private float convertDpToPixel(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Shows a short toast at the start and end of auto-play; the end callback also clears isPlay.
     */
    @Override
    public void onPianoAutoPlayStart() {
        Toast.makeText(this, "onPianoAutoPlayStart", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onPianoAutoPlayEnd() {
        Toast.makeText(this, "onPianoAutoPlayEnd", Toast.LENGTH_SHORT).show();
        isPlay = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The auto-play thread is released synchronously before the process is ended below, unless
        // the screen is only being rebuilt for a configuration change.
        if (pianoView != null) {
            // 同步释放钢琴自动播放的线程
            pianoView.releaseAutoPlay(true);
        }
        if (!isChangingConfigurations()) System.exit(0);
    }

    /**
     * true stores 6 under "mstate" with commit, which writes synchronously, though the exit dialog
     * appears only after the next creation; false finishes, and since no configuration is
     * changing, onDestroy then ends the process.
     */
    @Override
    public void rule(boolean rule) {
        if (rule){
            SharedPreferences.Editor editor = getSharedPreferences("wujay", MODE_PRIVATE).edit();
            editor.putInt("mstate", 6);
            editor.commit();
        }else finish();
    }

    /**
     * Opens the user agreement from the app's assets; twoClick differs only in privateRule true
     * and the privacy page URL.
     */
    @Override
    public void oneClick() {
        Intent intent =new Intent(MainActivity.this,WebPolicyActivity.class);
        intent.putExtra("privateRule",false);
        intent.putExtra("url","file:////android_asset/userRule.html");
        startActivity(intent);
    }

    @Override
    public void twoClick() {
        Intent intent =new Intent(MainActivity.this,WebPolicyActivity.class);
        intent.putExtra("privateRule",true);
        intent.putExtra("url","file:////android_asset/privateRule.html");
        startActivity(intent);
    }

    /**
     * A NumberFormatException while building the loader is swallowed, leaving nativeExpressAD as
     * it was and no ad requested.
     */
    private void refreshAd() {
        try {
            nativeExpressAD = new NativeExpressAD(this, getMyADSize(), getPosId(), this);
            nativeExpressAD.loadAD(1);
        } catch (NumberFormatException e) {
        }
    }
    private ADSize getMyADSize() {
        // 宽度固定，高度自适应
        return new ADSize(280, ADSize.AUTO_HEIGHT);
    }

    private String getPosId() {
        return "YOUR_NATIVE_EXPRESS_POS_ID";
    }
    /**
     * Returns null when the view has no bound data, so any caller must check before using the
     * text.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(adData.getTitle()).append(",")
                    .append("desc:").append(adData.getDesc()).append(",")
                    .append("patternType:").append(adData.getAdPatternType());
            return infoBuilder.toString();
        }
        return null;
    }
    /**
     * Replaces any earlier ad: the old view is destroyed, container is shown and emptied, then the
     * first ad in the list is taken, so an empty list would throw IndexOutOfBoundsException.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> ads) {
        // 释放前一个 NativeExpressADView 的资源
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        // 保证 container 只添加一个广告
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        nativeExpressADView = ads.get(0);

        if (!isPreloadVideo) {
            container.addView(nativeExpressADView);
            nativeExpressADView.render();
        }
    }
    /**
     * Hides container only when it holds an ad; an empty container keeps its visibility, and
     * onADLoaded makes it visible again for the next ad.
     */
    @Override
    public void onADClosed(NativeExpressADView adView) {
        //广告已关闭的回调
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }

    }

    /**
     * The remaining ad events are acknowledged without action, so a failed load or render leaves
     * container as it was.
     */
    @Override
    public void onADClicked(NativeExpressADView adView) {

    }

    @Override
    public void onADExposure(NativeExpressADView adView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {

    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {

    }
}
