/*
 * Application subclass that, when the process starts, stores itself in a static field and then
 * sets up the ad SDK holder, UMConfigure analytics, Tracking, AppLog and the UpdateManager in that
 * order, ending with log lines of device identifiers. getApplication hands out the stored instance
 * to code that has no Context of its own.
 */
package com.elleLio.ad;

import android.app.Application;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.elleLio.ad.ttAd.TTAdManagerHolder;
import com.dsfy.cykjj.gf.R;
import com.lwy.smartupdate.Config;
import com.lwy.smartupdate.UpdateManager;
import com.reyun.tracking.sdk.Tracking;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

public class MyApplication extends Application {
    /**
     * Written only in onCreate, so it stays null until the framework has created the Application.
     */
    private static MyApplication myApplication;
    private static String TAG = "[MyApplication]";
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any SDK setup so that anything running later in this method, or
        // afterwards, can already reach this instance through getApplication.
        myApplication = this;
        // 穿山甲广告初始化
        TTAdManagerHolder.init(this);
        // 友盟数据统计分析初始化
        // 设置为调试模式，打开日志
        UMConfigure.setLogEnabled(true);
        // The app key and channel value come from string resources, so a build changes them
        // without code edits.
        UMConfigure.init(this,getString(R.string.umeng_appkey),getString(R.string.refer_id),UMConfigure.DEVICE_TYPE_PHONE,null);
        MobclickAgent.onEvent(this, "device_active");
        // 热云初始化
        Tracking.initWithKeyAndChannelId(this, getString(R.string.reyun_appkey), "_default_");
        // 穿山甲数据统计
        InitConfig config = new InitConfig(getString(R.string.tt_tj_id), getString(R.string.tt_tj_pkg));
        config.setUriConfig(0);
        config.setEnablePlay(true);
        //是否在控制台输出日志
        AppLog.setEnableLog(true);
        // AppLog.init must come after the config setters and setEnableLog above so that it
        // receives a fully prepared configuration.
        AppLog.init(this, config);
        Log.d(TAG, "AppLog: tt ad init");

        // 自更新
        Config updateConfig = new Config.Builder()
                .isDebug(true)
                .build(this);
        // The update config is built in debug mode from this Context before being handed to the
        // singleton UpdateManager.
        UpdateManager.getInstance().init(updateConfig);
        Log.i(TAG, "onCreate done");

        // 手机信息
        Log.d(TAG, "imei: " + DeviceConfig.getDeviceIdForGeneral(this));
        Log.d(TAG, "mac: " + DeviceConfig.getMac(this));
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static MyApplication getApplication(){
        return myApplication;
    }
}
