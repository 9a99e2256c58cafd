// Stand-in for the ad SDK (an ad service is not rebuilt here): each load logs its slot, then answers on the main
// thread: onError when the slot has no code id, else the slot's ad count of placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private static final int ERROR_NO_CODE_ID = 40006;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress("loadBannerExpressAd", slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress("loadInteractionExpressAd", slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress("loadNativeExpressAd", slot, listener);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (refused("loadFullScreenVideoAd", slot, listener::onError)) {
            return;
        }
        // This stub fetches nothing: where the SDK requests ads from its servers, it posts locally
        // built placeholders to the main looper.
        main.post(() -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        if (refused("loadFeedAd", slot, listener::onError)) {
            return;
        }
        main.post(() -> {
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTFeedAd());
            }
            listener.onFeedAdLoad(ads);
        });
    }

    private void loadExpress(String load, AdSlot slot, NativeExpressAdListener listener) {
        if (refused(load, slot, listener::onError)) {
            return;
        }
        main.post(() -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    private interface ErrorListener {
        void onError(int code, String message);
    }

    private boolean refused(String load, AdSlot slot, ErrorListener listener) {
        Log.i("[TTAdNative]", load + ": codeId=" + slot.codeId + ", adCount=" + slot.adCount
                + ", express=" + slot.expressWidth + "x" + slot.expressHeight + "dp, orientation=" + slot.orientation);
        // Only a null or empty code id fails in this stub; nothing else in the slot is checked.
        if (slot.codeId != null && !slot.codeId.isEmpty()) {
            return false;
        }
        main.post(() -> listener.onError(ERROR_NO_CODE_ID, "no code id in the slot"));
        return true;
    }
}
