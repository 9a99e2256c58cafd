/*
 * Requests and shows a square interstitial express ad at 80% of the screen width, through a lazily
 * created single instance. init must run first to set the activity and loader. show posts all of
 * its work to the UI thread and skips the request while TTInsertAdOpen is true. That flag is set
 * once a rendered ad is shown and cleared on dismiss or render failure. It stays false while a
 * load or render is still pending, so calls made in that window each start their own request.
 */
package org.cocos2dx.javascript.TTAD;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elleLio.ad.ttAd.TTAdManagerHolder;
import com.dsfy.cykjj.gf.R;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;

//插屏广告
public class TTInsertAdManager {

    private TTNativeExpressAd mTTInsertAd;
    private TTAdNative mTTInsertAdNative;
    private static TTInsertAdManager instance;
    private AppActivity appActivity;
    /**
     * Set to true by the first download-progress callback and never reset afterwards.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Written from the ad's interaction callbacks and read in show to gate new requests.
     */
    private  boolean TTInsertAdOpen = false;//穿山甲插屏是否处于打开状态
    private TTInsertAdManager(){}
    public static TTInsertAdManager getInstance() {
        if (instance == null) {
            instance = new TTInsertAdManager();
        }
        return instance;
    }


    public void init(final AppActivity activity) {
        appActivity = activity;
        Log.d("[loadInsertAd]","插屏初始化");
        mTTInsertAdNative = TTAdManagerHolder.get().createAdNative(activity.getApplicationContext());
        TTAdManagerHolder.get().requestPermissionIfNecessary(activity);

    }


    public void show(){
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                String id_interstitialAd = appActivity.getString(R.string.tt_ad_id_interstitial);
                Log.d("[loadInsertAd]","已触发");
                // Requests only while no interstitial is displayed.
                if(!TTInsertAdOpen){//只有没打开的时候才进行请求
                    //计算宽高（单位dp）
                    double winWidth = AppActivity.getWidth(appActivity);
                    // For example, 1080 px wide gives an 864 px square, which px2dip converts to
                    // the dp size the slot expects.
                    double winViewWidth = winWidth * 0.8;
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(id_interstitialAd)
                            .setSupportDeepLink(true)
                            .setAdCount(1) //请求广告数量为1到3条
                            .setExpressViewAcceptedSize(AppActivity.px2dip(winViewWidth), AppActivity.px2dip(winViewWidth))//期望模板广告view的size,单位dp
                            .setImageAcceptedSize(600, 600)
                            .build();
                    mTTInsertAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

                        @Override
                        public void onError(int code, String message) {
                            Log.e("[loadInsertAd]","插屏广告请求错误， msg="+message);
                        }

                        @Override
                        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                            Log.d("[loadInsertAd]","加载成功");
                            // An empty result shows nothing and leaves the open flag unchanged.
                            if (ads == null || ads.size() == 0) {

                                return;
                            }
                            mTTInsertAd = ads.get(0);
                            bindAdListener(mTTInsertAd);
                            mTTInsertAd.render();
                        }
                    });
                }else{
                    Log.d("[loadInsertAd]","插屏已存在");
                }
                Log.d("[loadInsertAd]","开始尝试触发");
            }
        });
    }

    /**
     * The ad is shown in onRenderSuccess, not at load time, so display waits for rendering to
     * finish.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                Log.d("[loadInsertAd]","广告关闭");
                // Clearing the flag on dismiss lets the next show call request again.
                TTInsertAdOpen = false;

            }

            @Override
            public void onAdClicked(View view, int type) {
                Log.d("[loadInsertAd]","广告被点击");

            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d("[loadInsertAd]","onAdShow");

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("[loadInsertAd]","渲染失败");
                // A failed render also clears the flag, so a failure does not block later
                // requests.
                TTInsertAdOpen = false;
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d("[loadInsertAd]","渲染成功");
                // The ad is shown before the flag is set; both run within the same callback.
                ad.showInteractionExpressAd(appActivity);
                TTInsertAdOpen = true;

            }
        });
        // Only ads whose interaction type is download get the download listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                // Makes the flag flip only once, on the first progress callback.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;

                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {


            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {


            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

}
