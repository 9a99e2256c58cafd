/*
 * Shows one native express ad, 250 dp wide and horizontally centred, in a container that show adds
 * to the activity's content view when it has no parent. init must run before show. show takes a
 * code id and an optional top padding in pixels as a string, clears the container and starts a
 * load. A new load destroys the previous ad, the rendered view replaces whatever the container
 * holds, and onDestroy destroys the last ad. close and a dislike choice empty the container
 * without destroying the ad.
 */
package org.cocos2dx.javascript.TTAD;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elleLio.ad.ttAd.TTAdManagerHolder;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;

/**
 * @description 自渲染广告
 */
public class TTNativeExpressManager {
    private AppActivity appActivity;
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    private FrameLayout mContainer;
    private static TTNativeExpressManager instance = null;
    private String TAG = "[TTNativeExpressManager]";
    private TTNativeExpressManager(){}
    public static synchronized TTNativeExpressManager getInstance() {
        if (instance == null) {
            instance = new TTNativeExpressManager();
        }
        return instance;
    }

    public void init(final AppActivity activity) {
        appActivity = activity;
        mContainer = new FrameLayout(activity);
        mContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity.getApplicationContext());
        TTAdManagerHolder.get().requestPermissionIfNecessary(activity);
        Log.d(TAG,"自渲染广告初始化");
    }
    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. density 3.0
     * and 250 dp gives 750.5, which becomes 750.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Changes views directly without posting, so it must be called on the UI thread. paddingTopStr
     * must be null or an integer string; anything else makes parseInt throw NumberFormatException.
     */
    public void show(String codeId,String paddingTopStr){
        Log.d(TAG,"自渲染广告show");
        // Checking the parent keeps repeated show calls from adding the same container twice.
        if(mContainer.getParent()==null){
            ViewGroup contentView = appActivity.findViewById(android.R.id.content);
            contentView.addView(mContainer);
        }
        int winViewWidth = AppActivity.getWidth(appActivity);
        int paddingTop =0;
        // A null string leaves the top padding at 0.
        if(paddingTopStr!=null){
            paddingTop = Integer.parseInt(paddingTopStr);
        }
        Log.d(TAG,"show: winViewWidth="+winViewWidth+"，x="+(winViewWidth-dip2px(appActivity,250))/2);
        // The left padding centres the 250 dp view, e.g. 1080 px wide at density 3.0 gives (1080 -
        // 750) / 2 = 165 px; bottom padding is 20 dp.
        mContainer.setPadding((winViewWidth-dip2px(appActivity,250))/2,paddingTop,0,dip2px(appActivity,20)) ;//此处大致示意，具体传多大替换成具体控件尺寸
        mContainer.removeAllViews();//防止重复添加
        // The 250 dp width here matches the 250 dp used in the left padding above.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1) // 请求广告数量为1到3条
                .setExpressViewAcceptedSize(250, 0) // 期望模板广告view的size,单位dp ,过大则无法展示到原生广告view,例如全面屏手机下的2244*1080可能显示左右边框也是一种效，果
                .setImageAcceptedSize(640, 320) // 这个参数设置即可，不影响模板广告的size
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load leaves the container empty.
                mContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if(ads == null || ads.size() == 0){
                    return;
                }
                else{
                    // The earlier ad is destroyed before being replaced, so at most one loaded ad
                    // is held.
                    if (mTTAd != null) {
                        mTTAd.destroy();
                    }
                    mTTAd = ads.get(0);
                    bindAdListener(mTTAd);
                    mTTAd.render();
                }

            }
        });
    }


    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d(TAG,"广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d(TAG,"广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d(TAG,"渲染失败");
            }

            // Clearing before adding keeps only the newest rendered view in the container.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d(TAG,"渲染成功");
                // 返回view的宽高 单位 dp
                mContainer.removeAllViews();
                mContainer.addView(view);//把广告加入到我们的容器里面
            }
        });

        // Choosing a dislike reason removes the view but does not destroy the ad.
        ad.setDislikeCallback(appActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                mContainer.removeAllViews();//用户选择不喜欢原因后移除广告展示
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * Empties the container but leaves it attached and the ad alive; onDestroy releases the ad.
     */
    public void close(){
        mContainer.removeAllViews();
    }


    /**
     * Destroys the last loaded ad, if any; mTTAd still refers to it afterwards.
     */
    public void onDestroy() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

}
