/*
 * Robolectric tests for the two song lists (listen and practice), the task center TaskActivity and
 * the task settings screen TaskMatterActivity, centred on how the lists lock and unlock. A list
 * opened while locked shows a lock dialog and no banner. The settings switch or a claim on the
 * task center writes 100 under successed_text in MySuccessed; after that the lists show a banner
 * and open tapped rows. Every screen is built through open, which keeps its controller so tearDown
 * destroys them all. Started intents are read from the application's shadow, which sees starts
 * from every screen.
 */
package com.talvalia.gangqingteacher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;

import com.talvalia.gangqingteacher.task.ShareImageActivity;
import com.talvalia.gangqingteacher.task.TaskActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SongListTaskTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller built through open, destroyed together in tearDown.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private static final List<Class<? extends Activity>> LISTS =
            List.of(MusicListenActivity.class, MusicListActivity.class);

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) c.destroy();
    }

    /**
     * setup and then idle, so dialogs the screen posts while starting are already showing when the
     * caller looks.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        idle();
        return c.get();
    }

    private <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(app, cls));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next started intent, fails if none was started, and checks that it targets the
     * expected class.
     */
    private Intent next(Class<?> expected) {
        Intent i = shadowOf(app).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        idle();
    }

    /**
     * Reads an int from the named preferences file; an absent key gives 0.
     */
    private int stored(String file, String key) {
        return app.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, 0);
    }

    private TaskMatterActivity openSettings() {
        TaskActivity task = open(TaskActivity.class);
        click(task, R.id.text_taskmatter);
        return open(TaskMatterActivity.class, next(TaskMatterActivity.class));
    }

    /**
     * Reads the default preferences, where the switch keeps "taskopen"; an absent key gives false.
     */
    private boolean taskOpen() {
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean("taskopen", false);
    }

    /**
     * Each child of express_container counts as one banner.
     */
    private static int banners(Activity a) {
        return ((android.view.ViewGroup) a.findViewById(R.id.express_container)).getChildCount();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A locked list shows the lock dialog; 确定 reaches the task center and closes the list. */
    @Test
    public void lockedListsLeadToTaskCenter() {
        // Both lists must show the same lock behaviour.
        for (Class<? extends Activity> cls : LISTS) {
            Activity list = open(cls);
            AlertDialog lock = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(lock.isShowing());
            assertEquals("完成任务：", shadowOf(lock).getTitle().toString());
            assertEquals(0, banners(list));
            // The positive button must finish the list and start TaskActivity, where the claim
            // button to_get is shown.
            press(lock, AlertDialog.BUTTON_POSITIVE);
            assertTrue(list.isFinishing());
            TaskActivity task = open(TaskActivity.class, next(TaskActivity.class));
            assertTrue(shown(task, R.id.to_get));
        }
    }

    /** The lock dialog's 取消 closes the list without starting anything. */
    @Test
    public void lockDialogCancelOnlyCloses() {
        Activity list = open(MusicListActivity.class);
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(list.isFinishing());
        // null means the cancel started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A list unlocked by the settings switch lists 22 songs with a banner and opens the tapped row. */
    @Test
    public void unlockedListsOpenTappedSong() {
        TaskMatterActivity settings = openSettings();
        click(settings, R.id.switch_task);
        assertEquals(100, stored("MySuccessed", "successed_text"));
        // Clears the intents started so far, so next() in assertOpens sees only starts from the
        // lists.
        shadowOf(app).clearNextStartedActivities();

        assertOpens(MusicListenActivity.class, 15, ListenMusicActivity.class, "soundpsition");
        assertOpens(MusicListActivity.class, 21, StartPracticeActivity.class, "gamepsition");
    }

    private void assertOpens(Class<? extends Activity> cls, int row, Class<?> target, String key) {
        // Reset so a lock dialog left from an earlier screen cannot be mistaken for one from this
        // list.
        ShadowAlertDialog.reset();
        Activity list = open(cls);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, banners(list));
        ListView lv = list.findViewById(R.id.list_item);
        assertEquals(22, lv.getCount());
        // Rows off screen have no child view; scrolling to the row and idling lays it out, and its
        // child index is the row minus the first visible position.
        lv.setSelection(row);
        idle();
        View rowView = lv.getChildAt(row - lv.getFirstVisiblePosition());
        assertNotNull(rowView);
        lv.performItemClick(rowView, row, lv.getItemIdAtPosition(row));
        assertEquals(row, next(target).getIntExtra(key, -1));
        assertFalse(list.isFinishing());
    }

    /** The claim toasts with no task done, and after the praise task it unlocks both lists. */
    @Test
    public void claimNeedsTaskThenUnlocksAfterPraise() {
        TaskActivity task = open(TaskActivity.class);
        // With no task done, the claim only toasts and builds no dialog.
        click(task, R.id.to_get);
        assertEquals("请先完成任务再来领取吧！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        click(task, R.id.task_to_praise);
        assertEquals(1, stored("MyPraise", "praise_text"));
        assertEquals("您的手机没有安装应用市场", ShadowToast.getTextOfLatestToast());
        // Runs 3000 ms of looper time so the delayed swap of the praise row to its done state has
        // taken place.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertFalse(shown(task, R.id.task_to_praise));
        assertTrue(shown(task, R.id.task_to_praise1));

        click(task, R.id.to_get);
        AlertDialog claim = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the claim writes the unlock code 100 and finishes the task center.
        press(claim, AlertDialog.BUTTON_POSITIVE);
        assertEquals(100, stored("MySuccessed", "successed_text"));
        assertTrue(task.isFinishing());
        Dialog ad = ShadowDialog.getLatestDialog();
        // The dialog left showing is a plain Dialog, not an AlertDialog.
        assertFalse(ad instanceof AlertDialog);
        assertTrue(ad.isShowing());

        for (Class<? extends Activity> cls : LISTS) {
            Activity list = open(cls);
            // The same claim dialog is still the latest, so neither list built a lock dialog.
            assertSame(claim, ShadowAlertDialog.getLatestAlertDialog());
            assertFalse(list.isFinishing());
        }
    }

    /** With a market app installed, the praise tap opens this app's market page. */
    @Test
    public void praiseOpensMarketWhenInstalled() {
        // Registers an activity that answers VIEW intents with the market scheme, so the praise
        // tap finds a market app to open.
        ComponentName market = new ComponentName("com.market", "com.market.Details");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(market);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(market, filter);

        TaskActivity task = open(TaskActivity.class);
        // Reset so the null check below proves that this tap showed no toast.
        ShadowToast.reset();
        click(task, R.id.task_to_praise);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), view.getData());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** A share reaches TaskActivity over EventBus and marks the share row done. */
    @Test
    public void shareMarksShareRowDone() {
        TaskActivity task = open(TaskActivity.class);
        click(task, R.id.task_to_share);
        ShareImageActivity share = open(ShareImageActivity.class, next(ShareImageActivity.class));
        click(share, R.id.bt_share);

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // This overload of getParcelableExtra takes the expected class.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertNotNull(send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.isFinishing());

        // The share task stores 1 under share_text in MyShare.
        assertEquals(1, stored("MyShare", "share_text"));
        assertFalse(shown(task, R.id.task_to_share));
        assertTrue(shown(task, R.id.task_to_share1));
    }

    /** The settings switch persists "taskopen" and writes the unlock code; on empties the cache. */
    @Test
    public void settingsSwitchPersistsAndWritesCode() throws Exception {
        // A file placed in the cache directory, so the test can see whether the switch empties it.
        File cached = new File(app.getCacheDir(), "cached.bin");
        assertTrue(cached.createNewFile());

        TaskMatterActivity settings = openSettings();
        assertTrue(((Switch) settings.findViewById(R.id.switch_task)).isChecked());
        // Switching off stores taskopen false and code 100 and leaves the cache as it was.
        click(settings, R.id.switch_task);
        assertFalse(taskOpen());
        assertEquals(100, stored("MySuccessed", "successed_text"));
        assertTrue(cached.exists());

        // A fresh screen shows the persisted state, so its switch starts unchecked.
        settings = open(TaskMatterActivity.class);
        assertFalse(((Switch) settings.findViewById(R.id.switch_task)).isChecked());
        // Switching on stores taskopen true and code 150 and deletes the cached file.
        click(settings, R.id.switch_task);
        assertTrue(taskOpen());
        assertEquals(150, stored("MySuccessed", "successed_text"));
        assertFalse(cached.exists());
    }
}
