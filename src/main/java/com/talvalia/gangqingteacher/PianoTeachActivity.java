package com.talvalia.gangqingteacher;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Teaching page: how the numbered notes 1–7 map to the white keys and how the keys form octaves.
 */
public class PianoTeachActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pianoteach);
        findViewById(R.id.teach_back).setOnClickListener(v -> finish());
    }
}
