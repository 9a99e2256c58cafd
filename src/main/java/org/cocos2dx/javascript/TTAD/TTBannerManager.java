/*
 * Manages one bottom-anchored banner ad for the game activity through a single shared instance.
 * init must run first: it builds a full-width container with bottom gravity, adds window flags and
 * creates the ad loader. The first show attaches the container to the activity's content view on
 * the UI thread and requests one banner, sized to the screen width by one sixth of that width. The
 * rendered view enters the container only in the render-success callback bound by
 * bindBannerListener. After that, closeBanner and any later show only switch the container between
 * GONE and VISIBLE, so the loaded banner stays attached between them.
 */
package org.cocos2dx.javascript.TTAD;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elleLio.ad.ttAd.TTAdManagerHolder;
import com.dsfy.cykjj.gf.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;

//横幅广告
public class TTBannerManager {

    /**
     * Holds the banner from the last successful load; it is assigned only from the load callback.
     */
    private TTNativeExpressAd mTTBanner;
    private TTAdNative mTTBannerAdNative;
    private FrameLayout mBannerContainer;
    private ViewGroup bannerViewById;
    /**
     * Guards the one-time attach and load in show; only init resets it to false.
     */
    private boolean mBannerAdded = false;
    private static TTBannerManager instance = null;
    private AppActivity appActivity;

    private TTBannerManager(){}
    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized TTBannerManager getInstance() {
        if (instance == null) {
            instance = new TTBannerManager();
        }
        return instance;
    }


    /**
     * Must be called before show or closeBanner, which dereference the activity, container and
     * loader set here. A second call builds a new container and clears the flag, so the next show
     * attaches that container and loads again.
     */
    public void init(final AppActivity activity) {
        appActivity = activity;

        mBannerContainer = new FrameLayout(activity);
        // MATCH_PARENT width with WRAP_CONTENT height and BOTTOM gravity pins the banner strip to
        // the bottom edge of the content view.
        mBannerContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mBannerAdded = false;
        // These flags apply to the whole activity window, letting it show over the lock screen and
        // turn the screen on, not just the banner.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // The loader is created from the application context rather than the activity itself.
        mTTBannerAdNative = TTAdManagerHolder.get().createAdNative(activity.getApplicationContext());
        TTAdManagerHolder.get().requestPermissionIfNecessary(activity);

    }

    /**
     * The first call attaches the container and requests a banner. Later calls only make it
     * visible again and request no new ad.
     */
    public void show(){
        // The ad slot id comes from string resources; it is read on every call but used only in
        // the first-load branch.
        String id_bannerAd = appActivity.getString(R.string.tt_ad_id_banner);
        Log.d("[loadBanner]","加载banner广告");
        // The flag is set on the calling thread, before the attach posted to the UI thread runs.
        if(!mBannerAdded){
            mBannerAdded = true;
            Log.d("[loadBanner]","不存在banner");
            appActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("[loadBanner]","主进程run");
                    bannerViewById = appActivity.findViewById(android.R.id.content);
                    Log.d("[loadBanner]","viewById="+bannerViewById);
                    // A view that already has a parent cannot be added again, so this attach must
                    // happen once; the flag above ensures that.
                    bannerViewById.addView(mBannerContainer);//全屏显示
                }
            });

            //计算宽高（单位dp）
            float winWidth = AppActivity.getWidth(appActivity);
            // Height is one sixth of the width in pixels, e.g. 1080 px wide gives 180 px; both
            // values go through px2dip because the accepted size is in dp.
            float winHeight = getBannerH();
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(id_bannerAd)
                    .setSupportDeepLink(true)
                    .setAdCount(1)  //请求广告数量为1到3条
                    .setExpressViewAcceptedSize(AppActivity.px2dip(winWidth),AppActivity.px2dip(winHeight))// 期望模板广告view的size,单位dp
                    .setImageAcceptedSize(600,150)// 这个参数设置即可，不影响模板广告的size
                    .build();

            mTTBannerAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.e("[loadBanner]","加载banner出现错误，"+message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    Log.d("[loadBanner]","加载banner正常");
                    // An empty result leaves the container attached but empty, and since the flag
                    // stays true, later show calls do not request again.
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    mTTBanner = ads.get(0);
                    bindBannerListener(mTTBanner);
                    // Carousel interval in milliseconds: 30 * 1000 = 30000, i.e. 30 seconds.
                    mTTBanner.setSlideIntervalTime(30 * 1000);
                    //render
                    mTTBanner.render();
                }
            });


        }else{
            Log.d("[loadBanner]","已存在banner");
            appActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //已经存在，直接打开
                    mBannerContainer.setVisibility(View.VISIBLE);

                }
            });
        }
    }
    /**
     * Rounds width / 6 to the nearest pixel, e.g. 720 px gives 120 and 1000 px gives 167 (166.67
     * rounded).
     */
    private int getBannerH(){
        return  Math.round(AppActivity.getWidth(appActivity)/6.0f);
    }
    /**
     * The interaction listener is attached for every ad; the download listener only for ads whose
     * interaction type is download.
     */
    private void bindBannerListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

                Log.d("[loadBanner]","Banner被点击");
            }

            @Override
            public void onAdShow(View view, int type) {

                Log.d("[loadBanner]","广告Banner展示成功");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

                Log.e("[loadBanner]","广告Banner渲染失败");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {

                Log.d("[loadBanner]","广告Banner渲染成功");
                // The rendered view becomes visible only through this add, and the analytics event
                // is recorded once per successful render rather than per impression.
                mBannerContainer.addView(view);
                MobclickAgent.onEvent(appActivity,"ad_banner");
            }
        });
        // Ads that do not trigger an app download get no download listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        // Every download callback here only logs; none changes state.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                Log.d("[loadBanner]","下载中");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                Log.d("[loadBanner]","下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                Log.e("[loadBanner]","下载失败，点击重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                Log.d("[loadBanner]","点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {

                Log.d("[loadBanner]","安装完成，点击图片打开");
            }
        });
    }

    /**
     * Hides with GONE so the strip gives up its layout space. The ad is neither destroyed nor
     * detached, and the next show makes it VISIBLE again; init must have run first.
     */
    public void closeBanner(){
        Log.d("[closeBanner]","关闭banner");

        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //已经存在，隐藏
                mBannerContainer.setVisibility(View.GONE);
            }
        });
    }
}
