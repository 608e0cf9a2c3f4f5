/*
 * Shows a privacy-consent dialog and stores the user's answer as a boolean preference under one
 * key. Callers read the stored flag through isCheckPrivacy and, when it is false, call showPrivacy
 * with a delegate. showPrivacy builds the dialog, styles the tips text so that three key phrases
 * are blue, underlined and clickable, each opening a web page in WebViewActivity, then wires the
 * exit and agree buttons to notify the delegate and write the flag. The single shared instance
 * also keeps the view references from the most recently shown dialog and the last flag value read.
 */
package com.zy.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.telnodex.channeladapter.SPUtil;

public class PrivacyAdapter {

    private static PrivacyAdapter _instance = null;

    private PrivacyAdapter() {
    }

    /**
     * Lazily creates the shared instance on first call and returns that same object on every later
     * call.
     */
    public static PrivacyAdapter instance() {
        if (_instance == null) {
            _instance = new PrivacyAdapter();
        }
        return _instance;
    }

    private CheckBox cb_privacy;
    private TextView tv_privacy_content;
    private TextView tv_privacy_label;

    private boolean isCheckPrivacy = false;

    private String SP_PRIVACY = "sp_privacy";

    public boolean isCheckPrivacy(Context context) {
        // The stored value defaults to false, so consent counts as given only after the agree
        // button has saved true. The result is also cached in the field.
        isCheckPrivacy = (boolean) SPUtil.get(context, SP_PRIVACY, false);
        return isCheckPrivacy;
    }

    public void showPrivacy(final Activity activity, final IPrivacyDialogDelegate delegate) {
        final PrivacyDialog mDialog = new PrivacyDialog(activity);
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (layoutParams != null) {
                //设置高度,宽度,以及显示的位置
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
            }
        }

        tv_privacy_content = mDialog.findViewById(R.id.tv_dialog_content_desc);
        int screenOrientation = activity.getResources().getConfiguration().orientation;

        cb_privacy = mDialog.findViewById(R.id.cb_privacy);
        tv_privacy_label = mDialog.findViewById(R.id.tv_privacy_label);
        TextView tv_dialog_exit_btn = mDialog.findViewById(R.id.zg_upad_blue_btn);
        TextView tv_dialog_agree_btn = mDialog.findViewById(R.id.zg_upad_orange_btn);

        // Views are looked up before show(), and the text and listeners are set after it. The
        // window size is set last, by setDialogWindowAttr.
        mDialog.show();

        String privacyTips = activity.getResources().getString(R.string.privacy_tips);
        // Portrait orientation swaps in a separate tips string, so each key phrase must appear in
        // both the portrait and the landscape tips texts.
        if (Configuration.ORIENTATION_PORTRAIT == screenOrientation) {
            privacyTips = activity.getResources().getString(R.string.privacy_tips_portrait);
        }
        String privacyTipsKey1 = activity.getResources().getString(R.string.privacy_tips_key1);
        String privacyTipsKey2 = activity.getResources().getString(R.string.privacy_tips_key2);
        String privacyTipsKey3 = activity.getResources().getString(R.string.privacy_tips_key3);
        // Only the first occurrence of each key is styled. Each key must occur in the tips text;
        // otherwise indexOf gives -1 and setSpan rejects the negative range.
        int startIndex1 = privacyTips.indexOf(privacyTipsKey1);//第一次出现的下标
        int startIndex2 = privacyTips.indexOf(privacyTipsKey2);//第一次出现的下标
        int startIndex3 = privacyTips.indexOf(privacyTipsKey3);//第一次出现的下标

        // End indexes are exclusive. For example, a key of length 4 found at 10 spans characters
        // 10 to 13.
        int endIndex1 = privacyTipsKey1.length() + startIndex1;
        int endIndex2 = privacyTipsKey2.length() + startIndex2;
        int endIndex3 = privacyTipsKey3.length() + startIndex3;
        tv_privacy_content.setMovementMethod(ScrollingMovementMethod.getInstance());

