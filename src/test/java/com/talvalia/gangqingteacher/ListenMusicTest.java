/*
 * Robolectric tests for the listen screen, reached the way a user reaches it. Each test flips the
 * task switch on TaskMatterActivity to unlock the list, taps a row of MusicListenActivity, and
 * builds ListenMusicActivity from the intent that tap started. The built screen is kept in
 * controller so tearDown can destroy it. Auto-play tests poll in real time, idling the main
 * looper, until the screen finishes, and then count shown dialogs whose content is a TextView
 * reading 广告. The note data is read from the activity's private litterStarList field by
 * reflection.
 */
package com.talvalia.gangqingteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.chengtao.pianoview.entity.AutoPlayEntity;
import com.chengtao.pianoview.entity.Piano;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListenMusicTest {
    /**
     * The expected key position of each of song 1's 30 auto-play notes, in order, compared index
     * by index against the activity's note list.
     */
    private static final int[] HAPPY_BIRTHDAY = {4, 4, 5, 4, 0, 6, 90, 4, 4, 5, 4, 1, 0, 90,
            4, 4, 4, 2, 0, 6, 90, 3, 3, 2, 0, 1, 0, 90, 90, 90};

    /**
     * Set by fromList so tearDown can destroy the screen; it stays null if a test fails before
     * building one, which is why tearDown checks it.
     */
    private ActivityController<ListenMusicActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
    }

    /** Unlocks the list via the task switch, taps row {@code row} and builds the screen it starts. */
    private ActivityController<ListenMusicActivity> fromList(int row) {
        // The switch starts checked, and the click turns it off; the test asserts it then stores
        // 100 under successed_text in MySuccessed, the state in which the list opens without its
        // lock dialog.
        TaskMatterActivity task = Robolectric.buildActivity(TaskMatterActivity.class).setup().get();
        Switch sw = task.findViewById(R.id.switch_task);
        assertTrue(sw.isChecked());
        sw.performClick();
        idle();
        assertEquals(100, RuntimeEnvironment.getApplication()
                .getSharedPreferences("MySuccessed", Context.MODE_PRIVATE).getInt("successed_text", 0));

        MusicListenActivity list = Robolectric.buildActivity(MusicListenActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.list_item);
        // Builds the row's view from the adapter and hands it, the row and the adapter's id to
        // performItemClick, so the list's item listener fires as for a real tap.
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, lv.getAdapter().getItemId(row));
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(ListenMusicActivity.class.getName(), started.getComponent().getClassName());
        // The row arrives under the extra key "soundpsition", spelled as the activity reads it.
        assertEquals(row, started.getIntExtra("soundpsition", -1));
        // Returns the controller before any lifecycle step, so a caller can stop short of layout,
        // as endButtonAsksAndOnlyPositiveCloses does.
        controller = Robolectric.buildActivity(ListenMusicActivity.class, started);
        return controller;
    }

    private ListenMusicActivity openFromList(int row) {
        // setup runs create through resume and makes the screen visible; the idle then runs the
        // work the screen posted while starting.
        ListenMusicActivity a = fromList(row).setup().get();
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls in 20 ms wall-clock steps for at most 10 s, idling the main looper each pass so work
     * that has come due runs. The final idle lets work posted as the screen finished, such as
     * dialogs, run before callers count them.
     */
    private static void waitUntilFinishing(ListenMusicActivity a) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!a.isFinishing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("auto-play did not end and close the screen", a.isFinishing());
        idle();
    }

    /**
     * Counts only dialogs still showing whose content's first child is a TextView whose text is
     * exactly 广告; a dialog with no content view is skipped.
     */
    private static int shownAds() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            ViewGroup content = d.findViewById(android.R.id.content);
            View v = content == null ? null : content.getChildAt(0);
            if (d.isShowing() && v instanceof TextView && "广告".contentEquals(((TextView) v).getText())) n++;
        }
        return n;
    }

    /**
     * The resource id the drawable was created from, as recorded by the shadow, so tests can
     * compare it with R.mipmap ids.
     */
    private static int resId(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @SuppressWarnings("unchecked")
    private static List<AutoPlayEntity> notes(ListenMusicActivity a) throws Exception {
        Field f = ListenMusicActivity.class.getDeclaredField("litterStarList");
        f.setAccessible(true);
        return (List<AutoPlayEntity>) f.get(a);
    }

    /** Song 1: title and notation show, its notes auto-play, and the screen closes with no ads. */
    @Test
    public void chosenSongShowsAndPlaysItselfThenCloses() throws Exception {
        // The start time is taken before the screen opens, so the elapsed time covers the whole
        // play.
        long start = SystemClock.uptimeMillis();
        ListenMusicActivity a = openFromList(1);
        assertEquals("生 日 快 乐 歌", ((TextView) a.findViewById(R.id.text_title)).getText().toString());

        List<AutoPlayEntity> list = notes(a);
        // All 30 notes must be white keys in group 3 with a 500 ms break each.
        assertEquals(HAPPY_BIRTHDAY.length, list.size());
        for (int i = 0; i < HAPPY_BIRTHDAY.length; i++) {
            AutoPlayEntity e = list.get(i);
            assertEquals(Piano.PianoKeyType.WHITE, e.getType());
            assertEquals(3, e.getGroup());
            assertEquals("note " + i, HAPPY_BIRTHDAY[i], e.getPosition());
            assertEquals(500, e.getBreakTime());
        }

        waitUntilFinishing(a);
        // With 30 notes at 500 ms each, play can end no sooner than 30 × 500 = 15 000 ms after the
        // start.
        assertTrue("played for less than 30 x 500 ms", SystemClock.uptimeMillis() - start >= 15_000);
        assertEquals(0, shownAds());
        // Runs another 10 s of looper time so fade_in_tv holds its final text before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("5 5 6 5 1 7 | 5 5 6 5 2 1 | 5 5 5 3 1 7 | 4 4 3 1 2 1 ||",
                ((TextView) a.findViewById(R.id.fade_in_tv)).getText().toString());
    }

    /** Song 10's high and low codes (12, 13, 14) play real keys, not positions past group 3's seven. */
    @Test
    public void songTenPlaysOnlyKeysThatExist() throws Exception {
        for (AutoPlayEntity e : notes(openFromList(10))) {
            // The message carries the group and position of any note that fails.
            assertTrue(e.getGroup() + "/" + e.getPosition(), e.getPosition() <= 6 || e.getPosition() == 90);
        }
    }

    /** Song 0 is an ad song: when its auto-play ends, two full-screen ads show and the screen closes. */
    @Test
    public void adSongShowsTwoFullScreenAdsWhenPlayEnds() throws Exception {
        ListenMusicActivity a = openFromList(0);
        // Song 0's play has to end and close the screen before the ads are counted.
        waitUntilFinishing(a);
        assertEquals(2, shownAds());
    }

    /** Hide/show sheet swap the two buttons, the sheet area and the back icon. */
    @Test
    public void hideAndShowSheetSwapButtonsAreaAndBackIcon() {
        ListenMusicActivity a = openFromList(1);
        View hide = a.findViewById(R.id.iv_sheetmusic);
        View show = a.findViewById(R.id.iv_sheetmusicvisible);
        View sheet = a.findViewById(R.id.sheetview);
        ImageView back = a.findViewById(R.id.ig_back);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        assertEquals(View.GONE, show.getVisibility());

        // The hide click leaves the sheet and the hide button gone, shows the show button and sets
        // the back icon to mipmap.back; the show click below undoes each of these and sets back1.
        hide.performClick();
        assertEquals(View.GONE, sheet.getVisibility());
        assertEquals(View.GONE, hide.getVisibility());
        assertEquals(View.VISIBLE, show.getVisibility());
        assertEquals(R.mipmap.back, resId(back));

        show.performClick();
        assertEquals(View.VISIBLE, sheet.getVisibility());
        assertEquals(View.VISIBLE, hide.getVisibility());
        assertEquals(View.GONE, show.getVisibility());
        assertEquals(R.mipmap.back1, resId(back));
    }

    /** iv_sheet opens the sheet page of the same song. */
    @Test
    public void sheetButtonOpensThatSongsSheet() {
        ListenMusicActivity a = openFromList(5);
        a.findViewById(R.id.iv_sheet).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(MusicSheetActivity.class.getName(), intent.getComponent().getClassName());
        // The sheet page gets the same row number under the same extra key, and it picks its image
        // from that number, here sheet_5.
        assertEquals(5, intent.getIntExtra("soundpsition", -1));
        MusicSheetActivity sheet = Robolectric.buildActivity(MusicSheetActivity.class, intent).setup().get();
        ImageView image = sheet.findViewById(R.id.sheet_image);
        assertEquals(R.mipmap.sheet_5, resId(image));
    }

    /** bt_music_play_end asks first; 取消 keeps the screen open, 确定 closes it (not laid out, so no auto-play end). */
    @Test
    public void endButtonAsksAndOnlyPositiveCloses() {
        // visible() is left out of the lifecycle steps, so the screen is never laid out.
        ListenMusicActivity a = fromList(1).create().start().postCreate(null).resume().get();
        a.findViewById(R.id.bt_music_play_end).performClick();
        idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals("主公：", shadowOf(d).getTitle().toString());
        assertEquals("音乐还在继续呢！", shadowOf(d).getMessage().toString());
        // The negative button only dismisses the dialog; the screen must not be finishing
        // afterwards.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(a.isFinishing());

        // A second click builds a new dialog, which getLatestAlertDialog returns in place of the
        // dismissed one.
        a.findViewById(R.id.bt_music_play_end).performClick();
        idle();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }
}
