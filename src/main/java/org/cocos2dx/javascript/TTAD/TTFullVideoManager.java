/*
 * Loads and plays a vertical full-screen video ad each time show is called, through a lazily
 * created single instance. init stores the activity and creates the loader. show issues a new
 * request on every call with no caching. When the load callback delivers the ad, it attaches a
 * listener that only logs and then plays the ad on the UI thread.
 */
package org.cocos2dx.javascript.TTAD;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.elleLio.ad.ttAd.TTAdManagerHolder;
import com.dsfy.cykjj.gf.R;

import org.cocos2dx.javascript.AppActivity;

public class TTFullVideoManager {
    /**
     * Static, so it is shared by the class and replaced whenever init runs again.
     */
    private static TTAdNative mTTFullVideoNative;
    private AppActivity appActivity;
    private static TTFullVideoManager instance = null;
    private TTFullVideoManager(){}
    public static TTFullVideoManager getInstance() {
        if (instance == null) {
            instance = new TTFullVideoManager();
        }
        return instance;
    }

    public void init(final AppActivity activity) {
        appActivity = activity;
        // Unlike the banner and interstitial loaders, this one is created with the activity
        // itself.
        mTTFullVideoNative = TTAdManagerHolder.get().createAdNative(activity);
    }

    /**
     * Calls are not coalesced: each one starts its own load and plays whatever that load returns.
     * init must have run first.
     */
    public void show(){
        String id_fullVideoAd = appActivity.getString(R.string.tt_ad_id_fullVideo);//全屏视频
        Log.d("[showFullVideoAd]","开始全屏视频");
        // 创建广告请求参数AdSlot, 具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id_fullVideoAd)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        mTTFullVideoNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {

                Log.d("[showFullVideoAd]","FullVideoAd message="+message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

                // These callbacks only log, so the game receives no signal on close, skip or
                // completion.
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {


                    @Override
                    public void onAdShow() {
                        Log.d("[showFullVideoAd]","FullVideoAd show");

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("[showFullVideoAd]","FullVideoAd click");


                    }

                    @Override
                    public void onAdClose() {
                        Log.d("[showFullVideoAd]","FullVideoAd close");


                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("[showFullVideoAd]","FullVideoAd complete");

                    }

                    @Override
                    public void onSkippedVideo() {

                        Log.d("[showFullVideoAd]","onSkippedVideo");
                    }
                });
                // Playback is posted to the UI thread, so it runs there whichever thread delivers
                // the load callback.
                appActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Log.d("[showFullVideoAd]","开始播放全屏视频");
                        ad.showFullScreenVideoAd(appActivity);
                    }
                });

            }


            // Playback is started at load time, not here after caching.
            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }
}
