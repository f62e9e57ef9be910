package com.talvalia.gangqingteacher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chengtao.pianoview.entity.AutoPlayEntity;
import com.chengtao.pianoview.entity.Piano;
import com.chengtao.pianoview.listener.OnLoadAudioListener;
import com.chengtao.pianoview.listener.OnPianoAutoPlayListener;
import com.chengtao.pianoview.listener.OnPianoListener;
import com.chengtao.pianoview.view.PianoView;
import com.talvalia.gangqingteacher.dialog.ShowDialog5;
import com.talvalia.gangqingteacher.util.EncyclopediaAutoScrollView;
import com.talvalia.gangqingteacher.util.FadeInTextView;
import com.talvalia.gangqingteacher.util.FullScreenVideoUtil;
import com.talvalia.gangqingteacher.util.NavigationBarUtil;

import java.util.ArrayList;

/**
 * Full-screen landscape screen that auto-plays one song on a PianoView, chosen by the
 * "soundpsition" extra. It shows the song's title and note text, and closes itself when auto-play
 * ends.
 */
public class ListenMusicActivity extends Activity implements OnPianoListener, OnLoadAudioListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, OnPianoAutoPlayListener {
    private PianoView pianoView;
    private SeekBar seekBar;
    private Button leftArrow, rightArrow;
    private Button btnMusic, iv_music_list;
    private EncyclopediaAutoScrollView atuo_scollview;
    private RelativeLayout sheetview;
    private Button iv_sheet, iv_sheetmusic, iv_sheetmusicvisible;
    private ImageView ig_back;
    private Button bt_music_play_end;
    private FadeInTextView fadeInTextView;
    private TextView text_title;
    /**
     * Keys visible per screen, as a percent of the full piano width. 0 means not yet measured, and
     * onClick measures it again on every click until it is non-zero.
     */
    private int scrollProgress = 0;

    /**
     * Negative, so the thumb is drawn with a negative offset. convertDpToPixel turns it into
     * pixels for the current density before it reaches the SeekBar.
     */
    private static final float SEEKBAR_OFFSET_SIZE = -12f;

    private static final boolean USE_CONFIG_FILE = true;
    /**
     * Every entry of every song carries this same value, so all notes and all codes of 90 in the
     * arrays get one uniform timing.
     */
    private static final long LITTER_STAR_BREAK_SHORT_TIME = 500;
    private static final long LITTER_STAR_BREAK_LONG_TIME = 1 * 1000;

    private static final String CONFIG_FILE_NAME = "simple_little_star_config";

