package com.talvalia.gangqingteacher;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows an agreement page: extra "url" is loaded in a WebView, extra "privateRule" picks the
 * title (隐私政策 when true, 用户协议 otherwise).
 */
public class WebPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webpolicy);
        boolean privateRule = getIntent().getBooleanExtra("privateRule", false);
        ((TextView) findViewById(R.id.policy_title)).setText(privateRule ? "隐私政策" : "用户协议");
        findViewById(R.id.policy_back).setOnClickListener(v -> finish());
        ((WebView) findViewById(R.id.policy_web)).loadUrl(getIntent().getStringExtra("url"));
    }
}
