/*
 * Builds the launch consent dialog. showRuleDialog returns at once when the stored flag says
 * consent was given. Otherwise it turns the two bracketed titles in the content into coloured
 * links that call the listener's oneClick and twoClick. It then shows a dialog that cannot be
 * cancelled, whose two buttons report rule(true) or rule(false). showRuleDialog only reads the
 * flag; writing it is up to the listener.
 */
package com.talvalia.gangqingteacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Consent dialog shown at launch until MainActivity.rule(true) has stored consent ("wujay" →
 * "mstate" = 6). 《用户协议》 and 《隐私政策》 in its text are links; it cannot be cancelled.
 */
public class PolicyUtil {

    /**
     * A single eager instance, since the class holds no per-call state.
     */
    private static final PolicyUtil INSTANCE = new PolicyUtil();

    public interface RuleListener {
        void rule(boolean rule);

        void oneClick();

        void twoClick();
    }

    public static PolicyUtil getInstance() {
        return INSTANCE;
    }

    public void showRuleDialog(Activity activity, String title, String content, int colorRes, final RuleListener listener) {
        // Consent is recorded as 6 under "mstate". Any other value, including the default 0 when
        // nothing is stored, shows the dialog again.
        if (activity.getSharedPreferences("wujay", Context.MODE_PRIVATE).getInt("mstate", 0) == 6) {
            return;
        }
        SpannableString text = new SpannableString(content);
        int color = ContextCompat.getColor(activity, colorRes);
        // Links are found by text search, so content without 《用户协议》 or 《隐私政策》 just gets no link
        // for that word.
        link(text, "《用户协议》", color, listener::oneClick);
        link(text, "《隐私政策》", color, listener::twoClick);
        // show() must run before the message view is looked up, because the TextView exists only
        // once the dialog is shown. Without LinkMovementMethod the spans would be coloured but
        // would not react to taps.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> listener.rule(true))
                .setNegativeButton("不同意", (d, which) -> listener.rule(false))
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Makes the first occurrence of word a link in color that runs action. */
    private static void link(SpannableString text, String word, int color, final Runnable action) {
        // Only the first match is linked. For example, with content "请阅读《用户协议》" the word starts at
        // 3 and ends at 3 + 6 = 9.
        int start = text.toString().indexOf(word);
        if (start < 0) {
            return;
        }
        int end = start + word.length();
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                action.run();
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A separate ForegroundColorSpan over the same range gives the link the colour of the
        // given resource.
        text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
