/*
 * Holds the server endpoint paths the app calls, one String constant per endpoint, grouped by
 * comments into system, user, task, withdrawal, mentor, diamond and statistics calls. Each value
 * is a relative path starting with "/" and holds no host. The first segment names the server
 * module, such as /sys, /user, /task, /activity, /usercenter, /tixian, /weixin, /mentor, /zuanshi
 * or /count. The strings match the path argument that OkHttpManger's methods pass, together with
 * pathArgs, to NetConfig.getUrl. Only USER_FIND_URSER contains the placeholders {0} and {1}; every
 * other path is complete as written.
 */
package com.android.base.net;

/**
 * The constants are compile-time String literals, so Java inlines their values into the classes
 * that read them; after a path changes, those callers must be recompiled as well, not only this
 * class. Each value is used exactly as written, so editing any character, even in segments like
 * "daownload", "peson" or "puplil", changes which endpoint is requested.
 */
public final class UrlCtrl {

//注册短信验证码
    public static final String SEND_PHONE_CODE = "/sys/send/phone/code";
    //sys/bingding/phone
    public static final String BINGDING_PHONE = "/sys/bingding/phone";
    // 获取检测更新 升级
    public static final String CHECK_APK_UPDATE = "/sys/check/apk/update";
    // 广告分类列表
    public static final String SYS_AD_ACT_LIST = "/sys/home/ad/act/list";
    //其他列表获取广告接口
    public static final String SYS_OTHER_ADINFO = "/sys/otherlist/adinfo/bytype";
    //获取开屏广告（欢迎页面图片）
    public static final String SYS_WELCOME_LIST = "/sys/appinto/welcome/infolist";

    // 采集设备信息
    public static final String GATHER_DEVICE_INFO = "/sys/gather/device/info";

    // 应用列表
    public static final String USER_APP_LIST = "/user/user/app/list";
    // 主页任务列表
    public static final String SYS_OTHER_LIST = "/user/get/mainrecommend/tasklist";
    //高额作战基础任务列表
    public static final String APP_DASK_GAOE = "/task/task/mainlist/gaoe";

    //高额作战基础任务详情
    public static final String APP_DASK_GAOE_DETAEL = "/task/task/details/gaoe";
    //基础任务接取
    public static final String FINISH_DASK_GAOE = "/task/finish/taketask/gaoe";
    //基础任务 - 试玩基础任务列表
    public static final String APP_DASK_SHIWAN = "/task/task/mainlist/shiwan";
    //基础任务 - 试玩基础任务列表详情
    public static final String APP_DASK_SHIWAN_DETAIL = "/task/task/details/shiwan";
    //试玩接取接口
    public static final String FINISH_DASK_SHIWAN_DETAIL = "/task/finish/taketask/shiwan";
    //新手专享接口
    public static final String NEWCOMER_ECLUSIVE = "/activity/getdetails/newcomer/eclusive";
    //新手接取接口
    public static final String FINISH_ECLUSIVE = "/activity/finish/newcomer/eclusive";

    //基础任务 - 截图基础任务列表
    public static final String APP_DASK_JITEU = "/task/task/mainlist/jietu";
    //基础任务 - 截图详情任务列表
    public static final String APP_DASK_JITEU_DETAIL = "/task/task/details/jietu";
    //截图接取接口
    public static final String FINISH_DASK_JIETU = "/task/finish/taketask/jietu";
    //基础任务 - 签到基础任务列表
    public static final String APP_DASK_QIANDAO = "/task/task/mainlist/qiandao";
    //基础任务 - 签到详情任务列表
    public static final String APP_DASK_QIANDAO_DETAIL = "/task/task/details/qiandao";
    //签到接取接口
    public static final String FINISH_DASK_QIANDAO_DETAIL = "/task/finish/taketask/qiandao";
    // 获取七牛 上传tocken
    public static final String APP_QINIU_TOKEN = "/task/qiniu/uptoken";
    // 用户通过设备登录
    public static final String USER_LOGIN_BYMAC = "/user/login/byuuid";

