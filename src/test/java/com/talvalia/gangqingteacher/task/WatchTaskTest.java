/*
 * Checks the task screen under Robolectric by reaching it through the music list's confirmation
 * dialog and then driving its watch and claim buttons. Ad dialogs are found by searching their
 * view trees for the ad label text, and ad callbacks are found through the log messages tagged
 * TaskActivity. Each test advances the paused main looper by fixed amounts of time so that delayed
 * and repeating work runs before the asserts.
 */
package com.talvalia.gangqingteacher.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvalia.gangqingteacher.MusicListenActivity;
import com.talvalia.gangqingteacher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WatchTaskTest {

    private static TaskActivity openTaskCenter() {
        return taskCenter().get();
    }

    /**
     * Expects MusicListenActivity to show an alert dialog on setup whose positive button starts
     * TaskActivity. The idle lets work posted by that click run before the started intent is read,
     * and that intent is what builds TaskActivity.
     */
    private static ActivityController<TaskActivity> taskCenter() {
        MusicListenActivity list = Robolectric.buildActivity(MusicListenActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return Robolectric.buildActivity(TaskActivity.class, shadowOf(list).getNextStartedActivity())
                .setup();
    }

    /**
     * Searches depth-first and stops at the first match. contentEquals compares any CharSequence,
     * so styled text also matches.
     */
    private static boolean showsText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Leaves out dialogs that are already dismissed and AlertDialogs, which are the confirmation
     * prompts, so only ad dialogs with the ad label remain.
     */
    private static List<Dialog> showingAdDialogs() {
        List<Dialog> ads = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && !(d instanceof AlertDialog)
                    && showsText(d.getWindow().getDecorView(), "广告")) ads.add(d);
        }
        return ads;
    }

    /**
     * The messages are kept in the order they were logged, across the whole test, so later calls
     * also return earlier entries.
     */
    private static List<String> taskLogs() {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TaskActivity")) msgs.add(item.msg);
        return msgs;
    }

    /** Watch task: tap stores watch_text 1, shows the done row, and plays the reward video via TaskActivity's callbacks. */
    @Test
    public void tappingWatchTaskStoresCountShowsDoneRowAndPlaysRewardVideo() {
        TaskActivity task = openTaskCenter();
        View toWatch = task.findViewById(R.id.task_to_watch);
        assertEquals(View.VISIBLE, toWatch.getVisibility());
        assertTrue(showingAdDialogs().isEmpty());

        toWatch.performClick();
        // The three seconds let the delayed ad load and its callbacks run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        // A default of 0 makes an absent key fail the check, just as a wrong count would.
        assertEquals(1, RuntimeEnvironment.getApplication()
                .getSharedPreferences("MyWatch", Context.MODE_PRIVATE).getInt("watch_text", 0));
        assertEquals(View.GONE, toWatch.getVisibility());
        assertEquals(View.VISIBLE, task.findViewById(R.id.task_to_watch1).getVisibility());

        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertTrue(showsText(ad.getWindow().getDecorView(), "广告"));
        List<String> logs = taskLogs();
        // The failure message includes the whole log so that a missing callback can be seen in
        // context.
        for (String cb : new String[] {"onVideoCached", "onADShow", "onADExpose", "onReward", "onVideoComplete"}) {
            assertTrue(cb + " in " + logs, logs.contains(cb));
        }
        // The close callback must not fire while the video is still showing. It is expected only
        // after the dismiss below.
        assertTrue(!logs.contains("onADClose"));

        ad.dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(taskLogs().contains("onADClose"));
    }

    /** Task center: its three-second refresh ends when the screen is destroyed. */
    @Test
    public void destroyedTaskCenterStopsRefreshing() {
        ActivityController<TaskActivity> c = taskCenter();
        // Seven seconds lets the three-second refresh fire at least twice before teardown.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        c.pause().stop().destroy();
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        // Duration.ZERO means no task is left queued on the main looper. Any work still scheduled
        // after destroy, refresh or otherwise, fails this check.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /** BannerUtil: TaskActivity's banner container holds exactly one ad view sized 360x80 dp. */
    @Test
    public void bannerPutsOneAdOfGivenSizeInContainer() {
        TaskActivity task = openTaskCenter();
        FrameLayout banner = task.findViewById(R.id.express_container);
        // The wait gives the banner time to load into the container.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);

        assertEquals(1, banner.getChildCount());
        View ad = banner.getChildAt(0);
        assertTrue(showsText(ad, "广告"));
        // The banner size is given in dp and is converted to pixels here. For example, at a
        // density of 1.5 the width is round(540.0) = 540 and the height is 120.
        float density = task.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(360 * density), ad.getLayoutParams().width);
        assertEquals(Math.round(80 * density), ad.getLayoutParams().height);
    }

    /** FullScreenVideoUtil + RewardVideoUtil: the claim path shows both videos on the finishing TaskActivity. */
    @Test
    public void claimShowsFullScreenAndRewardVideoOnFinishingActivity() {
        TaskActivity task = openTaskCenter();
        task.findViewById(R.id.task_to_watch).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The reward dialog from the watch step is closed first so that only ads from the claim
        // path are counted below.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(showingAdDialogs().isEmpty());

        task.findViewById(R.id.to_get).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(task.isFinishing());
        assertEquals(100, RuntimeEnvironment.getApplication()
                .getSharedPreferences("MySuccessed", Context.MODE_PRIVATE).getInt("successed_text", 0));
        List<Dialog> ads = showingAdDialogs();
        // The full-screen video and the reward video each show their own dialog. Their order is
        // not checked, so both are dismissed.
        assertEquals(2, ads.size());
        ads.get(0).dismiss();
        ads.get(1).dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(showingAdDialogs().isEmpty());
    }
}
