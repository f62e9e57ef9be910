/*
 * Robolectric tests for the practice game screen StartPracticeActivity, opened by tapping a row of
 * MusicListActivity after the @Before step flips the task switch. playUntil drives the main looper
 * in step with wall time. After each step it records, for each registered activity, which tiles
 * became visible and when, then hides each tile again so its next appearance counts too. The tests
 * compare the recorded order with expected note lists and measure the gap between tiles under each
 * speed choice. They also check the exit dialog, that no tiles appear after the screen is left,
 * and how the arrow buttons move the seek bar.
 */
package com.talvalia.gangqingteacher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chengtao.pianoview.view.PianoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /**
     * Expected tile values for song 10 in the order they appear; tile() maps each value to its
     * view.
     */
    private static final List<Integer> KINDERGARTEN = Arrays.asList(24, 3, 4, 5, 6, 7, 19, 7, 25, 19, 7, 5, 3,
            4, 5, 16, 24, 25, 3, 4, 5, 6, 7, 19, 7, 25, 19, 7, 5, 3, 4, 5, 3, 24, 25, 24, 25);
    /**
     * Expected tile values for song 11 in the order they appear.
     */
    private static final List<Integer> TWO_TIGERS = Arrays.asList(24, 3, 4, 5, 15, 3, 4, 5, 15, 5, 6, 7, 25, 5,
            6, 7, 25, 19, 8, 19, 6, 5, 3, 7, 8, 19, 6, 5, 3, 3, 0, 15, 3, 0, 15, 24, 25, 24, 25);

    /**
     * Recorded tile values and their wall-clock times for each activity. playUntil scans only
     * activities registered here by openSong.
     */
    private final Map<Activity, List<Integer>> notes = new HashMap<>();
    private final Map<Activity, List<Long>> times = new HashMap<>();

    @Before
    public void unlockPracticeList() {
        // Clicking the checked switch writes the unlock code, so the practice list opens without
        // its lock dialog.
        Robolectric.buildActivity(TaskMatterActivity.class).setup().get().findViewById(R.id.switch_task).performClick();
    }

    private Intent songIntent(int row) {
        MusicListActivity list = Robolectric.buildActivity(MusicListActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.list_item);
        // The row number is passed as the item id as well.
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(StartPracticeActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private StartPracticeActivity openSong(int row) {
        StartPracticeActivity a = Robolectric.buildActivity(StartPracticeActivity.class, songIntent(row)).setup().get();
        notes.put(a, new ArrayList<>());
        times.put(a, new ArrayList<>());
        return a;
    }

    /**
     * choice is the id of a view inside the speed dialog; tapping it must also close the dialog.
     */
    private void chooseSpeed(Activity a, int choice) {
        a.findViewById(R.id.iv_musicspeed).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(choice).performClick();
        assertFalse(d.isShowing());
    }

    /** Tile view for note value n (0–11, 12–23 → tiles20–31, 24–27 → tiles60/61/63/64). */
    private static View tile(Activity a, int n) {
        // Worked cases: n=5 gives tiles5, n=15 gives 15+8=tiles23, and n=26 gives the third entry,
        // tiles63.
        int suffix = n < 12 ? n : n < 24 ? n + 8 : new int[]{60, 61, 63, 64}[n - 24];
        return a.findViewById(a.getResources().getIdentifier("tiles" + suffix, "id", a.getPackageName()));
    }

    /** Lets the main looper keep pace with real time; after each step records and re-hides every tile that became visible. */
    private void playUntil(BooleanSupplier done) throws InterruptedException {
        // The 30 s wall-clock limit fails the test through the assert, not by timing out.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("song did not end in time", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            // Advances the looper 10 ms for each 10 ms slept, so delayed posts run close to their
            // real timing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            for (Activity a : notes.keySet()) {
                for (int n = 0; n < 28; n++) {
                    View t = tile(a, n);
                    if (t.getVisibility() != View.VISIBLE) continue;
                    // Tiles 24 and 25 may show without moving; every other visible tile must carry
                    // a TranslateAnimation.
                    assertTrue("tile " + n + " not dropping", n == 24 || n == 25
                            || t.getAnimation() instanceof TranslateAnimation);
                    notes.get(a).add(n);
                    times.get(a).add(System.currentTimeMillis());
                    // Hiding the tile keeps one appearance from being counted on every later pass.
                    t.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Needs at least two recorded times; with fewer, get throws IndexOutOfBoundsException.
     */
    private long lastGap(Activity a) {
        List<Long> t = times.get(a);
        return t.get(t.size() - 1) - t.get(t.size() - 2);
    }

    /**
     * Idles first so pending dialogs show. Unlike the listen test's count, this one also includes
     * dialogs already dismissed.
     */
    private long adDialogs() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getShownDialogs().stream().filter(d -> {
            View v = ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
            return v instanceof TextView && "广告".contentEquals(((TextView) v).getText());
        }).count();
    }

    /** An ad song's tiles show in its note order, then at 30 the two full-screen ads show and the screen closes. */
    @Test
    public void songTilesFallInOrderThenAdsShowAndScreenCloses() throws Exception {
        StartPracticeActivity a = openSong(11);
        chooseSpeed(a, R.id.re_work);
        playUntil(a::isFinishing);

        assertEquals(TWO_TIGERS, notes.get(a));
        assertEquals(2, adDialogs());
    }

    /** The speed choices set the gap between notes (900 / 500 / 300 ms); a song without ads closes at 30 without them. */
    @Test
    public void speedChoicesChangeTheGapAndAdFreeSongJustCloses() throws Exception {
        StartPracticeActivity a = openSong(10);
        List<Integer> seen = notes.get(a);
        chooseSpeed(a, R.id.re_all);
        // Three tiles are recorded at the slow choice, so the last gap lies between two tiles that
        // both fell at that speed.
        playUntil(() -> seen.size() >= 3);
        long slow = lastGap(a);
        chooseSpeed(a, R.id.re_live);
        int k = seen.size();
        // Two more tiles are recorded, so the last gap spans two tiles seen after the middle
        // choice.
        playUntil(() -> seen.size() >= k + 2);
        long middle = lastGap(a);
        chooseSpeed(a, R.id.re_work);
        // m skips the first tile seen after the change and one more, so the averaged gaps hold
        // only the fast speed. For example, with 40 times and m = 12, fast = (t39 − t12) / 27.
        int m = seen.size() + 1;
        playUntil(a::isFinishing);
        List<Long> t = times.get(a);
        long fast = (t.get(t.size() - 1) - t.get(m)) / (t.size() - 1 - m);

        // The gaps must fall in order with margins of 150 and 100 ms, on top of the loose absolute
        // bounds below.
        assertTrue("gaps " + slow + " / " + middle + " / " + fast, slow > middle + 150 && middle > fast + 100);
        assertEquals(900, slow, 400);
        assertEquals(500, middle, 250);
        assertEquals(300, fast, 100);
        assertEquals(KINDERGARTEN, seen);
        assertEquals(0, adDialogs());
    }

    /** Once the game screen is left and destroyed, its notes no longer reach it. */
    @Test
    public void leftGameGetsNoMoreNotes() throws Exception {
        // This screen is not registered in notes, so it is checked once after destruction instead
        // of through playUntil.
        ActivityController<StartPracticeActivity> c = Robolectric.buildActivity(StartPracticeActivity.class, songIntent(11)).setup();
        StartPracticeActivity a = c.get();
        a.findViewById(R.id.ig_back).performClick();
        c.pause().stop().destroy();
        // Waits 2.5 s of wall time, then runs whatever looper work has come due, to see whether
        // any of it shows a tile.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        for (int n = 0; n < 28; n++) assertNotEquals("tile " + n, View.VISIBLE, tile(a, n).getVisibility());
    }

    /** bt_exit asks 主公：/音符还在下落呢！ first; 取消 keeps the game, 确定 closes it. */
    @Test
    public void exitAsksFirstAndOnlyPositiveCloses() {
        StartPracticeActivity a = openSong(10);
        View exit = a.findViewById(R.id.bt_exit);

        exit.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("主公：", shadowOf(ask).getTitle().toString());
        assertEquals("音符还在下落呢！", shadowOf(ask).getMessage().toString());
        assertFalse(a.isFinishing());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());

        exit.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    /** The arrows page the keyboard: right = +step+25 (max 100), left = −step (min 0). */
    @Test
    public void arrowsPageTheKeyboard() {
        StartPracticeActivity a = openSong(10);
        PianoView piano = a.findViewById(R.id.pv);
        SeekBar sb = a.findViewById(R.id.sb);
        View left = a.findViewById(R.id.iv_left_arrow), right = a.findViewById(R.id.iv_right_arrow);
        // Integer percent of the full keyboard that the view shows; for example, a layout width of
        // 300 and a piano width of 1000 give 30.
        int step = piano.getLayoutWidth() * 100 / piano.getPianoWidth();
        assertTrue(step > 0 && step < 50);
        // The keyboard's initial paging moves the bar once by step + 25.
        assertEquals("keyboard init pages right once", step + 25, sb.getProgress());

        right.performClick();
        // Each right click adds step + 25, capped at 100; with step 30 the bar goes 55, then 110
        // capped to 100.
        assertEquals(Math.min(2 * step + 50, 100), sb.getProgress());
        right.performClick();
        right.performClick();
        assertEquals(100, sb.getProgress());
        left.performClick();
        assertEquals(100 - step, sb.getProgress());
        // 100 / step + 1 clicks is more than enough to reach 0 from 100 − step; with step 30 the
        // bar goes 70, 40, 10, then stays at 0.
        for (int i = 0; i < 100 / step + 1; i++) left.performClick();
        assertEquals(0, sb.getProgress());
    }

    /** Before the keyboard has widths (step 0) right jumps to 100 and left to 0. */
    @Test
    public void arrowsJumpToTheEndsWhileKeyboardHasNoWidth() {
        // visible() is left out, so the keyboard is never laid out, its widths stay 0 and the step
        // is 0.
        StartPracticeActivity unlaid = Robolectric.buildActivity(StartPracticeActivity.class, songIntent(10))
                .create().start().resume().get();
        SeekBar sb = unlaid.findViewById(R.id.sb);
        unlaid.findViewById(R.id.iv_right_arrow).performClick();
        assertEquals(100, sb.getProgress());
        unlaid.findViewById(R.id.iv_left_arrow).performClick();
        assertEquals(0, sb.getProgress());
    }
}