    private boolean isPlay = false;
    /**
     * Built once in onCreate from soundPosition and handed whole to PianoView.autoPlay. It stays
     * empty when soundPosition matches none of the branches in initLitterStarList.
     */
    private ArrayList<AutoPlayEntity> litterStarList = null;
    /**
     * Selects the title, the note text, the note array and the end behaviour. These four if-chains
     * must use the same numbering, 0 to 21. Any other value leaves the list empty and the title
     * untouched.
     */
    private int soundPosition;
    /**
     * Note codes for auto-play. A code from 0 to 6 becomes a WHITE key in group 3 at that
     * position, unless the song's own branch in initLitterStarList remaps it. For example, 4
     * becomes group 3, position 4. Codes 8 to 20 are remapped only by the branches that list them:
     * 10 becomes group 2, position 4, and 13 becomes group 4, position 0. No branch remaps 90, so
     * it goes through as a group-3 position of 90. How it sounds is up to PianoView. The trailing
     * codes of 90 make the last entries of each song.
     */
    private int[] star = {0, 0, 4, 4, 5, 5, 4, 90, 3, 3, 2, 2, 1, 1, 0, 90, 4, 4, 3, 3, 2, 2, 1, 90, 4, 4, 3, 3, 2, 2, 1,
            90, 0,
            0, 4, 4, 5, 5, 4, 90, 3, 3, 2, 2, 1, 1, 0, 90};
    private int[] happybirthday = {
            4, 4, 5, 4, 0, 6, 90,
            4, 4, 5, 4, 1, 0, 90,
            4, 4, 4, 2, 0, 6, 90,
            3, 3, 2, 0, 1, 0, 90, 90, 90
    };
    private int[] twotiger = {
            0, 1, 2, 0, 90,
            0, 1, 2, 0, 90,
            2, 3, 4, 90,
            2, 3, 4, 90,
            4, 5, 4, 3, 2, 0, 90,
            4, 5, 4, 3, 2, 0, 90,
            0, 10, 0, 90,
            0, 10, 0, 90, 90, 90
    };
    private int[] fly = {
            2, 2, 2, 3, 4, 2, 1, 90,
            0, 0, 0, 1, 2, 2, 12, 90,
            11, 2, 1, 90, 11, 2, 1, 90,
            11, 2, 1, 0, 0, 90,

            2, 2, 2, 3, 4, 2, 1, 90,
            0, 0, 0, 1, 2, 2, 12, 90,
            11, 2, 1, 90, 11, 2, 1, 90,
            11, 2, 1, 0, 0, 90,

            2, 1, 4, 90, 3, 2, 1, 90,
            4, 3, 2, 3, 4, 2, 1, 90,

            0, 11, 2, 1, 90, 11, 10, 1, 0, 90,
            3, 2, 3, 2, 0, 90, 3, 2,
            3, 2, 0, 1, 0, 90, 90, 90
    };
    private int[] newyears = {
            0, 0, 0, 10, 90,
            2, 2, 2, 0, 90,
            0, 2, 4, 4, 90,
            3, 2, 1, 90, 1, 2, 3, 3,
            90, 2, 1, 2, 0, 90,
            0, 2, 1, 10, 90,
            12, 1, 0, 90,

            0, 0, 0, 10, 90,
            2, 2, 2, 0, 90,
            0, 2, 4, 4, 90,
            3, 2, 1, 90, 1, 2, 3, 3,
            90, 2, 1, 2, 0, 90,
            0, 2, 1, 10, 90,
            12, 1, 0, 90, 90, 90
    };
    private int[] whitewasher = {
            4, 2, 4, 2, 4, 2, 0, 90,
            1, 3, 2, 1, 4, 90,
            4, 2, 4, 2, 4, 2, 0, 90,
            1, 3, 2, 1, 0, 90,
            1, 1, 3, 3, 2, 0, 4, 90,
            1, 3, 2, 1, 4, 90,
            4, 2, 4, 2, 4, 2, 0, 90,
            1, 3, 2, 1, 0, 90,
            90, 90
    };
    private int[] GrannyBridge = {
            2, 5, 4, 90, 2, 5, 4, 90,
            2, 4, 5, 13, 4, 5, 4, 90,
            1, 2, 4, 90, 1, 2, 4, 90,
            1, 2, 4, 5, 2, 1, 0, 90,

            2, 5, 4, 90, 2, 5, 4, 90,
            2, 4, 5, 13, 4, 5, 4, 90,
            1, 2, 4, 90, 1, 2, 4, 90,
            1, 2, 4, 5, 2, 1, 0, 90,
            90
    };
    private int[] wheremyfriend = {
            10, 0, 0, 0, 0, 0, 1, 90,
            10, 1, 1, 1, 1, 0, 2, 90,
            0, 2, 4, 90, 5, 5, 4, 90,
            3, 3, 2, 2, 1, 1, 0, 90,

            10, 0, 0, 0, 0, 0, 1, 90,
            10, 1, 1, 1, 1, 0, 2, 90,
            0, 2, 4, 90, 5, 5, 4, 90,
            3, 3, 2, 2, 1, 1, 0, 90,

            90, 90
    };
    private int[] littleboat = {
            4, 2, 4, 2, 1, 0, 11, 2, 1, 90,
            4, 2, 4, 2, 1, 0, 2, 0, 90, 2, 2, 0, 0, 11, 0, 2, 1, 90,
            2, 1, 2, 4, 5, 4, 2, 1, 0, 11, 2, 0, 90,

            4, 2, 4, 2, 1, 0, 11, 2, 1, 90,
            4, 2, 4, 2, 1, 0, 2, 0, 90, 2, 2, 0, 0, 11, 0, 2, 1, 90,
            2, 1, 2, 4, 5, 4, 2, 1, 0, 11, 2, 0, 90,

            90, 90
    };
    private int[] happychidlen = {
            13, 4, 5, 4, 3, 2, 3, 4, 90,
            13, 4, 5, 4, 3, 2, 1, 0, 90,
            13, 4, 5, 4, 3, 2, 3, 4, 90,
            6, 5, 5, 4, 13, 6, 14, 13, 90,

            4, 5, 4, 3, 2, 3, 4, 90,
            13, 4, 4, 3, 2, 1, 2, 90,
            4, 5, 4, 3, 2, 4, 13, 90,
            6, 5, 4, 13, 6, 14, 13, 90,

            13, 4, 4, 3, 2, 3, 4, 90,
            13, 4, 5, 4, 3, 2, 1, 0, 90,
            13, 4, 5, 4, 3, 2, 3, 4, 90,
            6, 5, 4, 13, 6, 14, 13, 90, 90, 90
    };
    /**
     * This song's branch remaps 12 to group 2, position 6, and 13 and 14 to group 4, positions 0
     * and 1.
     */
    private int[] glowworm = {
            2, 2, 1, 2, 2, 1, 2, 5, 4, 90,

            0, 0, 12, 0, 0, 12, 0, 2, 1, 90,

            2, 2, 1, 2, 2, 1, 2, 5, 6, 90,

            13, 6, 5, 4, 5, 4, 2, 0, 1, 90,

            0, 13, 90, 13, 6, 5, 4, 3, 4, 90,

            2, 0, 90, 0, 5, 5, 4, 3, 2, 1, 2, 90,

            2, 4, 90, 0, 13, 13, 14, 13, 6, 5, 4, 14, 13, 90,

            5, 6, 13, 90, 5, 6, 13, 90, 13, 6, 13, 14, 90,

            2, 2, 1, 2, 2, 1, 2, 5, 4, 90,

            0, 0, 12, 0, 0, 12, 0, 2, 1, 90,

            2, 2, 1, 2, 2, 1, 2, 5, 6, 90,

            13, 6, 5, 4, 5, 4, 2, 0, 1, 90, 0, 0, 90, 90, 90
    };
    private int[] kindergarten = {
            0, 1, 2, 3, 4, 4, 4, 90,
            4, 4, 2, 0, 1, 2, 1, 90,
            0, 1, 2, 3, 4, 4, 4, 90,
            4, 4, 2, 0, 1, 2, 0, 90,
            0, 1, 2, 3, 4, 4, 4, 90,
            4, 4, 2, 0, 1, 2, 1, 90,
            0, 1, 2, 3, 4, 4, 4, 90,
            4, 4, 2, 0, 1, 2, 0, 90,
            90, 90
    };
    private int[] Snow = {
            //1
            2, 2, 2, 1, 0, 1, 1, 1, 2, 11, 90,
            1, 2, 10, 12, 0, 12, 10, 2, 90,
            //2
            2, 2, 2, 1, 0, 1, 1, 1, 2, 11, 90,
            1, 2, 10, 12, 0, 12, 8, 11, 90,
            //1
            2, 2, 2, 1, 0, 1, 1, 1, 2, 11, 90,
            1, 2, 10, 12, 0, 12, 10, 2, 90,
            //2
            2, 5, 5, 1, 0, 1, 1, 2, 11, 90,
            1, 2, 4, 4, 2, 1, 0, 11, 90,
            //3
            13, 2, 2, 13, 6, 6, 5, 90,
            4, 1, 5, 4, 2, 90,
            0, 11, 11, 0, 1, 2, 90,
            6, 6, 6, 5, 4, 2, 90,
            //1
            13, 2, 2, 13, 6, 6, 5, 90,
            5, 4, 1, 5, 4, 2, 90,
            0, 11, 11, 0, 1, 2, 90,
            2, 2, 2, 1, 12, 12, 12, 8, 11, 90,
            90, 90
    };
    private int[] fragrant = {
            2, 3, 2, 12, 0, 2, 5, 90, 13, 6, 90, 4, 2, 90,

            2, 3, 2, 12, 0, 2, 5, 90, 13, 6, 90, 4, 15, 90,

            5, 6, 5, 13, 15, 4, 3, 5, 14, 90, 14, 15, 16, 14, 15, 16, 15, 90,

            5, 14, 15, 16, 14, 15, 3, 5, 90, 5, 15, 16, 17, 15, 16, 17, 5, 90,

            14, 15, 16, 5, 5, 5, 16, 90, 17, 16, 14, 15, 90, 14, 15, 16, 15, 90,

            2, 3, 2, 12, 0, 2, 5, 90, 13, 6, 90, 4, 2, 90,

            2, 3, 2, 12, 0, 2, 5, 90, 0, 6, 90, 4, 5, 90, 90, 90
    };
    private int[] RedRiver = {
            10, 0, 2, 2, 2, 2, 1, 2, 1, 0, 90,
            10, 0, 2, 0, 2, 4, 3, 1, 90,
            4, 3, 2, 2, 1, 0, 1, 2, 4, 3, 90,
            11, 11, 10, 12, 1, 2, 0, 90,
            10, 0, 2, 2, 2, 1, 2, 1, 0, 90,
            10, 0, 2, 0, 2, 4, 3, 1, 90,
            4, 3, 2, 2, 1, 0, 1, 2, 4, 3, 90,
            11, 11, 10, 12, 0, 1, 2, 0, 90, 90, 90
    };

