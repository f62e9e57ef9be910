/*
 * Shows the recommended-app page from its layout. Tapping the back view finishes the activity and
 * returns to the screen below.
 */
package com.talvalia.gangqingteacher;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Recommended-app page (推荐应用): a back row and the app's short description.
 */
public class RecomentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recoment);
        // The back row only finishes, so leaving this page keeps nothing.
        findViewById(R.id.recoment_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
