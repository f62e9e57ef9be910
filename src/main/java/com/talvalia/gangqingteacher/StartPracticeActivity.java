/*
 * Runs a note practice screen over a piano keyboard. A background thread walks one of twenty-two
 * int arrays, chosen by the "gamepsition" intent extra, and posts each value to a main-thread
 * Handler. The Handler turns value n into showing tile img[n] and firing its click listener, which
 * for most tiles plays a drop animation; the value 30 ends the screen. The thread reads the speed
 * field, set from a dialog, before every note, so the pace can change mid-song. A seek bar and two
 * arrow buttons scroll the piano view, and onPianoInitFinish nudges it right once loading ends.
 */
package com.talvalia.gangqingteacher;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.chengtao.pianoview.entity.AutoPlayEntity;
import com.chengtao.pianoview.entity.Piano;
import com.chengtao.pianoview.listener.OnLoadAudioListener;
import com.chengtao.pianoview.listener.OnPianoListener;
import com.chengtao.pianoview.view.PianoView;
import com.talvalia.gangqingteacher.dialog.ShowDialog5;
import com.talvalia.gangqingteacher.task.SplashTaskActivity;
import com.talvalia.gangqingteacher.util.DensityUtil;
import com.talvalia.gangqingteacher.util.FullScreenVideoUtil;
import com.talvalia.gangqingteacher.util.NavigationBarUtil;

import java.util.ArrayList;

/**
 * Acts as its own piano, audio-loading, seek-bar and arrow-click listener, so all those callbacks
 * land on the methods below and share its fields.
 */
public class StartPracticeActivity extends AppCompatActivity
        implements OnPianoListener, OnLoadAudioListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    private static final String CONFIG_FILE_NAME = "simple_little_star_config";
    private static final boolean USE_CONFIG_FILE = true;

    private static final long LITTER_STAR_BREAK_LONG_TIME = 1000L;
    private static final long LITTER_STAR_BREAK_SHORT_TIME = 500L;

    /**
     * Passed through convertDpToPixel as the seek bar thumb offset; at 480 dpi it becomes -36
     * pixels.
     */
    private static final float SEEKBAR_OFFSET_SIZE = -12f;

    private PianoView pianoView;
    private SeekBar seekBar;
    private Button leftArrow;
    private Button rightArrow;
    private Button btnMusicList;
    private Button btnMusic;
    private Button bt_music_play;
    private Button bt_exit;
    private ImageView ig_back;
    private Button iv_teach;
    private Button iv_musicspeed;
    /**
     * Shared by two threads: the note thread only sends on it, and the main thread handles what
     * arrives.
     */
    private Handler handler;
    private int[] tileIds;
    /**
     * Filled by readyview. Index n is the view for note value n, so every song value other than 30
     * must be below its length of 28.
     */
    private ImageView[] img;
    /**
     * Arrow step as a percent of the seek bar: the visible width over the full piano width, times
     * 100. Zero means not yet measured, so onClick retries the calculation on each press until it
     * gets a non-zero value, then keeps it.
     */
    private int scrollProgress = 0;
    private boolean isPlay=false;
    /**
     * 音频类
     */
    private ArrayList<AutoPlayEntity> litterStarList = null;
/**
 * Picks which array starautoplay plays and whether the end of the song calls FullScreenVideoshow.
 * It is read once from the intent, with 0 when the extra is absent.
 */
