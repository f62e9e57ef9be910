/*
 * Shows a fullscreen list of practice songs and loads a native ad into the container view as the
 * screen is created. onCreate reads a saved unlock code from preferences, then builds the list and
 * title bar. If the code is 100 it shows a banner ad; otherwise it opens a dialog that leads
 * either to TaskActivity or out of the screen. Tapping a row opens StartPracticeActivity with that
 * row's index. The native ad callbacks keep one ad view in container, and onDestroy releases it.
 */
package com.talvalia.gangqingteacher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvalia.gangqingteacher.dialog.ShowDialog1;
import com.talvalia.gangqingteacher.task.TaskActivity;
import com.talvalia.gangqingteacher.util.BannerUtil;
import com.talvalia.gangqingteacher.util.NavigationBarUtil;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the ad listener so that refreshAd can pass this activity to NativeExpressAD and
 * receive its load, render and close callbacks here.
 */
public class MusicListActivity extends AppCompatActivity implements NativeExpressAD.NativeExpressADListener{
    //布局
    private RelativeLayout mBack;
    private TextView title;

    /**
     * Private preferences file "MySuccessed"; only the SUCCESSED_TEXT key is read from it.
     */
    private SharedPreferences mySuccessSharedPref;
    private static final String SUCCESSED_TEXT = "successed_text";
    /**
     * Loaded once in onCreate. Only the value 100 unlocks the list; any other value, including 0
     * for a missing key, brings up the lock dialog.
     */
    private int successed_code;

     //表格装饰内容
    private String[] name = {"欢乐颂", "清明雨上", "知否知否","小城故事", "茉莉花",
            "女人花", "生日快乐歌","世上只有妈妈好","沧海一声笑","致爱丽丝",
            "我爱我的幼儿园", "两只老虎", "虫儿飞","断桥残雪", "小星星",
            "萤火虫", "匆匆那年","快乐的孩子爱唱歌","我的朋友在哪里","小小的船",
            "摇到外婆桥", "我是一个粉刷匠"};
    /**
     * Every row shows this same text. Index i of name, degree, dengji and picture together make up
     * row i, and getlistview loops over name.length, so each of these arrays holds 22 entries.
     */
    private String[] degree = {"和你有相同喜爱的人也弹","和你有相同喜爱的人也弹","和你有相同喜爱的人也弹","和你有相同喜爱的人也弹","和你有相同喜爱的人也弹",
            "和你有相同喜爱的人也弹","和你有相同喜爱的人也弹","和你有相同喜爱的人也弹","和你有相同喜爱的人也弹","和你有相同喜爱的人也弹",
            "和你有相同喜爱的人也弹","和你有相同喜爱的人也弹","和你有相同喜爱的人也弹","和你有相同喜爱的人也弹","和你有相同喜爱的人也弹",
            "和你有相同喜爱的人也弹","和你有相同喜爱的人也弹","和你有相同喜爱的人也弹","和你有相同喜爱的人也弹","和你有相同喜爱的人也弹",
            "和你有相同喜爱的人也弹","和你有相同喜爱的人也弹"};
    /**
     * Difficulty label for each row, bound to R.id.mdj.
     */
    private String[] dengji = {"容易", "较难", "中等","中等", "中等",
            "中等", "容易","容易","容易","容易",
            "容易", "容易", "容易","较难", "容易",
            "中等", "较难","容易","容易","容易",
            "容易", "容易"};
    /**
     * Drawable resource ids. SimpleAdapter sets an Integer value as the image resource of the
     * ImageView R.id.mimage.
     */
    private int[] picture = {R.mipmap.icon_tojoy,R.mipmap.icon_canghai, R.mipmap.icon_pinghu,R.mipmap.icon_yuzhou, R.mipmap.icon_meihua,
            R.mipmap.icon_pipa, R.mipmap.icon_happybirthday,R.mipmap.icon_pinghu,R.mipmap.icon_guanglin,R.mipmap.icon_toalice,
            R.mipmap.icon_ilovemykindergarten,R.mipmap.icon_twotigers,R.mipmap.icon_insectfly,R.mipmap.icon_snowonthebridge,R.mipmap.icon_littlestars,
            R.mipmap.icon_firefly,R.mipmap.icon_inahurry,R.mipmap.icon_happykids,R.mipmap.icon_whereismyfriend,R.mipmap.icon_littleboat,
            R.mipmap.icon_shaketobridge,R.mipmap.icon_painter};

    private NativeExpressAD nativeExpressAD;
    /**
     * The ad view now in use. It is kept so it can be destroyed when a newer ad replaces it and
     * again in onDestroy.
     */
    private NativeExpressADView nativeExpressADView;
    private ViewGroup container;
    /**
     * When true, onADLoaded stores the loaded ad but does not attach or render it.
     */
    private boolean isPreloadVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏模式
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN //实现全屏的主要flag是它。
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        // Also sets the window-level fullscreen flag, on top of the decor flags above.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run before any findViewById below, or those lookups return null.
        setContentView(R.layout.activity_musiclist);

