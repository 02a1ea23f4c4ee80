/*
 * Reports user actions to a statistics endpoint through the shared HTTP API. The general method
 * sends one fire-and-forget request that carries the action details plus the org id, device IMEI
 * and model. The button variant fills in a fixed path and type.
 */
package com.briralia.handshop.helper;

import android.os.Build;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.HandshopApplication;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.utils.ImeiUtil;

public class ActionStatisticsHelper {


    public static void sendActionChangeRequest( String actionPath, String actionType, String defaultStr,
                                                          String dynamicStr,String link,String keywords,String capacityModuleId,String modelId,
                                                          String activityId,String resourceId,String templateKey){

        // The endpoint is chosen by `Config.isDebugMode`. The org id is turned into text by
        // concatenation. `AccountHelper.getUser()` must return a user, or `getOrgId` fails. The
        // `null` after `dynamicStr` fills a parameter slot of the API call that this method never
        // sets.
        HttpApiService.sendSimpleRequest(HttpApiService.api.sendClickActionStatistics(
                Config.isDebugMode ? "https://test-data.stats.example" : "https://data.stats.example" ,
                actionPath,
                "from_android",
                AccountHelper.getUser().getOrgId() + "",
                ImeiUtil.getImei(HandshopApplication.getContext()),
                android.os.Build.MODEL,
                defaultStr,
                dynamicStr, null,
                actionType,
                link,
                keywords,
                capacityModuleId,
                modelId,
                activityId,
                resourceId,
                templateKey));
    }

    public static void sendDynamicBtnActionChangeRequest(String defaultStr, String dynamicStr,String link){
        // Button actions always use path "/btn" and type "5", with every field after `link` left
        // null.
        sendActionChangeRequest("/btn", "5", defaultStr, dynamicStr,link,null,null,null,null,null,null);
    }

    public static void sendDynamicBtnActionChangeRequest(){

    }

    public static void sendDynamicEditActionChangeRequest(){

    }


    /**
     * 搜索钩子
     */
    public static void sendDynamicSearchActionChangeRequest(){

    }


}
