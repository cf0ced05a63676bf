/*
 * Maps channel name strings to RegisterUrlVo values, each built from a numeric code and a short
 * tag. The first getChannelUrls call builds the map. Every later call returns that same HashMap,
 * so a change one caller makes to it is seen by all later callers.
 */
package com.elnora.ydh.hybrid.media;

import com.elnora.ydh.agents.data.bean.RegisterUrlVo;

import java.util.HashMap;

/**
 *渠道号 ChannelURL 对照表
 *
 */

public class ChannelUrlMap {

    /**
     * Shared by all callers, and null until getChannelUrls first runs.
     */
    static HashMap<String, RegisterUrlVo> channelUrls = null;

    public static HashMap<String, RegisterUrlVo> getChannelUrls(){
        // The entries are created only on the first call; looking up a key that is not in the
        // table yields null from get.
        if(channelUrls == null){
            channelUrls = new HashMap<>();
            channelUrls.put("UMENG_360_CHANNEL",new RegisterUrlVo("601100100010100001","360sc"));
            channelUrls.put("UMENG_ANZHI_CHANNEL",new RegisterUrlVo("602100100010100001","anzhisc"));
            channelUrls.put("UMENG_APPTAOBAO_CHANNEL",new RegisterUrlVo("605100100010100001","TAOBAOsc"));
            channelUrls.put("UMENG_APPXIAOMI_CHANNEL",new RegisterUrlVo("606100100010100001","xiaomisc"));
            channelUrls.put("UMENG_ASBAIDU_CHANNEL",new RegisterUrlVo("607100100010100001","baidusc"));
            channelUrls.put("UMENG_BRAND_CHANNEL",new RegisterUrlVo("608100100010100001"," "));
            channelUrls.put("UMENG_DEVELOPMENT_CHANNEL",new RegisterUrlVo("609100100010100001","DEVELOPMENT"));
            channelUrls.put("UMENG_DINGHUO123_CHANNEL",new RegisterUrlVo("610100100010100001","dinghuo123"));
            channelUrls.put("UMENG_HUAWEI_CHANNEL",new RegisterUrlVo("612100100010100001","huaweisc"));
            channelUrls.put("UMENG_MEIZU_CHANNEL",new RegisterUrlVo("613100100010100001","meizusc"));
            channelUrls.put("UMENG_MYAPP_CHANNEL",new RegisterUrlVo("614100100010100001","myappsc"));
            channelUrls.put("UMENG_TEST_CHANNEL",new RegisterUrlVo("615100100010100001","test"));
            channelUrls.put("UMENG_SIMULATION_CHANNEL",new RegisterUrlVo("617100100010100001","moni"));
            channelUrls.put("UMENG_SUNMI_CHANNEL",new RegisterUrlVo("618100100010100001","shangmisc"));
            channelUrls.put("UMENG_OPPO_CHANNEL",new RegisterUrlVo("619100100010100001","OPPOsc"));
            channelUrls.put("UMENG_VIVO_CHANNEL",new RegisterUrlVo("620100100010100001","VIVOsc"));
            channelUrls.put("UMENG_LENOVO_CHANNEL",new RegisterUrlVo("621100100010100001","lianxiangsc"));
            // To add a channel, add another put here; putting an existing key again replaces the
            // earlier value.
            channelUrls.put("UMENG_MYAPP_AD_CHANNEL",new RegisterUrlVo("614100100010100002","myapp_ad"));
        }
        return channelUrls;
    }
}