        //底部navigationbar背景颜色随屏幕色
        if (NavigationBarUtil.hasNavigationBar(this)){
            NavigationBarUtil.initActivity(findViewById(android.R.id.content));
        }

        // container has to be assigned before refreshAd, because onADLoaded writes into it.
        container = this.findViewById(R.id.container);
        isPreloadVideo = false;
        refreshAd();

        //表格
        mySuccessSharedPref = getSharedPreferences("MySuccessed", Context.MODE_PRIVATE);
        // Must come before the successed_code check below, which depends on it.
        getDateFromSharedPrefSucceed();
        getlistview();
        startdata();
        // Example: a stored 100 loads a banner of 800 by 80 into express_container. A stored 0
        // shows the dialog over a list that has already been built.
        if (successed_code==100){
            // 条幅广告
            FrameLayout expressBannerAdContainer =findViewById(R.id.express_container);
            new BannerUtil().Bannershow(this, "952145",
                    expressBannerAdContainer,800,80);
        } else {
            showlockdialog();
        }

    }

    /**
     * Runs only when SDK_INT is above M. true asks for a light status bar and false asks for the
     * default look.
     */
    private void StatusColor(boolean mode) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            //android 6.0以上设置状态栏颜色
            if (!mode) {
                // SYSTEM_UI_FLAG_VISIBLE clears every decor flag, including the fullscreen and
                // immersive ones set in onCreate; passing only the light status bar flag replaces
                // them too.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

        }
    }

    private void startdata() {
        //返回
        mBack = findViewById(R.id.mBack);
        // The back control simply closes this screen.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = findViewById(R.id.title);
        title.setText("练习曲谱榜");

    }

    private void getDateFromSharedPrefSucceed() {
        // Returns 0 when the key was never written.
        successed_code = mySuccessSharedPref.getInt(SUCCESSED_TEXT,0);
    }

    private void showlockdialog() {
        ShowDialog1 mDialog = new ShowDialog1();
        // Both buttons close this screen. The positive one first starts TaskActivity, so Back from
        // there does not return to the locked list.
        mDialog.show(this,"完成任务：",
                "即可免费解锁所有歌曲！！",
                new ShowDialog1.OnBottomClickListener() {
                    @Override
                    public void positive() {
                        //跳去任务中心
                        Intent intent = new Intent(MusicListActivity.this,TaskActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void negative() {
                        finish();
                    }
                });
    }

    private void getlistview() {
        //数据
        List<Map<String, Object>> list = new ArrayList<>();
        // Keys written here must match the from array given to SimpleAdapter below.
        for (int i = 0; i < name.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("name", name[i]);
            map.put("degree", degree[i]);
            map.put("picture", picture[i]);
            map.put("dengji", dengji[i]);
            list.add(map);
        }

        // The from and to arrays pair by index: "name" goes to mname, "degree" to mdegree,
        // "picture" to mimage and "dengji" to mdj.
        SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.item_playlistview, new String[]{"name", "degree", "picture","dengji"},
                new int[]{R.id.mname, R.id.mdegree, R.id.mimage,R.id.mdj});
        ListView listView = findViewById(R.id.list_item);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MusicListActivity.this,StartPracticeActivity.class);
                // position is the zero-based row index, the same as the array index. For example,
                // tapping the third row sends 2, which is 知否知否. The extra key is spelled as
                // StartPracticeActivity reads it.
                intent.putExtra("gamepsition",position);
                startActivity(intent);
            }
        });
    }
    //广点通banner_Native
    private void refreshAd() {
        try {
            // A NumberFormatException thrown while building or loading the ad is swallowed, and
            // then no ad is added to container.
            nativeExpressAD = new NativeExpressAD(this, getMyADSize(), getPosId(), this);
            // Only one ad is requested, which is why onADLoaded reads only index 0.
            nativeExpressAD.loadAD(1);//加载单条广告
        } catch (NumberFormatException e) {
        }
    }

    private ADSize getMyADSize() {
        // Full screen width, with the height left for the SDK to fit to the ad.
        return new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // The previous ad is released before its reference is overwritten.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        // Clears out any earlier ad view so container holds at most one ad.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        nativeExpressADView = list.get(0);
        if (!isPreloadVideo) {
            container.addView(nativeExpressADView);
            // The ad is rendered after it is attached, and the result arrives in onRenderSuccess
            // or onRenderFail.
            nativeExpressADView.render();
        }

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {}

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {}

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {}

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {}

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {}

    @Override
    public void onNoAD(AdError adError) {}

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // The view is only detached here. The reference is kept, and it is destroyed later in
        // onADLoaded or onDestroy.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nativeExpressADView != null) {
            // Frees the resources held by the last ad that was loaded.
            nativeExpressADView.destroy();
        }
    }

    private void showToast(String string) {
        // Shows a short toast tied to this activity.
        Toast.makeText(MusicListActivity.this, string, Toast.LENGTH_SHORT).show();
    }

    private String getPosId() {
        // Ad placement id passed to the NativeExpressAD constructor in refreshAd.
        return "80052437469282";
    }

}
