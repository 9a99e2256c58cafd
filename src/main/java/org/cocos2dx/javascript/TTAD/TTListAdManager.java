/*
 * Requests up to three feed ads under a fixed code id each time show is called and logs the
 * outcome. No init is needed: the activity is passed per call, and each call creates a new loader.
 * The loaded ads are only counted in the log; nothing keeps or displays them.
 */
package org.cocos2dx.javascript.TTAD;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.elleLio.ad.ttAd.TTAdManagerHolder;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;

/**
 * @description 信息流
 */
public class TTListAdManager {

    private TTListAdManager(){}
    private static TTListAdManager instance = null;
    public static TTListAdManager getInstance() {
        if (instance == null) {
            instance = new TTListAdManager();
        }
        return instance;
    }

    public void show(final AppActivity activity) {

        // A new loader is created from the given activity on every call.
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(activity);
        // Asks for up to three ads with a 228 x 150 image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("942651710")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(228, 150)
                .setAdCount(3)
                .build();

        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {

                Log.i("loadFeedAd", "code: :" + code + "  message :" + message);
            }


            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // Null and empty lists are handled alike and only logged.
                if (ads == null || ads.isEmpty()) {
                    Log.i("loadFeedAd", "on FeedAdLoaded: ad is null!");
                } else {
                    Log.i("loadFeedAd", "FeedAdLoaded: ad is null!ads=" + ads.size());
                    if (ads.size() <= 0) {
                        return;
                    }
                }
            }

        });

    }


}
