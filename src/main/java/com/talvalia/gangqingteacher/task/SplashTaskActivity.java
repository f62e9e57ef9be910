package com.talvalia.gangqingteacher.task;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talvalia.gangqingteacher.util.FullScreenVideoUtil;

/**
 * Shows the full-screen video ad and closes at once. Started by StartPracticeActivity.atuoloadspalsh().
 */
public class SplashTaskActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new FullScreenVideoUtil().FullScreenVideoshow(this, "YOUR_AD_ID_1");
        finish();
    }
}
