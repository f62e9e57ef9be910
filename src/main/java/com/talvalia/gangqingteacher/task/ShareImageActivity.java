package com.talvalia.gangqingteacher.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talvalia.gangqingteacher.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The share task: shows the share picture; its button sends the app's share text through a
 * chooser, posts the share count after this share as a ComEvent, and closes.
 */
public class ShareImageActivity extends AppCompatActivity {

    private static final String SHARE_TEXT = "share_text";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareimage);
        findViewById(R.id.bt_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
    }

    private void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "我在用" + getString(R.string.app_name) + "学钢琴，快来一起弹吧！");
        startActivity(Intent.createChooser(intent, "分享"));
        // TaskActivity's subscriber stores the count, so it is only posted here.
        int sharecount = getSharedPreferences("MyShare", Context.MODE_PRIVATE).getInt(SHARE_TEXT, 0) + 1;
        EventBus.getDefault().post(new ComEvent(sharecount));
        finish();
    }
}
