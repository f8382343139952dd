/*
 * Holds the game center's server addresses and the script names that OkhttpTool.post appends to
 * REQUEST_URL, plus two helpers that subclasses share. addHeadMap builds the device and session
 * headers attached to every post, reading the stored account and session ids from the user_info
 * preferences. isConnect is the network gate that post and both download methods check before
 * sending anything. Endpoint names are plain strings, so two constants with the same text, such as
 * MY_IN and GET_MYIN, name the same request wherever a method name is compared.
 */
package com.dorvovik.GameCenter.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorvovik.GameCenter.util.CommonUtil;
import com.dorvovik.asdk.tool.SharedPreferencesTool;

import fly.fish.tools.FilesTool;

import java.util.HashMap;
import java.util.Map;

/**
 * OkhttpTool extends this class, inheriting the constants and calling addHeadMap on its singleton
 * instance.
 */
public class HttpTool {
    /** The game center server's host and port; the system property gamecenter.host points the app at another one. */
    public final static String HOST = System.getProperty("gamecenter.host", "203.0.113.10:8084");

    /**
     * Base for every request: a method name such as INIT turns into DEFAULT_HTTP_URL +
     * "getinit.php".
     */
    public final static String DEFAULT_HTTP_URL = "http://" + HOST + "/datainterface/";

    /**
     * Not final, so it can be pointed at another base at run time; post reads it while building
     * each request, so a change affects only later calls.
     */
    public static String REQUEST_URL = HttpTool.DEFAULT_HTTP_URL;

    /** 根目录地址*/
    public static final String BASE_URL ="http://" + HOST + "/datainterface/";

    /** 邀请注册地址*/
    public static final String INVITE_URL ="http://203.0.113.20:9801/register.aspx";

    /** ASDK回调根目录地址*/
    public static final String ASDK_PAYBACK_URL = "http://" + HOST + "/outerinterface/zsrecpay.php";

    /** ASDK登录后通知游戏服*/
    public final static String LOGIN_ASDK_TO_ZZB = "othersdkloginvalid.php";

    /**
     * One of the names in post's no-dialog list, so this request runs without the loading dialog.
     */
    public final static String SPLASH_ADV_METHOD = "getindexactivity.php";

    /** 初始化*/
    public final static String INIT = "getinit.php";

    /** 获取游戏列表*/
    public final static String GET_ALL_GAME = "getgameindexnew.php";

    /** 获取新品上架列表*/
    public static String NEW_GAME_METHOD = "getnewarrival.php";

    /** 获取个性化展示游戏列表*/
    public final static String CUSTOM_GAME_METHOD = "getcustomgame.php";

    /** 获取游戏广告信息*/
    public final static String GAME_ADV_METHOD = "getindexad1.php";

    /** 获取私有游戏*/
    public final static String GET_PRIVATE_GAME = "getnonintermodalgame.php";

    /** 获取特殊功能信息*/
    public final static String GET_SPECIAL_METHOD = "getspecial.php";

    /** 获取夺宝商品列表*/
    public final static String GET_COMMODITY_METHOD = "getindianalist.php";

    /** 获取即将揭晓商品*/
    public final static String GET_ANNOUNCE_INFO_METHOD = "getindianasoonopen.php";

    /** 获取礼包激活码*/
    public final static String GET_GIFT = "getgiftactivecodenew1.php";

    /** 获取地址*/
    public final static String GET_ADDR_METHOD = "getaddr.php";

    /** 充值明细*/
    public final static String GET_RECHARGE_DETAIL = "getpaydetails.php";

    /** 注册明细*/
    public final static String GET_REGIST_DETAIL = "getregdetails.php";

    /**
     * Not in post's no-dialog list, so requesting it shows the loading dialog whenever an Activity
     * was supplied.
     */
    public final static String GET_REC_INFO = "getrecinfo.php";

    /** 获取个人中心页面*/
    public final static String GET_USER_INFO = "getaccountuserinfo.php";

    /** 获取特殊页面详情信息*/
    public final static String GET_SPECIAL_INFO = "getspecialinfo1.php";

    /** 获取游戏详情*/
    public final static String GET_GAME_DETAIL = "getgamedetails.php";

    /** 获取任务列表*/
    public final static String GET_MISSION = "postdrawtasks.php";

    /** 获取新任务*/
    public final static String NEW_MISSION = "gettasksinfo.php";

    /** 获取已领取任务*/
    public final static String COMPLETE_MISSION = "getfinishedtasks.php";

    /** 获取未领取任务*/
    public final static String NO_COMPLETE_MISSION = "getunfinishedtasks.php";

    /** 领取任务*/
    public final static String POST_COMPLETE_MISSION = "postfinishtasks.php";

    /** 获取任务收入明细*/
    public final static String GET_GAIN = "posttasksintegration.php";

    /** 获取任务详情*/
    public final static String MISSION_DETAIL = "gettasksdetails1.php";

    /** 获取游戏分类列表*/
    public final static String GET_GAME_CATEGORY = "getclassificationgame.php";

    /** 获取单个游戏礼包列表（已登录）*/
    public final static String GET_ONE_GIFT_LIST_LOGIN = "getgameopengiftlist1.php";

