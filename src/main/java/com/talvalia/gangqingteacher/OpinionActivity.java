/*
 * Shows the app's about page with its name, version and icon, all read through AppUtils, and sends
 * taps to other screens. The user-agreement and privacy links open WebPolicyActivity with a
 * bundled asset page and a boolean flag. The record-query text opens WebmakeviewActivity with a
 * web address, the description row opens RecomentActivity, and the back row finishes. The update
 * and recommend rows go to the activity's own onClick. The recommend row opens a dialog whose send
 * button is also routed there, and that send builds a plain-text share chooser.
 */
package com.talvalia.gangqingteacher;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvalia.gangqingteacher.util.NavigationBarUtil;

/*OpinionActivity 协议页面 协议及隐私政策
 * 该类包含推荐应用点击页面+底部用户协议与隐私政策点击跳转
 * */
public class OpinionActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout re_recommend;//推荐给同事
    private AlertDialog alertDialog;

    private RelativeLayout re_update;//检查软件更新
    private RelativeLayout re_description;//推荐应用

    private RelativeLayout no_back;//返回
    private TextView icp_text;
    private TextView aboutVersion;//版本号
    private TextView tv_appname;//应用名称
    private ImageView ig_logo;//应用图标

    //================关于应用用户协议与服务条款>>>>>>>>>>>>>>>>>>>>>>>>>>>>
    private TextView fuwu;
    private TextView yinsi;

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
        // This pairs with the immersive-sticky UI flags, so the bars reappear only briefly when
        // swiped in.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //------------------------------------------

        setContentView(R.layout.activity_opinion);
        //判断是否有虚拟按键-如果有-当前页面左右流畅等距不留空隙
        if (NavigationBarUtil.hasNavigationBar(this)) {
            NavigationBarUtil.initActivity(findViewById(android.R.id.content));
        }

        // This must run after setContentView, because every findViewById inside it depends on the
        // inflated layout.
        initviewrun();
    }

    private void initviewrun() {
        no_back = findViewById(R.id.no_back);
        ig_logo = findViewById(R.id.ig_logo);//应用图标
        tv_appname = findViewById(R.id.tv_appname);//应用名称
        aboutVersion = findViewById(R.id.aboutVersion);//版本号
        fuwu = findViewById(R.id.fuwu);
        yinsi = findViewById(R.id.yinsi);


        // The header views are filled once here, and nothing on this page updates them later.
        tv_appname.setText(AppUtils.getAppName(this));//应用名称
        aboutVersion.setText(AppUtils.getVersionName(this));//版本号
        ig_logo.setImageBitmap(AppUtils.getBitmap(this));//图标

        re_description = findViewById(R.id.re_description);//推荐应用
        re_recommend = findViewById(R.id.re_recommend);//推荐给同事-点击事件--------------
        // The update and recommend rows use the shared onClick, while the other rows get their own
        // anonymous listeners below.
        re_recommend.setOnClickListener(this);
        re_update = findViewById(R.id.re_update);//检查更新-点击事件---------------------
        re_update.setOnClickListener(this);
        //协议--点击事件---------------------------------------------------------------------

        icp_text = findViewById(R.id.icp_text);//icp备案信息查询
        fuwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入跳转==========<<<<<协议点击
                //用户协议
                Intent fw_intent = new Intent(OpinionActivity.this, WebPolicyActivity.class);
                // The two agreement listeners differ only in this flag and the asset file. The
                // flag is false for the user agreement and true for the privacy policy.
                fw_intent.putExtra("privateRule", false);
                fw_intent.putExtra("url", "file:////android_asset/userRule.html");
                startActivity(fw_intent);
            }
        });
        yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入跳转==========<<<<<协议点击
                //隐私政策
                Intent fw_intent = new Intent(OpinionActivity.this, WebPolicyActivity.class);
                fw_intent.putExtra("privateRule", true);
                fw_intent.putExtra("url", "file:////android_asset/privateRule.html");
                startActivity(fw_intent);
            }
        });
        //备案信息查询=======================================================

        icp_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent fw_intent = new Intent(OpinionActivity.this, WebmakeviewActivity.class);
                // The record-query page is opened with the makeview flag set to false and the
                // address under the "makeurl" key.
                fw_intent.putExtra("makeview", false);
                fw_intent.putExtra("makeurl", "https://beian.miit.gov.cn/");
                startActivity(fw_intent);
            }
        });
        //简短描述-----------------------------

        re_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OpinionActivity.this, RecomentActivity.class);
                startActivity(intent);
            }
        });

        no_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_update://版本跟新
                // Only a toast with the current version name is shown, and no update check is
                // made.
                Toast.makeText(this, "已是最新版本" + AppUtils.getVersionName(this), Toast.LENGTH_LONG).show(); // 升级
                break;
            case R.id.re_recommend:
                alertDialog = new AlertDialog.Builder(this, R.style.setAlertDialog_style).create();
                alertDialog.setCancelable(true);
                // show() must come first. AlertDialog builds its own content when shown, and the
                // setContentView call below replaces it with dialog_shareapp.
                alertDialog.show();

                // 设置dialog的布局
                Window window = alertDialog.getWindow();
                // Clearing this flag lets the dialog's window take input-method focus.
                alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setContentView(R.layout.dialog_shareapp);

                // The send button is routed back to this same method and handled by the share_send
                // case.
                window.findViewById(R.id.share_send).setOnClickListener(OpinionActivity.this);
                break;
            case R.id.share_send:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TITLE, "分享：" + getString(R.string.rcmt_apk));  // 分享的主题
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "是一款非常实用的文字扫描app，快捷实现图片转文字：进入app官方网站下载吧！");  //用户分享的extra_text 传递分享的文本信息
                Intent chooserIntent = Intent.createChooser(shareIntent, "请选择一个要发送的应用：");
                if (chooserIntent == null) {
                    return;
                }
                try {
                    startActivity(chooserIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
                }
                break;

        }

    }
}
