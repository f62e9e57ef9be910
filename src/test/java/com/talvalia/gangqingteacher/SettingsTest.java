/*
 * Robolectric tests for the settings screen OpinionActivity, reached from MainActivity's iv_music
 * button, and for WebmakeviewActivity, reached from its icp_text link. Most checks take the intent
 * a click started and build the next screen from it. The file-chooser tests call the WebView's
 * WebChromeClient.onShowFileChooser directly with a callback that writes into received[0], so a
 * test can tell an answer of null from no answer ("unset"). The permission tests drive
 * onRequestPermissionsResult with request code 1 and read the code stored under rusult_text1 in
 * MyResult1.
 */
package com.talvalia.gangqingteacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The storage permission that the chooser tests grant or deny.
     */
    private static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * A one-element array, so the lambda in showChooser can write to it; "unset" marks that no
     * answer has arrived yet.
     */
    private final Object[] received = {"unset"};

    /** The screen shows the app's name, version and icon. */
    @Test
    public void showsNameVersionAndIcon() {
        OpinionActivity a = openSettings();
        assertEquals("钢琴老师", ((TextView) a.findViewById(R.id.tv_appname)).getText().toString());
        assertEquals("1.0", ((TextView) a.findViewById(R.id.aboutVersion)).getText().toString());
        assertNotNull(((ImageView) a.findViewById(R.id.ig_logo)).getDrawable());
    }

    /** The recommend row opens the share dialog whose send button starts a share chooser. */
    @Test
    public void recommendOpensShareDialogThatStartsChooser() {
        OpinionActivity a = openSettings();
        a.findViewById(R.id.re_recommend).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // share_send belongs to the dialog's own view, so it is found through the dialog's window,
        // not the activity.
        dialog.getWindow().findViewById(R.id.share_send).performClick();
        idle();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("分享：" + a.getString(R.string.rcmt_apk), send.getStringExtra(Intent.EXTRA_TITLE));
    }

    /** The update row toasts 已是最新版本 with the version. */
    @Test
    public void updateRowToastsVersion() {
        OpinionActivity a = openSettings();
        a.findViewById(R.id.re_update).performClick();
        idle();
        assertEquals("已是最新版本1.0", ShadowToast.getTextOfLatestToast());
    }

    /** The agreement links open WebPolicyActivity with their pages; the recommended-app row opens RecomentActivity. */
    @Test
    public void linksStartTheirScreens() {
        OpinionActivity a = openSettings();
        ShadowActivity sa = shadowOf(a);
        a.findViewById(R.id.fuwu).performClick();
        // getNextStartedActivity pops started intents in order, so each click's intent is read
        // right after that click.
        Intent user = sa.getNextStartedActivity();
        assertEquals(WebPolicyActivity.class.getName(), user.getComponent().getClassName());
        assertFalse(user.getBooleanExtra("privateRule", true));
        assertEquals("file:////android_asset/userRule.html", user.getStringExtra("url"));

        a.findViewById(R.id.yinsi).performClick();
        Intent priv = sa.getNextStartedActivity();
        assertEquals(WebPolicyActivity.class.getName(), priv.getComponent().getClassName());
        assertTrue(priv.getBooleanExtra("privateRule", false));
        assertEquals("file:////android_asset/privateRule.html", priv.getStringExtra("url"));

        a.findViewById(R.id.re_description).performClick();
        Intent rec = sa.getNextStartedActivity();
        assertEquals(RecomentActivity.class.getName(), rec.getComponent().getClassName());
        // Building RecomentActivity from the intent checks that it starts without throwing.
        Robolectric.buildActivity(RecomentActivity.class, rec).setup();
    }

    /** The ICP link opens WebmakeviewActivity loading its address. */
    @Test
    public void icpLinkLoadsBeianPage() {
        WebmakeviewActivity w = openMakeview().get();
        assertEquals("https://beian.miit.gov.cn/", shadowOf(webView(w)).getLastLoadedUrl());
    }

    /** A file chooser without storage permission answers null, shows the explanation, whose 确定 requests it. */
    @Test
    public void chooserWithoutPermissionExplainsAndRequests() {
        WebmakeviewActivity w = openMakeview().get();
        // true means the client takes the callback; without permission it answers null at once.
        assertTrue(showChooser(w));
        assertNull(received[0]);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("权限说明", shadowOf(d).getTitle().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest req = shadowOf(w).getLastRequestedPermission();
        // Code 1 is the one later tests pass to onRequestPermissionsResult.
        assertEquals(1, req.requestCode);
        assertArrayEquals(new String[] {STORAGE}, req.requestedPermissions);
    }

    /** A permanent denial is stored as 30 and the next chooser shows the settings dialog. */
    @Test
    public void permanentDenialLeadsToSettingsDialog() {
        ActivityController<WebmakeviewActivity> c = openMakeview();
        WebmakeviewActivity w = c.get();
        // No rationale is set, so the shadow reports false, the case the test expects to store 30.
        w.onRequestPermissionsResult(1, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(30, RuntimeEnvironment.getApplication()
                .getSharedPreferences("MyResult1", 0).getInt("rusult_text1", 0));
        // Runs pause and resume between the denial and the next chooser, as when returning from
        // the system permission dialog.
        c.pause().resume();
        showChooser(w);
        assertEquals("存储权限被禁用", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(received[0]);
    }

    /** A denial the user may still be asked about stores nothing and explains with a retry. */
    @Test
    public void denialWithRationaleExplainsAndRetries() {
        WebmakeviewActivity w = openMakeview().get();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(STORAGE, true);
        w.onRequestPermissionsResult(1, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(0, RuntimeEnvironment.getApplication()
                .getSharedPreferences("MyResult1", 0).getInt("rusult_text1", 0));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("权限拒绝说明", shadowOf(d).getTitle().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, shadowOf(w).getLastRequestedPermission().requestCode);
    }

    /** With permission granted a picked image is handed back to the page; a cancel hands back null. */
    @Test
    public void grantedChooserPicksImageAndHandsItBack() {
        // The grant comes before the screen opens, so the chooser goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        WebmakeviewActivity w = openMakeview().get();
        Uri picked = Uri.parse("content://media/external/images/media/7");

        showChooser(w);
        ShadowActivity.IntentForResult pick = shadowOf(w).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // The pick is started for result with request code 10000; receiveResult routes the answer
        // back under that request.
        assertEquals(10000, pick.requestCode);
        shadowOf(w).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[] {picked}, (Uri[]) received[0]);

        // Resets the marker so the next assertion sees the cancel's answer and not the earlier
        // Uri.
        received[0] = "unset";
        showChooser(w);
        pick = shadowOf(w).getNextStartedActivityForResult();
        shadowOf(w).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(received[0]);
    }

    /** Below Android 6 storage needs no runtime grant, so the chooser opens directly. */
    @Test
    public void chooserBeforeAndroidSixPicksDirectly() {
        WebmakeviewActivity w = openMakeview().get();
        int sdk = Build.VERSION.SDK_INT;
        // Fakes API level 22, below Android 6; the finally block restores the real level so later
        // tests are not affected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            assertTrue(showChooser(w));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(Intent.ACTION_PICK, shadowOf(w).getNextStartedActivityForResult().intent.getAction());
    }

    /**
     * The settings screen is entered through MainActivity's iv_music button.
     */
    private OpinionActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_music).performClick();
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OpinionActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(OpinionActivity.class, next).setup().get();
    }

    private ActivityController<WebmakeviewActivity> openMakeview() {
        OpinionActivity a = openSettings();
        a.findViewById(R.id.icp_text).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebmakeviewActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<WebmakeviewActivity> c = Robolectric.buildActivity(WebmakeviewActivity.class, next).setup();
        // Idles after setup so the WebView's first load is recorded before tests read it.
        idle();
        return c;
    }

    private boolean showChooser(WebmakeviewActivity w) {
        WebView web = webView(w);
        WebChromeClient client = shadowOf(web).getWebChromeClient();
        ValueCallback<Uri[]> callback = value -> received[0] = value;
        // Passes null FileChooserParams; the return value tells whether the client took the
        // callback.
        boolean claimed = client.onShowFileChooser(web, callback, null);
        idle();
        return claimed;
    }

    private static WebView webView(Activity a) {
        return a.findViewById(R.id.web_makeview);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
