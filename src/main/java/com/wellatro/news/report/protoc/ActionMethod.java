/*
 * Declares the integer action codes that identify user and app events in reports, as constants on
 * a source-retained annotation type. Each field of an annotation interface is implicitly public
 * static final, and each has a literal initializer, so every code is a compile-time constant that
 * callers can use anywhere an int is needed, including switch labels. Codes fall loosely into
 * numeric blocks by subject: user 80s, audio 100s, video 200s, channels 300s, comments and
 * profiles 900s, news groups 1100s, diagnostics 1800s, bubbles and dialogs 1900s, and a large
 * 3001–3255 block where most A_ names live.
 */
package com.wellatro.news.report.protoc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ActionMethod {
    /**
     * Entries are not sorted by value until ACTION_UNKNOWN, so search the whole list for a number
     * before adding a code. Neither this type nor Java rejects two names that share one value, or
     * an int that is outside this set.
     */
    int CLOSE_PLUGIN                                        = 2102;        // 关闭插件
    int OPEN_APP                                            = 1602;        // 打开app
    int READ_COMMENT                                        = 904;        // 阅读评论
    /**
     * User lifecycle codes form the run 80 to 88: create 80, start 81, stop 82, bind 83, unbind
     * 84, update 85, login result 86, complete login 87 and report status 88. They are declared
     * out of order, so look at the values rather than the positions to find a free one.
     */
    int UNBIND_USER                                         = 84;        // 解除绑定
    int UPDATE_USER                                         = 85;        // 更新用户信息
    /**
     * THUMB_UP_COMMENT (902) and COMMENT_THUMB_UP (1704) have mirrored names but different values.
     * Choosing one name over the other sends a different code, so confirm which value the
     * receiving side counts.
     */
    int THUMB_UP_COMMENT                                    = 902;        // 赞评论
    /**
     * PRESTRAIN_DOC 34, RELOAD_DOC 33 and PRELOAD_DOC 39 are three distinct codes in the 20–39
     * document block, not aliases. Picking the wrong one files the event under a different action.
     */
    int PRESTRAIN_DOC                                       = 34;        // 横滑预加载新闻
    int REPLY_COMMENT                                       = 903;        // 回复评论
    int CLOSE_VIDEO                                         = 205;        // 关闭视频
    /**
     * Audio playback codes run from 101 (start) through 102 pause, 103 resume, 104 next, 105
     * previous and 106 exit to 107, AUDIO_PLAYING_TIME. That last one is declared far below, among
     * the sorted names.
     */
    int EXIT_AUDIO                                          = 106;        // 退出口播
    int STOP_USER                                           = 82;        // 中止用户
    int BIND_USER                                           = 83;        // 绑定用户
    int OPEN_OTHER_APP                                      = 601;        // 打开其他app
    /**
     * STOP_APP 1 and START_APP 2 form a separate pair from CLOSE_APP 1601 and OPEN_APP 1602. A
     * sender must pick the pair its receiver expects, because the two pairs share no value.
     */
    int STOP_APP                                            = 1;        // 停止app
    int PAUSE_AUDIO                                         = 102;        // 暂停播放口播
    /**
     * CREATE_USER opens the user run at 80 and is the only entry in that run without a
     * description.
     */
    int CREATE_USER                                         = 80;
    /**
     * START_GIF is the only code in the 1000 block.
     */
    int START_GIF                                           = 1000;        // 阅读gif
    /**
     * PRELOAD_DOC 39 is the highest value in the document block that starts at SHARE_DOC 20.
     */
    int PRELOAD_DOC                                         = 39;        // 预加载的新闻
    int SHARE_COMMENT                                       = 906;        // 分享评论
    int COMMENT_THUMB_UP                                    = 1704;        // 评论点赞
    /**
     * DELETE_PROFILE_DETAIL 915 pairs with ENTER_PROFILE_DETAIL 914. Profile codes share the 900
     * block with comment codes, so the block mixes two subjects.
     */
    int DELETE_PROFILE_DETAIL                               = 915;        // 删除ProfileDetail
    /**
     * Video codes occupy 201 to 212 without a gap: start 201, stop 202, restart 203, load 204,
     * close 205, forward 206, related video 207, fullscreen 208, fetch more 209, double forward
     * 210, double rollback 211 and quality switch 212.
     */
    int START_VIDEO                                         = 201;        // 开始视频
    int BACKFROM_OTHER_APP                                  = 602;        // 从其他app回来
    int POP_BUBBLES                                         = 1901;        // 弹气泡
    /**
     * FAVORITE_DOC 21 and FAVORITE_CANCEL_DOC 22 are adjacent, as are THUMB_UP_DOC 23 and
     * THUMB_DOWN_DOC 24. Separate cancel codes for article thumbs, A_thumb_up_article_cancel 3080
     * and A_thumb_down_article_cancel 3086, sit in the 3000 block.
     */
    int FAVORITE_CANCEL_DOC                                 = 22;        // 取消收藏新闻
    /**
     * News group codes run from 1100 to 1106: create 1100, click 1101, update 1102, delete 1103,
     * share 1104, close 1105 and preview 1106. CLICK_CHANNELGROUP takes the next value, 1107.
     */
    int CREATE_GROUP                                        = 1100;        // 创建新闻组
    /**
     * FEEDBACK_PUSH_DOC 3174 and DELETE_PUSH_DOC 3175 have no A_ prefix, yet they fall inside the
     * 3001–3255 block. The prefix is therefore no sure guide to a code's range, and values in that
     * block must be checked against all names.
     */
    int FEEDBACK_PUSH_DOC                                   = 3174;        // PUSH框点不感兴趣
    /**
     * Diagnostic and reporting codes form the run 1801 to 1806: API report 1801, non-main-thread
     * action 1802, anti-spam 1803, ACTIVE_BY_MIUI_PUSH 1804, log 1805 and traceroute 1806.
     */
    int REPORT_LOG                                          = 1805;        // 上报日志
    /**
     * CLICK_URL 701 and SHARE_URL 702 are the only codes in the 700 block. CLICK_INNER_URL 38 and
     * VIEW_INNER_URL 37 are separate codes in the document block.
     */
    int CLICK_URL                                           = 701;        // 点击url
    int SHARE_URL                                           = 702;        // 分享url
    int INFO_ANTI_SPAM                                      = 1803;        // anti-spam
    int PREVIEW_GROUP                                       = 1106;        // 预览新闻组
    int DELETE_GROUP                                        = 1103;        // 删除新闻组
    int THUMB_DOWN_DOC                                      = 24;        // 反踩新闻
    int DELETE_DOC                                          = 28;        // 删除新闻
    int REPORT_STATUS                                       = 88;        // 上报状态
    int OPEN_DOWNLOAD_PAGE                                  = 1702;        // 打开下载页面
    /**
     * Channel codes run from 300 to 307: click 300, create 301, query 302, share 303, delete 304,
     * browse 305, regroup 306 and switch 307. DELETE_CHANNEL 304 is declared among the sorted
     * names further down.
     */
    int SHARE_CHANNEL                                       = 303;        // 分享频道
    int START_AUDIO                                         = 101;        // 开始播放口播
    int VIEW_INNER_URL                                      = 37;        // 查看内部链接
    /**
     * Word codes are QUERY_WORD 51, CLICK_WORD 52 and SELECT_WORDS 53.
     */
    int SELECT_WORDS                                        = 53;        // 选中词
    int DELETE_FAVORITE_TAG                                 = 2202;        // 删除收藏标签
    int SHARE_GROUP                                         = 1104;        // 分享新闻组
    int QUERY_CHANNEL                                       = 302;        // 查询频道
    int SHARE_DOC                                           = 20;        // 分享新闻
    /**
     * PAGE_TIME is the only code in the 1500 block. The separate duration codes
     * A_landingPageDuration 3013, A_picListDuration 3019 and A_picDetailDuration 3023 live in the
     * 3000 block.
     */
    int PAGE_TIME                                           = 1501;        // 页面时长
    int APPS_ON_DEVICE                                      = 3;        // 当前设备包含的所有包名
    int CLICK_GROUP                                         = 1101;        // 点击新闻组
    /**
     * The 1700 block runs from 1701 to 1705: related doc click, download page, deeplink
     * generation, COMMENT_THUMB_UP and source image click.
     */
    int GENERATE_DEEPLINK_URL                               = 1703;        // 生成deeplink链接
    int START_APP                                           = 2;        // 启动app
    int COMPLETE_PUSH_DOC                                   = 32;        // 完整阅读推送文章
    int SWITCH_QUALITY_VIDEO                                = 212;        // 切换视频清晰度
    int RELOAD_DOC                                          = 33;        // 重新加载新闻
    int FAVORITE_DOC                                        = 21;        // 收藏新闻
    /**
     * ACTION_NON_MAIN_THREAD 1802 shares the diagnostic run with API_REPORT 1801 and
     * INFO_ANTI_SPAM 1803.
     */
    int ACTION_NON_MAIN_THREAD                              = 1802;        // 非主线程动作
    int CLOSE_GROUP                                         = 1105;        // 关闭新闻组
    int CREATE_CHANNEL                                      = 301;        // 创建频道
    int LOAD_VIDEO                                          = 204;        // 加载视频
    int REGROUP_CHANNEL                                     = 306;        // 重新组合频道
    int REPLY_DOC                                           = 27;        // 回复新闻
    int THUMB_UP_DOC                                        = 23;        // 赞新闻
    int LOGIN_RESULT_USER                                   = 86;        // 用户登录结果
    int COMPLETE_DOC                                        = 31;        // 完整阅读新闻
    int COPY_COMMENT                                        = 905;        // 复制评论
    int PREVIOUS_AUDIO                                      = 105;        // 前一个口播
    int OPEN_SEARCH_PAGE                                    = 1401;        // 打开搜索页
    int DOUBLE_FORWARD_VIDEO                                = 210;        // 双倍快进
    int COMPLETE_LOGIN                                      = 87;        // 完成登录
    /**
     * Comment actions fill 902 to 909 (thumb up, reply, read, copy, share, delete, push view,
     * fetch). Profile and social actions continue from 910 to 924, so the 900 block has no value
     * free until 925.
     */
    int VIEW_PUSH_COMMENT                                   = 908;        // 查看push评论
    int SWITCH_CHANNEL                                      = 307;        // 切换新闻频道
    int API_REPORT                                          = 1801;        // API上报
    int START_USER                                          = 81;        // 开始用户
    int CLICK_CHANNEL                                       = 300;        // 点击频道
    int RESTART_VIDEO                                       = 203;        // 重新开始视频
    int FETCH_MORE                                          = 209;        // 拉取更多
    int REPLY_DIRECT_COMMENT                                = 912;        // 直接回复评论
    int BROWSER_CHANNEL                                     = 305;        // 浏览频道
    int BACKFROM_OPEN_OTHER_APP                             = 603;        // 从打开的其他app回来
    int DOUBLE_ROLLBACK_VIDEO                               = 211;        // 双倍回滚
    int CLICK_DOC                                           = 26;        // 点击新闻
    int RESUME_AUDIO                                        = 103;        // 继续播放口播
    int EDIT_PROFILE                                        = 916;        // 编辑profile
    /**
     * TRACEROUTE_REPORT 1806 is the highest value in the diagnostic run.
     */
    int TRACEROUTE_REPORT                                   = 1806;        // traceroute 上报
    int FETCH_COMMENT                                       = 909;        // 拉取评论
    int OPEN_PLUGIN                                         = 2101;        // 打开插件
    /**
     * RecChanGuideExplode and RecChanGuideClick use mixed case, unlike their neighbours. They
     * still close the unbroken run 1901 to 1910, which holds POP_BUBBLES 1901, the dialog codes
     * 1902 and 1904 to 1906, ENTER_FEEDS 1903, BackBubbleExplode 1907 and APP_BADGE 1908.
     */
    int RecChanGuideExplode                                 = 1909;        //新用户弹引导频道气泡
    int RecChanGuideClick                                   = 1910;      //新用户点击引导频道气泡
    int ENTER_FEEDS                                         = 1903;        // 进入新闻流
    /**
     * CLICK_REWARD 30 sits in the document block. The reward result codes from 3127 to 3138 are in
     * the 3000 block.
     */
    int CLICK_REWARD                                        = 30;                // 点击打赏
    int CLICK_DIALOG                                        = 1904;           // 点击对话框
    /**
     * Page navigation codes run from 1301 to 1304: vertical page switch 1301, the first and second
     * navigation tabs 1302 and 1303, and CLICK_WENDA_TITLE 1304.
     */
    int CLICK_PAGE_VERTICAL                                 = 1301;        // 竖划切页动作
    int UPDATE_GROUP                                        = 1102;        // 更新新闻组
    int CLICK_INNER_URL                                     = 38;                // 点击内部链接
    int CLICK_PROFILEGUEST                                  = 913;        // 点击访客profile
    int CLICK_WORD                                          = 52;        // 点击词
    int CLOSE_APP                                           = 1601;        // 关闭应用
    int CLICK_BEAUTY_DIALOG                                 = 1902;        // 点击beauty对话框
    /**
     * DELETE_COMMENT 907 differs from A_DeleteComment 3089, and FETCH_COMMENT 909 differs from
     * A_fetchComments 3007. Each pair has similar meaning but separate values, so keep the one the
     * receiver expects.
     */
    int DELETE_COMMENT                                      = 907;        // 删除评论
    int CANCEL_FOLLOW_FRIENDS                               = 923;        // 取消关注好友
    int STOP_VIDEO                                          = 202;        // 停止视频
    int COMMENT_TIME                                        = 922;        // 评论时间
    int FOLLOW_FRIENDS                                      = 917;        // 关注好友
    int VIEW_PIC                                            = 35;                // 查看图片
    /**
     * The 800 block holds CLICK_WIDGET 801, CLICK_TAG 802 and CLICK_LOGINCARD 803. The separate
     * login card codes from 3233 to 3235 are in the 3000 block.
     */
    int CLICK_WIDGET                                        = 801;        // 点击控件
    int CLICK_CLUSTER_MESSAGES                              = 924;                // 点击聚合消息
    int CLICK_RELATED_DOC                                   = 1701;        // 点击相关文章
    int DELETE_PUSH_DOC                                     = 3175;        // 滑动删除push
    int ENTER_PROFILE_DETAIL                                = 914;        // 进入ProfileDetail
    int CLOSE_DIALOG                                        = 1906;           // 关闭dialog
    int VIEW_DIALOG                                         = 1905;            // 查看dialog
    int CLICK_PIC                                           = 36;        // 点击图片
    int CLICK_TAG                                           = 802;        // 点击标签
    int CLICK_SRC_IMAGE                                     = 1705;        // 点击源图片
    /**
     * CLICK_CARD 2502 pairs with VIEW_CARD 2501, which is declared near the end. A_showCard 3014
     * is an unrelated code.
     */
    int CLICK_CARD                                          = 2502;       // 点击卡片的某个内容


    int CLICK_CHANNELGROUP                                  = 1107;        // 点击频道分组
    /**
     * A_QQLoginStart takes 3071, between A_open_url 3070 and A_listVoteYes 3072. It is declared
     * here, apart from the sorted A_ names that follow.
     */
    int A_QQLoginStart                                      = 3071;        //授权页面   开始QQ授权登录
    int CLICK_PROFILE                                       = 910;        // 进入profile
    /**
     * The favorite tag codes are create 2201, delete 2202 and click 2203.
     */
    int CLICK_FAVORITE_TAG                                  = 2203;        // 点击收藏标签
    int CLICK_THEME_TITLE                                   = 2401;        // 点击主题标题
    int CLICK_WENDA_TITLE                                   = 1304;
    int SWITCH_OUTSIDE_DIALOG                               = 3237;
    int CLICK_FOLLOWLIST                                    = 921;
    int CLICK_MY_FRIENDS                                    = 918;
    int CLICK_FRIENDSLIST                                   = 919;
    int CLICK_FANSLIST                                      = 920;
    /**
     * From here to the end, names are sorted in ASCII order. Upper-case letters come before '_',
     * which comes before lower-case letters, so A_Click_BacktoTop follows A_ClickYoukuAds and the
     * A_lowerCase names follow all the A_UpperCase ones. ACTION_UNKNOWN is 0, the default of any
     * Java int field, so an int that was never assigned or was reset to 0 reads as this code.
     */
    int ACTION_UNKNOWN                                      = 0;
    int ACTIVE_BY_MIUI_PUSH                                 = 1804;
    int APP_BADGE                                           = 1908;
    int AUDIO_PLAYING_TIME                                  = 107;
    /**
     * Most A_ codes take values from 3001 to 3255. Because they are listed by name, neighbouring
     * entries such as A_AppGroupAddChannel 3056 and A_BadPageWidth 3044 are far apart in value.
     */
    int A_AppGroupAddChannel                                = 3056;
    int A_BadPageWidth                                      = 3044;
    int A_BookChannelShareAgree                             = 3106;
    int A_BookChannelShareDialogPopup                       = 3057;
    int A_CantLoadVideoLibs                                 = 3126;
    int A_ChooseSkin                                        = 3140;
    int A_ClickAccountSetting                               = 3161;
    int A_ClickAddtag                                       = 3220;
    int A_ClickAds                                          = 3205;
    int A_ClickCancleVideoAutoSwitch                        = 3224;
    /**
     * The cash and wallet codes are record 3203, income record 3204, ads 3205, cash now 3206,
     * confirm 3207, all 3208, A_ViewCashNow 3210, my wallet click 3198 and my wallet view 3202.
     */
    int A_ClickCashAll                                      = 3208;
    int A_ClickCashConfirm                                  = 3207;
    int A_ClickCashNow                                      = 3206;
    int A_ClickCashRecord                                   = 3203;
    int A_ClickContinuePlay                                 = 3222;
    int A_ClickCopyCode                                     = 3195;
    int A_ClickDeleteChannel                                = 3157;
    int A_ClickDislikeInDoc                                 = 3054;
    int A_ClickEmbeddedDoc                                  = 3142;
    int A_ClickFinishPlayShare                              = 3246;
    int A_ClickFloatingRedpacket                            = 3190;
    /**
     * The force-update dialog uses three consecutive codes: A_ViewForceUpdateDialog 3150,
     * A_ClickForceUpdateDialog 3151 and A_SuccessDownloadForceUpdateDialog 3152.
     */
    int A_ClickForceUpdateDialog                            = 3151;
    int A_ClickGiveupComment                                = 3236;
    int A_ClickHeroPortrait                                 = 3241;
    int A_ClickIncomeRecord                                 = 3204;
    int A_ClickKuaishouLogo                                 = 3212;
    int A_ClickLocationCard                                 = 3148;
    int A_ClickLuckActivity                                 = 3189;
    int A_ClickMoreFriend                                   = 3199;
    int A_ClickMyWallet                                     = 3198;
    int A_ClickNoveladd                                     = 3228;
    int A_ClickNovelcard                                    = 3227;
    /**
     * The paid audio codes are try 3170, buy 3171, view 3172 and pay 3173.
     */
    int A_ClickPaidaudioBuy                                 = 3171;
    int A_ClickPaidaudioPay                                 = 3173;
    int A_ClickPaidaudioTry                                 = 3170;
    int A_ClickProfileMessageBubble                         = 3253;
    int A_ClickPushDoc                                      = 3092;
    int A_ClickPushDocActivate                              = 3156;
    int A_ClickPushPermissionDialog                         = 3245;
    int A_ClickRankChoose                                   = 3251;
    /**
     * The real-name binding flow is view 3229, click 3230 and complete 3231.
     */
    int A_ClickRealNameBind                                 = 3230;
    int A_ClickRecommendPic                                 = 3255;
    int A_ClickRefreshDoc                                   = 3232;
    int A_ClickSign                                         = 3197;
    int A_ClickSplashScreen                                 = 3020;
    int A_ClickSubmitInvitecode                             = 3192;
    int A_ClickUnicomFlowPackage                            = 3165;
    int A_ClickYdWealthAgain                                = 3209;
    int A_ClickYoukuAds                                     = 3187;
    int A_Click_BacktoTop                                   = 3179;
    int A_Click_RefreshPage                                 = 3180;
    /**
     * The embedded doc codes are click 3142, close 3143 and pause 3144.
     */
    int A_CloseEmbeddedDoc                                  = 3143;
    int A_CloseInterestChoosePage                           = 3160;
    int A_CloseKuwomusic                                    = 3178;
    /**
     * The login card codes are view 3233, close 3234 and disappear 3235.
     */
    int A_CloseLoginCard                                    = 3234;
    int A_CloseNewsContentUI                                = 3003;
    int A_CompleteBind                                      = 3162;
    int A_CompleteLocationChange                            = 3149;
    int A_CompleteRealNameBind                              = 3231;
    int A_CreateChannelgroup                                = 3225;
    int A_DeleteComment                                     = 3089;
    int A_DisappearLoginCard                                = 3235;
    int A_DocFeedback                                       = 3065;
    int A_EnablePush                                        = 3094;
    int A_FavoriteShareDialogPopup                          = 3064;
    int A_FetchPopularNewsList                              = 3006;
    /**
     * The verify code screens are get 3153, go back 3154 and picture view 3155. Sending uses the
     * separate pair A_sendVerifyCode 3078 and A_sendVerifyCodeResult 3079.
     */
    int A_GetVerifyCode                                     = 3153;
    int A_GobackVerifyCode                                  = 3154;
    int A_KuwomusicDownload                                 = 3182;
    int A_MediaList                                         = 3243;
    int A_NaviChannelFragment                               = 3009;
    /**
     * A_ONLINE_CLICKCARD 2001 and A_ONLINE_CLOSEWEBVIEW 2002 carry the A_ prefix but lie in the
     * 2000 block, below every other A_ value.
     */
    int A_ONLINE_CLICKCARD                                  = 2001;
    int A_ONLINE_CLOSEWEBVIEW                               = 2002;
    int A_OfflineDownload                                   = 3103;
    int A_OpenByBrowser                                     = 3125;
    int A_OpenByPushTopic                                   = 3124;
    int A_PauseEmbeddedDoc                                  = 3144;
    int A_PushOpenAppNews                                   = 3122;
    int A_PushPassThrough                                   = 3027;
    int A_RadioForward                                      = 3131;
    /**
     * The reward outcome codes are amount entry 3127, two failure codes 3128 and 3129, anonymous
     * 3130, and two success codes 3137 and 3138.
     */
    int A_RewardAnonymous                                   = 3130;
    int A_RewardFailedAlipay                                = 3129;
    int A_RewardFailedWechat                                = 3128;
    int A_RewardSuccessAlipay                               = 3138;
    int A_RewardSuccessWechat                               = 3137;
    int A_SetFontSize                                       = 3107;
    int A_SlidedownClose                                    = 3176;
    int A_StartKuwomusic                                    = 3177;
    int A_SubscribePushChannel                              = 3123;
    int A_SuccessDownloadForceUpdateDialog                  = 3152;
    int A_SwipeNews                                         = 3017;
    int A_ThumbUpCommentShareDialogPopup                    = 3077;
    int A_ViewAddtag                                        = 3219;
    /**
     * The video auto-switch codes are countdown 3132, countdown cancel 3133, enable 3135, disable
     * 3136, cancel view 3223 and cancel click 3224.
     */
    int A_ViewCancleVideoAutoSwitch                         = 3223;
    int A_ViewCashNow                                       = 3210;
    int A_ViewFinishPlayShare                               = 3247;
    int A_ViewForceUpdateDialog                             = 3150;
    int A_ViewGameChannelAddTest                            = 3249;
    int A_ViewGlory                                         = 3248;
    int A_ViewGloryblank                                    = 3238;
    int A_ViewHighlightedWord                               = 3163;
    int A_ViewKuaishou                                      = 3211;
    /**
     * The location card codes are view 3147, click 3148 and complete change 3149. A separate
     * location switch dialog uses 3101, with yes 3082 and no 3084.
     */
    int A_ViewLocationCard                                  = 3147;
    int A_ViewLoginCard                                     = 3233;
    int A_ViewLuckActivity                                  = 3188;
    int A_ViewMobileProtection                              = 3221;
    int A_ViewMyWallet                                      = 3202;
    int A_ViewNewuserInterest                               = 3213;
    int A_ViewNovelcard                                     = 3226;
    int A_ViewPageMyTheme                                   = 3218;
    int A_ViewPageThemeContent                              = 3216;
    /**
     * The theme page codes run from 3214 to 3218: list, publish, content, reply and my theme. Each
     * name is sorted separately, so their order differs from their values.
     */
    int A_ViewPageThemeList                                 = 3214;
    int A_ViewPageThemeReply                                = 3217;
    int A_ViewPaidaudio                                     = 3172;
    int A_ViewPicVerifyCode                                 = 3155;
    int A_ViewProfileMessageBubble                          = 3252;
    int A_ViewPublishJokes                                  = 3169;
    int A_ViewPublishTheme                                  = 3215;
    /**
     * The push permission dialog pairs view 3244 with click 3245. For the finish-play share, the
     * click is 3246 and the view is 3247, so view and click numbering is not consistent.
     */
    int A_ViewPushPermissionDialog                          = 3244;
    int A_ViewRankChoose                                    = 3250;
    int A_ViewRealNameBind                                  = 3229;
    int A_ViewRecommendCard                                 = 3254;
    int A_ViewSearchNoresult                                = 3185;
    int A_ViewSelectLocalchannel                            = 3166;
    int A_ViewUnicomFlowPackage                             = 3164;
    int A_ViewYdWealthInduce                                = 3191;
    int A_ViewYdWealthLogin                                 = 3193;
    int A_ViewYdWealthMyinvite                              = 3196;
    int A_ViewYdWealthNewuser                               = 3200;
    int A_ViewYdWealthNewuserSuc                            = 3201;
    int A_ViewYdWealthShare                                 = 3194;
    int A_ViewYidianhaoList                                 = 3242;
    int A_ViewYoukuAds                                      = 3186;
    int A_View_PageWapYellowCalendar                        = 3181;
    int A_WebViewFailed                                     = 3041;
    int A_WelcomePageClick                                  = 3159;
    /**
     * The welcome page pairs view 3158 with click 3159.
     */
    int A_WelcomePageView                                   = 3158;
    int A_WriteRewardAmount                                 = 3127;
    int A_adSkipAd                                          = 3015;
    int A_appShortLaunch                                    = 3052;
    int A_backCmtDetail                                     = 3029;
    int A_baikeAttached                                     = 3026;
    int A_bindLocation                                      = 3011;
    int A_channel_edit_click                                = 3097;
    int A_chnEditAdd                                        = 3051;
    int A_chnEdtReorderBtn                                  = 3046;
    int A_chnEdtReorderLong                                 = 3068;
    int A_cleanSearchHistory                                = 3049;
    int A_clickActivity                                     = 3074;
    int A_clickAllDetail                                    = 3183;
    int A_clickBaike                                        = 3061;
    int A_clickCollapse                                     = 3184;
    int A_clickCustomedPushdoc                              = 3145;
    int A_clickDocRecChn                                    = 3102;
    int A_clickForum                                        = 3090;
    int A_clickImage                                        = 3121;
    int A_clickListDoc                                      = 3004;
    int A_clickMessageItem                                  = 3055;
    int A_clickOnMiniPlayer                                 = 3039;
    int A_clickStockIndex                                   = 3088;
    int A_createAppGroupShortCut                            = 3120;
    int A_disableVideoAutoSwitch                            = 3136;
    int A_docDisplayStyle                                   = 3002;
    int A_docRelateChannel                                  = 3034;
    int A_enableVideoAutoSwitch                             = 3135;
    /**
     * A_enterPage takes 3001, the lowest value in the 3000 block.
     */
    int A_enterPage                                         = 3001;
    int A_externalSearchAttached                            = 3098;
    int A_externalSearchClickDoc                            = 3035;
    int A_externalSearchLink                                = 3031;
    int A_externalSearchToWeb                               = 3085;
    int A_favorite_edit                                     = 3076;
    int A_favorite_sync                                     = 3043;
    int A_fetchComments                                     = 3007;
    int A_fetchContentAds                                   = 3005;
    int A_heroEditAdd                                       = 3239;
    int A_heroEditSub                                       = 3240;
    int A_howLoginTips                                      = 3045;
    int A_jokeComment                                       = 3058;
    int A_jokeShare                                         = 3060;
    int A_jokeThumbUp                                       = 3073;
    int A_landingPageDuration                               = 3013;
    int A_listVoteResult                                    = 3062;
    int A_listVoteYes                                       = 3072;
    /**
     * The location switch codes are yes 3082, no 3084 and dialog 3101. The dialog has the highest
     * value even though it presents the choice.
     */
    int A_locationSwitchDialog                              = 3101;
    int A_locationSwitchNo                                  = 3084;
    int A_locationSwitchYes                                 = 3082;
    int A_moreRelatedAudio                                  = 3033;
    int A_navi_appgroup_slide                               = 3110;
    int A_navi_appstore_click                               = 3109;
    int A_newFeedback                                       = 3067;
    int A_nightModeSwitch                                   = 3063;
    int A_notifyDataSetChangedError                         = 3083;
    int A_openByPush                                        = 3018;
    int A_openNaviBanner                                    = 3091;
    int A_open_url                                          = 3070;
    int A_pInfo                                             = 3036;
    int A_picDetailDuration                                 = 3023;
    int A_picListDuration                                   = 3019;
    int A_picListViewCount                                  = 3024;
    int A_playAudioWithoutWIFI                              = 3081;
    int A_playVideoWithoutWIFI                              = 3105;
    int A_prefetch_cache                                    = 3100;
    int A_profileLogin                                      = 3059;
    int A_profileV2Favorite                                 = 3040;
    int A_profileV2History                                  = 3053;
    int A_profileV2Message                                  = 3047;
    int A_profileV2Push                                     = 3066;
    /**
     * The push dialog codes are cancel 3048, read news 3095 and read news show 3146.
     */
    int A_pushDialogCancel                                  = 3048;
    int A_pushDialogReadNews                                = 3095;
    int A_pushDialogReadNewsShow                            = 3146;
    int A_qaCardItem                                        = 3038;
    int A_reading_history_clear_all_records                 = 3069;
    int A_readoriginaldoc                                   = 3139;
    int A_receivePushList                                   = 3028;
    int A_recommendOurApp                                   = 3087;
    int A_recommend_friend_agree                            = 3108;
    int A_recommend_friend_dialog_pop_up                    = 3037;
    int A_reportAdExposalFailed                             = 3016;
    int A_resetCitySuccess                                  = 3075;
    int A_saveImage                                         = 3021;
    int A_sendVerifyCode                                    = 3078;
    int A_sendVerifyCodeResult                              = 3079;
    int A_shareFail                                         = 3141;
    int A_shareImage                                        = 3050;
    int A_showBeautyDlg                                     = 3042;
    int A_showCard                                          = 3014;
    int A_showRelatedVideosFullScreen                       = 3134;
    int A_showStockIdxCard                                  = 3032;
    int A_splashImageDownload                               = 3022;
    int A_splashReportView                                  = 3010;
    /**
     * The splash screen codes are report view 3010, event 3012, click 3020 and image download
     * 3022.
     */
    int A_splashScreenEvent                                 = 3012;
    int A_switchToBeautyChannel                             = 3030;
    int A_thumb_down_article_cancel                         = 3086;
    int A_thumb_up_article_cancel                           = 3080;
    int A_topic_news                                        = 3099;
    int A_videoAutoSwitchCountdown                          = 3132;
    int A_videoAutoSwitchCountdownCancel                    = 3133;
    int A_voiceInputStart                                   = 3104;
    int A_webApp                                            = 3008;
    int A_webAppUpdate                                      = 3025;
    /**
     * BackBubbleExplode 1907 belongs to the bubble and dialog run, even though the name ordering
     * places it after the lower-case A_ names.
     */
    int BackBubbleExplode                                   = 1907;
    int CLICK_H5PAGE                                        = 501;
    int CLICK_LOGINCARD                                     = 803;
    /**
     * SWITCH_STAY_NOTIFICATION_BAR 3167 and CLICK_NOTIFICATION_DOC 3168 have no A_ prefix, yet
     * they lie inside the 3000 block.
     */
    int CLICK_NOTIFICATION_DOC                              = 3168;
    int CLICK_PAGE_NAVI_TAB_FIRST                           = 1302;
    int CLICK_PAGE_NAVI_TAB_SECOND                          = 1303;
    int CLICK_RELATED_VIDEO                                 = 207;
    int CREATE_FAVORITE_TAG                                 = 2201;
    int DELETE_CHANNEL                                      = 304;
    int EXPAND_REPLY                                        = 911;
    int EXPOSE_PAGE                                         = 2301;
    int FORWARD_VIDEO                                       = 206;
    int FULLSCREEN_VIDEO                                    = 208;
    int NEXT_AUDIO                                          = 104;
    /**
     * OPEN_BY_OTHER_APP 604 completes the other-app run from 601 to 604: open other app, back from
     * other app, and back from opened other app.
     */
    int OPEN_BY_OTHER_APP                                   = 604;
    int QUERY_WORD                                          = 51;
    int SWITCH_STAY_NOTIFICATION_BAR                        = 3167;
    int VIEW_CARD                                           = 2501;
    /**
     * VIEW_DOC 29 belongs to the 20–39 document block with CLICK_DOC 26, even though name ordering
     * puts it last.
     */
    int VIEW_DOC                                            = 29;

}