        SpannableString spannableString = new SpannableString(privacyTips);
        // The blue comes from these spans, because the ClickableSpans below override
        // updateDrawState without calling super and so do not apply the default link colour.
        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.colorBlue)), startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.colorBlue)), startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.colorBlue)), startIndex3, endIndex3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //字体设置
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), startIndex1, startIndex1 + privacyTipsKey1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), startIndex2, startIndex2 + privacyTipsKey2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), startIndex3, privacyTipsKey3.length() + startIndex3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        //使用 ClickableSpan 来响应点击事件
        //onClick 这个也是点击事件回调，如果不想设置特殊的字体颜色等，只是响应点击事件，也可以将其他两个重写方法去掉。
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.loadUrl(activity, "http://www.games-site.example/games/services.html", "用户协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        }, startIndex1, privacyTipsKey1.length() + startIndex1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.loadUrl(activity, "http://www.games-site.example/games/privacy.html", "隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        }, startIndex2, privacyTipsKey2.length() + startIndex2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.loadUrl(activity, "http://www.games-site.example/games/privacy-policy-other.html", "个人信息收集清单");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        }, startIndex3, privacyTipsKey3.length() + startIndex3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // A transparent highlight hides the background flash that appears when a link is tapped.
        tv_privacy_label.setHighlightColor(Color.TRANSPARENT);
        //使链接可点击
        tv_privacy_label.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_label.setText(spannableString);

        tv_dialog_exit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining notifies the delegate first, then clears the stored flag and finishes
                // the host activity, so the prompt is shown again on the next launch.
                delegate.onExitButtonClicked();
                mDialog.dismiss();
                SPUtil.put(activity, SP_PRIVACY, false);
                activity.finish();
            }
        });
        tv_dialog_agree_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Agreeing takes effect only while the checkbox is ticked. Otherwise the dialog
                // stays open and a toast asks the user to tick it.
                if (cb_privacy.isChecked()) {
                    delegate.onAgreeButtonClicked();
                    mDialog.dismiss();
                    SPUtil.put(activity, SP_PRIVACY, true);
                } else {
                    Toast.makeText(activity, "您需要勾选同意游戏用户协议和隐私政策", Toast.LENGTH_LONG).show();
                }
            }
        });
        setDialogWindowAttr(mDialog, activity);
    }


    /**
     * Sizes the shown dialog relative to the screen. Width is 70% of the screen width in landscape
     * and 90% otherwise, and height is always 90%. For example, 1920x1080 gives 1344x972, while
     * 1080x1920 gives 972x1728. Casting to int truncates any fraction.
     */
    private void setDialogWindowAttr(Dialog dlg, Activity mContext) {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        boolean widthLargerThanHeight = widthPixels > heightPixels;
        int width = (int) (widthPixels * (widthLargerThanHeight ? 0.7 : 0.9));
        int height = (int) (heightPixels * 0.9);
        Window window = dlg.getWindow();
        if (window != null) {
            dlg.getWindow().setLayout(width, height);
            // A transparent background lets the dialog's own layout draw its shape without the
            // default window frame.
            dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dlg.getWindow().setGravity(Gravity.CENTER);
        }
    }

    //-----------------------------------------常用的工具方法----------------------------

    private Display getDisplay(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay();
    }

    /**
     * Display.getSize fills the point with the display size in pixels, and the x value is the
     * width.
     */
    private int getScreenWidth(Activity activity) {
        Point point = new Point();
        Display display = getDisplay(activity);
        display.getSize(point);
        return point.x;
    }

    /**
     * Converts dp to pixels by multiplying by density. For example, 14 dp at density 2.0 gives
     * 28.0 px. The result is unrounded.
     */
    private float dp2px(Context context, int dp) {
        final float scale = getDisplayMetrics(context).density;
        return dp * scale;
    }

    /**
     * Returns a DisplayMetrics filled from the default display. If the context or the
     * WindowManager is null, the new object is returned unfilled, and dp2px then scales by
     * whatever density it holds.
     */
    private DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (context != null) {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(displayMetrics);
            }
        }
        return displayMetrics;
    }
}
