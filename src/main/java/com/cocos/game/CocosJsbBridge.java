/*
 * Bridges a Cocos script layer and FennoTorSdk through JsbBridgeWrapper events. Init registers one
 * listener on "Ts2Jsb" that parses each JSON message into a CocosDataVo and picks a branch by its
 * name, mostly handing the string value on to an SDK call. The two backFunc overloads form the
 * return path: they wrap a name and a value in a CocosDataVo, serialize it with Gson and dispatch
 * it on "Jsb2Ts". The deviceLanguage and easpro_id branches use that return path to answer the
 * script directly.
 */
package com.cocos.game;

import android.util.Log;

import com.cocos.lib.JsbBridgeWrapper;
import com.google.gson.Gson;
import com.fennotor.FennoTorSdk;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Locale;

/**
 * Routes "Ts2Jsb" messages from script to FennoTorSdk by name, and sends replies back on
 * "Jsb2Ts" as a JSON CocosDataVo holding a name and a string value.
 */
public class CocosJsbBridge {


    // 全局打点事件名
    private static final String[] eventNamePoints = {"eas_iap","eas_level","eas_rank","eas_offline","eas_cost","eas_ppt","eas_feedb","eas_gain","runUserFirst","runUserInfo","runUserAdd"};

    //定义：方法:回调数字
    public static void backFunc(String name, int value) {
        // 发送事件到JS
        CocosDataVo dataVo = new CocosDataVo(name,String.valueOf(value));
        // The int is turned into its decimal string before wrapping, so the script always receives
        // a string value; backFunc("score", 42) sends the value "42".
        System.out.println(name + " jsb2cocos回调（数值回调）: " + value);
        Gson gson = new Gson();
        String jsonString = gson.toJson(dataVo);
        // Replies share the single "Jsb2Ts" channel, so the script tells them apart by the name
        // inside the JSON.
        JsbBridgeWrapper.getInstance().dispatchEventToScript("Jsb2Ts", jsonString );
    }

    /**
     * Prints the name and current value of each field declared directly on the object's runtime
     * class (inherited fields are not included) to standard output.
     */
    public static void printObjectFields(Object obj) {
        Class<?> clazz = obj.getClass();
        for (Field field : clazz.getDeclaredFields()) {
            try {
                // Opens private fields for reading; if this or the read fails, the stack trace is
                // printed and the loop moves on to the next field.
                field.setAccessible(true);
                System.out.println(field.getName() + ": " + field.get(obj));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //定义：方法:回调字符串
    public static void backFunc(String name, String value) {
        // 发送事件到JS
        CocosDataVo dataVo = new CocosDataVo(name,value);
        System.out.println(name + " jsb2cocos回调（字符回调）: " + value);
        Gson gson = new Gson();
        String jsonString = gson.toJson(dataVo);
        // Uses the same channel and JSON shape as the int overload; only the log text differs.
        JsbBridgeWrapper.getInstance().dispatchEventToScript("Jsb2Ts", jsonString );
    }


    /**
     * Registers the handler for every script message on "Ts2Jsb"; the replies it sends go out
     * through backFunc.
     */
    public static void Init(){

        JsbBridgeWrapper.getInstance().addScriptEventListener("Ts2Jsb",( String arg) -> {
            Log.e("ANDROID-get=cocos:", arg);

            Gson gson = new Gson();
            // The message must be a JSON object that maps onto CocosDataVo; name selects the
            // branch and value is the string argument for it.
            CocosDataVo cocosDataVo = gson.fromJson(arg, CocosDataVo.class);

            String funcName = cocosDataVo.getName();
            System.out.println("准备sdk funcName: " + funcName);

            String value = cocosDataVo.getValue();
            System.out.println("准备sdk value: " + value);

            //支付
            if (funcName.equals("pay")) {
                System.out.println("pay 支付开始sdk: " + funcName);
                // The value string is passed to the SDK purchase call unchanged; any result
                // reaches the script only if the SDK reports it elsewhere.
                FennoTorSdk.buyGoods(value);
            }

            //插屏广告加载 unlockInters
            else if (funcName.equals("unlockInters")) {
                System.out.println("unlockInters 加载插屏广告 " + funcName);
                // Unlike showInters, this call takes no argument, so the message value is ignored.
                FennoTorSdk.UnlockInters();
            }

            //广告函数
            //插屏广告
            else if (funcName.equals("showInters")) {
                System.out.println("showInters 插屏广告 " + funcName);
                FennoTorSdk.showInters(value);
            }

            //播放激励视频广告
            else if(funcName.equals("showVideo")){
                System.out.println("showVideo 激励视频广告 " + funcName);
                FennoTorSdk.showVideo(value);
            }

            //加载激励视频
            else if(funcName.equals("loadVideo")){
                System.out.println("loadVideo 加载激励视频广告 " + funcName);
                // Takes no argument; only the name matters for this message.
                FennoTorSdk.loadVideo();
            }

            //全局打点函数用value传字符串参数
            else if(Arrays.asList(eventNamePoints).contains(funcName)){
                System.out.println(" 打埋点  " + funcName);
                FennoTorSdk.runPoint(funcName,value);
            }

            ////// 功能函数
            //应用内评级
            else if (funcName.equals("rate")) {
                System.out.println("rate 评价 " + funcName);
                FennoTorSdk.rateGame();
            }
            //云控配置
            else if (funcName.equals("cloudCnf")) {
                System.out.println("cloudCnf 云控配置 " + value);
                // Passes the value to the SDK as the config name.
                FennoTorSdk.setCnfName(value);
            }

            //加入活动
            else if(funcName.equals("joinEPAct")){
                System.out.println("joinEPAct 请求加入EP活动 " + value);
                FennoTorSdk.joinEasproAct(value);
            }

            //查询展示活动
            else if(funcName.equals("fetchEPAct")){
                System.out.println("fetchEPAct 查询展示EP活动 " + value);
                FennoTorSdk.fetchEasproAct(value);
            }

            //提交玩家活动内容
            else if(funcName.equals("commitEPAct")){
                System.out.println("commitEPAct 提交本玩家EP活动内容 " + value);
                FennoTorSdk.commitEPAct(value);
            }

            //获取设备ID
            else if(funcName.equals("deviceID")){
                System.out.println("获取deviceID: " + funcName);

            }

            //获取设备语言
            else if(funcName.equals("deviceLanguage")){
                System.out.println("获取1 deviceLanguage: " + funcName);
                // Reads the language code of the JVM default locale, for example "en", and sends
                // it back under the name "deviceLanguage".
                String deviceLanguage = Locale.getDefault().getLanguage();
                System.out.println("获取2 deviceLanguage: " + deviceLanguage);
                CocosJsbBridge.backFunc(funcName,deviceLanguage);

            }

            //获取easpro_id
            else if(funcName.equals("easpro_id")){
                System.out.println("获取easpro_id: " + funcName);
                // Reads a static field on the SDK rather than calling it, so the reply reflects
                // whatever value is set at the moment the message arrives.
                String easpro_f = FennoTorSdk.easproID;
                // A reply is sent only when the id is set; when it is null the script gets no
                // answer and only the log line is written.
                if(easpro_f != null){
                    backFunc("easpro_id",easpro_f);
                }
                else{
                    System.out.println("获取easpro_id 失败！: " + funcName);
                }
            }

        });

    }

}
