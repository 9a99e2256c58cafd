/*
 * Cocos2d-x activity that stores itself in a static field on creation and exposes two static entry
 * points taking raw argument strings. test only writes a log line, while ttInit parses its
 * argument as a JSON object with Gson and logs the object's appId field.
 */
package com.elleLio.ad.ttAd;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;

// 穿山甲初始化管理器
public class TTInitPlugin extends Cocos2dxActivity {
    private static TTInitPlugin app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        Log.d("[TTInitPlugin]", "onCreate");
    }

    public static void test(String rawArgs) {
        Log.d("[TTInitPlugin]", "test");
    }

    /**
     * Expects rawArgs to be a JSON object with a string appId; for example {"appId":"abc"} logs
     * "ttInit: abc".
     */
    public static void ttInit(String rawArgs) throws JSONException {
        JsonParser parser = new JsonParser();  //创建JSON解析器
        JsonObject object = parser.parse(rawArgs).getAsJsonObject();  //创建JsonObject对象
        if(null != object){
            Log.i("[TTInitPlugin]", "ttInit: " + object.get("appId").getAsString());
        }else{
            Log.i("[TTInitPlugin]", "rawArgs error: ");
        }
    }
}
