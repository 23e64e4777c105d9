/*
 * Builds the full URLs of the mobile service's endpoints from one base address read from shared
 * preferences. The constructor takes the stored "serverAddress", keeps it in the static
 * DEFAULT_BASE_IP, then joins it with the fixed service path and each endpoint name into public
 * fields that callers read after construction.
 */
package com.gw.gdsystem.workguangdongmanagersys.util;

import android.content.Context;
import android.text.TextUtils;

public class Config {
    private Context context;

    public String server;   //根地址
    public String picUri;   //图片根地址
    public String Login;
    public String GetInspectSite;
    public String GetInspectTask;
    public String PostInspectInfo;
    public String PostNFCCode;
    public String GetAlarmList;
    public String GetAlarmUndealcount;
    public String GetRepairUndealcount;
    public String GetInspectInfoCount;
    public String GetRepairDealcount;
    public String GetLZAlarmDetial;
    public String GetRepairList;
    public String PostUTLZAlarm;
    public String PostRepair;
    public String GetRepairInfo;
    public String GetInspectList;
    public String GetInspectListCount;
    public String GetInspectInfo;
    public String GetAllUndealRepair;
    public String UploadImage;
    public String GetAllServer;
    public String GetApkVersion;

    public static String DEFAULT_BASE_IP="";

    public Config(Context context){
        String ip = SPUtils.getInstance(context).getString("serverAddress","");
        // An empty or missing stored address leaves DEFAULT_BASE_IP as it was, so a value set by
        // an earlier Config carries over; with neither, every URL starts with the bare service
        // path.
        if(!TextUtils.isEmpty(ip))
        {
            DEFAULT_BASE_IP = ip;
        }
        this.context = context;
        SPUtils.getInstance(context).getString("ip", "www.host.example");
        SPUtils.getInstance(context).getString("port","2001");

        // The endpoints built below with a trailing slash leave room for a caller to append a path
        // segment, e.g. GetAlarmList plus an id; the others are complete as they stand.
        server = DEFAULT_BASE_IP+"/wcf/serviceMobileClient.svc/webHttp/";
        picUri = DEFAULT_BASE_IP+"/";

        Login = server + "Login";
        GetInspectSite = server + "GetInspectSite";
        GetInspectTask = server + "GetInspectTask/";
        PostInspectInfo = server + "PostInspectInfo";
        PostNFCCode = server + "PostNFCCode";
        GetAlarmList = server + "GetAlarmList/";
        GetAlarmUndealcount = server + "GetAlarmUndealcount";
        GetRepairUndealcount = server + "GetRepairUndealcount";
        GetInspectInfoCount = server + "GetInspectInfoCount";
        GetRepairDealcount = server + "GetRepairDealcount";
        GetLZAlarmDetial = server + "GetLZAlarmDetial/";
        GetRepairList = server + "GetRepairList/";
        PostUTLZAlarm = server + "PostUTLZAlarm";
        PostRepair = server + "PostRepair";
        GetRepairInfo = server + "GetRepairInfo/";
        GetInspectList = server + "GetInspectList/";
        GetInspectListCount = server + "GetInspectListCount/";
        GetInspectInfo = server + "GetInspectInfo/";
        GetAllUndealRepair = server + "GetAllUndealRepair/";
        UploadImage = server + "UploadImage";
        GetAllServer = server + "GetAllServer";
        GetApkVersion = server + "GetApkVersion/1234";
    }
}
