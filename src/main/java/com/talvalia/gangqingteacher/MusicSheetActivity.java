/*
 * Displays the sheet of one song. onCreate reads the song index from the intent, looks it up in
 * SHEETS and puts that drawable in the image view. A back view closes the screen.
 */
package com.talvalia.gangqingteacher;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the sheet of one song as an image, chosen by the "soundpsition" extra (default 0).
 */
public class MusicSheetActivity extends Activity {
    /** One sheet per song, in the order of MusicListenActivity's list. */
    private static final int[] SHEETS = {R.mipmap.sheet_0, R.mipmap.sheet_1, R.mipmap.sheet_2,
            R.mipmap.sheet_3, R.mipmap.sheet_4, R.mipmap.sheet_5, R.mipmap.sheet_6, R.mipmap.sheet_7,
            R.mipmap.sheet_8, R.mipmap.sheet_9, R.mipmap.sheet_10, R.mipmap.sheet_11,
            R.mipmap.sheet_12, R.mipmap.sheet_13, R.mipmap.sheet_14, R.mipmap.sheet_15,
            R.mipmap.sheet_16, R.mipmap.sheet_17, R.mipmap.sheet_18, R.mipmap.sheet_19,
            R.mipmap.sheet_20, R.mipmap.sheet_21};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_musicsheet);
        // The index must lie in 0–21, the 22 entries of SHEETS. A missing extra gives 0 and so
        // shows sheet_0.
        int position = getIntent().getIntExtra("soundpsition", 0);
        ((ImageView) findViewById(R.id.sheet_image)).setImageResource(SHEETS[position]);
        // Finishing is enough to go back, since this screen keeps no state.
        findViewById(R.id.sheet_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
