/*
 * Names integer codes for card kinds as constants inside an annotation type, listed in name order
 * rather than by value. The retention is SOURCE, so the annotation itself is discarded at compile
 * time and never appears in class files or at runtime. Every member is an implicitly public static
 * final int compile-time constant, which the compiler copies into each class that reads it; a
 * changed value reaches a caller only when that caller is recompiled.
 */
package com.wellatro.news.report.protoc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention leaves the annotation visible only to tools that work on source code; the
 * constants stay usable everywhere because they are inlined at compile time.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Card {
    /**
     * Codes are spread over several numeric blocks and listed alphabetically, so adding one safely
     * means scanning the whole list for any existing use of the same number.
     */
    int AddGloryFeed = 1037;
    int CardAddBook = 91;
    int CardBookEntrance = 712;
    int CardCreateMoreYidianhao = 63;
    int CardGroupEntrance = 707;
    int CardReadBook = 92;
    int CardReadingReport = 64;
    /**
     * The CardRecGuide codes occupy 125 through 133 with no gap, so the next free number directly
     * after that block is 134.
     */
    int CardRecGuideBotDocFloat = 130;
    int CardRecGuideBotFloat = 128;
    int CardRecGuideBotRecIcon = 133;
    int CardRecGuideDynamicDot = 129;
    int CardRecGuideInDocBot = 131;
    int CardRecGuideInlist = 125;
    int CardRecGuideNoContent = 126;
    int CardRecGuidePermanent = 127;
    int CardRecGuidePullDown = 132;
    /**
     * Sits inside the block from 5001 to 5060, which the CardWap codes fill without a gap; this is
     * the only member in that block without the CardWap prefix.
     */
    int CardRedPackage = 5042;
    int CardSearchSuggestion = 66;
    int CardStartAnswer = 1061;
    int CardStockEntrance = 711;
    int CardWapBottom = 5002;
    int CardWapChannel = 5022;
    int CardWapClickComment = 5036;
    int CardWapCreateChannel = 5018;
    int CardWapDislike = 5033;
    int CardWapDocApp = 5035;
    int CardWapDocList = 5003;
    int CardWapDocument = 5010;
    int CardWapDownloadGuide = 5034;
    int CardWapDownloadNow = 5039;
    int CardWapFavorite = 5050;
    int CardWapFetchMore = 5038;
    int CardWapFollowImedia = 5041;
    int CardWapHotSearchChn = 5059;
    int CardWapImedia = 5005;
    int CardWapJoke = 5047;
    int CardWapKeyword = 5006;
    int CardWapLeshiAdArea = 5043;
    int CardWapLongTermDoc = 5056;
    int CardWapMeiyouAdArea = 5044;
    int CardWapMoreChannel = 5019;
    int CardWapMoreComments = 5014;
    int CardWapMoreContents = 5049;
    int CardWapOpenAppforMore = 5060;
    int CardWapPicture = 5030;
    int CardWapPictureGallery = 5020;
    int CardWapPopularChannel = 5040;
    int CardWapPopularDoc = 5046;
    int CardWapPopularVideo = 5048;
    int CardWapRelateChn = 5007;
    int CardWapRelateChnDoc = 5037;
    int CardWapRelateChnInList = 5058;
    int CardWapRelatedDoc = 5021;
    int CardWapRelatedDocApp = 5015;
    int CardWapRelatedDocAppAll = 5031;
    int CardWapRelatedDocBannerA = 5027;
    int CardWapRelatedDocBannerB = 5028;
    int CardWapRelatedDocBannerC = 5029;
    int CardWapReplyComment = 5013;
    int CardWapReplyDoc = 5016;
    /**
     * A CardWap name outside the 5001 to 5060 block, so the prefix alone does not tell which block
     * a code falls in.
     */
    int CardWapShareDialog = 67;
    int CardWapSource = 5004;
    int CardWapTestA = 5008;
    int CardWapTestB = 5009;
    int CardWapTop = 5001;
    int CardWapTopA = 5011;
    int CardWapTopB = 5012;
    int CardWapTopC = 5023;
    int CardWapTopD = 5024;
    int CardWapTopE = 5025;
    int CardWapTopF = 5026;
    int CardWapVideoDownload = 5017;
    int CardWapVideoDynamicComment = 5057;
    int CardWapWapYsdaquanVideo = 5055;
    int CardWapWatchVideoApp = 5032;
    int CardWapWifiCompanionAdArea = 5045;
    int CardWapYsdaquanChannel = 5054;
    int CardWapYsdaquanChannelLogo = 5053;
    int CardWapYsdaquanHot = 5052;
    int CardWapYsdaquanRelated = 5051;
    int FollowTheme = 1015;
    int GotoHeroInformation = 1036;
    int GotoHeroManagement = 1035;
    int GotoRankChoose = 1038;
    int GroupAppChnsHeaderView = 53;
    int GroupChnsHeaderView = 54;
    int ListNaviTabCardView = 402;
    int MIUINotificationImportantGuide = 1027;
    int ManageJokes = 86;
    int MyFollow = 1017;
    int MyLatest = 1018;
    int OutsideNewsDialog = 1029;
    int PublishJokes = 85;
    int PublishTheme = 1016;
    int PushDialogNew = 1024;
    int SwitchHero = 1034;
    int WEIBO_STAR = 94;
    int YdWealthGohomepage = 1008;
    int YdWealthGooninvite = 1009;
    int YdWealthInduce = 1013;
    int YdWealthInvite = 1006;
    int YdWealthNewuser = 1010;
    int YdWealthNewuserGiveup = 1012;
    int YdWealthNewuserGoon = 1011;
    int YdWealthOpenRedpacket = 1007;
    int anti_ambiguity = 37;
    int appcard = 47;
    int appcard_view = 55;
    int appcard_with_news = 61;
    int audio = 31;
    int audio_enter_fm = 106;
    int audio_player_content = 114;
    int audio_recommed = 102;
    int audio_related = 101;
    int baike = 25;
    int beauty = 59;
    int beauty_content = 111;
    int best_answers = 1025;
    int car_quoted_price = 77;
    int card58 = 29;
    /**
     * Zero is the value an int field holds before anything is assigned, so an unset card code
     * reads as this constant.
     */
    int cardUnknown = 0;
    int card_immersedvideo_desc = 123;
    int card_screenshot = 119;
    int card_share = 115;
    int card_tv_live = 120;
    int card_tv_livemore = 121;
    int card_widget_bottom = 116;
    /**
     * Follows the olympic codes at 500 to 504 as the next number in that block.
     */
    int champion_navigation = 505;
    int channel_card = 73;
    int channelgroup = 1022;
    int channellist = 15;
    int choose_package = 706;
    int city_activity = 117;
    int clickRelatedChannel = 1021;
    int closePushDialog = 78;
    int column = 50;
    int comment = 113;
    int dazhongdianping = 1043;
    int duanneirong = 1033;
    int externalsearch = 26;
    int feature_browser = 23;
    int feature_explore = 21;
    int feature_group = 22;
    int fenda = 75;
    int fenghuangtv_chinese = 83;
    int fenghuangtv_news = 82;
    int floatingDlg = 58;
    int forum = 36;
    int gallery = 51;
    int gallerylist = 606;
    int gif = 90;
    int glory_secondary_channel = 1030;
    /**
     * Codes from 1001 to 1046 are all taken, one each, so a new code in this block needs a number
     * above 1046.
     */
    int god_comment = 1001;
    int governAffair_newslist = 84;
    int group_channel_edit_rec_chns = 401;
    int guessmore_newslist = 17;
    int hot_book_list = 93;
    int important_news = 80;
    int individualstock = 30;
    int input_stock = 89;
    int interest_graph_content = 109;
    int interest_navigation = 35;
    int internetFlash_newslist = 1045;
    int invitation_score = 72;
    int itinerary = 42;
    int jike = 1032;
    int joke = 41;
    int joke_content = 110;
    int kingglory_level = 1042;
    int knowledge = 45;
    int kuwomusic_daily_recommend = 100;
    int kuwomusic_personal_fm = 99;
    int listquestion = 19;
    int logincard_home = 68;
    int mediasource_top = 124;
    int millionhero_question = 1046;
    int more_audio = 76;
    /**
     * The movie codes take 601 to 604, and videolist and gallerylist continue the block at 605 and
     * 606.
     */
    int movie_description = 604;
    int movie_meta = 603;
    int movie_navigation = 601;
    int movie_review = 602;
    int music_card = 48;
    /**
     * my_channels, group_channel_edit_rec_chns and ListNaviTabCardView together fill 400 to 402.
     */
    int my_channels = 400;
    /**
     * Name suffixes do not match values and cannot be used to derive them: news_0 is 1, news_41 is
     * 5, news_4 is 9 and news_30 is 14, and together the news codes cover 1 to 14.
     */
    int news_0 = 1;
    int news_1 = 2;
    int news_10 = 12;
    int news_2 = 3;
    int news_20 = 13;
    int news_3 = 4;
    int news_30 = 14;
    int news_4 = 9;
    int news_41 = 5;
    int news_43 = 6;
    int news_47 = 7;
    int news_48 = 8;
    int news_5 = 10;
    int news_6 = 11;
    int news_source = 108;
    int news_tag = 303;
    int newslist = 16;
    int newuserOpenPushDialog = 1005;
    int newuser_logincard = 1028;
    int no_pic_mode = 69;
    int olympic_gold = 503;
    int olympic_navigation = 502;
    int olympic_newslist = 501;
    int olympic_tally = 500;
    int olympic_thumbup = 504;
    int openPushDialog = 79;
    int paid_audio = 95;
    int paid_audio_banner = 96;
    int picture = 24;
    int picture_gallery = 71;
    int qa = 33;
    int qalist = 32;
    int recommed_chn_no_search_result = 204;
    int recommend_appcard = 56;
    int recommend_appcard_add_newslike = 65;
    int recommend_appcard_view = 57;
    int recommend_appcard_view_left = 60;
    int recommend_appcard_view_newslike = 62;
    int recommend_channellist = 34;
    int recommend_yidianhao_list = 715;
    int red_envelope_home = 70;
    int refresh_position = 38;
    int relatedArticleList = 1003;
    int related_channel_news = 105;
    int related_news = 104;
    int related_videos = 122;
    int remind_itinerary = 88;
    int search_bar_buttion = 205;
    int search_card_wemedia = 714;
    int search_navigation = 1020;
    /**
     * The search-named codes from search_page_search_btn to search_sug_channel fill 200 to 209.
     */
    int search_page_historial_queries = 201;
    int search_page_hot_channels = 202;
    int search_page_hot_keywords = 203;
    int search_page_search_btn = 200;
    int search_result_guidance = 1019;
    int search_result_view = 302;
    int search_sug_baidu = 207;
    int search_sug_channel = 209;
    int search_sug_key = 206;
    int search_sug_toutiao = 1004;
    int search_sug_wemedia = 208;
    int searchchannellist = 27;
    int searchlist = 20;
    int small_weather = 81;
    int sports_matchlist = 44;
    int sports_matchlives = 1002;
    int static_extend = 1044;
    int stock_list = 74;
    int stockindex = 28;
    int sub_floating_bar = 301;
    int switch_hero_cardl = 1031;
    int theme = 1014;
    int theme_channel = 1041;
    int theme_channel_banner = 1039;
    int theme_channel_list = 1040;
    int tomorrow_weather = 87;
    int top_channel_list = 52;
    int tweet = 97;
    int tweet_picture = 98;
    int video = 40;
    int video_enter_video_channel = 107;
    int video_live = 49;
    int video_recommend = 103;
    int videolist = 605;
    int weather = 46;
    int web_content = 112;
    /**
     * Together with sub_floating_bar, search_result_view and news_tag, this fills 300 to 303.
     */
    int web_view_discover = 300;
    int weibo = 39;
    int welfare_suicide = 1023;
    int wemedia_channel_billboard = 713;
    int wemedia_channel_concern = 708;
    int wemedia_channel_recommend = 709;
    int wemedia_channel_recommendList = 710;
    /**
     * The wemedia profile codes take 701 to 704, and the block continues without gaps up to
     * recommend_yidianhao_list at 715.
     */
    int wemedia_profile_1info = 702;
    int wemedia_profile_gallery = 704;
    int wemedia_profile_pictures = 703;
    int wemedia_profile_pinfo = 701;
    int wenda = 1026;
    int wholenet_navigation = 43;
    int yesnoquestion = 18;
    int yidianhao_author_name = 118;
    int yidianhao_promotion = 705;
}
