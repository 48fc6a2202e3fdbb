/*
 * Groups numeric page identifiers as int constants inside an annotation type whose SOURCE
 * retention keeps the annotation itself out of compiled classes. Members of an annotation type are
 * implicitly public static final. Each is initialized with a constant expression, so the compiler
 * copies its value into every class that reads it, and a changed value takes effect only where
 * callers are recompiled. The constants are not in numeric order. Values run from 0x00 through
 * 0x85, plus a block starting at 0x3E8 and another starting at 0x7D0.
 */
package com.wellatro.news.report.protoc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 页面编号常量
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Page {

    /**
     * Zero is also what a Java int field holds before any assignment, so an unset page number
     * reads as this value.
     */
    int pageUnknown = 0x00000000;

    /**
     * Declaration order does not follow value: this group holds 2, 1, 7 and 3, so look up a page
     * by its value rather than by its place in the list.
     */
    int PageSettings = 0x00000002;
    int PageWeiboEdit = 0x00000001;
    int PageLogin = 0x00000007;
    int PageRegister = 0x00000003;

    int PagePushList = 0x00000005;
    int PageReadingHistory = 0x00000004;
    int PageWelcome = 0x00000014;
    int PageSlideView = 0x0000002C;

    int PageUserGuide = 0x00000006;
    int PageFeedback = 0x00000009;
    int PageFavorite = 0x0000000A;
    int PageAppRecommend = 0x0000000B;
    int PageAbout = 0x0000000C;

    int PageOfflineDownload = 0x0000000E;
    int PageSearchChn = 0x0000000D;
    int uiWebViewChannel = 0x0000000F;
    /**
     * 0x3EB is 1003. The values from 0x3E8 (1000) up to 0x3F8 (1016) form a separate block spread
     * across this and the following lines, not listed in numeric order.
     */
    int PageWapChannel = 0x000003EB;
    int PageWemediaApply = 0x00000049;
    int PageWapDocument = 0x000003E8;
    int PageWapDocumentMbwap = 0x000003E9;
    int PageWapDocumentOppo = 0x000003EA;
    int PageSearchChnForGroup = 0x00000010;
    int PageWapDocumentWeixin = 0x000003EF;
    int PageWapDocumentQq = 0x000003F0;
    int PageWapDocumentWeibo = 0x000003F1;
    int PageWapPsychtestClass = 0x000003F2;
    int PageWapComment = 0x000003EC;
    int PageWapCommentMb = 0x000003ED;
    int PageWapCommentOppo = 0x000003EE;
    int PageNoResultDocDel = 0x000003F3;
    int PageNoResultChannelDel = 0x000003F4;
    int PageNoResultTimeout = 0x000003F5;
    int PageNoResultNotAudited = 0x000003F6;
    int PageNaviCategory = 0x00000024;
    int PageCategoryChannelList = 0x00000025;
    int PageContentList = 0x00000026;
    int PageGroupChannelListEdit = 0x00000027;
    int PageProfile = 0x00000023;
    int PageNewsActivity = 0x00000022;
    int PageCommentDetailActivity = 0x00000021;
    int PageAddComment = 0x00000020;
    int PageDocFeedback = 0x0000001E;
    int PageDocDislikeOption = 0x0000001F;
    int PageFontOptionDialog = 0x0000001D;
    int pageGifPlayer = 0x0000001C;
    int PageWebView = 0x0000001B;
    int PageCommentLogin = 0x00000019;
    int PageCreateShortCut = 0x00000018;
    int PageNetworkWarning = 0x00000017;
    int PageNormalLogin = 0x00000016;
    int PageGuideSlideView = 0x00000015;
    int PageChnNewsList = 0x00000013;
    int PageCreateGroup = 0x00000012;
    int PageReadingReport = 0x00000044;
    /**
     * The uppercase 0X prefix, used here and on several later lines, means the same as 0x in Java;
     * 0X3F is 63.
     */
    int PageXiaomiLogin = 0X0000003F;
    int PageListYidianhao = 0X00000040;
    int PageOlympicMedal = 0x0000003C;
    int PageOlympicChina = 0x0000003D;
    int PageGroupRecommend = 0X0000003E;
    int PageActivityView = 0X00000008;
    int PageWapThirdPartyDocument = 0X000003F7;// 第三方文章
    int PageWapMillionHero = 0x000003F8;

    int PageComment = 0x0000003B;
    int PageAppListActivity = 0x00000039;
    int PageExploreInGroup = 0x0000003A;
    int PageFunction = 0x00000038;
    int PageAppManage = 0x00000042;
    int PageAppView = 0x00000043;
    int PageWapHistoryTest = 0x00000067;
    int PageWapYellowCalendar = 0x00000068;
    /**
     * Lowercase hex digits are equally valid: 0x6e is 110, yet it is listed before 0x69 and 0x6A,
     * which are smaller.
     */
    int PageChannelList = 0x0000006e;
    int PageMyWallet = 0x00000069;
    int PageWellatroWealthInduce = 0x0000006A;
    int PageWellatroWealthLogin = 0x0000006B;
    int PageWellatroWealthShare = 0x0000006C;
    int PageWellatroWealthMyinvite = 0x0000006D;
    int PageLoginPhonenumber = 0x0000006F;
    int PageChannelgroupCreate = 0x0000007A;
    int PagePublishTheme = 0x00000071;
    int PageThemeList = 0x00000070;
    int PageThemeContent = 0x00000072;
    int PageDuanneirongList = 0x00000081;
    int PageMyTheme = 0x00000074;
    int PageThemeReply = 0x00000073;
    int PageFeedbackRecord = 0x00000075;
    int PageFanslist = 0x00000077;
    int PageNewsTagManage = 0x00000076;
    int PageFriendsList = 0x00000078;
    int PageFriendsMoments = 0x00000079;
    int PageChannelgroup = 0x0000007B;
    int PageChannelgroupEdit = 0x0000007C;
    int PageGloryFeed = 0x0000007D;
    int PageSubscribe = 0x00000046;
    int PageFeedbackMessage = 0x00000047;
    int PageInterestChoose = 0x00000048;
    int PageWemediaInvite = 0x0000004B;
    int PageWemediaNormalDetail1 = 0x0000004A;
    int PageWemediaNormalDetail2 = 0x0000004C;
    int PageWemediaNormalDetail3 = 0x0000004D;
    int PageWemediaProfile = 0x0000004E;
    int PageFavoriteTagManage = 0x00000050;
    int PageFavoriteSearch = 0x00000051;
    /**
     * The naming style differs from most neighbours, but the value, 0x4F = 79, is an ordinary
     * constant like the rest, and references must use this exact spelling.
     */
    int PAGE_SCREENSHOT = 0x0000004F;
    int PAGE_PUSH_PREVIEW = 0x00000052;
    int PageTopic = 0x00000053;
    int PageWemediaChooseClass = 0x00000054;
    int PageWemediaGuidance = 0x00000055;
    int NavibarWemedia = 0x00000056;
    int PageVideoImmersed = 0x00000057;
    int PageYidianhaoFeed = 0x00000058;
    int PagePublishJokes = 0x00000059;
    int PageManageJokes = 0x0000005A;
    int PageManageStocks = 0x0000005B;
    int PageNovelDetails = 0x0000005c;
    int PageBookshelf = 0x0000005d;
    int PageSelectLocalchannel = 0x0000005f;
    int PageUnicomFlowPackage = 0x0000005e;
    /**
     * A few names here and below carry no Page prefix but hold the same kind of int value; 0x11 is
     * 17.
     */
    int NavibarHomeActivity = 0x00000011;
    int GroupChannelListEditActivity = 0x00000031;
    int PageYidianhaoFeedBillboardList = 0x00000060;
    int PageYidianhaoFeedBillboardDetail = 0x00000061;
    int PagePaidauidoAlbum = 0x00000062;
    int PagePaidauidoCashier = 0x00000063;
    int PageProfileHost = 0x00000064;
    int PageProfileGuest = 0x00000065;
    int PageProfileDetail = 0x00000066;
    int APPManageActivity = 0x00000034;
    int PageYdWenViewFragment = 0x00000035;
    int MessageTab = 0x00000036;
    int ContentListActivity = 0x00000030;
    int NoticeTab = 0x00000037;
    int PageVideoTopic = 0x00000045;
    int BookedChannelContent = 0x00000028;
    int PageHeroStrategy = 0X0000007E;
    int PageHeroManagement = 0X0000007F;
    int PageHeroDetail = 0X00000080;
    int PageMIUISetGuide = 0X00000082;
    int PageThemeChannel = 0X00000083;
    int PageThemeDiscover = 0X00000084;
    int PageMillionHero = 0X00000085;
    int NaviChannelActivity = 0x00000041;
    /**
     * Starts the third block: 0x7D0 is 2000 and the next four lines continue up to 0x7D4 = 2004,
     * apart from both the small values and the 1000-range block.
     */
    int PageDeepshare = 0x000007D0;
    int PageH5SmartStart = 0x000007D1;
    int PageH5Smart = 0x000007D2;
    int PageH5SmartEnd = 0x000007D3;
    int PageH5SmartShare = 0x000007D4;
    int PageMiniAudioPlayer = 0x00000029;
    int PageEditAppGroup = 0x0000002A;
    int NaviCategoryActivity = 0x0000002F;
    int PageVideoPlay = 0x0000002E;
    int PageLoginSelectFragment = 0x0000002D;
    int NaviProfileActivity = 0x0000002B;

}