private int GamePosition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏显示
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_startpractice);
        if (NavigationBarUtil.hasNavigationBar(this)) {
            NavigationBarUtil.initActivity(findViewById(android.R.id.content));
        }
        // The key is spelled "gamepsition". A sender using any other spelling gets the default 0,
        // which plays the happy array.
        GamePosition = getIntent().getIntExtra("gamepsition",0);
        Log.i("gamepsition=",""+GamePosition);
        // View Init
        ig_back = findViewById(R.id.ig_back);
        bt_exit = findViewById(R.id.bt_exit);
        pianoView = findViewById(R.id.pv);
        // 钢琴点击的声音播放数
        pianoView.setSoundPollMaxStream(10);

        seekBar = findViewById(R.id.sb);
        // The negative dp offset is converted to pixels and truncated to int before it reaches the
        // seek bar.
        seekBar.setThumbOffset((int) convertDpToPixel(SEEKBAR_OFFSET_SIZE));

        leftArrow = findViewById(R.id.iv_left_arrow);
        rightArrow = findViewById(R.id.iv_right_arrow);
        iv_teach = findViewById(R.id.iv_teach);
        // 钢琴监听器
        pianoView.setPianoListener(this);

        // 钢琴加载声音的监听器
        pianoView.setLoadAudioListener(this);

        // 音符位置改变的监听器
        seekBar.setOnSeekBarChangeListener(this);

        // Both arrows route to this activity's onClick, which tells them apart by view id.
        rightArrow.setOnClickListener(this);

        leftArrow.setOnClickListener(this);

        iv_musicspeed = findViewById(R.id.iv_musicspeed);

        // readyview starts the note thread before handler is assigned below. The thread does not
        // touch handler until after its first one-second sleep.
        readyview();

        // Created in onCreate on the main thread, so it is bound to the main looper and its
        // handleMessage may touch views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.obj carries the Integer boxed by the note thread. It is unboxed before the
                // what check, so every message reaching this Handler must carry an Integer.
                int from =(int)msg.obj;
                // Notes that arrive after the screen is destroyed are dropped.
                if (msg.what == 10 && !isDestroyed()){
                    // 30 表示曲目结束
                    if (from != 30){
                        // Making the tile visible and then calling performClick runs that tile's
                        // listener from readyview. The listener animates the tile, except for
                        // tiles 24 and 25, whose listeners are empty.
                        img[from].setVisibility(View.VISIBLE);
                        img[from].performClick();
                    }else{
                        // Seven positions (0, 2, 6, 8, 11, 16 and 21) call FullScreenVideoshow
                        // twice, with two different ids, one right after the other. They then call
                        // finish in the same handler pass.
                        if (GamePosition==0){
                            new FullScreenVideoUtil().FullScreenVideoshow(StartPracticeActivity.this,"YOUR_AD_ID_1");
                        new FullScreenVideoUtil().FullScreenVideoshow(StartPracticeActivity.this,"YOUR_AD_ID_2");
                            finish();
                        }else if (GamePosition==2){
                        new FullScreenVideoUtil().FullScreenVideoshow(StartPracticeActivity.this,"YOUR_AD_ID_1");
                        new FullScreenVideoUtil().FullScreenVideoshow(StartPracticeActivity.this,"YOUR_AD_ID_2");
                            finish();
                        }else if (GamePosition==6){
                            new FullScreenVideoUtil().FullScreenVideoshow(StartPracticeActivity.this,"YOUR_AD_ID_1");
                            new FullScreenVideoUtil().FullScreenVideoshow(StartPracticeActivity.this,"YOUR_AD_ID_2");
                            finish();
                        }else if (GamePosition==8){
                            new FullScreenVideoUtil().FullScreenVideoshow(StartPracticeActivity.this,"YOUR_AD_ID_1");
                            new FullScreenVideoUtil().FullScreenVideoshow(StartPracticeActivity.this,"YOUR_AD_ID_2");
                            finish();
                        }else if (GamePosition==11){
                            new FullScreenVideoUtil().FullScreenVideoshow(StartPracticeActivity.this,"YOUR_AD_ID_1");
                            new FullScreenVideoUtil().FullScreenVideoshow(StartPracticeActivity.this,"YOUR_AD_ID_2");
                            finish();
                        }else if (GamePosition==16){
                            new FullScreenVideoUtil().FullScreenVideoshow(StartPracticeActivity.this,"YOUR_AD_ID_1");
                            new FullScreenVideoUtil().FullScreenVideoshow(StartPracticeActivity.this,"YOUR_AD_ID_2");
                            finish();
                        }else if (GamePosition==21){
                            new FullScreenVideoUtil().FullScreenVideoshow(StartPracticeActivity.this,"YOUR_AD_ID_1");
                            new FullScreenVideoUtil().FullScreenVideoshow(StartPracticeActivity.this,"YOUR_AD_ID_2");
                            finish();
                        }else {
                            // Every position not listed above, such as 1 or 3, finishes as soon as
                            // the 30 arrives.
                            finish();
                        }
                    }
                }
            }
        };
        // Leaves at once, while bt_exit asks for confirmation first.
        ig_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bt_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks before leaving. positive finishes the activity; negative does nothing, so
                // the note thread keeps sending and tiles keep falling.
                new ShowDialog5().show2(StartPracticeActivity.this, "主公：", "音符还在下落呢！", new ShowDialog5.OnBottomClickListener() {
                    @Override
                    public void positive() {
                        StartPracticeActivity.this.finish();
                    }

                    @Override
                    public void negative() {
                    }
                });

            }
        });
        iv_musicspeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap, with the CustomDialog style.
                final Dialog bottomDialog = new Dialog(StartPracticeActivity.this, R.style.CustomDialog);
                View contentView = LayoutInflater.from(StartPracticeActivity.this).inflate(R.layout.dialog_calssical_layout, null);
                bottomDialog.setContentView(contentView);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                // The content spans the screen width less 16 dp, as converted by
                // DensityUtil.dp2px, with an 8 dp bottom margin.
                layoutParams.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(StartPracticeActivity.this, 16f);
                layoutParams.bottomMargin = DensityUtil.dp2px(StartPracticeActivity.this, 8f);
                contentView.setLayoutParams(layoutParams);
                // A tap outside closes the dialog and leaves speed unchanged.
                bottomDialog.setCanceledOnTouchOutside(true);
                bottomDialog.getWindow().setGravity(Gravity.TOP);
                bottomDialog.show();
                View re_all=contentView.findViewById(R.id.re_all);
                re_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each row sets the gap in milliseconds between notes: 900 here, then 500
                        // and 300 below. The note thread reads speed before each sleep, so the new
                        // value applies from the next note on.
                        speed=900;
                        bottomDialog.dismiss();
                    }
                });

                View re_live=contentView.findViewById(R.id.re_live);
                re_live.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        speed=500;
                        bottomDialog.dismiss();
                    }
                });
                View re_work=contentView.findViewById(R.id.re_work);
                re_work.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomDialog.dismiss();

                        speed=300;
                    }
                });
            }
        });

    }
    /**
     * Opens SplashTaskActivity on top of this one without finishing it.
     */
    private  void atuoloadspalsh(){
        Intent intent = new Intent(this, SplashTaskActivity.class);
        startActivity(intent);
    }
    /**
     * Looks up the 28 tile views and their click animations, then starts the note thread. The
     * order of ids in tileIds fixes the meaning of every note value. Value n in a song shows
     * img[n], which is the n-th id in this list and not necessarily R.id.tiles+n. For example, 24
     * maps to tiles60 and 27 maps to tiles64.
     */
    private void readyview() {
        // The ids jump from tiles11 to tiles20, from tiles31 to tiles60, and from tiles61 to
        // tiles63. The list therefore holds 12 + 12 + 4 = 28 entries.
        tileIds = new int[]{R.id.tiles0, R.id.tiles1, R.id.tiles2, R.id.tiles3, R.id.tiles4, R.id.tiles5, R.id.tiles6, R.id.tiles7, R.id.tiles8
                , R.id.tiles9, R.id.tiles10, R.id.tiles11, R.id.tiles20, R.id.tiles21
                , R.id.tiles22, R.id.tiles23, R.id.tiles24, R.id.tiles25, R.id.tiles26, R.id.tiles27, R.id.tiles28, R.id.tiles29, R.id.tiles30
                , R.id.tiles31, R.id.tiles60, R.id.tiles61, R.id.tiles63, R.id.tiles64};
        // Sized from tileIds, so the two arrays always have the same length and index for index
        // match.
        img = new ImageView[tileIds.length];

        for (int i = 0; i < img.length; i++) {
            img[i] = findViewById(tileIds[i]);
            img[i].setClickable(false);
        }
        // The thread is started before the listeners below are attached. Its first message is sent
        // only after a one-second sleep, so a note cannot reach a tile with no listener yet.
        starautoplay();
        img[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click loads a fresh animation from R.anim.animal.
                Animation dropAnimation = AnimationUtils.loadAnimation(StartPracticeActivity.this, R.anim.animal);
                img[0].startAnimation(dropAnimation);

            }
        });
        img[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation dropAnimation = AnimationUtils.loadAnimation(StartPracticeActivity.this, R.anim.animal);
                img[1].startAnimation(dropAnimation);
            }
        });
        img[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation dropAnimation = AnimationUtils.loadAnimation(StartPracticeActivity.this, R.anim.animal);
                img[2].startAnimation(dropAnimation);
            }
        });
        img[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation dropAnimation = AnimationUtils.loadAnimation(StartPracticeActivity.this, R.anim.animal);
                img[3].startAnimation(dropAnimation);
            }
        });
        img[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation dropAnimation = AnimationUtils.loadAnimation(StartPracticeActivity.this, R.anim.animal);
                img[4].startAnimation(dropAnimation);
            }
        });
        img[5].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation dropAnimation = AnimationUtils.loadAnimation(StartPracticeActivity.this, R.anim.animal);
                img[5].startAnimation(dropAnimation);
            }
        });
        img[6].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation dropAnimation = AnimationUtils.loadAnimation(StartPracticeActivity.this, R.anim.animal);
                img[6].startAnimation(dropAnimation);
            }
        });
        img[7].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation dropAnimation = AnimationUtils.loadAnimation(StartPracticeActivity.this, R.anim.animal);
                img[7].startAnimation(dropAnimation);
            }
        });
        img[8].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation dropAnimation = AnimationUtils.loadAnimation(StartPracticeActivity.this, R.anim.animal);
                img[8].startAnimation(dropAnimation);
            }
        });
        img[9].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation dropAnimation = AnimationUtils.loadAnimation(StartPracticeActivity.this, R.anim.animal);
                img[9].startAnimation(dropAnimation);
            }
        });
        img[10].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation dropAnimation = AnimationUtils.loadAnimation(StartPracticeActivity.this, R.anim.animal);
                img[10].startAnimation(dropAnimation);
            }
        });
        img[11].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation dropAnimation = AnimationUtils.loadAnimation(StartPracticeActivity.this, R.anim.animal);
                img[11].startAnimation(dropAnimation);
            }
        });
        img[12].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation dropAnimation = AnimationUtils.loadAnimation(StartPracticeActivity.this, R.anim.animal);
                img[12].startAnimation(dropAnimation);
            }
        });
        img[13].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation dropAnimation = AnimationUtils.loadAnimation(StartPracticeActivity.this, R.anim.animal);
                img[13].startAnimation(dropAnimation);
            }
        });
        img[14].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation dropAnimation = AnimationUtils.loadAnimation(StartPracticeActivity.this, R.anim.animal);
                img[14].startAnimation(dropAnimation);
            }
        });
        img[15].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation dropAnimation = AnimationUtils.loadAnimation(StartPracticeActivity.this, R.anim.animal);
                img[15].startAnimation(dropAnimation);
            }
        });
        img[16].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation dropAnimation = AnimationUtils.loadAnimation(StartPracticeActivity.this, R.anim.animal);
                img[16].startAnimation(dropAnimation);
            }
        });
        img[17].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation dropAnimation = AnimationUtils.loadAnimation(StartPracticeActivity.this, R.anim.animal);
                img[17].startAnimation(dropAnimation);
            }
        });
        img[18].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation dropAnimation = AnimationUtils.loadAnimation(StartPracticeActivity.this, R.anim.animal);
                img[18].startAnimation(dropAnimation);
            }
        });
        img[19].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation dropAnimation = AnimationUtils.loadAnimation(StartPracticeActivity.this, R.anim.animal);
                img[19].startAnimation(dropAnimation);
            }
        });
        img[20].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation dropAnimation = AnimationUtils.loadAnimation(StartPracticeActivity.this, R.anim.animal);
                img[20].startAnimation(dropAnimation);
            }
        });
        img[21].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation dropAnimation = AnimationUtils.loadAnimation(StartPracticeActivity.this, R.anim.animal);
                img[21].startAnimation(dropAnimation);
            }
        });
        img[22].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation dropAnimation = AnimationUtils.loadAnimation(StartPracticeActivity.this, R.anim.animal);
                img[22].startAnimation(dropAnimation);
            }
        });
        img[23].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation dropAnimation = AnimationUtils.loadAnimation(StartPracticeActivity.this, R.anim.animal);
                img[23].startAnimation(dropAnimation);
            }
        });
        // Tiles 24 and 25 get empty listeners, so a note with either value only makes the tile
        // visible. For example, the happy array opens with 24 and then 5: the first note shows
        // tile 24 with no animation, and the second shows and animates tile 5.
        img[24].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        img[25].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        img[26].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation dropAnimation = AnimationUtils.loadAnimation(StartPracticeActivity.this, R.anim.animal);
                img[26].startAnimation(dropAnimation);
            }
        });
        img[27].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation dropAnimation = AnimationUtils.loadAnimation(StartPracticeActivity.this, R.anim.animal);
                img[27].startAnimation(dropAnimation);
            }
        });
    }
    /**
     * Milliseconds the note thread sleeps before each note. It starts at 500, is written on the
     * main thread by the speed dialog and is read by the note thread.
     */
    private int speed=500;
    /**
     * Starts one background thread. It waits one second, then for the array picked by GamePosition
     * sleeps speed ms and sends a what=10 message with the next value, in order, until the array
     * ends. For twotigers, 40 values at the default 500 ms put the final 30 about 1 s + 40 × 500
     * ms = 21 s after start, or 13 s at speed 300. A GamePosition outside 0..21 matches no branch,
     * so nothing is sent and the screen stays until closed by hand.
     */
    private void starautoplay() {
        new Thread(() -> {
            // 延迟一秒后按当前速度依次发送音符
            try {
                // This wait happens before handler is first read, which lets onCreate assign it
                // after readyview returns.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // All 22 branches run the same loop; only the array differs.
            if (GamePosition ==0){
            for (int i=0;i<happy.length;i++) {
                try {
                    // speed is read again on each pass, so a change from the dialog lengthens or
                    // shortens only the gaps still to come.
                    Thread.sleep(speed);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int   msgGamePosition =  happy[i];
                Log.i("GamePosition==","GamePosition=="+msgGamePosition);
                // Each value gets a new Message. obj holds the autoboxed int that handleMessage
                // unboxes, and 10 is the only what code the Handler acts on.
                Message msg = new Message();
                msg.obj = msgGamePosition;
                msg.what = 10;
                // Messages are queued in order on the main looper, so values are handled in array
                // order even if the main thread falls behind.
                handler.sendMessage(msg);
            }
            }else if (GamePosition ==1){
                for (int i=0;i<rain.length;i++){
                    try {
                        Thread.sleep(speed);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    int   msgGamePosition =  rain[i];
                    Log.i("GamePosition==","GamePosition=="+msgGamePosition);
                    Message msg = new Message();
                    msg.obj = msgGamePosition;
                    msg.what = 10;
                    handler.sendMessage(msg);
                }
            }else if (GamePosition ==2){
                for (int i=0;i<isknow.length;i++){
                    try {
                        Thread.sleep(speed);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    int   msgGamePosition =  isknow[i];
                    Log.i("GamePosition==","GamePosition=="+msgGamePosition);
                    Message msg = new Message();
                    msg.obj = msgGamePosition;
                    msg.what = 10;
                    handler.sendMessage(msg);
                }
            }else if (GamePosition ==3){
                for (int i=0;i<city.length;i++){
                    try {
                        Thread.sleep(speed);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    int   msgGamePosition =  city[i];
                    Log.i("GamePosition==","GamePosition=="+msgGamePosition);
                    Message msg = new Message();
                    msg.obj = msgGamePosition;
                    msg.what = 10;
                    handler.sendMessage(msg);
                }
            }else if (GamePosition ==4){
                for (int i=0;i<moniflower.length;i++){
                    try {
                        Thread.sleep(speed);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    int   msgGamePosition =  moniflower[i];
                    Log.i("GamePosition==","GamePosition=="+msgGamePosition);
                    Message msg = new Message();
                    msg.obj = msgGamePosition;
                    msg.what = 10;
                    handler.sendMessage(msg);
                }
            }else if (GamePosition ==5){
                for (int i=0;i<womanflower.length;i++) {
                    try {
                        Thread.sleep(speed);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    int   msgGamePosition =  womanflower[i];
                    Log.i("GamePosition==","GamePosition=="+msgGamePosition);
                    Message msg = new Message();
                    msg.obj = msgGamePosition;
                    msg.what = 10;
                    handler.sendMessage(msg);
                }
            }else if (GamePosition ==6){
                for (int i=0;i<happybirthday.length;i++){
                    try {
                        Thread.sleep(speed);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    int   msgGamePosition =  happybirthday[i];
                    Log.i("GamePosition==","GamePosition=="+msgGamePosition);
                    Message msg = new Message();
                    msg.obj = msgGamePosition;
                    msg.what = 10;
                    handler.sendMessage(msg);
                }
            }else if (GamePosition ==7){
                for (int i=0;i<mom.length;i++){
                    try {
                        Thread.sleep(speed);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    int   msgGamePosition =  mom[i];
                    Log.i("GamePosition==","GamePosition=="+msgGamePosition);
                    Message msg = new Message();
                    msg.obj = msgGamePosition;
                    msg.what = 10;
                    handler.sendMessage(msg);
                }
            }else if (GamePosition ==8){
                for (int i=0;i<sea.length;i++){
                    try {
                        Thread.sleep(speed);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    int   msgGamePosition =  sea[i];
                    Log.i("GamePosition==","GamePosition=="+msgGamePosition);
                    Message msg = new Message();
                    msg.obj = msgGamePosition;
                    msg.what = 10;
                    handler.sendMessage(msg);
                }
            }else if (GamePosition ==9){
            for (int i=0;i<toalice.length;i++) {
                try {
                    Thread.sleep(speed);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int msgGamePosition = toalice[i];
                Log.i("GamePosition==", "GamePosition==" + msgGamePosition);
                Message msg = new Message();
                msg.obj = msgGamePosition;
                msg.what = 10;
                handler.sendMessage(msg);
            }
        }else if (GamePosition ==10){
            for (int i=0;i<mykindergarten.length;i++){
                try {
                    Thread.sleep(speed);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int   msgGamePosition =  mykindergarten[i];
                Log.i("GamePosition==","GamePosition=="+msgGamePosition);
                Message msg = new Message();
                msg.obj = msgGamePosition;
                msg.what = 10;
                handler.sendMessage(msg);
            }
        }else if (GamePosition ==11){
            for (int i=0;i<twotigers.length;i++){
                try {
                    Thread.sleep(speed);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int   msgGamePosition =  twotigers[i];
                Log.i("GamePosition==","GamePosition=="+msgGamePosition);
                Message msg = new Message();
                msg.obj = msgGamePosition;
                msg.what = 10;
                handler.sendMessage(msg);
            }
        }else if (GamePosition ==12){
            for (int i=0;i<insectfly.length;i++){
                try {
                    Thread.sleep(speed);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int   msgGamePosition =  insectfly[i];
                Log.i("GamePosition==","GamePosition=="+msgGamePosition);
                Message msg = new Message();
                msg.obj = msgGamePosition;
                msg.what = 10;
                handler.sendMessage(msg);
            }
        }else if (GamePosition ==13){
            for (int i=0;i<bridgesnow.length;i++){
                try {
                    Thread.sleep(speed);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int   msgGamePosition =  bridgesnow[i];
                Log.i("GamePosition==","GamePosition=="+msgGamePosition);
                Message msg = new Message();
                msg.obj = msgGamePosition;
                msg.what = 10;
                handler.sendMessage(msg);
            }
        }else if (GamePosition ==14){
            for (int i=0;i<star.length;i++) {
                try {
                    Thread.sleep(speed);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int   msgGamePosition =  star[i];
                Log.i("GamePosition==","GamePosition=="+msgGamePosition);
                Message msg = new Message();
                msg.obj = msgGamePosition;
                msg.what = 10;
                handler.sendMessage(msg);
            }
        }else if (GamePosition ==15){
            for (int i=0;i<firefly.length;i++){
                try {
                    Thread.sleep(speed);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int   msgGamePosition =  firefly[i];
                Log.i("GamePosition==","GamePosition=="+msgGamePosition);
                Message msg = new Message();
                msg.obj = msgGamePosition;
                msg.what = 10;
                handler.sendMessage(msg);
            }
        }else if (GamePosition ==16){
            for (int i=0;i<inahurry.length;i++){
                try {
                    Thread.sleep(speed);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int   msgGamePosition =  inahurry[i];
                Log.i("GamePosition==","GamePosition=="+msgGamePosition);
                Message msg = new Message();
                msg.obj = msgGamePosition;
                msg.what = 10;
                handler.sendMessage(msg);
            }
        }else if (GamePosition ==17){
            for (int i=0;i<happykid.length;i++){
                try {
                    Thread.sleep(speed);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int   msgGamePosition =  happykid[i];
                Log.i("GamePosition==","GamePosition=="+msgGamePosition);
                Message msg = new Message();
                msg.obj = msgGamePosition;
                msg.what = 10;
                handler.sendMessage(msg);
            }
        }else if (GamePosition ==18){
            for (int i=0;i<wherefrend.length;i++){
                try {
                    Thread.sleep(speed);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int   msgGamePosition =  wherefrend[i];
                Log.i("GamePosition==","GamePosition=="+msgGamePosition);
                Message msg = new Message();
                msg.obj = msgGamePosition;
                msg.what = 10;
                handler.sendMessage(msg);
            }
        }else if (GamePosition ==19){
            for (int i=0;i<littleboat.length;i++){
                try {
                    Thread.sleep(speed);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int   msgGamePosition =  littleboat[i];
                Log.i("GamePosition==","GamePosition=="+msgGamePosition);
                Message msg = new Message();
                msg.obj = msgGamePosition;
                msg.what = 10;
                handler.sendMessage(msg);
            }
        }else if (GamePosition ==20){
            for (int i=0;i<shaketobridge.length;i++){
                try {
                    Thread.sleep(speed);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int   msgGamePosition =  shaketobridge[i];
                Log.i("GamePosition==","GamePosition=="+msgGamePosition);
                Message msg = new Message();
                msg.obj = msgGamePosition;
                msg.what = 10;
                handler.sendMessage(msg);
            }
        }else if (GamePosition ==21){
            for (int i=0;i<painter.length;i++){
                try {
                    Thread.sleep(speed);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int   msgGamePosition =  painter[i];
                Log.i("GamePosition==","GamePosition=="+msgGamePosition);
                Message msg = new Message();
                msg.obj = msgGamePosition;
                msg.what = 10;
                handler.sendMessage(msg);
            }
        }

             }).start();
    }

    /**
     * Each song array lists tile indexes in play order, one per speed interval. Its final 30 is
     * the marker the Handler treats as the end of the song.
     */
    private int[] happy = {
            24, 5, 17, 6, 7, 19, 6, 5, 4, 3, 15, 4, 5, 17, 4, 16, 24, 25, 5, 17, 6, 7, 19, 6, 5, 4, 3
            , 15, 4, 5, 16, 3, 15, 24, 25, 4, 16, 5, 3, 4, 5, 17, 3, 4, 5, 17, 4, 3, 0, 24, 25, 5, 17, 6, 7, 19, 6, 5, 4
            , 3, 15, 4, 5, 16, 3, 15, 24, 25, 24, 25, 30
    };
    private int[] rain = {
            24, 4, 5, 7, 8, 16, 17, 19, 20, 24, 5, 4, 3, 24, 25, 15, 3, 8, 20, 8, 7, 19, 5, 16, 15, 5, 25
            , 24, 4, 5, 7, 8, 16, 17, 19, 20, 5, 4, 17, 7, 3, 25, 24, 3, 8, 20, 8, 7, 19, 5, 4, 17, 16, 24, 25, 5, 7, 17
            , 19, 5, 8, 17, 4, 3, 1, 15, 7, 5, 25, 24, 8, 20, 8, 7, 20, 8, 26, 10, 11, 24, 25, 7, 8, 19, 5, 20, 4, 24, 25
            , 16, 3, 21, 7, 4, 5, 3, 24, 25, 15, 4, 5, 16, 15, 4, 3, 7, 8, 5, 24, 25, 7, 8, 19, 17, 8, 4, 25, 24, 16, 3
            , 9, 7, 4, 5, 3, 24, 25, 8, 5, 3, 15, 8, 5, 3, 15, 8, 3, 24, 25, 24, 25, 30
    };

    private int[] isknow = {
            24, 3, 4, 5, 16, 17, 1, 24, 5, 4, 18, 17, 2, 7, 24, 1, 0, 13, 12, 1, 5, 17, 24, 4, 3, 16
            , 17, 5, 24, 3, 4, 5, 16, 17, 1, 24, 13, 5, 4, 3, 7, 5, 24, 25, 5, 7, 8, 17, 4, 5, 3, 24, 4, 3, 2, 0, 1, 25
            , 5, 8, 20, 7, 8, 5, 25, 17, 9, 21, 8, 9, 5, 25, 10, 9, 8, 7, 20, 19, 4, 5, 7, 17, 25, 5, 1, 24, 17, 2, 25
            , 14, 3, 4, 16, 5, 17, 24, 25, 24, 25, 30
    };
    private int[] city = {
            24, 5, 25, 7, 8, 7, 20, 10, 8, 22, 19, 24, 25, 7, 24, 20, 5, 4, 17, 7, 4, 24, 25, 16, 24, 17
            , 7, 8, 10, 20, 8, 10, 20, 19, 24, 25, 7, 19, 4, 5, 4, 3, 25, 24, 3, 1, 15, 4, 5, 24, 25, 4, 5, 1, 3, 0, 25
            , 24, 13, 3, 4, 5, 7, 5, 10, 8, 19, 24, 25, 22, 10, 8, 7, 19, 8, 7, 19, 5, 4, 25, 24, 7, 19, 8, 5, 4, 3, 24
            , 25, 24, 25, 30
    };
    private int[] moniflower = {
            24, 5, 17, 7, 8, 10, 22, 20, 7, 19, 20, 7, 24, 25, 5, 17, 7, 8, 10, 22, 20, 7, 19, 8, 7
            , 24, 25, 7, 19, 7, 5, 19, 8, 20, 7, 24, 25, 5, 4, 17, 7, 5, 4, 3, 15, 16, 3, 24, 25, 17, 4, 3, 5, 16, 17, 7
            , 8, 10, 19, 24, 25, 4, 5, 7, 4, 17, 3, 1, 0, 24, 25, 13, 15, 16, 17, 3, 4, 15, 13, 0, 24, 24, 25, 24, 25, 30
    };
    private int[] womanflower = {
            24, 5, 7, 19, 8, 7, 25, 5, 7, 19, 8, 7, 25, 3, 4, 5, 10, 8, 24, 5, 7, 24, 25, 8, 10
            , 22, 11, 10, 25, 8, 7, 20, 5, 4, 3, 25, 1, 3, 4, 7, 5, 4, 3, 24, 25, 5, 7, 26, 25, 27, 26, 11, 23, 10, 7, 24
            , 25, 5, 7, 10, 25, 22, 10, 8, 20, 7, 5, 24, 25, 5, 7, 26, 25, 27, 26, 11, 23, 10, 8, 24, 25, 8, 10, 11, 25
            , 23, 11, 26, 9, 8, 7, 24, 25, 5, 7, 19, 8, 7, 25, 5, 7, 19, 8, 7, 25, 3, 4, 5, 10, 8, 24, 5, 7, 25, 8, 10
            , 22, 11, 10, 25, 8, 7, 20, 5, 4, 3, 25, 1, 3, 4, 7, 5, 4, 3, 24, 25, 24, 25, 30
    };
    private int[] happybirthday = {
            25, 0, 12, 1, 0, 3, 2, 24, 25, 0, 12, 1, 0, 4, 3, 24, 25, 0, 12, 7, 5, 3, 2, 24, 25
            , 6, 18, 5, 3, 4, 15, 24, 25, 24, 25, 0, 12, 1, 0, 3, 2, 24, 25, 0, 12, 1, 0, 4, 3, 24, 25, 0, 12, 7, 5, 3, 2
            , 24, 25, 6, 18, 5, 3, 4, 15, 24, 25, 24, 25, 30
    };

    private int[] mom = {
            25, 8, 7, 5, 19, 10, 8, 7, 20, 24, 25, 5, 7, 8, 19, 5, 4, 3, 1, 19, 5, 4, 24, 25, 4, 5, 7, 19
            , 8, 5, 4, 3, 24, 25, 7, 5, 4, 3, 1, 15, 0, 24, 25, 8, 7, 5, 19, 10, 8, 7, 20, 24, 25, 5, 7, 8, 19, 5, 4, 3
            , 1, 19, 5, 4, 24, 25, 4, 5, 7, 19, 8, 5, 4, 3, 24, 25, 7, 5, 4, 3, 1, 15, 0, 24, 25, 24, 25, 30
    };
    /**
     * This array has 40 values, counting the trailing 30; that is the count used in the timing
     * example in starautoplay.
     */
    private int[] twotigers = {
            24, 3, 4, 5, 15, 3, 4, 5, 15, 5, 6, 7, 25, 5, 6, 7, 25, 19, 8, 19, 6, 5, 3, 7, 8, 19, 6
            , 5, 3, 3, 0, 15, 3, 0, 15, 24, 25, 24, 25, 30
    };
    private int[] sea = {
            25, 24, 8, 7, 5, 4, 3, 25, 5, 4, 3, 1, 0, 25, 12, 13, 0, 1, 3, 4, 5, 7, 8, 19, 5, 4, 3, 25, 8
            , 20, 7, 5, 4, 3, 25, 5, 4, 3, 1, 0, 25, 12, 13, 0, 1, 3, 4, 5, 7, 8, 19, 5, 4, 3, 24, 25, 24, 25, 30
    };

    private int[] toalice ={
            24, 27, 11, 26, 23, 27, 9, 11, 10, 8, 25, 3, 5, 8, 9, 25, 5, 8, 9, 10, 25, 5, 27, 11, 26
            , 23, 27, 9, 11, 10, 8, 25, 3, 5, 8, 9, 25, 5, 10, 9, 8, 24, 25, 27, 11, 26, 23, 27, 9, 11, 10, 8, 25, 3, 5
            , 8, 9, 25, 5, 8, 9, 10, 25, 5, 27, 11, 26, 23, 27, 9, 11, 10, 8, 25, 3, 5, 8, 9, 25, 5, 10, 9, 8, 24, 25, 24
            , 25, 30
            };
    private int[] mykindergarten = {
            24, 3, 4, 5, 6, 7, 19, 7, 25, 19, 7, 5, 3, 4, 5, 16, 24, 25, 3, 4, 5, 6, 7, 19, 7
            , 25, 19, 7, 5, 3, 4, 5, 3, 24, 25, 24, 25, 30
    };
    private int [] insectfly = {
            24, 5, 17, 5, 6, 7, 17, 24, 4, 25, 24, 3, 15, 3, 4, 5, 17, 24, 2, 25, 24, 1, 5, 4, 25, 1
            , 5, 4, 24, 1, 5, 4, 24, 3, 15, 25, 24, 5, 17, 5, 6, 7, 17, 24, 4, 25, 24, 3, 15, 3, 4, 5, 17, 24, 2, 25, 24
            , 1, 5, 4, 25, 1, 5, 4, 24, 1, 5, 4, 24, 3, 15, 25, 24, 5, 4, 7, 25, 6, 5, 4, 24, 7, 6, 5, 18, 19, 17, 16, 25
            , 3, 1, 5, 4, 25, 1, 0, 4, 3, 25, 6, 5, 18, 17, 3, 25, 6, 5, 18, 17, 3, 4, 15, 24, 25, 24, 25, 30
    };
    private int [] bridgesnow = {
            24, 5, 17, 5, 4, 3, 16, 4, 16, 5, 1, 25, 24, 4, 5, 0, 2, 3, 14, 0, 5, 24, 25, 5, 17, 5
            , 4, 3, 16, 4, 16, 5, 1, 24, 25, 4, 5, 0, 2, 3, 14, 0, 1, 24, 25, 5, 17, 5, 4, 3, 16, 4, 16, 5, 1, 24, 25, 4
            , 5, 0, 2, 3, 14, 0, 5, 24, 25, 17, 8, 20, 4, 3, 16, 4, 5, 1, 24, 25, 4, 5, 7, 19, 5, 4, 3, 1, 24, 25, 10, 5
            , 17, 22, 9, 2, 1, 8, 24, 25, 7, 4, 8, 19, 5, 24, 25, 3, 1, 13, 15, 4, 5, 24, 25, 9, 21, 9, 8, 7, 5, 24, 25
            , 10, 5, 17, 22, 9, 21, 8, 24, 25, 20, 7, 4, 8, 19, 5, 24, 25, 3, 1, 13, 15, 4, 5, 17, 5, 17, 4, 2, 14, 2, 0
            , 1, 24, 25, 24, 25, 30
    };
    private int [] star = {
            24, 3, 15, 7, 19, 8, 20, 7, 24, 6, 18, 5, 17, 4, 16, 3, 25, 7, 19, 6, 18, 5, 17, 4, 24, 7, 19
            , 18, 6, 5, 17, 16, 24, 3, 15, 7, 19, 8, 20, 7, 25, 6, 18, 17, 5, 4, 16, 3, 24, 25, 24, 25, 30
    };
    private int [] firefly = {
            24, 5, 17, 4, 5, 17, 4, 5, 8, 7, 25, 3, 15, 2, 3, 15, 14, 3, 5, 4, 25, 5, 17, 4, 5, 17, 4
            , 5, 8, 9, 25, 10, 21, 8, 7, 20, 7, 5, 3, 4, 25, 3, 10, 24, 22, 9, 8, 7, 6, 19, 5, 3, 25, 15, 8, 20, 7, 6, 5
            , 4, 17, 2, 4, 25, 3, 10, 22, 11, 10, 9, 8, 7, 11, 10, 25, 8, 9, 10, 25, 8, 9, 10, 25, 22, 9, 22, 11, 25, 25
            , 5, 17, 4, 5, 17, 4, 5, 8, 7, 25, 3, 15, 2, 3, 15, 14, 3, 5, 4, 25, 5, 17, 4, 5, 17, 4, 5, 8, 9, 25, 10, 21
            , 8, 7, 20, 7, 5, 3, 4, 25, 15, 3, 24, 25, 24, 25, 30
    };

private int[] inahurry = {
            24, 5, 17, 5, 1, 2, 3, 5, 17, 5, 1, 2, 3, 5, 17, 5, 17, 4, 3, 1, 25, 3, 15, 3, 1, 2, 3, 4
            , 16, 4, 16, 4, 0, 5, 17, 5, 17, 4, 3, 5, 25, 5, 17, 5, 1, 2, 3, 5, 17, 5, 1, 2, 3, 5, 17, 5, 8, 17, 3, 1, 25
            , 3, 15, 3, 2, 1, 0, 13, 25, 7, 19, 7, 19, 6, 4, 18, 7, 6, 4, 5, 25, 4, 16, 4, 16, 3, 4, 5, 17, 5, 6, 5, 3
            , 17, 25, 7, 19, 7, 19, 6, 4, 18, 6, 18, 7, 18, 4, 5, 25, 4, 16, 4, 16, 3, 2, 0, 6, 12, 1, 2, 5, 25, 5, 17
            , 10, 9, 22, 21, 10, 5, 7, 8, 7, 20, 19, 8, 3, 15, 6, 5, 18, 17, 6, 4, 5, 4, 17, 16, 5, 3, 4, 16, 4, 5, 6, 4
            , 5, 5, 17, 10, 9, 22, 21, 22, 8, 9, 20, 7, 8, 9, 10, 8, 7, 6, 7, 18, 5, 4, 3, 4, 16, 4, 5, 6, 4, 2, 3, 4, 15
            , 2, 1, 0, 13, 3, 4, 15, 2, 3, 2, 1, 24, 25, 24, 25, 30
}
;
    private int[] happykid ={
            24, 10, 7, 8, 19, 6, 5, 18, 7, 25, 10, 7, 8, 19, 6, 5, 4, 3, 25, 10, 7, 8, 19, 6, 5, 18
            , 7, 25, 9, 8, 20, 7, 10, 9, 11, 10, 25, 7, 8, 19, 18, 5, 6, 7, 25, 10, 7, 19, 6, 5, 4, 17, 25, 7, 8, 19, 6
            , 5, 7, 10, 25, 9, 8, 7, 10, 21, 11, 10, 25, 10, 7, 8, 19, 6, 5, 18, 7, 25, 10, 7, 8, 19, 6, 5, 4, 3, 25, 10
            , 7, 8, 19, 6, 5, 18, 7, 25, 9, 8, 20, 7, 10, 9, 11, 10, 24, 25, 24, 25, 30
    };
    private int[] wherefrend ={
            24, 0, 3, 15, 3, 15, 2, 4, 25, 0, 4, 16, 4, 16, 3, 5, 25, 3, 5, 7, 25, 8, 20, 19, 25, 6
            , 18, 5, 17, 4, 16, 3, 25, 0, 3, 15, 3, 15, 9, 4, 25, 0, 4, 16, 4, 16, 3, 5, 25, 3, 5, 7, 25, 8, 20, 19, 25
            , 6, 18, 5, 17, 4, 16, 3, 24, 25, 24, 25, 30
    };

    private int[] littleboat = {
            24, 7, 5, 19, 17, 4, 3, 1, 5, 4, 25, 7, 5, 19, 17, 4, 3, 1, 5, 3, 25, 5, 17, 3, 15, 1
            , 3, 5, 4, 25, 5, 4, 17, 7, 8, 7, 5, 4, 3, 1, 5, 3, 25, 7, 5, 19, 17, 4, 3, 1, 5, 4, 25, 7, 5, 19, 17, 4, 3
            , 1, 5, 3, 25, 5, 17, 3, 15, 1, 3, 5, 4, 25, 5, 4, 17, 7, 8, 7, 5, 4, 3, 1, 5, 3, 24, 25, 24, 25, 30
    };

    private int[] shaketobridge = {
            24, 5, 8, 7, 25, 5, 8, 7, 25, 5, 7, 8, 10, 7, 8, 19, 25, 4, 5, 7, 25, 4, 5, 7, 25, 4
            , 5, 7, 8, 5, 4, 3, 25, 5, 8, 7, 25, 5, 8, 7, 25, 5, 7, 8, 10, 7, 8, 19, 25, 4, 5, 7, 25, 4, 5, 7, 25, 4, 5
            , 7, 8, 5, 4, 3, 24, 25, 24, 25, 30
    };
/**
 * Like every array above, this one ends with 30. Without that value the thread would simply stop
 * sending and the screen would never finish by itself.
 */
private  int[] painter ={
            24, 7, 5, 19, 17, 7, 5, 3, 25, 4, 6, 5, 4, 7, 25, 7, 5, 19, 17, 7, 5, 3, 25, 4, 6, 5, 4, 3
            , 25, 4, 16, 6, 18, 5, 3, 7, 25, 4, 6, 5, 4, 7, 25, 7, 5, 19, 17, 7, 5, 3, 25, 4, 6, 5, 4, 3, 24, 25, 24, 25
            , 30
};

    /**
     * On API levels above 23, each call replaces all decor system UI flags with a single flag.
     * Either branch therefore clears the immersive and fullscreen flags set in onCreate.
     */
    private void StatusColor(boolean isStatus) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (isStatus)
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            else
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

    }



    @Override
    public void onPianoInitFinish() {
        // A simulated right-arrow press runs onClick once the piano is ready. That press measures
        // scrollProgress and moves the seek bar right, which scrolls the keyboard through
        // onProgressChanged.
        rightArrow.performClick();
    }

    @Override
    public void onPianoClick(Piano.PianoKeyType keyType, Piano.PianoVoice pianoVoice, int groupIndex, int positionInGroup) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs both for user drags and for setProgress calls from onClick, so the arrows scroll
        // the piano through this same path.
        pianoView.scroll(progress);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void loadPianoAudioStart() {

    }

    @Override
    public void loadPianoAudioProgress(int rate) {
        // Logs every load progress report at error level under the tag TAG.
        Log.e("TAG", "progress:" + rate);
    }

    @Override
    public void loadPianoAudioFinish() {
    }

    @Override
    public void loadPianoAudioError(Exception e) {
    }

    @Override
    protected void onResume() {
        /*
          设置横屏
         */
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // Landscape is requested only when not already set, and before super.onResume runs.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

    /**
     * dp 转换为像素
     */
    private float convertDpToPixel(float dp) {
        // DENSITY_DEFAULT is 160, so the result is dp times densityDpi / 160. At 320 dpi, 10 dp
        // becomes 20 px.
        return dp * ((float) getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    @Override
    public void onClick(View v) {

        // Measured lazily because the piano's widths may not be known until layout. If the
        // division fails, for example because getPianoWidth returns 0, the exception is swallowed
        // and scrollProgress stays 0 for this press.
        if (scrollProgress == 0) {
            try {
                // Integer percent: a 1080 px visible width over a 4320 px piano gives 1080 * 100 /
                // 4320 = 25.
                scrollProgress = pianoView.getLayoutWidth() * 100 / pianoView.getPianoWidth();
            } catch (Exception e) {
            }
        }
        switch (v.getId()) {
            case R.id.iv_left_arrow:
                // Steps back one scrollProgress, floored at 0. With scrollProgress 25 and progress
                // 75 the bar goes to 50; while unmeasured (0) it jumps straight to 0.
                seekBar.setProgress(scrollProgress == 0 ? 0 : (seekBar.getProgress() - scrollProgress >= 0 ? seekBar.getProgress() - scrollProgress : 0));
                break;
            case R.id.iv_right_arrow:
                // Steps forward scrollProgress plus an extra 25, capped at 100. With
                // scrollProgress 25, progress goes from 0 to 50 and then to 100; while unmeasured
                // it jumps to 100.
                seekBar.setProgress(scrollProgress == 0 ? 100 : (seekBar.getProgress() + scrollProgress + 25 <= 100 ? seekBar.getProgress() + scrollProgress + 25 : 100));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Nothing here stops the note thread. It keeps sleeping and sending until its array ends,
        // and handleMessage ignores whatever arrives after destruction.
        super.onDestroy();

        // 注意在activity销毁的时候调用pianoView.releaseAutoPlay()
        if (pianoView != null) {
            // The null check covers an onCreate that stopped before pianoView was assigned.
            pianoView.releaseAutoPlay(false);
        }

    }
}