    /** 获取单个游戏礼包列表（未登录）*/
    public final static String GET_ONE_GIFT_LIST_NO_LOGIN = "getgameopengiftlistnosign1.php";

    /** 获取礼包列表*/
    public final static String GIFT_INFO = "getgiftlistpub1.php";

    /** 获取用户兑换记录*/
    public final static String GET_MYGIFT = "getcodeboxinfo.php";

    /** 上传新地址*/
    public final static String POST_ADDRESS = "postaddress.php";

    /** 获取地址列表*/
    public final static String GET_ADDRESS = "getrpaddresslist.php";

    /** 更新地址*/
    public final static String UPDATE_ADDRESS = "postupaddress.php";

    /** 删除地址*/
    public final static String DELETE_ADDRESS = "postdladdress.php";

    /** 获取夺宝商品详情*/
    public final static String GET_INDIANA_DETAILS = "getindianadetails1.php";

    /** 获取夺宝往期*/
    public final static String MY_IN = "getindianaforme.php";

    /** 获取用户夺宝记录*/
    public final static String GET_MYIN = "getindianaforme.php";

    /** 获取幸运环信息*/
    public final static String LUCKY_LIST = "getluckdrawlist1.php";

    /** 查询幸运环结果*/
    public final static String LUCKY_RESULT = "postluckdraw1.php";

    /** 获取搜索列表*/
    public final static String GET_SEARCH_LIST = "getselcontent1.php";

    /** 获取消息列表*/
    public final static String MSG_INFO = "getmessagepush.php";

    /**
     * 提交用户意见
     */
    public final static String SUBMIT_FEEDBACK = "postuserfeedback.php";
    /**
     * 获取手机屏幕类型对应的apk类型*/
    public final static String SPECIAL_PACKAGE = "getpackagename.php";
    /**
     * apk更新*/
    public final static String APP_UPDATE = "appupdatenew.php";
    /** 检查游戏更新*/
    public final static String CHECK_UPDATE_GAME = "getindexcontentforpub.php";
    /** 获取商品兑换方式*/
    public final static String GET_EXCHANGE_LIST = "getsettlewaylist.php";
    /** 查询用户中是否有支付宝信息*/
    public final static String GET_USER_EXCHANGE_LIST = "getsettlewaylistforuser.php";
    /** 提交支付宝兑换信息*/
    public final static String ALIPAY_EXCHANGE = "postsettlerequest.php";

    /** 提交个人信息*/
    public final static String UPLOAD_USER_INFO = "postprivateinfo.php";

    /** 领取银币*/
    public final static String CHANGE_SILVER = "chargesilvercoin.php";

    /** 上传手机号和邀请人*/
    public final static String UPLOAD_PHONE = "postusermobile.php";

    /** 检验手机号有没有被使用*/
    public final static String CHECK_USER_PHONE= "getmobstate.php";

    /** 获取我的订单列表*/
    public final static String MYORDER_INFO = "getmyorderlist.php";

    /** 赠送银币*/
    public final static String SEND_SILVER= "presentsilvercoin.php";

    /** 上传用户头像*/
    public final static String UPLOAD_USER_ICON = "iconuploading.php";


    /**
     * base header
     * @param context
     * @return
     */
    protected Map<String,String> addHeadMap(Context context) {

        // A new map is built on each call, so a caller may change the returned map without
        // affecting later requests.
        Map<String,String> head = new HashMap<>();

        // Before any login both ids fall back to "0", so moby_accid and moby_sessid are still
        // sent, just with "0" as their value.
        SharedPreferencesTool spTool = SharedPreferencesTool.Builder.build(context, "user_info");
        String accountId = (String) spTool.get("accountid", "0");
        String sessionId = (String) spTool.get("sessionid", "0");

        // moby_auth passes the result of getIMEI(context) through getIMEI a second time, while
        // moby_imei carries the result of the first call.
        head.put("moby_auth", CommonUtil.getIMEI(CommonUtil.getIMEI(context)));
        head.put("moby_imei", CommonUtil.getIMEI(context));
        head.put("moby_sdk", "android");
        head.put("moby_op", CommonUtil.getProvidersName(context));
        head.put("moby_ua", CommonUtil.getPhoneModel());
        head.put("moby_pb", FilesTool.getPublisherStringContent());
        // getVersionCode() + "" turns the number into text, e.g. 12 becomes "12", because header
        // values are strings.
        head.put("moby_bv", AppInfoTool.getInstance(context).getVersionCode() + "");
        head.put("moby_sv", ConstantTool.gc_sv);
        // The same fixed game id goes out with every request, whatever screen sends it.
        head.put("moby_gameid", "100079100130");
        head.put("moby_accid", accountId);
        head.put("moby_sessid", sessionId);
        return head;
    }

    //判断网络状态
    public static boolean isConnect(Context context){
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取网络连接管理的对象
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // first; a network that exists but is still connecting fails isConnected().
        if (info != null && info.isConnected()) {
            // Only Wi-Fi and mobile data count; any other connected type, such as Ethernet or
            // Bluetooth, falls through to false, and callers then show the offline toast instead
            // of sending.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }else {
                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return true;
                }
            }
        }
        return false;

    }
}
