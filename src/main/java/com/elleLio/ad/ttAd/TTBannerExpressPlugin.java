/*
 * Shows a bottom-anchored express banner ad over a Cocos2d-x activity, driven from JavaScript
 * through execute. The no-argument onCreate creates the ad loader and a FrameLayout container and
 * attaches it to the content view on the UI thread. For "show", execute records two JavaScript
 * strings and loads an ad sized to the screen width by one sixth of that width, in dp. A loaded ad
 * replaces and destroys any earlier one and is rendered. On render success its view replaces the
 * container's children and the first string runs on the GL thread. A load error runs the second
 * string, and "close" or a dislike choice empties the container.
 */
package com.elleLio.ad.ttAd;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class TTBannerExpressPlugin extends Cocos2dxActivity {
    /**
     * Static handle set by the no-argument onCreate; CallbackJS and the UI-thread runnable go
     * through it, so that method must run before either is used.
     */
    private static TTBannerExpressPlugin app;

    private TTAdNative mTTAdNative;
    private FrameLayout mBannerContainer;
    /**
     * Most recent loaded ad, kept so it can be destroyed when a newer load succeeds or when the
     * activity is destroyed.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Static and overwritten on every execute call, so a pending load reports through whatever
     * strings the latest call supplied.
     */
    private static String callbackName1;
    private static String callbackName2;

    protected void onCreate() {
        Log.d("[TTBannerExpressPlugin]", "onCreate");
        app = this;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(app);
        mBannerContainer = new FrameLayout(app);

        // Views may only be added on the UI thread, so attaching the container is posted there
        // instead of done on the calling thread.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 动态添加到内容视图
                ViewGroup container = app.findViewById(android.R.id.content);
                container.addView(mBannerContainer, getBannerLayoutParams());
            }
        });
    }

    private void CallbackJS(final String js)
    {
        // The string goes unchanged to evalString, so callers pass JavaScript source rather than a
        // function name; it is posted to the GL thread, where the Cocos2d-x script engine runs.
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }

    private FrameLayout.LayoutParams getBannerLayoutParams() {
        // Width and height here are in pixels, matching the display size, while loadBannerAd
        // converts the same values to dp for the ad request.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(getBannerW(), getBannerH());
        lp.gravity = Gravity.BOTTOM;
        return lp;
    }

    private int getBannerW() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    private int getBannerH() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Height is one sixth of the screen width, giving a 6:1 banner; a 1080 px wide display
        // gives round(1080 / 6.0) = 180 px.
        return Math.round(size.x / 6.0f);
    }

    /**
     * Returns true for every action, including unknown ones, which fall through both branches and
     * change nothing.
     */
    public boolean execute(String action, String args, String callbackId1, String callbackId2) {
        callbackName1 = callbackId1;
        callbackName2 = callbackId2;

        String codeId = "";
        try {
            JSONObject json = new JSONObject(args);
            codeId = json.getString("codeId");
            Log.i("[TTBanner]", "codeId: " + codeId);
        } catch (JSONException e) {
            // A malformed args string runs the first callback string here, and the requested
            // action below is still carried out.
            CallbackJS(callbackName1);
        }
        if (action.equals("show")) {
            loadBannerAd(codeId);
        } else if (action.equals("close")) {
            mBannerContainer.removeAllViews();
        }
        return true;
    }

    /**
     * Divides pixels by display density and adds 0.5 before the int cast, which rounds positive
     * values to the nearest dp; 1080 px at density 3.0 gives (int)(360 + 0.5) = 360.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    private void loadBannerAd(String codeId) {
        // The express view size is requested in dp, so the pixel banner size is converted; a 1080
        // x 180 px banner at density 3.0 becomes 360 x 60 dp.
        int bannerW = px2dip(this, getBannerW());
        int bannerH = px2dip(this, getBannerH());

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(bannerW, bannerH)
                .setImageAcceptedSize(600, 150)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("[TTBannerExpress]", "onError: " + message);
                // Uses the second callback string only when execute supplied one; the container is
                // emptied in either case.
                if(callbackName2 != null)
                    CallbackJS(callbackName2);
                mBannerContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.d("[TTBannerExpress]", "onNativeExpressAdLoad 加载成功" + ads.size());
                if (ads == null || ads.size() == 0) {
                    // 这里应该会触发onError，应该不需要处理
                    return;
                }
                // The previous ad is destroyed before its reference is replaced, since afterwards
                // nothing else points to it.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                // Passes 30*1000 = 30000 as the slide interval before rendering starts.
                mTTAd.setSlideIntervalTime(30*1000);
                bindAdListener(mTTAd);
                // The ad view reaches the screen only through onRenderSuccess, so render must be
                // called after bindAdListener has installed that listener.
                mTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d("[TTBannerExpress]", "用户点击广告");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d("[TTBannerExpress]", "广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d("[TTBannerExpress]", "onRenderFail: 渲染失败；msg="+msg+"&code="+code);
            }

            // Runs the first callback string, then clears the container so that it holds only the
            // newest rendered view.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // 返回可以用于显示Banner的View
                CallbackJS(callbackName1);
                // 清除之前的广告
                mBannerContainer.removeAllViews();
                // 添加最新的广告
                mBannerContainer.addView(view);
                Log.d("[TTBannerExpress]", "onRenderSuccess: 渲染成功");
            }
        });
        // Dislike handling is bound for every ad, while the download listener below is added only
        // for download-type interactions.
        bindDislike(ad);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.d("[TTBannerExpress]", "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The flag is never reset anywhere in this class, so the "downloading" line is
                // logged once per activity instance across all ads.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    Log.d("[TTBannerExpress]", "下载中");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("[TTBannerExpress]", "下载暂停");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("[TTBannerExpress]", "下载失败");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.d("[TTBannerExpress]", "安装完成");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.d("[TTBannerExpress]", "点击安装");
            }
        });
    }

    /**
     * Guards the one-time download log in onDownloadActive.
     */
    private boolean mHasShowDownloadActive = false;

    private void bindDislike(TTNativeExpressAd ad) {
        // Choosing a dislike reason only empties the container and leaves mTTAd alive until a new
        // load or onDestroy; cancelling does nothing.
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                mBannerContainer.removeAllViews();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the last loaded ad when the activity goes away; this is null if no load ever
        // succeeded.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }
}