    // 获取用户信息
    public static final String USER_FIND_URSER = "/user/find/user/{0}/{1}";
    //更新用户头像 昵称
    public static final String HEADIMG_NICK = "/usercenter/user/headimg/nick";
    // 我的 - 个人中心 访问
    public static final String USER_HOMEPAGE_INFO = "/user/homepage/peson/info";
    //我的 - 我的消息-消息中心
    public static final String MESSAGE_CENTER = "/usercenter/user/message/center";
    //已读消息
    public static final String MESSAGE_red = "/usercenter/user/read/message";
    //我的 - 收益流水记录分页
    public static final String INCOME_FLOW_JILU = "/usercenter/user/income/flow";
    // 分享微信
    public static final String SHARE_WEIXIN = "/activity/record/share/weixincircle";
    //一元提现 - 微信
    public static final String TIXIAN_ONEYUAN_TIXIAN_WX = "/activity/weixin/oneyuan/tixian";
    //一元提现 - 支付宝
    public static final String TIXIAN_ONEYUAN_TIXIAN_ZHIFUBAO = "/activity/zhifubao/oneyuan/tixian";
    //金额分类 - 获取微信金额
    public static final String TIXIAN_ONEYUAN_WEIXIN = "/activity/category/weixin/oneyuan";
    //金额分类 - 获取支付宝金额
    public static final String TIXIAN_ONEYUAN_ZHIFUBAO = "/activity/category/zhifubao/oneyuan";
    //微信提现种子用户 - 绑定信息的安卓版微信提现绑定审核接口-->
    public static final String TIXIAN_WEIXIN_SEED = "/tixian/weixin/tixian";
    //微信提现 - 微信提现获取金额
    public static final String TIXIAN_WEIXIN_SET = "/tixian/category/weixin";
    //支付宝提现种子用户 - 绑定信息的安卓版支付宝提现绑定审核接口
    public static final String TIXIAN_ZHUFUAO_SEED = "/tixian/zhifubao/tixian";
    //支付宝提现 - 支付宝提现获取金额
    public static final String TIXIAN_ZHUFUAO_SET = "/tixian/category/zhifubao";

    //提现记录
    public static final String TIXIAN_FLOW_JILU = "/tixian/user/tixian/flow";
    //微信绑定
    public static final String USEIFNO_WEIXIN_BANGDING = "/weixin/gongzhonghao/bingding/weixin";
    //获取公众号二维码
    public static final String USEIFNO_WEIXIN_QRCODE = "/mentor/get/gzh/qrcode";
    //师傅信息
    // 获取个人信息
    public static final String MENTOR_HOME_INFO = "/mentor/home/info";
    //获取当前用户我的徒弟信息分页
    public static final String MENTOR_disciple_list = "/mentor/get/disciple/list";
    //师傅下面收徒的信息
    public static final String MENTOR_PUPLIL_LIST = "/mentor/get/puplil/list";
    //获取当前用户我的徒弟或我的徒孙统计
    public static final String MENTOR_PUPLIL_COUNT = "/mentor/get/puplil/count";
    //  我的师傅奖励
    public static final String mentor_shoutu_lever_bonus = "/mentor/accept/shoutu/lever/bonus";
    //获取当前用户的邀请码
    public static final String mentor_userinited_info = "/mentor/match/userinvited/info";
    //获取用户的用户等级
    public static final String MENTOR_USERLEVER = "/mentor/get/userlever/view";
    //钻石广场列表接口
    public static final String DIAMOND_LIST = "/zuanshi/view/get/zuanshi/list";
    //钻石广场详情接口
    public static final String DIAMOND_DETAIL = "/zuanshi/view/get/details/zuanshi";
    //钻石广场接取接口
    public static final String DIAMOND_FINISH = "/zuanshi/view/award/zuanshi/childtask";
    //小游戏接取接口
    public static final String ZUANSHI_XIAOYOUXI = "/zuanshi/view/award/zuanshi/xiaoyouxi";
    //领取新手红包
    public static final String FINISH_XINSHOUTASK = "/activity/finish/xinshou/hongbao";
    //新手红包详情接口
    public static final String XINSHOU_HONGBAO_DETAIL = "/activity/getdetails/xinshou/hongbao";
    //收徒详情接口
    public static final String SHOUTU_DETAIL_URL = "/activity/shoutu/view/details";
    //领取收徒奖励接口
    public static final String SHOUTU_PRIZE_URL = "/activity/accept/theshoutu/prize";
    //高额基础任务下载开始
    public static final String statistical_gaoe_down = "/count/mark/beging/daownload/gaoe";
    //高额基础任务下载完成
    public static final String statistical_gaoe_down_finish = "/count/mark/finish/daownload/gaoe";
    //高额基础任务安装成功
    public static final String statistical_gaoe_success_installed = "/count/mark/success/installed/gaoe";
    //试玩基础任务下载开始
    public static final String statistical_shiwan_down = "/count/mark/beging/daownload/shiwan";
    //试玩基础任务下载完成
    public static final String statistical_shiwan_down_finish = "/count/mark/finish/daownload/shiwan";
    //试玩基础任务安装成功
    public static final String statistical_shiwan_success_installed = "/count/mark/success/installed/shiwan";

}