    /**
     * This is the only song whose branch remaps 6, to group 2, position 0. In every other song, 6
     * is group 3, position 6. Copying codes between arrays can therefore change which key sounds.
     */
    private int[] canon = {0, 2, 4, 10, 12, 1, 11, 0, 2, 8, 10, 12, 9, 10, 0,
            6, 8, 10, 9, 11, 0, 10, 12, 1, 2, 1, 2, 3, 4,
            1, 4, 3, 2, 5, 4, 3, 4, 3, 2, 1, 0,
            5, 5, 6, 13, 6, 5, 4, 3, 2, 1,
            5, 4, 5, 4, 3, 90,

            17, 15, 16, 17, 15, 16, 17, 4, 5,
            6, 13, 14, 15, 16, 15, 13, 14, 15,
            2, 3, 4, 5, 4, 3, 4, 2, 3,
            3, 5, 4, 3, 2, 1, 2, 1, 0,
            1, 2, 3, 4, 5, 3, 5, 4, 5,
            6, 13, 4, 5, 6, 13, 14, 15, 16, 17, 17, 90, 90, 90};

    private int[] iskonw = {
            0, 1, 2, 1, 2, 11, 90,
            2, 1, 2, 1, 12, 4, 90,
            11, 10, 11, 10, 11, 2, 2, 90,
            1, 0, 1, 2, 2, 90,
            0, 1, 2, 1, 2, 11, 90,
            11, 2, 1, 0, 4, 2, 90,
            2, 4, 5, 2, 1, 2, 0, 90,
            1, 0, 12, 10, 11, 90,
            2, 5, 5, 4, 5, 2, 90,
            2, 6, 6, 5, 6, 2, 90,
            13, 6, 5, 4, 5, 4, 2, 1, 2, 4, 2, 90,
            2, 11, 90, 2, 12, 90, 12, 0,
            1, 1, 2, 2, 90, 90, 90
    };
    private int[] wind = {
            0, 1, 2, 0, 5, 4, 5,
            0, 6, 5, 6, 6, 5, 6, 2,
            13, 14, 13, 5, 4, 5, 4, 5, 4, 5, 4, 5, 4, 1, 4, 2,
            0, 1, 2, 0, 5, 4, 5,
            0, 6, 5, 6, 13, 15, 13, 14, 13,
            5, 4, 5, 15, 15, 4, 5,
            15, 15, 4, 5, 90, 90, 90
    };
    private int[] thatyear = {
            2, 2, 13, 6, 13, 6, 13, 2, 4, 5, 4, 5, 4, 5, 0, 0, 90,
            3, 2, 3, 2, 3, 1, 2, 1, 2, 1, 2, 0, 1, 1, 1, 2, 3, 1, 2,
            2, 2, 13, 6, 13, 6, 13, 5, 6, 5, 4, 5, 6,
            13, 5, 4, 3, 4, 3, 2, 1, 0, 1, 1, 1, 2, 3, 1,
            12, 0, 1, 0, 12, 11, 10, 11, 0, 1, 0, 12, 0, 12, 11,
            90, 90, 90
    };
    private int[] alis = {
            15, 14, 15, 14, 15, 6, 14, 13, 5, 90, 0, 2, 5, 6, 90, 2, 5, 6, 13, 90,
            2, 15, 14, 15, 14, 15, 6, 14, 13, 5, 90, 0, 2, 5, 6, 90, 2, 13, 6, 5, 90,
            15, 14, 15, 14, 15, 6, 14, 13, 5, 90, 0, 2, 5, 6, 90, 2, 5, 6, 13, 90,
            2, 15, 14, 15, 14, 15, 6, 14, 13, 5, 90, 0, 2, 5, 6, 90, 2, 13, 6, 5, 90, 90, 90
    };
    private int[] happy = {
            2, 2, 3, 4, 4, 3, 2, 1, 0, 0, 1, 2, 2, 1, 1, 90,
            2, 2, 3, 4, 4, 3, 2, 1, 0, 0, 1, 2, 1, 0, 0, 90,
            1, 1, 2, 0, 1, 2, 2, 0, 1, 2, 2, 1, 0, 10, 90,
            2, 2, 3, 4, 4, 3, 2, 1, 0, 0, 1, 2, 1, 0, 0, 90, 90, 90
    };
    private int[] rain = {
            1, 2, 4, 5, 1, 2, 4, 5, 2, 1, 0, 90,
            0, 0, 5, 5, 5, 4, 4, 2, 1, 0, 2, 90,
            1, 2, 4, 5, 1, 2, 4, 5, 2, 1, 2, 4, 0, 90,
            0, 5, 5, 5, 4, 4, 2, 1, 2, 1, 90,
            2, 4, 2, 4, 2, 5, 90,
            2, 1, 0, 11, 0, 4, 2, 90,
            5, 5, 5, 4, 5, 5, 15, 13, 14, 90,
            4, 5, 17, 15, 5, 14, 90,
            14, 13, 6, 4, 14, 15, 13, 90,
            13, 14, 15, 14, 13, 14, 13, 17, 18, 15, 90,
            4, 5, 17, 15, 5, 14, 90,
            14, 13, 6, 4, 14, 15, 13, 90,
            5, 15, 13, 13, 5, 15, 13, 13, 5, 13, 90, 90, 90
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏背景
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Together with the system UI flags above, this hides both the status bar and the
        // navigation bar. With IMMERSIVE_STICKY, a swipe shows the bars for a short time and the
        // system hides them again without calling back here.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The layout must be set before any findViewById below. Until then, every lookup returns
        // null and the listener calls fail.
        setContentView(R.layout.activity_listenmusic);
        // The navigation bar adjustment is applied to the content view only when NavigationBarUtil
        // reports that the device has a navigation bar.
        if (NavigationBarUtil.hasNavigationBar(this)) {
            NavigationBarUtil.initActivity(this.findViewById(android.R.id.content));
        }
        pianoView = findViewById(R.id.pv);
        // Set before the listeners are attached and before any audio is requested, so it is in
        // place when PianoView starts loading sounds.
        pianoView.setSoundPollMaxStream(10);
        // The thumb offset on the next line uses convertDpToPixel, so the same dp value gives a
        // matching pixel offset on every screen density.
        seekBar = findViewById(R.id.sb);
        // 补宽

        seekBar.setThumbOffset((int) convertDpToPixel(SEEKBAR_OFFSET_SIZE));
        leftArrow = findViewById(R.id.iv_left_arrow);
        rightArrow = findViewById(R.id.iv_right_arrow);
        sheetview = findViewById(R.id.sheetview);
        fadeInTextView = findViewById(R.id.fade_in_tv);
        iv_sheet = findViewById(R.id.iv_sheet);
        ig_back = findViewById(R.id.ig_back);
        bt_music_play_end = findViewById(R.id.bt_music_play_end);
        iv_music_list = findViewById(R.id.iv_music_list);
        btnMusic = findViewById(R.id.iv_music);
        iv_sheetmusic = findViewById(R.id.iv_sheetmusic);
        text_title = findViewById(R.id.text_title);
        atuo_scollview = findViewById(R.id.atuo_scollview);
        iv_sheetmusicvisible = findViewById(R.id.iv_sheetmusicvisible);

        // All three piano listeners are attached before anything else in onCreate can start
        // playback. onPianoInitFinish, onPianoAutoPlayEnd and the load callbacks all rely on them.
        pianoView.setPianoListener(this);
        pianoView.setAutoPlayListener(this);
        pianoView.setLoadAudioListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        // Only the two arrows and the music button use this class's onClick. The other buttons get
        // their own anonymous listeners below, so adding them here would not reach the switch.
        rightArrow.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        btnMusic.setOnClickListener(this);


        // The key is spelled "soundpsition" and must match the caller exactly. iv_sheet passes the
        // same key on to MusicSheetActivity. When the extra is absent, song 0 is used.
        soundPosition = getIntent().getIntExtra("soundpsition", 0);
        Log.i("soundPosition=", soundPosition + "");
        // The list must be filled here, before onPianoInitFinish runs, because that callback
        // clicks btnMusic, and btnMusic passes litterStarList straight to autoPlay.
        initLitterStarList();
        ig_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //自动滚动
        atuo_scollview.setAutoToScroll(true);
        atuo_scollview.setFistTimeScroll(5000);
        atuo_scollview.setScrollRate(50);//设置移动单位时间为50
        atuo_scollview.setScrollLoop(true);//设置自动滚动是否循环

        // The title and note text for each position are for display only. What plays comes from
        // the array chosen in initLitterStarList. Keep both chains in step when adding or
        // reordering songs.
        if (soundPosition == 0) {
            text_title.setText("小 星 星");
            fadeInTextView.setTextString("1 1 5 5 6 6 5 | 4 4 3 3 2 2 1 | 5 5 4 4 3 3 2 | 5 5 4 4 3 3 2 | 1 1 5 5 6 6 5 | 4 4 3 3 2 2 1 ||")
                    .setTextAnimationListener(new FadeInTextView.TextAnimationListener() {
                        @Override
                        public void animationFinish() {

                        }
                    });
        } else if (soundPosition == 1) {
            text_title.setText("生 日 快 乐 歌");
            fadeInTextView.setTextString("5 5 6 5 1 7 | 5 5 6 5 2 1 | 5 5 5 3 1 7 | 4 4 3 1 2 1 ||")
                    .setTextAnimationListener(new FadeInTextView.TextAnimationListener() {
                        @Override
                        public void animationFinish() {

                        }
                    });
        } else if (soundPosition == 2) {
            text_title.setText("两 只 老 虎");
            fadeInTextView.setTextString("1 2 3 1 | 1 2 3 1 | 3 4 5 | 3 4 5 | 5 6 5 4 3 1 | 5 6 5 4 3 1 | 1 5 1 | 1 5 1 ||")
                    .setTextAnimationListener(new FadeInTextView.TextAnimationListener() {
                        @Override
                        public void animationFinish() {

                        }
                    });
        } else if (soundPosition == 3) {
            text_title.setText("虫 儿 飞");
            fadeInTextView.setTextString("3 3 3 4 5 3 2 | " +
                    "1 1 1 2 3 3 7 | " +
                    "6 3 2 | 6 3 2 | 6 3 2 1 1 | " +
                    "3 3 3 4 5 3 2 | " +
                    "1 1 1 2 3 3 7 | " +
                    "6 3 2 | 6 3 2 | 6 3 2 1 1 | " +
                    "3 2 5 | 4 3 2 | 5 4 3 4 5 3 2 | 1 6 3 2 | 6 5 2 1 | " +
                    "4 3 4 3 1 | 4 3 4 3 1 2 1 ||")
                    .setTextAnimationListener(new FadeInTextView.TextAnimationListener() {
                        @Override
                        public void animationFinish() {

                        }
                    });
        } else if (soundPosition == 4) {
            text_title.setText("新 年 好");
            fadeInTextView.setTextString("1 1 1 5 | 3 3 3 1 | 1 3 5 5 | 4 3 2 | 2 3 4 4 | 3 2 3 1 | 1 3 2 5 | 7 2 1 | " +
                    "1 1 1 5 | 3 3 3 1 | 1 3 5 5 | 4 3 2 | 2 3 4 4 | 3 2 3 1 | 1 3 2 5 | 7 2 1 ||").setTextAnimationListener(new FadeInTextView.TextAnimationListener() {
                @Override
                public void animationFinish() {

                }
            });
        } else if (soundPosition == 5) {
            text_title.setText("我 是 一 个 粉 刷 匠");
            fadeInTextView.setTextString("5 3 5 3 5 3 1 | 2 4 3 2 5 | 5 3 5 3 5 3 1 | 2 4 3 2 1 | 2 2 4 4 3 1 5 | " +
                    "2 4 3 2 5 | 5 3 5 3 5 3 1 | 2 4 3 2 1 ||").setTextAnimationListener(new FadeInTextView.TextAnimationListener() {
                @Override
                public void animationFinish() {

                }
            });
        } else if (soundPosition == 6) {
            text_title.setText("摇 到 外 婆 桥");
            fadeInTextView.setTextString("3 6 5 | 3 6 5 | 3 5 6 1 5 6 5 | 2 3 5 | 2 3 5 | 2 3 5 6 3 2 1 | 3 6 5 | 3 6 5 | 3 5 6 1 5 6 5 | 2 3 5 | 2 3 5 | 2 3 5 6 3 2 1 ||")
                    .setTextAnimationListener(new FadeInTextView.TextAnimationListener() {
                        @Override
                        public void animationFinish() {

                        }
                    });
        } else if (soundPosition == 7) {
            text_title.setText("我 的 朋 友 在 哪 里");
            fadeInTextView.setTextString("5 1 1 1 1 1 2 | 5 2 2 2 2 1 3 | 1 3 5 | 6 6 5 | 4 4 3 3 2 2 1 | 5 1 1 1 1 1 2 | 5 2 2 2 2 1 3 | 1 3 5 | 6 6 5 | 4 4 3 3 2 2 1 ||")
                    .setTextAnimationListener(new FadeInTextView.TextAnimationListener() {
                        @Override
                        public void animationFinish() {

                        }
                    });
        } else if (soundPosition == 8) {
            text_title.setText("小 小 的 船");
            fadeInTextView.setTextString("5 3 5 3 2 1 6 3 2 | 5 3 5 3 2 1 3 1 | 3 3 1 1 6 1 3 2 | 3 2 3 5 6 5 3 2 1 6 3 1 | " +
                    "5 3 5 3 2 1 6 3 2 | 5 3 5 3 2 1 3 1 | 3 3 1 1 6 1 3 2 | 3 2 3 5 6 5 3 2 1 6 3 1 ||").setTextAnimationListener(new FadeInTextView.TextAnimationListener() {
                @Override
                public void animationFinish() {

                }
            });
        } else if (soundPosition == 9) {
            text_title.setText("快 乐 的 孩 子 爱 歌 唱");
            fadeInTextView.setTextString(" 1  5 6 5 4 3 4 5 |  1  5 6 5 4 3 2 1 | " +
                    " 1  5 6 5 4 3 4 5 | 7 6 6 5 1  7  2  1  | " +
                    " 5  6 5 4 3 4 5  | 1  5 5 4 3 2 3  | 5 6 5 4 3 2 1 | " +
                    "7  6 5 1  7  2  1  | " +
                    "1   5 6 5 4 3 4 5  | 1  5 6 5 4 3 2 1  | " +
                    "1  5 6 5 4 3 4 5 | 7 6 6 5 1 7 2  1 ||").setTextAnimationListener(new FadeInTextView.TextAnimationListener() {
                @Override
                public void animationFinish() {

                }
            });
        } else if (soundPosition == 10) {
            text_title.setText("萤 火 虫");
            fadeInTextView.setTextString("3 3 2 3 3 2 3 6 5 | 1 1 7 1 1 7 1 3 2 | 3 3 2 3 3 2 3 6 7 | 1 7 6 5 6 5 3 1 2 | 1 1 | " +
                    "1 7 6 5 4 5 | 3 1 | 1 6 6 5 4 3 2 3 | 3 5 |" +
                    "1 1 1 2 1 7 6 5 2 1 | 6 7 1 | 6 7 1 | 1 7 1 2 | " +
                    "3 3 2 3 3 2 3 6 5 | 1 1 7 1 1 7 1 3 2 | 3 3 2 3 3 2 3 6 7 | 1 7 6 5 6 5 3 1 2 | 1 1 ||").setTextAnimationListener(new FadeInTextView.TextAnimationListener() {
                @Override
                public void animationFinish() {

                }
            });
        } else if (soundPosition == 11) {
            text_title.setText("我 爱 我 的 幼 儿 园");
            fadeInTextView.setTextString("1 2 3 4 5 5 5 | 5 5 3 1 2 3 2 | 1 2 3 4 5 5 5 | 5 5 3 1 2 3 1 | " +
                    "1 2 3 4 5 5 5 | 5 5 3 1 2 3 2 | 1 2 3 4 5 5 5 | 5 5 3 1 2 3 1 ||").setTextAnimationListener(new FadeInTextView.TextAnimationListener() {
                @Override
                public void animationFinish() {

                }
            });
        } else if (soundPosition == 12) {
            text_title.setText("断 桥 残 雪");
            fadeInTextView.setTextString("3 3 3 2 1 2 2 2 3 6 | 2 3 5 7 1 7 5 3 | 3 3 3 2 1 2 2 2 3 6 | " +
                    "2 3 5 7 1 7 3 6 | " +
                    "3 3 3 2 1 2 2 2 3 6 | 2 3 5 7 1 7 5 3 | 3 6 6 2 1 2 2 3 6 | 2 3 5 5 3 2 1 6 | " +
                    "1 3 3 1 7 7 6 | 5 2 6 5 3 | 1 6 6 1 2 3 | 7 7 7 6 5 3 | " +
                    "1 3 3 1 7 7 6 | 6 5 2 6 5 3 | 1 6 6 1 2 3 3 3 3 2 7 7 7 3  6  ||").setTextAnimationListener(new FadeInTextView.TextAnimationListener() {
                @Override
                public void animationFinish() {

                }
            });
        } else if (soundPosition == 13) {
            text_title.setText("暗 香");
            fadeInTextView.setTextString("3 4 3 7 1 3 6 | 1 7 | 5 3 | 3 4 3 7 1 3 6 | 1 7 | 5 3 | " +
                    "6 7 6 1 3 5 4 6 2 | 2 3 4 2 3 4 3 | 6 2 3 4 2 3 4 6 | 6 3 4 5 3 4 5 6 | " +
                    "2 3 4 6 6 6 4 | 5 4 2 3 | 2 3 4 3 | 3 4 3 7 1 3 6 | 1 7 | " +
                    "5 3 | 3 4 3 7 1 3 6 | 1 7 | 5 6 ||").setTextAnimationListener(new FadeInTextView.TextAnimationListener() {
                @Override
                public void animationFinish() {

                }
            });
        } else if (soundPosition == 14) {
            text_title.setText("红 河 谷");
            fadeInTextView.setTextString("5 1 3 3 3 3 2 3 2 1 | 5 1 3 1 3 5 4 2 | 5 4 3 3 2 1 2 3 5 4 | 6 6 5 7 2 3 1 | " +
                    "5 1 3 3 3 2 3 2 1 | " +
                    "5 1 3 1 3 5 4 2 | 5 4 3 3 2 1 2 3 5 4 | 6 6 5 7 1 2 3 1 ||").setTextAnimationListener(new FadeInTextView.TextAnimationListener() {
                @Override
                public void animationFinish() {

                }
            });
        } else if (soundPosition == 15) {
            text_title.setText("卡 农");
            fadeInTextView.setTextString("1 3 5|5 7 2|6 1 3|3 5 7|4 6 1|1 3 5|4 6 1|5 7 2|" +
                    "3 2 3 4 5 2 5 4 3 6 5 4 5 4 3 2 | " +
                    "1 6 6 7 1 7 6 5 4 3 2 6 5 6 5 4|" +
                    "5 3 4 5 3 4 5 5 6 7 1|2 3 4 3 1 2 3 3 3 4|" +
                    "5 6 5 4 5 3 4 5|4 6 5 4 3 2|3 2 1 2 3 4 5 6|" +
                    "4 6 5 6 7 1 5 6 7 1 2 3 4 5 5 ||").setTextAnimationListener(new FadeInTextView.TextAnimationListener() {
                @Override
                public void animationFinish() {

                }
            });
        } else if (soundPosition == 16) {
            text_title.setText("知 否 知 否");
            fadeInTextView.setTextString("1 2 3 2 3 6 | 3 2 3 2 7 5 | 6 5 6 5 6 3 3 | 2 1 2 3 3 | " +
                    "1 2 3 2 3 6 | 6 3 2 1 5 3 | " +
                    "3 5 6 3 2 3 1 | 2 1 7 5 6 | " +
                    "3 6 6 5 6 3 | 3 7 7 6 7 3 | 1 7 6 5 6 5 3 2 3 5 3 | " +
                    "3 6 | 3 7 | 7 1 2 2 3 3 ||").setTextAnimationListener(new FadeInTextView.TextAnimationListener() {
                @Override
                public void animationFinish() {

                }
            });
        } else if (soundPosition == 17) {
            text_title.setText("起 风 了");
            fadeInTextView.setTextString("1 2 3 1 6 5 6|1 7 6 7 7 6 7 3 1 2 1 6 5 6 5 6 5 6 5 6 5 2 5 3|" +
                    "1 2 3 1 6 5 6 1 7 6 7 1 3 1 2 1 6|5 6 3 3 5 6 3 3 5 6 ||").setTextAnimationListener(new FadeInTextView.TextAnimationListener() {
                @Override
                public void animationFinish() {

                }
            });
        } else if (soundPosition == 18) {
            text_title.setText("匆 匆 那 年");
            fadeInTextView.setTextString("3 3 1 7 1 7 1 3 5|6 5 6 5 6 1 1 | " +
                    "4 3 4 3 4 2 3 2 3 2 3 1 2 2 2 3 4 2 3|" +
                    "3 3 1 7 1 7 1 6 7|6 5 6 7 1 6 5|4 5 4 3 2 1 2 2 2 3 4 2 7|" +
                    "1 2 1 7 6 5 6|1 2 1 7 1 7 6 ||").setTextAnimationListener(new FadeInTextView.TextAnimationListener() {
                @Override
                public void animationFinish() {

                }
            });
        } else if (soundPosition == 19) {
            text_title.setText("致 爱 丽 丝");
            fadeInTextView.setTextString("3 2 3 2 3 7 2 1 6 | 1 3 6 7 | 3 6 7 1 | 3 3 2 3 2 3 7 2 1 6 | 1 3 6 7 | 3 1 7 6 | " +
                    "3 2 3 2 3 7 2 1 6 | 1 3 6 7 | 3 6 7 1 | " +
                    "3 3 2 3 2 3 7 2 1 6 | 1 3 6 7 | 3 1 7 6 ||").setTextAnimationListener(new FadeInTextView.TextAnimationListener() {
                @Override
                public void animationFinish() {

                }
            });
        } else if (soundPosition == 20) {
            text_title.setText("欢 乐 颂");
            fadeInTextView.setTextString("3 3 4 5 5 4 3 2 1 1 2 3 3 2 2 | 3 3 4 5 5 4 3 2 1 1 2 3 2 1 1 | " +
                    "2 2 3 1 2 3 3 1 2 3 3 2 1 5 | 3 3 4 5 5 4 3 1 1 2 3 2 1 1 ||").setTextAnimationListener(new FadeInTextView.TextAnimationListener() {
                @Override
                public void animationFinish() {

                }
            });
        } else if (soundPosition == 21) {
            text_title.setText("清 明 雨 上");
            fadeInTextView.setTextString("2 3 5 6 2 3 5 6 3 2 1 | 1 1 6 6 6 5 5 3 2 1 3 | 2 3 5 6 2 3 5 6 3 2 3 5 1 | " +
                    "1 6 6 6 5 5 3 2 3 2 | 3 5 3 5 3 6 | 3 2 1 6 1 5 3 | 6 6 6 5 6 6 3 1 2 | 5 6 5 3 6 2 | 2 1 7 5 2 3 1 | " +
                    "1 2 3 2 1 2 1 5 6 3 | 5 6 5 3 6 2 | 2 1 7 5 2 3 1 | 6 3 1 1 6 3 1 1 6 1 ||").setTextAnimationListener(new FadeInTextView.TextAnimationListener() {
                @Override
                public void animationFinish() {

                }
            });
        }


        // Hides the sheet area and swaps to the "show" button and the plain back icon. The handler
        // below is the exact mirror of this one, and the two must stay in step or the buttons and
        // icon will drift apart.
        iv_sheetmusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetview.setVisibility(View.GONE);
                iv_sheetmusic.setVisibility(View.GONE);
                iv_sheetmusicvisible.setVisibility(View.VISIBLE);
                ig_back.setImageResource(R.mipmap.back);
            }
        });
        // Undoes the handler above: the sheet area is shown again, the two buttons swap back, and
        // the alternate back icon returns.
        iv_sheetmusicvisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetview.setVisibility(View.VISIBLE);
                iv_sheetmusic.setVisibility(View.VISIBLE);
                iv_sheetmusicvisible.setVisibility(View.GONE);
                ig_back.setImageResource(R.mipmap.back1);
            }
        });
        // Opens the full sheet for the same song, under the same extra key that this activity
        // reads.
        iv_sheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ListenMusicActivity.this, MusicSheetActivity.class);
                intent.putExtra("soundpsition", soundPosition);
                startActivity(intent);
            }
        });
        // Asks before leaving. Only positive() closes the activity. negative() does nothing, so
        // playback simply goes on.
        bt_music_play_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialog5 dialog = new ShowDialog5();
                dialog.show(ListenMusicActivity.this, "主公：", "音乐还在继续呢！", new ShowDialog5.OnBottomClickListener() {
                    @Override
                    public void positive() {
                        ListenMusicActivity.this.finish();

                    }

                    // Left empty on purpose: cancelling keeps the activity and the auto-play
                    // running.
                    @Override
                    public void negative() {

                    }
                });
            }
        });

        // Behaves like the back icon: it closes this activity and returns to whatever started it.
        iv_music_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Turns the note array for soundPosition into AutoPlayEntity steps, one entry per array
     * element, in array order. Each branch remaps only the codes it tests. Every other value goes
     * in as a WHITE key in group 3 at that position. Calling it again replaces the list rather
     * than appending to it.
     */
    private void initLitterStarList() {

        litterStarList = new ArrayList<>();

        if (soundPosition == 0) {
            for (int i = 0; i < star.length; i++) {
                litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 3,
                        star[i], LITTER_STAR_BREAK_SHORT_TIME));
            }
        } else if (soundPosition == 1) {

            for (int i = 0; i < happybirthday.length; i++) {
                litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 3,
                        happybirthday[i], LITTER_STAR_BREAK_SHORT_TIME));
            }
        } else if (soundPosition == 2) {

            for (int i = 0; i < twotiger.length; i++) {
                // In this song, 10 is a key one group lower: group 2, position 4.
                if (twotiger[i] == 10) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            4, LITTER_STAR_BREAK_SHORT_TIME));
                } else {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 3,
                            twotiger[i], LITTER_STAR_BREAK_SHORT_TIME));
                }
            }
        } else if (soundPosition == 3) {

            for (int i = 0; i < fly.length; i++) {
                // Codes 10, 11 and 12 move down to group 2, at positions 4, 5 and 6. Code 13 moves
                // up to group 4, position 0.
                if (fly[i] == 10) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            4, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (fly[i] == 11) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            5, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (fly[i] == 12) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            6, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (fly[i] == 13) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            0, LITTER_STAR_BREAK_SHORT_TIME));
                } else {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 3,
                            fly[i], LITTER_STAR_BREAK_SHORT_TIME));
                }
            }
        } else if (soundPosition == 4) {

            for (int i = 0; i < newyears.length; i++) {
                if (newyears[i] == 10) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            4, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (newyears[i] == 12) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            6, LITTER_STAR_BREAK_SHORT_TIME));
                } else {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 3,
                            newyears[i], LITTER_STAR_BREAK_SHORT_TIME));
                }
            }
        } else if (soundPosition == 5) {

            for (int i = 0; i < whitewasher.length; i++) {
                litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 3,
                        whitewasher[i], LITTER_STAR_BREAK_SHORT_TIME));
            }
        } else if (soundPosition == 6) {

            for (int i = 0; i < GrannyBridge.length; i++) {

                if (GrannyBridge[i] == 13) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            0, LITTER_STAR_BREAK_SHORT_TIME));
                } else {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 3,
                            GrannyBridge[i], LITTER_STAR_BREAK_SHORT_TIME));
                }
            }
        } else if (soundPosition == 7) {

            for (int i = 0; i < wheremyfriend.length; i++) {
                if (wheremyfriend[i] == 10) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            4, LITTER_STAR_BREAK_SHORT_TIME));
                } else {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 3,
                            wheremyfriend[i], LITTER_STAR_BREAK_SHORT_TIME));
                }
            }
        } else if (soundPosition == 8) {

            for (int i = 0; i < littleboat.length; i++) {
                if (littleboat[i] == 11) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            5, LITTER_STAR_BREAK_SHORT_TIME));
                } else {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 3,
                            littleboat[i], LITTER_STAR_BREAK_SHORT_TIME));
                }
            }
        } else if (soundPosition == 9) {

            for (int i = 0; i < happychidlen.length; i++) {
                if (happychidlen[i] == 13) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            0, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (happychidlen[i] == 14) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            1, LITTER_STAR_BREAK_SHORT_TIME));
                } else {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 3,
                            happychidlen[i], LITTER_STAR_BREAK_SHORT_TIME));
                }
            }
        } else if (soundPosition == 10) {

            for (int i = 0; i < glowworm.length; i++) {
                if (glowworm[i] == 12) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            6, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (glowworm[i] == 13) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            0, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (glowworm[i] == 14) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            1, LITTER_STAR_BREAK_SHORT_TIME));
                } else {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 3,
                            glowworm[i], LITTER_STAR_BREAK_SHORT_TIME));
                }
            }
        } else if (soundPosition == 11) {

            for (int i = 0; i < kindergarten.length; i++) {
                litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 3,
                        kindergarten[i], LITTER_STAR_BREAK_SHORT_TIME));
            }
        } else if (soundPosition == 12) {

            for (int i = 0; i < Snow.length; i++) {
                // Snow is the only branch besides canon that maps 8, to group 2, position 2. In
                // any other song, 8 would pass through as group 3, position 8.
                if (Snow[i] == 8) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            2, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (Snow[i] == 10) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            4, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (Snow[i] == 11) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            5, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (Snow[i] == 12) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            6, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (Snow[i] == 13) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            0, LITTER_STAR_BREAK_SHORT_TIME));
                } else {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 3,
                            Snow[i], LITTER_STAR_BREAK_SHORT_TIME));
                }
            }
        } else if (soundPosition == 13) {

            for (int i = 0; i < fragrant.length; i++) {
                // Codes 13 to 17 step through group 4 in order. For example, 15 becomes group 4,
                // position 2.
                if (fragrant[i] == 12) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            6, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (fragrant[i] == 13) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            0, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (fragrant[i] == 14) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            1, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (fragrant[i] == 15) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            2, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (fragrant[i] == 16) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            3, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (fragrant[i] == 17) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            4, LITTER_STAR_BREAK_SHORT_TIME));
                } else {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 3,
                            fragrant[i], LITTER_STAR_BREAK_SHORT_TIME));
                }
            }
        } else if (soundPosition == 14) {

            for (int i = 0; i < RedRiver.length; i++) {
                if (RedRiver[i] == 10) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            4, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (RedRiver[i] == 11) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            5, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (RedRiver[i] == 12) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            6, LITTER_STAR_BREAK_SHORT_TIME));
                } else {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 3,
                            RedRiver[i], LITTER_STAR_BREAK_SHORT_TIME));
                }
            }
        } else if (soundPosition == 15) {

            for (int i = 0; i < canon.length; i++) {
                // canon has the widest mapping. 6, 8 and 9 to 12 go to group 2, 13 to 19 go to
                // group 4, and 20 goes to group 5, position 0. Here 6 means group 2, position 0,
                // not group 3, position 6.
                if (canon[i] == 8) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            2, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (canon[i] == 6) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            0, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (canon[i] == 9) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            3, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (canon[i] == 10) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            4, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (canon[i] == 11) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            5, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (canon[i] == 12) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            6, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (canon[i] == 13) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            0, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (canon[i] == 14) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            1, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (canon[i] == 15) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            2, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (canon[i] == 16) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            3, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (canon[i] == 17) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            4, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (canon[i] == 18) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            5, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (canon[i] == 19) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            6, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (canon[i] == 20) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 5,
                            0, LITTER_STAR_BREAK_SHORT_TIME));
                } else {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 3,
                            canon[i], LITTER_STAR_BREAK_SHORT_TIME));
                }
            }
        } else if (soundPosition == 16) {

            for (int i = 0; i < iskonw.length; i++) {
                if (iskonw[i] == 10) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            4, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (iskonw[i] == 11) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            5, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (iskonw[i] == 12) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            6, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (iskonw[i] == 13) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            0, LITTER_STAR_BREAK_SHORT_TIME));
                } else {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 3,
                            iskonw[i], LITTER_STAR_BREAK_SHORT_TIME));
                }
            }
        } else if (soundPosition == 17) {

            for (int i = 0; i < wind.length; i++) {
                if (wind[i] == 10) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            4, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (wind[i] == 11) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            5, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (wind[i] == 13) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            0, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (wind[i] == 14) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            1, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (wind[i] == 15) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            2, LITTER_STAR_BREAK_SHORT_TIME));
                } else {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 3,
                            wind[i], LITTER_STAR_BREAK_SHORT_TIME));
                }
            }
        } else if (soundPosition == 18) {

            for (int i = 0; i < thatyear.length; i++) {
                if (thatyear[i] == 10) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            4, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (thatyear[i] == 11) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            5, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (thatyear[i] == 12) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            6, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (thatyear[i] == 13) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            0, LITTER_STAR_BREAK_SHORT_TIME));
                } else {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 3,
                            thatyear[i], LITTER_STAR_BREAK_SHORT_TIME));
                }
            }
        } else if (soundPosition == 19) {

            for (int i = 0; i < alis.length; i++) {
                if (alis[i] == 13) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            0, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (alis[i] == 14) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            1, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (alis[i] == 15) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            2, LITTER_STAR_BREAK_SHORT_TIME));
                } else {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 3,
                            alis[i], LITTER_STAR_BREAK_SHORT_TIME));
                }
            }
        } else if (soundPosition == 20) {

            for (int i = 0; i < happy.length; i++) {
                if (happy[i] == 10) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            4, LITTER_STAR_BREAK_SHORT_TIME));
                } else {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 3,
                            happy[i], LITTER_STAR_BREAK_SHORT_TIME));
                }
            }
        } else if (soundPosition == 21) {

            for (int i = 0; i < rain.length; i++) {
                // 18 appears only in this song and in canon's mapping, and means group 4, position
                // 5.
                if (rain[i] == 11) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 2,
                            5, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (rain[i] == 13) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            0, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (rain[i] == 14) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            1, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (rain[i] == 15) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            2, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (rain[i] == 16) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            3, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (rain[i] == 17) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            4, LITTER_STAR_BREAK_SHORT_TIME));
                } else if (rain[i] == 18) {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 4,
                            5, LITTER_STAR_BREAK_SHORT_TIME));
                } else {
                    litterStarList.add(new AutoPlayEntity(Piano.PianoKeyType.WHITE, 3,
                            rain[i], LITTER_STAR_BREAK_SHORT_TIME));
                }
            }
        }
    }

    /**
     * Runs once the piano has finished initialising. It starts playback, starts the note text
     * animation, then scrolls the keyboard forward.
     */
    @Override
    public void onPianoInitFinish() {
        // Goes through onClick, so playback starts only while isPlay is false, and uses the list
        // already built in onCreate.
        btnMusic.performClick();
        fadeInTextView.startFadeInAnimation();
        // Scrolls the keyboard by one screen plus 20, as in onClick. If the widths cannot be
        // measured yet, it jumps straight to 100.
        rightArrow.performClick();

    }

    @Override
    public void onPianoClick(Piano.PianoKeyType pianoKeyType, Piano.PianoVoice pianoVoice, int positionInGroup, int groupPosition) {
        Log.i("positionOfGroup=", groupPosition + "=====" + positionInGroup);
    }

    @Override
    public void loadPianoAudioStart() {

    }

    @Override
    public void loadPianoAudioError(Exception e) {

    }

    @Override
    public void loadPianoAudioProgress(int progress) {
        Log.e("TAG", "progress:" + progress);
    }

    @Override
    public void loadPianoAudioFinish() {

    }

    /**
     * Every progress change, including the setProgress calls made by the arrow buttons, moves the
     * keyboard. The arrows scroll the piano only through this callback.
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
     * Landscape is forced on every resume, before super.onResume. A change of requested
     * orientation can recreate the activity and run onCreate again. The check avoids asking again
     * when the activity is already landscape.
     */
    @Override
    protected void onResume() {
        // 设置横屏.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

    /**
     * Shared handler for the two arrows and the music button. Each click first makes sure the
     * screen width, as a percent of the piano width, is known.
     */
    @Override
    public void onClick(View v) {
        if (scrollProgress == 0) {
            try {
                // Integer math: a layout width of 1080 and a piano width of 3600 give 1080 * 100 /
                // 3600 = 30. If the piano width is still 0, the division throws, the exception is
                // swallowed, and the value stays 0 until a later click.
                scrollProgress = pianoView.getLayoutWidth() * 100 / pianoView.getPianoWidth();
            } catch (Exception e) {
            }
        }
        switch (v.getId()) {
            case R.id.iv_left_arrow:
                // Scrolls back one screen, not past 0. From a progress of 60 with a step of 30,
                // the new progress is 30. With no measured step, it goes straight to 0.
                int targetP = 0;
                if (scrollProgress != 0) {
                    targetP = seekBar.getProgress() - scrollProgress;
                    if (targetP < 0) {
                        targetP = 0;
                    }
                }
                seekBar.setProgress(targetP);
                break;
            case R.id.iv_right_arrow:
                if (scrollProgress != 0) {
                    // Scrolls forward one screen plus 20, capped at 100, the SeekBar's default
                    // maximum. From a progress of 10 with a step of 30, the new progress is 60.
                    targetP = seekBar.getProgress() + scrollProgress + 20;
                    if (targetP > 100) {
                        targetP = 100;
                    }
                } else {
                    // Without a measured step, a forward click jumps to the far end.
                    targetP = 100;
                }
                seekBar.setProgress(targetP);
                break;
            case R.id.iv_music:

                // Starts auto-play only while isPlay is false. onPianoAutoPlayEnd sets it back to
                // false.
                if (!isPlay)
                    pianoView.autoPlay(litterStarList); // 自动弹奏
                break;
        }
    }

    /**
     * Converts using densityDpi against the 160 dpi baseline. At 480 dpi the factor is 3, so -12
     * dp becomes -36 px. At 420 dpi the result is -31.5, and the int cast in onCreate cuts it to
     * -31.
     */
    private float convertDpToPixel(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    @Override
    public void onPianoAutoPlayStart() {
        isPlay = true;
    }

    /**
     * Every branch ends with finish(), so the end of auto-play always closes this screen.
     */
    @Override
    public void onPianoAutoPlayEnd() {
        // Reset before anything else, so any onClick that still arrives before the activity is
        // gone can start auto-play again.
        isPlay = false;
        // Positions 0, 2, 4, 8, 12, 15, 17 and 19 make two FullScreenVideoshow calls, in this
        // order, before finishing. All other positions finish straight away.
        if (soundPosition == 0) {

            new FullScreenVideoUtil().FullScreenVideoshow(this, "YOUR_FULL_SCREEN_VIDEO_ID_1");
            new FullScreenVideoUtil().FullScreenVideoshow(this, "YOUR_FULL_SCREEN_VIDEO_ID_2");

            ListenMusicActivity.this.finish();
        } else if (soundPosition == 2) {

            new FullScreenVideoUtil().FullScreenVideoshow(this, "YOUR_FULL_SCREEN_VIDEO_ID_1");
            new FullScreenVideoUtil().FullScreenVideoshow(this, "YOUR_FULL_SCREEN_VIDEO_ID_2");

            ListenMusicActivity.this.finish();
        } else if (soundPosition == 4) {

            new FullScreenVideoUtil().FullScreenVideoshow(this, "YOUR_FULL_SCREEN_VIDEO_ID_1");
            new FullScreenVideoUtil().FullScreenVideoshow(this, "YOUR_FULL_SCREEN_VIDEO_ID_2");

            ListenMusicActivity.this.finish();
        } else if (soundPosition == 8) {

            new FullScreenVideoUtil().FullScreenVideoshow(this, "YOUR_FULL_SCREEN_VIDEO_ID_1");
            new FullScreenVideoUtil().FullScreenVideoshow(this, "YOUR_FULL_SCREEN_VIDEO_ID_2");

            ListenMusicActivity.this.finish();
        } else if (soundPosition == 12) {

            new FullScreenVideoUtil().FullScreenVideoshow(this, "YOUR_FULL_SCREEN_VIDEO_ID_1");
            new FullScreenVideoUtil().FullScreenVideoshow(this, "YOUR_FULL_SCREEN_VIDEO_ID_2");

            ListenMusicActivity.this.finish();
        } else if (soundPosition == 15) {

            new FullScreenVideoUtil().FullScreenVideoshow(this, "YOUR_FULL_SCREEN_VIDEO_ID_1");
            new FullScreenVideoUtil().FullScreenVideoshow(this, "YOUR_FULL_SCREEN_VIDEO_ID_2");
            ListenMusicActivity.this.finish();
        } else if (soundPosition == 17) {

            new FullScreenVideoUtil().FullScreenVideoshow(this, "YOUR_FULL_SCREEN_VIDEO_ID_1");
            new FullScreenVideoUtil().FullScreenVideoshow(this, "YOUR_FULL_SCREEN_VIDEO_ID_2");
            ListenMusicActivity.this.finish();
        } else if (soundPosition == 19) {

            new FullScreenVideoUtil().FullScreenVideoshow(this, "YOUR_FULL_SCREEN_VIDEO_ID_1");
            new FullScreenVideoUtil().FullScreenVideoshow(this, "YOUR_FULL_SCREEN_VIDEO_ID_2");
            ListenMusicActivity.this.finish();
        } else {
            // Songs not listed above close without the full-screen calls.
            ListenMusicActivity.this.finish();
        }

    }

    /**
     * super.onDestroy runs first. The piano's auto-play is then released with false. The null
     * check covers the case where onCreate did not get as far as looking up the view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pianoView != null)
            pianoView.releaseAutoPlay(false);
    }

}
