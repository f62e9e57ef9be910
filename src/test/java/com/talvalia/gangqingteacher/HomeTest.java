/*
 * Robolectric tests for the home screen MainActivity. They cover the consent dialog and its links,
 * refusing or backing out before consent, the loading dialog followed by the full-screen ad,
 * paging the keyboard with the arrows, the exit dialog, recreation and the four navigation
 * buttons. Each test starts the screen through launch(), which waits until the number of shown ad
 * dialogs reaches the number of launches so far. Dialogs and started intents are read from
 * Robolectric's shadows, and idle() drains the main looper after clicks so posted work runs before
 * the asserts.
 */
package com.talvalia.gangqingteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chengtao.pianoview.view.PianoView;
import com.talvalia.gangqingteacher.util.ShowViewDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The count of launch() calls in the current test. JUnit makes a new instance per test, so it
     * starts at 0.
     */
    private int launches;

    /** Consent dialog, its two links, agreeing stores consent and the next launch asks no more. */
    @Test
    public void consentDialogLinksAndAgree() {
        MainActivity first = launch();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent.isShowing());
        assertEquals("隐私政策及权限说明", shadowOf(consent).getTitle().toString());

        clickLink(consent, "《用户协议》");
        // getNextStartedActivity takes the intent off the queue, so the second call sees the
        // second link's intent.
        checkPolicyPage(shadowOf(first).getNextStartedActivity(), false, "userRule.html", "用户协议");
        clickLink(consent, "《隐私政策》");
        checkPolicyPage(shadowOf(first).getNextStartedActivity(), true, "privateRule.html", "隐私政策");

        // Agreeing must close the dialog, keep the screen and store 6 under "mstate" in "wujay",
        // the value PolicyUtil checks.
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(consent.isShowing());
        assertFalse(first.isFinishing());
        assertEquals(6, RuntimeEnvironment.getApplication().getSharedPreferences("wujay", 0).getInt("mstate", 0));

        // On this launch showRuleDialog returns early, so the latest alert dialog is still the
        // first one.
        launch();
        assertSame(consent, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Before consent, 不同意 closes the screen; so does back. */
    @Test
    public void refusingOrBackBeforeConsentClosesScreen() {
        MainActivity refused = launch();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(refused.isFinishing());
        // Refusing finishes the screen and leaves mstate at its default 0.
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("wujay", 0).getInt("mstate", 0));

        MainActivity backed = launch();
        backed.onBackPressed();
        idle();
        assertTrue(backed.isFinishing());
    }

    /** The loading dialog covers the sound loading, closes at 100, then the full-screen ad; a key takes a touch. */
    @Test
    public void loadingDialogClosesAt100ThenAdAndKeyPlays() {
        MainActivity activity = launch();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        int loading = -1;
        int ad = -1;
        // Keeps the index of the last Loading_view1 and of the last dialog whose class is exactly
        // Dialog, the ad. The exact class check leaves out subclasses.
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i) instanceof Loading_view1) loading = i;
            if (shown.get(i).getClass() == Dialog.class) ad = i;
        }
        assertTrue("loading dialog never shown", loading >= 0);
        assertFalse(shown.get(loading).isShowing());
        // The ad must come after the loading dialog in show order.
        assertTrue("ad before loading ended", ad > loading);
        assertTrue(shown.get(ad).isShowing());
        FrameLayout content = shown.get(ad).findViewById(android.R.id.content);
        assertEquals("广告", ((TextView) content.getChildAt(0)).getText().toString());

        PianoView pv = activity.findViewById(R.id.pv);
        // The touch lands low on the keyboard near its left edge. The test only checks that the
        // view consumes the down and up events.
        float y = pv.getHeight() * 0.9f;
        long t = SystemClock.uptimeMillis();
        assertTrue(pv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0)));
        assertTrue(pv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0)));
        idle();
    }

    /** The arrows page the keyboard through the seek bar, clamped at 0 and 100. */
    @Test
    public void arrowsPageKeyboardThroughSeekBar() {
        MainActivity activity = launch();
        PianoView pv = activity.findViewById(R.id.pv);
        SeekBar sb = activity.findViewById(R.id.sb);
        // One page is the visible share of the keyboard in percent. For example, a 500-px view
        // over a 2000-px keyboard gives a page of 25.
        int page = pv.getLayoutWidth() * 100 / pv.getPianoWidth();
        assertTrue(page > 0);
        // The seek bar is expected to start two pages in, which is 50 in that example.
        assertEquals(2 * page, sb.getProgress());

        activity.findViewById(R.id.iv_left_arrow).performClick();
        assertEquals(page, sb.getProgress());
        activity.findViewById(R.id.iv_left_arrow).performClick();
        // Three left clicks from two pages would go below 0, so the progress must stop at 0 with
        // the keyboard scrolled to 0.
        activity.findViewById(R.id.iv_left_arrow).performClick();
        assertEquals(0, sb.getProgress());
        assertEquals(0, pv.getScrollX());

        // 100 / page + 1 clicks pass 100 (5 clicks for a page of 25), so the progress must stop at
        // 100 and the scroll at pianoWidth minus layoutWidth.
        for (int i = 0; i <= 100 / page; i++) {
            activity.findViewById(R.id.iv_right_arrow).performClick();
        }
        assertEquals(100, sb.getProgress());
        assertEquals(pv.getPianoWidth() - pv.getLayoutWidth(), pv.getScrollX());
    }

    /** After consent, back shows the exit dialog with its banner; 继续 closes it. */
    @Test
    public void backAfterConsentShowsExitDialogWithBanner() {
        // This first launch agrees, so the second launch starts without the consent dialog.
        launch();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        MainActivity activity = launch();

        // After consent, back opens the exit ShowViewDialog instead of finishing.
        activity.onBackPressed();
        idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ShowViewDialog);
        assertTrue(exit.isShowing());
        assertFalse(activity.isFinishing());
        FrameLayout banner = exit.findViewById(R.id.express_container);
        // The banner container must hold exactly one child, the loaded banner.
        assertEquals(1, banner.getChildCount());

        // Dialog_Enter is the 继续 button; it closes the dialog while the activity stays.
        exit.findViewById(R.id.Dialog_Enter).performClick();
        idle();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
    }

    /** A configuration change rebuilds the home screen instead of ending the app. */
    @Test
    public void configurationChangeRebuildsHomeScreen() {
        // setup() runs create, start and resume. recreate() destroys this instance and builds a
        // new one, which must again have the keyboard view.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity before = c.get();
        c.recreate();
        idle();
        assertTrue(before.isDestroyed());
        assertNotNull(c.get().findViewById(R.id.pv));
    }

    /** The four buttons open their screens. */
    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity activity = launch();
        // ids and targets are parallel arrays: the button at index i must start the class at index
        // i.
        int[] ids = {R.id.iv_music, R.id.iv_music_list, R.id.iv_teach, R.id.bt_music_play};
        Class<?>[] targets = {OpinionActivity.class, MusicListenActivity.class, PianoTeachActivity.class, MusicListActivity.class};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            // Each click's intent is taken off the queue, so the next round reads the next intent.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(targets[i].getName(), next.getComponent().getClassName());
        }
    }

    /**
     * Clicks the ClickableSpan that covers exactly the word's range; spans that only overlap are
     * skipped. A missing word gives -1 from indexOf, matches no span and fails like a word without
     * a link.
     */
    private void clickLink(AlertDialog dialog, String word) {
        TextView message = dialog.findViewById(android.R.id.message);
        Spanned text = (Spanned) message.getText();
        int start = text.toString().indexOf(word);
        for (ClickableSpan span : text.getSpans(start, start + word.length(), ClickableSpan.class)) {
            if (text.getSpanStart(span) == start && text.getSpanEnd(span) == start + word.length()) {
                span.onClick(message);
                return;
            }
        }
        throw new AssertionError("no link on " + word);
    }

    /**
     * Checks the intent a policy link started, then builds WebPolicyActivity from it to verify the
     * title and the loaded URL.
     */
    private static void checkPolicyPage(Intent intent, boolean privateRule, String page, String title) {
        assertNotNull(intent);
        assertEquals(WebPolicyActivity.class.getName(), intent.getComponent().getClassName());
        // The default is the opposite of the expected value, so a missing extra fails.
        assertEquals(privateRule, intent.getBooleanExtra("privateRule", !privateRule));
        // The URL is compared as an exact string, with four slashes after "file:".
        String url = "file:////android_asset/" + page;
        assertEquals(url, intent.getStringExtra("url"));
        WebPolicyActivity web = Robolectric.buildActivity(WebPolicyActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) web.findViewById(R.id.policy_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.policy_web)).getLastLoadedUrl());
    }

    /** Starts MainActivity and waits until its keyboard sounds are loaded and the ad after them is up. */
    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        launches++;
        // The wait is limited to 20 seconds of wall time. Sleeps between drains give the loading
        // time to progress, and each round runs what it posted to the main looper.
        long end = System.currentTimeMillis() + 20_000;
        // The loop ends once the shown plain Dialogs reach launches, meaning this launch's ad is
        // up.
        while (adsShown() < launches) {
            assertTrue("loading never reached 100 and the ad", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
            idle();
        }
        return activity;
    }

    /**
     * Counts only dialogs whose class is exactly Dialog, the ad. Loading_view1, ShowViewDialog and
     * AlertDialog are subclasses, so they are not counted.
     */
    private static int adsShown() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getClass() == Dialog.class) n++;
        }
        return n;
    }

    private static void idle() {
        // Runs the main looper's tasks that are due, so posted clicks and callbacks take effect
        // before the next assert.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
