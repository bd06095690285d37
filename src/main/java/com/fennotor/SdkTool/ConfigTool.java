/*
 * Reads remote config values and pushes chosen keys to the game. setCnfName supplies the key
 * lists. initConfig sets up YFRemoteConfig with manual activation: onFetchComplete activates the
 * fetched config, and onActiveComplete then re-reads the values. updateValues runs after init,
 * after each activation and after each key-list change. It does nothing until initConfig sets
 * hadInit, and reads nothing while the base list is empty. Each value found goes to the script as
 * a "cloudCnf" callback carrying key#value.
 */
package com.fennotor.SdkTool;

import android.util.Log;

import com.cocos.game.AppActivity;
import com.cocos.game.CocosJsbBridge;
import com.zenratra.sdk.cconfig.RemoteConfigSettings;
import com.zenratra.sdk.cconfig.YFRemoteConfig;
import com.zenratra.sdk.cconfig.listener.ABTestConfigChangedListener;
import com.zenratra.sdk.cconfig.listener.ConfigStatusChangedListener;
import com.zenratra.sdk.cconfig.utils.YLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigTool {

    private static final String TAG = "=ConfigTool=";
    /**
     * Key lists set by setCnfName: base keys, map prefixes and map suffixes. All three start
     * empty.
     */
    private String[] cnfName =  {};
    private String[] mapName =  {};
    private String[] mapKeys =  {};
    private AppActivity mActivity;

    private boolean hadInit = false;

    public ConfigTool(AppActivity appActivity) {
        mActivity = appActivity;
    }

    public void initConfig(){
        Log.i(TAG,"初始化进入");

        YLog.setDebug(true);//开启远程配置打印
        RemoteConfigSettings configSettings = new RemoteConfigSettings.Builder()
                .setAutoUpdateModeEnabled(false)    // 关闭自动补拉更新
                .build();
        YFRemoteConfig.getInstance().setConfigSettings(configSettings);	//在调用init()之前设置
        // 云控配置状态监听
        ConfigStatusChangedListener mStatusChangedlistener  = new ConfigStatusChangedListener() {
            @Override
            public void onActiveComplete() {
                // 配置激活完成，刷新游戏参数
                Log.i(TAG,"云控配置有更新 onActiveComplete = ");
                ConfigTool.this.updateValues();
            }

            @Override
            public void onFetchComplete() {
                // 配置拉取完成，手动激活
                Log.i(TAG,"手动激活成功onFetchComplete");
                // Auto update is off, so a fetched config only takes effect after this explicit
                // activation, which in turn fires onActiveComplete.
                YFRemoteConfig.getInstance().activeFetchConfig();
            }
        };
        YFRemoteConfig.getInstance().setOnNewConfigfecthed(mStatusChangedlistener);

        //设置检测AB测试参数是否有更新，在init()之前设置
        YFRemoteConfig.getInstance().setABTestEnble(true);
        YFRemoteConfig.getInstance().setABTestOnNewConfigfecthed(new ABTestConfigChangedListener() {
            @Override
            public void onActiveComplete() {
                Log.d(TAG, ">>> 当前ab测试实验变量有更新");
            }
        });

        YFRemoteConfig.getInstance().init(mActivity);

        // hadInit is set before the first updateValues so its guard lets the call through. Key
        // lists set earlier by setCnfName are read at this point.
        hadInit = true;
        updateValues();
    }

    public void setCnfName(String json){
        try {
            Log.i(TAG,"设置配置名称列表:" + json );
            // A missing base, map or mapCnf field throws JSONException, which is only printed.
            // updateValues is then skipped.
            JSONObject myjson = new JSONObject(json);

            System.out.println("ConfigTool 准备sdk base: " + myjson.getString("base"));
            System.out.println("ConfigTool 准备sdk map: " + myjson.getString("map"));
            System.out.println("ConfigTool 准备sdk mapCnf: " + myjson.getString("mapCnf"));

            cnfName = jsonArrayToStringArray(myjson.getJSONArray("base"));
            mapName = jsonArrayToStringArray(myjson.getJSONArray("map"));
            mapKeys = jsonArrayToStringArray(myjson.getJSONArray("mapCnf"));

            System.out.println("ConfigTool22 准备sdk base: " + cnfName);
            System.out.println("ConfigTool 22准备sdk map: " + mapName);
            System.out.println("ConfigTool2 准备sdk mapCnf: " + mapKeys);

            updateValues();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static String[] jsonArrayToStringArray(JSONArray jsonArray) throws JSONException {
        String[] stringArray = new String[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            stringArray[i] = jsonArray.getString(i);
        }
        return stringArray;
    }

    private void updateValues(){
        if( hadInit == false){
            Log.e(TAG,"还没有初始化");
            return;
        }
        Log.e(TAG,"刷新游戏的云控参数");

        // Map keys and the fixed keys below are read only when at least one base key is set.
        if( cnfName.length > 0 ){

            for (int i = 0; i < cnfName.length; i++) {
                getCnf(cnfName[i]);
            }

            // Joins every prefix with every suffix. For example, map [a,b] with mapCnf [1,2] reads
            // a1, a2, b1 and b2.
            for (int i = 0; i < mapName.length; i++){
                for (int j = 0; j < mapKeys.length; j++){
                    getCnf( mapName[i] + mapKeys[j] );
                }
            }

            // Also reads repay_1 through repay_50, then first_pass and cheat.
            for (int i = 1; i <= 50; i++){
                getCnf("repay_"+ i );
            }

            getCnf("first_pass");
            getCnf("cheat");
        }
    }

    private void getCnf(String key){
        String defaultValue = "none";
        //优先取试验变量，如果没有试验变量，则返回自己设置的云控参数。
        String value = YFRemoteConfig.getInstance().getABTestValue(key,defaultValue );
        // An A/B value wins unless it is null, the "none" default or "{}". Otherwise the plain
        // config value is used, and if that is null nothing is sent.
        if((value != null) && !defaultValue.equals(value) && !"{}".equals(value) ){
            Log.i(TAG,"云控配置 ab测试 存在:" + key + "   value= " + value );
            backToGame(key, value);
            return;
        }

        value = YFRemoteConfig.getInstance().getConfigValue(key);
        if (value != null) {
            Log.i(TAG,"云控配置 存在:" + key + "   value= " + value );
            backToGame(key, value);
        } else {
            Log.i(TAG,"云控配置 失败:" + key);
        }
    }

    private void backToGame(String key,String val){
        // The value is appended after "#" exactly as received.
        CocosJsbBridge.backFunc("cloudCnf", key + "#" + val );
    }
}
