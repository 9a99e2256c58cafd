package org.cocos2dx.javascript;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;

import com.elleLio.ad.ttAd.TTBannerExpressPlugin;

import org.cocos2dx.javascript.TTAD.TTBannerManager;
import org.cocos2dx.javascript.TTAD.TTFullVideoManager;
import org.cocos2dx.javascript.TTAD.TTInsertAdManager;
import org.cocos2dx.javascript.TTAD.TTListAdManager;
import org.cocos2dx.javascript.TTAD.TTNativeExpressManager;

/**
 * The game's activity. The scripts reach Java only through public static methods
 * (jsb.reflection.callStaticMethod), so each ad job has one here.
 */
public class AppActivity extends TTBannerExpressPlugin {
    private static AppActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        // 横幅插件
        onCreate();
        TTBannerManager.getInstance().init(this);
        TTFullVideoManager.getInstance().init(this);
        TTInsertAdManager.getInstance().init(this);
        TTNativeExpressManager.getInstance().init(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TTNativeExpressManager.getInstance().onDestroy();
    }

    /**
     * The screen width in px.
     */
    public static int getWidth(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.x;
    }

    /**
     * px to dp, rounded to the nearest, as the banner plug-in's px2dip does.
     */
    public static int px2dip(double pxValue) {
        return px2dip(app, (float) pxValue);
    }

    public static void showBanner() {
        TTBannerManager.getInstance().show();
    }

    public static void closeBanner() {
        TTBannerManager.getInstance().closeBanner();
    }

    public static void showFullVideo() {
        TTFullVideoManager.getInstance().show();
    }

    public static void showInsertAd() {
        TTInsertAdManager.getInstance().show();
    }

    public static void showListAd() {
        TTListAdManager.getInstance().show(app);
    }

    public static void showNativeExpress(final String codeId, final String paddingTop) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TTNativeExpressManager.getInstance().show(codeId, paddingTop);
            }
        });
    }

    public static void closeNativeExpress() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TTNativeExpressManager.getInstance().close();
            }
        });
    }

    /**
     * The banner plug-in's execute: action "show" or "close", args {"codeId":"…"}, and two
     * scripts evaluated on success and on error.
     */
    public static void bannerExpress(final String action, final String args, final String callback1, final String callback2) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.execute(action, args, callback1, callback2);
            }
        });
    }
}
