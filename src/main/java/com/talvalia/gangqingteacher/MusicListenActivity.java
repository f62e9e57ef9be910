/*
 * Shows a full-screen list of 22 songs, each with a name, a listener note, a difficulty label and
 * an icon, and opens the playback screen for the tapped row. onCreate hides the system bars,
 * requests one native template ad into the container view, reads a stored int from the
 * "MySuccessed" preferences, and then builds the list. If the stored value is 100, a banner is
 * shown in the express container. Otherwise a dialog either sends the user to the task screen or
 * closes this page. The ad listener callbacks keep a single ad view at a time: each load destroys
 * the previous one and clears the container, and onDestroy destroys the last one.
 */
package com.talvalia.gangqingteacher;

import android.annotation.SuppressLint;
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

/*MusicListenActivity 该类是歌曲点歌页面
 * */
public class MusicListenActivity extends AppCompatActivity implements NativeExpressAD.NativeExpressADListener {
    private RelativeLayout mBack;
    private SharedPreferences mySuccessSharedPref;
    private static final String SUCCESSED_TEXT = "successed_text";
    private int successed_code;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //------隐藏状态栏--全屏显示--------------
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN //hide statusbar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigationbar
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
        );
        // The window fullscreen flag is set together with the immersive-sticky UI flags above.
        // Swiping from an edge shows the bars only for a moment before they hide again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //------------------------------------------


        setContentView(R.layout.activity_musiclist);
        //1.初始化表格集合--与-----点击响应
        //2.给表格集合赋值
        if (NavigationBarUtil.hasNavigationBar(this)) {
            // The content view is handed to the utility only when a navigation bar is reported, so
            // devices without one keep the default layout.
            NavigationBarUtil.initActivity(findViewById(android.R.id.content));
        }
        // This must be assigned before refreshAd, because onADLoaded and onADClosed read the
        // container once an ad arrives.
        container = this.findViewById(R.id.container);
        // While this is false, onADLoaded adds the ad to the container and renders it at once.
        // Nothing in this class sets it to true.
        isPreloadVideo = false;
        //广告加载
        refreshAd();

        //获取本地SharedPreferences
        mySuccessSharedPref = getSharedPreferences("MySuccessed", Context.MODE_PRIVATE);
        // This has to run before the check on successed_code below. When the key is missing, the
        // default 0 applies, so the lock dialog is shown.
        getDateFromSharedPrefSucceed();
        // The list is built in both branches, so in the locked case the dialog appears over a
        // filled list.
        getlistview();
        startdata();//返回键的点击事件
        if (successed_code == 100) {
            {
                //展示小横图横幅
                FrameLayout mFrameLayout = findViewById(R.id.express_container);
                // The banner goes into express_container with the width and height arguments 800
                // and 80.
                new BannerUtil().Bannershow(MusicListenActivity.this, "YOUR_BANNER_POS_ID", mFrameLayout, 800, 80);


            }
        } else {
            // In the locked state the page stays open only until the user picks one of the
            // dialog's two buttons, and both of them close it.
            showlockdialog();
        }
    }

    /*2. 设置启动页面沉浸式状态栏效果
     * */
    private void StatusColor(boolean darkFont) {
        // android 6.0 以后可以直接改，
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (darkFont) { // 深色图标
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else { // 浅色图标
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    //----歌曲词组展示用表格--实现-----------
    private String[] name = new String[]{"小星星", "生日快乐歌",
            "两只老虎", "虫儿飞", "新年好",
            "我是一个粉刷匠", "摇到外婆桥", "我的朋友在哪里",
            "小小的船", "快乐的孩子爱歌唱",
            "萤火虫", "我爱我的幼儿园", "断桥残雪", "暗香",
            "红河谷", "卡农", "知否知否", "起风了", "匆匆那年",
            "致爱丽丝", "欢乐颂", "清明雨上"};
    /**
     * This array works in step with name, dengji and picture by index. getlistview loops over
     * name.length, so each of the other arrays needs at least that many entries. Each one holds 22
     * here.
     */
    private String[] degree =
            new String[]{"和你有相同喜爱的人也听", "和你有相同喜爱的人也听",
                    "和你有相同喜爱的人也听", "和你有相同喜爱的人也听", "和你有相同喜爱的人也听",
                    "和你有相同喜爱的人也听", "和你有相同喜爱的人也听", "和你有相同喜爱的人也听",
                    "和你有相同喜爱的人也听", "和你有相同喜爱的人也听", "和你有相同喜爱的人也听",
                    "和你有相同喜爱的人也听", "和你有相同喜爱的人也听", "和你有相同喜爱的人也弹",
                    "和你有相同喜爱的人也弹", "和你有相同喜爱的人也弹", "和你有相同喜爱的人也弹",
                    "和你有相同喜爱的人也弹", "和你有相同喜爱的人也弹", "和你有相同喜爱的人也弹",
                    "和你有相同喜爱的人也弹", "和你有相同喜爱的人也弹"};
    /**
     * These are difficulty labels, shown in the mdj view of each row at the same index as the song
     * name.
     */
    private String[] dengji = new String[]{"容易", "容易",
            "容易", "容易", "容易",
            "容易", "容易", "容易",
            "容易", "容易", "中等",
            "容易", "较难", "中等",
            "较难", "较难", "中等",
            "中等", "较难", "容易",
            "中等", "较难"};
    /**
     * These are drawable resource ids. SimpleAdapter binds an Integer value to the mimage
     * ImageView as an image resource.
     */
    private int[] picture = new int[]{R.mipmap.icon_littlestars, R.mipmap.icon_happybirthday,
            R.mipmap.icon_twotigers, R.mipmap.icon_insectfly, R.mipmap.icon_happynewyear,
            R.mipmap.icon_painter, R.mipmap.icon_shaketobridge, R.mipmap.icon_whereismyfriend,
            R.mipmap.icon_littleboat, R.mipmap.icon_happykids,
            R.mipmap.icon_firefly, R.mipmap.icon_ilovemykindergarten, R.mipmap.icon_snowonthebridge,
            R.mipmap.icon_anxiang, R.mipmap.icon_redrivervalley,
            R.mipmap.icon_canon, R.mipmap.icon_pipa, R.mipmap.icon_meihua, R.mipmap.icon_inahurry,
            R.mipmap.icon_toalice, R.mipmap.icon_tojoy, R.mipmap.icon_canghai};

    private void startdata() {
        mBack = findViewById(R.id.mBack);
        //返回键关闭当前页面
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing this screen returns to whatever screen started it.
                MusicListenActivity.this.finish();
            }
        });
    }

    private void getDateFromSharedPrefSucceed() {
        // The value is read once per creation. A change made on the task screen only takes effect
        // when this activity is created again.
        successed_code = mySuccessSharedPref.getInt(SUCCESSED_TEXT, 0);
    }

    private void showlockdialog() {
        ShowDialog1 mdialog = new ShowDialog1();
        mdialog.show(this, "完成任务：", "即可免费解锁所有歌曲！！", new ShowDialog1.OnBottomClickListener() {
            @Override
            public void positive() {
                // This activity finishes after starting the task screen, so going back from there
                // does not return here. Re-entering creates it fresh and reads the preference
                // again.
                Intent intent = new Intent(MusicListenActivity.this, TaskActivity.class);
                startActivity(intent);
                MusicListenActivity.this.finish();
            }

            @Override
            public void negative() {
                // Declining also closes the page, so the song list can't be used while the stored
                // value differs from 100.
                MusicListenActivity.this.finish();
            }
        });
    }

    private void getlistview() {
        List<Map<String, Object>> listitems = new ArrayList<Map<String, Object>>();
        // Each row becomes a map under four keys. The from-keys and to-ids passed to SimpleAdapter
        // below pair up in order, for example "name" goes to mname and "dengji" goes to mdj.
        for (int i = 0; i < name.length; i++) {
            Map<String, Object> listitem = new HashMap<String, Object>();
            listitem.put("name", name[i]);
            listitem.put("degree", degree[i]);
            listitem.put("picture", picture[i]);
            listitem.put("dengji", dengji[i]);
            listitems.add(listitem);
        }
        // The layout item_musiclistview is inflated per row, and each key's value is set on the
        // matching view id.
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, listitems, R.layout.item_musiclistview, new String[]{"name", "degree", "picture", "dengji"}, new int[]{R.id.mname, R.id.mdegree, R.id.mimage, R.id.mdj});
        ListView lView = findViewById(R.id.list_item);
        lView.setAdapter(simpleAdapter);
        //注册点击事件----------------------做跳转
        lView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MusicListenActivity.this, ListenMusicActivity.class);
                // The extra key is spelled "soundpsition", and the receiving screen must read that
                // exact key. With no header rows added, position equals the index into the song
                // arrays, for example 0 for 小星星.
                intent.putExtra("soundpsition", position);
                startActivity(intent);
            }
        });
    }


    //上方为页面 UI----
    //下方为  广告代码

    //广告参数
    private ViewGroup container;//广告容器
    /**
     * This holds the ad view currently shown, if any. It is replaced in onADLoaded and destroyed
     * there and in onDestroy.
     */
    private NativeExpressADView nativeExpressADView;//广告创建一个展示实例
    private boolean isPreloadVideo;//是否加载广告视频
    private NativeExpressAD nativeExpressAD;//原生模板容器

    //获取广告位ID
    private String getPosId() {
        return "YOUR_NATIVE_POS_ID";
    }

    /**
     * 嵌入式广告代码//onADLoaded 广告加载完成回调函数//onADClosed 广告关闭回调函数
     */
    //原生模板广告--Body容器
    private void refreshAd() {
        try {
            // This activity is passed as the listener, so the load result comes back through the
            // callback methods below.
            nativeExpressAD = new NativeExpressAD(this, getMyADSize(), getPosId(), this);
            // Only one ad is requested, which is why onADLoaded reads only the first element of
            // the list.
            nativeExpressAD.loadAD(1); //一次拉一条
        } catch (NumberFormatException e) {
        }
    }

    /**
     * The ad fills the screen width, and the SDK picks the height to fit the template.
     */
    private ADSize getMyADSize() {
        //宽度为当前屏幕宽度
        return new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    }

    /*************************NativeExpressAD.NativeExpressADListener 实现的接口方法********************************************************/
    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // The previous ad view is destroyed before a new one replaces it, so repeated loads do not
        // keep old instances alive.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();//当广告实例 不为空的时候 删除广告实例
        }
        if (container.getVisibility() != View.VISIBLE) {//当广告容器不可视的时候请求显示
            container.setVisibility(View.VISIBLE);
        }
        // The container is emptied so that it holds only the new ad view.
        if (container.getChildCount() > 0) { //判断窗体内是否有内容 清空窗体
            container.removeAllViews();
        }
        // This assumes the list has at least one element, which matches the single-ad request
        // above.
        nativeExpressADView = adList.get(0);
        if (!isPreloadVideo) {
            //显示模板
            container.addView(nativeExpressADView);
            // The view is added first and then rendered. onRenderSuccess or onRenderFail report
            // how rendering went.
            nativeExpressADView.render();
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        //模板广告渲染成功回调，如果自渲染模板成功回调，则意味着有广告返回，此时，可以控制一些广告容器的宽高，或是可见性等
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        //广告曝光回调--表示广告弹出
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        //广告点击回调
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        //广告关闭回调
        if (container != null && container.getChildCount() > 0) {//如果广告存在
            // Closing only takes the view out of the container. The instance is still held in
            // nativeExpressADView and is destroyed in onDestroy or on the next load.
            container.removeAllViews();//删去广告
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        //广告点击离开应用回调
    }

    @Override
    public void onNoAD(AdError adError) {
    }

    /*******************************************************************************************/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the last ad instance when the activity is torn down.
        if (nativeExpressADView != null) {//如果广告默认容器存在--删去广告
            nativeExpressADView.destroy();
        }
    }

    private void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }


}
