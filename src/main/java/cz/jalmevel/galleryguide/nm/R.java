package cz.jalmevel.galleryguide.nm;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
        /** <p>Must be one of the following constant values.</p>
<table colspan="3">
<tr><td><code>BANNER</code></td><td>0</td><td>Mobile Marketing Association (MMA) banner ad (320x50 density-independent
  pixels).</td></tr>
<tr><td><code>FULL_BANNER</code></td><td>1</td><td>Interactive Advertising Bureau (IAB) full banner ad (468x60 density-independent
  pixels).</td></tr>
<tr><td><code>LEADERBOARD</code></td><td>2</td><td>Interactive Advertising Bureau (IAB) leaderboard ad (728x90 density-independent
  pixels).</td></tr>
<tr><td><code>MEDIUM_RECTANGLE</code></td><td>3</td><td>Interactive Advertising Bureau (IAB) medium rectangle ad (300x250 density-independent
  pixels).</td></tr>
<tr><td><code>SMART_BANNER</code></td><td>4</td><td>A dynamically sized banner that is full-width and auto-height.</td></tr>
<tr><td><code>WIDE_SKYSCRAPER</code></td><td>5</td><td>A wide skyscraper (160x600 density-independent pixels).</td></tr>
</table>
<p>This may also be a string containing width by height (e.g. {@code "320x50"}).</p> */
        public static final int adSize=0x7f010000;
        /** <p>Must be a string containing sizes separated by this pattern:
<code>^((\d+\s*[xX]\s*\d+\s*,\s*)*\d+\s*[xX]\s*\d+\s*)$</code> or
be {@code "smart_banner"}.</p> */
        public static final int adSizes=0x7f010001;
        /** <p>Must be a string.</p> */
        public static final int adUnitId=0x7f010002;
        /** <p>Must be a floating point value, such as "<code>1.2</code>".</p> */
        public static final int cameraBearing=0x7f010008;
        /** <p>Must be a floating point value, such as "<code>1.2</code>".</p> */
        public static final int cameraTargetLat=0x7f010009;
        /** <p>Must be a floating point value, such as "<code>1.2</code>".</p> */
        public static final int cameraTargetLng=0x7f01000a;
        /** <p>Must be a floating point value, such as "<code>1.2</code>".</p> */
        public static final int cameraTilt=0x7f01000b;
        /** <p>Must be a floating point value, such as "<code>1.2</code>".</p> */
        public static final int cameraZoom=0x7f01000c;
        /** <p>Must be an integer value, such as "<code>100</code>".</p> */
        public static final int imageHeight=0x7f010004;
        /** <p>Must be a floating point value, such as "<code>1.2</code>".</p> */
        public static final int imageReflectionRatio=0x7f010006;
        /** <p>Must be an integer value, such as "<code>100</code>".</p> */
        public static final int imageWidth=0x7f010003;
        public static final int mapType=0x7f010007;
        public static final int reflectionGap=0x7f010005;
        /** <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p> */
        public static final int uiCompass=0x7f01000d;
        /** <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p> */
        public static final int uiRotateGestures=0x7f01000e;
        /** <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p> */
        public static final int uiScrollGestures=0x7f01000f;
        /** <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p> */
        public static final int uiTiltGestures=0x7f010010;
        /** <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p> */
        public static final int uiZoomControls=0x7f010011;
        /** <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p> */
        public static final int uiZoomGestures=0x7f010012;
        /** <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p> */
        public static final int useViewLifecycle=0x7f010013;
        /** <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p> */
        public static final int zOrderOnTop=0x7f010014;
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f070000;
        public static final int ga_debug=0x7f070001;
        public static final int ga_reportUncaughtExceptions=0x7f070002;
        public static final int offlineMode=0x7f070003;
        public static final int showListHeader=0x7f070004;
    }
    public static final class color {
        public static final int black=0x7f080000;
        public static final int blackTransparent=0x7f080001;
        public static final int brand_normal=0x7f080002;
        public static final int brand_selected=0x7f080003;
        public static final int button_detail_background_normal=0x7f080004;
        public static final int button_detail_background_selected=0x7f080005;
        public static final int button_language_text_normal=0x7f080006;
        public static final int button_language_text_selected=0x7f080007;
        public static final int button_language_text_selector=0x7f080043;
        public static final int button_toolbar_text_normal=0x7f080008;
        public static final int button_toolbar_text_selected=0x7f080009;
        public static final int button_toolbar_text_selector=0x7f080044;
        public static final int card_list_row_body=0x7f08000a;
        public static final int card_list_row_title=0x7f08000b;
        public static final int card_title_background=0x7f08000c;
        public static final int card_title_text=0x7f08000d;
        public static final int common_action_bar_splitter=0x7f08000e;
        public static final int common_signin_btn_dark_text_default=0x7f08000f;
        public static final int common_signin_btn_dark_text_disabled=0x7f080010;
        public static final int common_signin_btn_dark_text_focused=0x7f080011;
        public static final int common_signin_btn_dark_text_pressed=0x7f080012;
        public static final int common_signin_btn_default_background=0x7f080013;
        public static final int common_signin_btn_light_text_default=0x7f080014;
        public static final int common_signin_btn_light_text_disabled=0x7f080015;
        public static final int common_signin_btn_light_text_focused=0x7f080016;
        public static final int common_signin_btn_light_text_pressed=0x7f080017;
        public static final int common_signin_btn_text_dark=0x7f080045;
        public static final int common_signin_btn_text_light=0x7f080046;
        public static final int cover_author_background=0x7f080018;
        public static final int cover_author_text=0x7f080019;
        public static final int cover_detail_text=0x7f08001a;
        public static final int cover_flow_background=0x7f08001b;
        public static final int cover_shorttext_background=0x7f08001c;
        public static final int cover_shorttext_text=0x7f08001d;
        public static final int cover_title_background=0x7f08001e;
        public static final int cover_title_text=0x7f08001f;
        public static final int delimiter_type1=0x7f080020;
        public static final int delimiter_type2=0x7f080021;
        public static final int general_background1=0x7f080022;
        public static final int general_background2=0x7f080023;
        public static final int general_background3=0x7f080024;
        public static final int general_delimiter1=0x7f080025;
        public static final int general_delimiter2=0x7f080026;
        public static final int general_text1=0x7f080027;
        public static final int general_text2=0x7f080028;
        public static final int general_text3=0x7f080029;
        public static final int general_text4=0x7f08002a;
        public static final int list_delimiter=0x7f08002b;
        public static final int list_header_background=0x7f08002c;
        public static final int list_header_text=0x7f08002d;
        public static final int list_line1=0x7f08002e;
        public static final int list_line2=0x7f08002f;
        public static final int list_row_background_selected=0x7f080030;
        public static final int possible_result_points=0x7f080031;
        public static final int result_image_border=0x7f080032;
        public static final int result_minor_text=0x7f080033;
        public static final int result_points=0x7f080034;
        public static final int result_view=0x7f080035;
        public static final int screen_background=0x7f080036;
        public static final int status_text=0x7f080037;
        public static final int titlebar_background=0x7f080038;
        public static final int titlebar_text=0x7f080039;
        public static final int toolbar_background=0x7f08003a;
        public static final int transparent=0x7f08003b;
        public static final int viewfinder_frame=0x7f08003c;
        public static final int viewfinder_laser=0x7f08003d;
        public static final int viewfinder_mask=0x7f08003e;
        public static final int white=0x7f08003f;
        public static final int white50=0x7f080040;
        public static final int white90=0x7f080041;
        public static final int whiteTransparent=0x7f080042;
    }
    public static final class dimen {
        public static final int coverflowImageHeight=0x7f060000;
        public static final int button_detail_height=0x7f060003;
        public static final int button_laguage_width=0x7f060004;
        public static final int card_list_row_body_text=0x7f060005;
        public static final int card_list_row_text_horizontalMargin=0x7f060006;
        public static final int card_list_row_text_verticalMargin=0x7f060007;
        public static final int card_list_row_title_text=0x7f060008;
        public static final int card_list_row_title_verticalMargin=0x7f060009;
        public static final int card_list_row_wrapper_horizontalPadding=0x7f06000a;
        public static final int card_list_row_wrapper_verticalPadding=0x7f06000b;
        public static final int card_padding=0x7f06000c;
        public static final int card_title_text=0x7f06000d;
        public static final int cover_author_margin=0x7f06000e;
        public static final int cover_author_padding=0x7f06000f;
        public static final int cover_author_text=0x7f060010;
        public static final int cover_detail_height=0x7f060011;
        public static final int cover_detail_marginHorizontal=0x7f060012;
        public static final int cover_detail_marginVertical=0x7f060013;
        public static final int cover_detail_paddingHorizontal=0x7f060014;
        public static final int cover_detail_paddingVertical=0x7f060015;
        public static final int cover_detail_text=0x7f060016;
        public static final int cover_flow_marginBottom=0x7f060017;
        public static final int cover_flow_marginTop=0x7f060018;
        public static final int cover_shorttext_margin=0x7f060019;
        public static final int cover_shorttext_padding=0x7f06001a;
        public static final int cover_shorttext_text=0x7f06001b;
        public static final int cover_text_swipe_minimum=0x7f06001c;
        public static final int cover_title_margin=0x7f06001d;
        public static final int cover_title_padding=0x7f06001e;
        public static final int cover_title_text=0x7f06001f;
        public static final int google_map_padding=0x7f060020;
        public static final int imgScanQRSize=0x7f060021;
        public static final int list_arrowHeight=0x7f060022;
        public static final int list_arrowMarginLeft=0x7f060023;
        public static final int list_arrowMarginRight=0x7f060024;
        public static final int list_arrowWidth=0x7f060025;
        public static final int list_divider_marginLeft=0x7f060026;
        public static final int list_divider_marginRight=0x7f060027;
        public static final int list_header_height=0x7f060028;
        public static final int list_header_text=0x7f060029;
        public static final int list_line1_text=0x7f060001;
        public static final int list_line2_text=0x7f060002;
        public static final int list_row_height=0x7f06002a;
        public static final int list_row_horizontalPadding=0x7f06002b;
        public static final int list_row_verticalPadding=0x7f06002c;
        public static final int list_thumbnailHeight=0x7f06002d;
        public static final int list_thumbnailMarginLeft=0x7f06002e;
        public static final int list_thumbnailMarginRight=0x7f06002f;
        public static final int list_thumbnailWidth=0x7f060030;
        public static final int pageIndicatorCircleLayoutMargin=0x7f060031;
        public static final int pageIndicatorCircleSize=0x7f060032;
        public static final int pointDetailPageCounterHeight=0x7f060033;
        public static final int titlebar_delimiter_marginTop=0x7f060034;
        public static final int titlebar_height=0x7f060035;
        public static final int titlebar_icon_size=0x7f060036;
        public static final int titlebar_margin_horizontal=0x7f060037;
        public static final int titlebar_text=0x7f060038;
        public static final int toolbar_delimiter_marginBottom=0x7f060039;
        public static final int toolbar_height=0x7f06003a;
        public static final int toolbar_text=0x7f06003b;
    }
    public static final class drawable {
        public static final int app_launcher=0x7f020000;
        public static final int arrow_normal=0x7f020001;
        public static final int arrow_selected=0x7f020002;
        public static final int audio_seekbar=0x7f020003;
        public static final int bg_page_counter=0x7f020004;
        public static final int button_detail_background_selector=0x7f020005;
        public static final int button_language_cz_selector=0x7f020006;
        public static final int button_language_de_selector=0x7f020007;
        public static final int button_language_en_selector=0x7f020008;
        public static final int button_language_pl_selector=0x7f020009;
        public static final int button_toolbar_background_selector=0x7f02000a;
        public static final int card_title_background=0x7f02000b;
        public static final int cardlist_title_background=0x7f02000c;
        public static final int common_signin_btn_icon_dark=0x7f02000d;
        public static final int common_signin_btn_icon_disabled_dark=0x7f02000e;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f02000f;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020010;
        public static final int common_signin_btn_icon_disabled_light=0x7f020011;
        public static final int common_signin_btn_icon_focus_dark=0x7f020012;
        public static final int common_signin_btn_icon_focus_light=0x7f020013;
        public static final int common_signin_btn_icon_light=0x7f020014;
        public static final int common_signin_btn_icon_normal_dark=0x7f020015;
        public static final int common_signin_btn_icon_normal_light=0x7f020016;
        public static final int common_signin_btn_icon_pressed_dark=0x7f020017;
        public static final int common_signin_btn_icon_pressed_light=0x7f020018;
        public static final int common_signin_btn_text_dark=0x7f020019;
        public static final int common_signin_btn_text_disabled_dark=0x7f02001a;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f02001b;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f02001c;
        public static final int common_signin_btn_text_disabled_light=0x7f02001d;
        public static final int common_signin_btn_text_focus_dark=0x7f02001e;
        public static final int common_signin_btn_text_focus_light=0x7f02001f;
        public static final int common_signin_btn_text_light=0x7f020020;
        public static final int common_signin_btn_text_normal_dark=0x7f020021;
        public static final int common_signin_btn_text_normal_light=0x7f020022;
        public static final int common_signin_btn_text_pressed_dark=0x7f020023;
        public static final int common_signin_btn_text_pressed_light=0x7f020024;
        public static final int delimiter_type1=0x7f020025;
        public static final int delimiter_type2=0x7f020026;
        public static final int finger_slide=0x7f020027;
        public static final int ic_audio_pause_normal=0x7f020028;
        public static final int ic_audio_play_normal=0x7f020029;
        public static final int ic_audio_seekbar_driver=0x7f02002a;
        public static final int ic_font_zoom_normal=0x7f02002b;
        public static final int ic_font_zoom_selected=0x7f02002c;
        public static final int ic_font_zoom_selector=0x7f02002d;
        public static final int ic_hands=0x7f02002e;
        public static final int ic_language_arrow_selector=0x7f02002f;
        public static final int ic_plus_zoom=0x7f020030;
        public static final int ic_plusone_medium_off_client=0x7f020031;
        public static final int ic_plusone_small_off_client=0x7f020032;
        public static final int ic_plusone_standard_off_client=0x7f020033;
        public static final int ic_plusone_tall_off_client=0x7f020034;
        public static final int ic_qr_scan_selector=0x7f020035;
        public static final int ic_scan_qr_normal=0x7f020036;
        public static final int ic_scan_qr_selected=0x7f020037;
        public static final int ic_toolbar_archive_normal=0x7f020038;
        public static final int ic_toolbar_archive_selected=0x7f020039;
        public static final int ic_toolbar_archive_selector=0x7f02003a;
        public static final int ic_toolbar_contact_normal=0x7f02003b;
        public static final int ic_toolbar_contact_selected=0x7f02003c;
        public static final int ic_toolbar_contact_selector=0x7f02003d;
        public static final int ic_toolbar_exhibits_normal=0x7f02003e;
        public static final int ic_toolbar_exhibits_selected=0x7f02003f;
        public static final int ic_toolbar_exhibits_selector=0x7f020040;
        public static final int ic_toolbar_gmap_normal=0x7f020041;
        public static final int ic_toolbar_gmap_selected=0x7f020042;
        public static final int ic_toolbar_gmap_selector=0x7f020043;
        public static final int ic_toolbar_guides_selected=0x7f020044;
        public static final int ic_toolbar_guides_selector=0x7f020045;
        public static final int ic_toolbar_guidessssss_normal=0x7f020046;
        public static final int ic_toolbar_info_normal=0x7f020047;
        public static final int ic_toolbar_info_selected=0x7f020048;
        public static final int ic_toolbar_info_selector=0x7f020049;
        public static final int ic_toolbar_map_normal=0x7f02004a;
        public static final int ic_toolbar_map_selected=0x7f02004b;
        public static final int ic_toolbar_map_selector=0x7f02004c;
        public static final int ic_toolbar_money_normal=0x7f02004d;
        public static final int ic_toolbar_money_selected=0x7f02004e;
        public static final int ic_toolbar_money_selector=0x7f02004f;
        public static final int ic_toolbar_places_normal=0x7f020050;
        public static final int ic_toolbar_places_selected=0x7f020051;
        public static final int ic_toolbar_places_selector=0x7f020052;
        public static final int ic_toolbar_qr_normal=0x7f020053;
        public static final int ic_toolbar_qr_selected=0x7f020054;
        public static final int ic_toolbar_qr_selector=0x7f020055;
        public static final int ic_video_play_normal=0x7f020056;
        public static final int ic_video_play_selected=0x7f020057;
        public static final int ic_video_play_selector=0x7f020058;
        public static final int list_divider=0x7f020059;
        public static final int list_header_background=0x7f02005a;
        public static final int list_row_background_selected=0x7f02005b;
        public static final int list_row_background_selector=0x7f02005c;
        public static final int nm_logo_splash=0x7f02005d;
        public static final int page_indicator_active_circle=0x7f02005e;
        public static final int page_indicator_inactive_circle=0x7f02005f;
        public static final int push_pin=0x7f020060;
        public static final int qr_target=0x7f020061;
        public static final int splashscreen_background=0x7f020062;
        public static final int titlebar_background=0x7f020063;
        public static final int toolbar_background=0x7f020064;
    }
    public static final class id {
        public static final int auto_focus=0x7f090005;
        public static final int btnClose=0x7f09001e;
        public static final int btnCzech=0x7f090006;
        public static final int btnDetail=0x7f090025;
        public static final int btnEnglish=0x7f090007;
        public static final int btnFontZoom=0x7f09003f;
        public static final int btnGerman=0x7f090008;
        public static final int btnPolish=0x7f090009;
        public static final int btnQRScan=0x7f090027;
        public static final int btnRussian=0x7f09000a;
        public static final int btnToolbar1=0x7f090019;
        public static final int btnToolbar2=0x7f09001a;
        public static final int btnToolbar3=0x7f09001b;
        public static final int btnToolbar4=0x7f09001c;
        public static final int btnToolbar5=0x7f090040;
        public static final int cardListBody=0x7f090032;
        public static final int cardListImage=0x7f090031;
        public static final int cardListTitle=0x7f090033;
        public static final int chckNoMore=0x7f09001d;
        public static final int content=0x7f09000b;
        public static final int coverflowReflect=0x7f090020;
        public static final int decode=0x7f09000c;
        public static final int decode_failed=0x7f09000d;
        public static final int decode_succeeded=0x7f09000e;
        public static final int google_map_place_container=0x7f090030;
        public static final int grpCoverText=0x7f090021;
        public static final int guideSchemaLayout=0x7f090028;
        public static final int hybrid=0x7f090004;
        public static final int image=0x7f09002a;
        public static final int imgImage=0x7f09003d;
        public static final int imgPlay=0x7f090037;
        public static final int launch_product_query=0x7f09000f;
        public static final int layout=0x7f090029;
        public static final int list=0x7f09002b;
        public static final int listRowArrow=0x7f09002d;
        public static final int listRowIcon=0x7f09002c;
        public static final int listRowLine1=0x7f09002e;
        public static final int listRowLine2=0x7f09002f;
        public static final int none=0x7f090000;
        public static final int normal=0x7f090001;
        public static final int pager=0x7f090034;
        public static final int pagerIndicator=0x7f090035;
        public static final int preview_view=0x7f090018;
        public static final int progress=0x7f090039;
        public static final int progressBar=0x7f090038;
        public static final int quit=0x7f090010;
        public static final int restart_preview=0x7f090011;
        public static final int return_scan_result=0x7f090012;
        public static final int satellite=0x7f090002;
        public static final int scrollview=0x7f09001f;
        public static final int search_book_contents_failed=0x7f090013;
        public static final int search_book_contents_succeeded=0x7f090014;
        public static final int terrain=0x7f090003;
        public static final int titlebar=0x7f090015;
        public static final int toolbar=0x7f090016;
        public static final int txtArtist=0x7f090023;
        public static final int txtCurrentPosition=0x7f09003a;
        public static final int txtHeader=0x7f090036;
        public static final int txtInfo=0x7f09003c;
        public static final int txtListHeader=0x7f090026;
        public static final int txtMaxPosition=0x7f09003b;
        public static final int txtShortText=0x7f090024;
        public static final int txtTitle=0x7f090022;
        public static final int txtTitlebar=0x7f09003e;
        public static final int webViewData=0x7f090017;
    }
    public static final class integer {
        /**  Google Play Services version code indicating that the version of Google Play
         Services on this device was authenticated by Google */
        public static final int google_play_services_version=0x7f0a0000;
    }
    public static final class layout {
        public static final int capture_activity=0x7f030000;
        public static final int content_activity=0x7f030001;
        public static final int coverflow_hint_activity=0x7f030002;
        public static final int empty_activity=0x7f030003;
        public static final int guide_activity=0x7f030004;
        public static final int guide_points_fragment=0x7f030005;
        public static final int guide_qr_fragment=0x7f030006;
        public static final int guide_schema_fragment=0x7f030007;
        public static final int header=0x7f030008;
        public static final int imageviewer_activity=0x7f030009;
        public static final int item_list=0x7f03000a;
        public static final int item_list_header=0x7f03000b;
        public static final int item_list_row=0x7f03000c;
        public static final int language_activity=0x7f03000d;
        public static final int map_fragment=0x7f03000e;
        public static final int media_list=0x7f03000f;
        public static final int media_list_header=0x7f030010;
        public static final int media_list_row_image=0x7f030011;
        public static final int media_list_row_text=0x7f030012;
        public static final int place_activity=0x7f030013;
        public static final int point_activity=0x7f030014;
        public static final int point_audio_fragment=0x7f030015;
        public static final int point_detail_page_indicator_circle=0x7f030016;
        public static final int point_image_fragment=0x7f030017;
        public static final int point_text_fragment=0x7f030018;
        public static final int point_video_fragment=0x7f030019;
        public static final int splashscreen_activity=0x7f03001a;
        public static final int titlebar_layout=0x7f03001b;
    }
    public static final class raw {
        public static final int beep=0x7f040000;
    }
    public static final class string {
        public static final int aboutApp=0x7f05001a;
        public static final int androidMarketURL=0x7f050079;
        public static final int appIsInDebugMode=0x7f05001b;
        public static final int app_link_prefix=0x7f05007a;
        public static final int app_name=0x7f05001c;
        public static final int applicationUpdateAvailable=0x7f05001d;
        public static final int audios=0x7f05001e;
        public static final int auth_client_needs_enabling_title=0x7f050000;
        public static final int auth_client_needs_installation_title=0x7f050001;
        public static final int auth_client_needs_update_title=0x7f050002;
        public static final int auth_client_play_services_err_notification_msg=0x7f050003;
        public static final int auth_client_requested_by_msg=0x7f050004;
        public static final int auth_client_using_bad_version_title=0x7f050005;
        public static final int auto_language_selection=0x7f05007b;
        public static final int bugsence_key=0x7f05007c;
        public static final int buttonCoverFlow=0x7f05001f;
        public static final int buttonQR=0x7f050020;
        public static final int cameraNotAvailable=0x7f050021;
        public static final int chooseGalleryGuide=0x7f050022;
        public static final int chooseYourLanguage=0x7f050023;
        public static final int close=0x7f050024;
        public static final int common_google_play_services_enable_button=0x7f050006;
        public static final int common_google_play_services_enable_text=0x7f050007;
        public static final int common_google_play_services_enable_title=0x7f050008;
        public static final int common_google_play_services_install_button=0x7f050009;
        public static final int common_google_play_services_install_text_phone=0x7f05000a;
        public static final int common_google_play_services_install_text_tablet=0x7f05000b;
        public static final int common_google_play_services_install_title=0x7f05000c;
        public static final int common_google_play_services_invalid_account_text=0x7f05000d;
        public static final int common_google_play_services_invalid_account_title=0x7f05000e;
        public static final int common_google_play_services_network_error_text=0x7f05000f;
        public static final int common_google_play_services_network_error_title=0x7f050010;
        public static final int common_google_play_services_unknown_issue=0x7f050011;
        public static final int common_google_play_services_unsupported_date_text=0x7f050012;
        public static final int common_google_play_services_unsupported_text=0x7f050013;
        public static final int common_google_play_services_unsupported_title=0x7f050014;
        public static final int common_google_play_services_update_button=0x7f050015;
        public static final int common_google_play_services_update_text=0x7f050016;
        public static final int common_google_play_services_update_title=0x7f050017;
        public static final int common_signin_button_text=0x7f050018;
        public static final int common_signin_button_text_long=0x7f050019;
        public static final int contentTitle=0x7f050025;
        public static final int content_header_guideList=0x7f050026;
        public static final int content_header_info=0x7f050027;
        public static final int content_header_mainExhibition=0x7f050028;
        public static final int content_header_placeList=0x7f050029;
        public static final int content_toolbar_btn1=0x7f05002a;
        public static final int content_toolbar_btn2=0x7f05002b;
        public static final int content_toolbar_btn3=0x7f05002c;
        public static final int content_toolbar_btn4=0x7f05002d;
        public static final int coverflow_hint_close=0x7f05002e;
        public static final int coverflow_hint_nomore=0x7f05002f;
        public static final int coverflow_hint_text=0x7f050030;
        public static final int coverflow_hint_title=0x7f050031;
        public static final int current=0x7f050032;
        public static final int customerDebugUrlPrefix=0x7f05007d;
        public static final int czFlag=0x7f050033;
        public static final int dataDownloadPhaseFetching=0x7f050034;
        public static final int dataDownloadPhaseInitializing=0x7f050035;
        public static final int dataDownloadPhaseUpdating=0x7f050036;
        public static final int dataDownloadTitle=0x7f050037;
        public static final int deFlag=0x7f050038;
        public static final int detail=0x7f050039;
        public static final int detailStartScanningQR=0x7f05003a;
        public static final int downloadDataError=0x7f05003b;
        public static final int downloadDataUnathorized=0x7f05003c;
        public static final int downloadingImage=0x7f05003d;
        public static final int emptyGalleryGuide=0x7f05003e;
        public static final int emptyGalleryPoints=0x7f05003f;
        public static final int enFlag=0x7f050040;
        public static final int externalStorageError=0x7f050041;
        public static final int ga_trackingId=0x7f05007e;
        public static final int guideListHeader1Guides=0x7f050042;
        public static final int guideListHeader1QR=0x7f050043;
        public static final int guideListHeader1Visited=0x7f050044;
        public static final int guideListHeader2Guides=0x7f050045;
        public static final int guideListHeader2QR=0x7f050046;
        public static final int guideListHeader2Visited=0x7f050047;
        public static final int guide_header_info=0x7f050048;
        public static final int guide_toolbar_btn1=0x7f050049;
        public static final int guide_toolbar_btn2=0x7f05004a;
        public static final int guide_toolbar_btn3=0x7f05004b;
        public static final int guide_toolbar_btn4=0x7f05004c;
        public static final int guide_toolbar_btn5=0x7f05004d;
        public static final int imageViewerLoadingImage=0x7f05004e;
        public static final int importDataError=0x7f05004f;
        public static final int infoText=0x7f050050;
        public static final int initCzechContentUrl=0x7f05007f;
        public static final int initEnglishContentUrl=0x7f050080;
        public static final int initGermanContentUrl=0x7f050081;
        public static final int initPolishContentUrl=0x7f050082;
        public static final int initRussianContentUrl=0x7f050083;
        public static final int jsMapBase=0x7f050051;
        public static final int jsMapPhoto=0x7f050052;
        public static final int jsMapSelectTitle=0x7f050053;
        public static final int jsMapTourists=0x7f050054;
        public static final int location_client_powered_by_google=0x7f050084;
        public static final int msg_bulk_mode_scanned=0x7f050085;
        public static final int msg_default_status=0x7f050086;
        public static final int no=0x7f050055;
        public static final int noAudioRecords=0x7f050056;
        public static final int noConnection=0x7f050057;
        public static final int noConnectionNoContentTitle=0x7f050058;
        public static final int noConnectionTitle=0x7f050059;
        public static final int noConnectionToSeeMediaContent=0x7f05005a;
        public static final int noGalleryPointFoundForThisQR=0x7f05005b;
        public static final int noGalleryPointFoundForThisQRAndGuide=0x7f05005c;
        public static final int noVideoPlayerInstaller=0x7f05005d;
        public static final int noVideoRecords=0x7f05005e;
        public static final int ok=0x7f05005f;
        public static final int pageIndicator=0x7f050060;
        public static final int plFlag=0x7f050061;
        public static final int placeTitle=0x7f050062;
        public static final int place_header_contact=0x7f050063;
        public static final int place_header_guideList=0x7f050064;
        public static final int place_header_info=0x7f050065;
        public static final int place_header_visitedList=0x7f050066;
        public static final int place_toolbar_btn1=0x7f050067;
        public static final int place_toolbar_btn2=0x7f050068;
        public static final int place_toolbar_btn3=0x7f050069;
        public static final int place_toolbar_btn4=0x7f05006a;
        public static final int pointDetail1Audio=0x7f05006b;
        public static final int pointDetail1Video=0x7f05006c;
        public static final int pointDetail2Audio=0x7f05006d;
        public static final int pointDetail2Video=0x7f05006e;
        public static final int pointDetailAudioLoading=0x7f05006f;
        public static final int protocolVersion=0x7f050087;
        public static final int refreshConnection=0x7f050070;
        public static final int setupAppError=0x7f050071;
        public static final int splashDialogMessage=0x7f050072;
        public static final int splashDialogTitle=0x7f050073;
        public static final int surroundings=0x7f050074;
        public static final int tryAgain=0x7f050075;
        public static final int videos=0x7f050076;
        public static final int visited=0x7f050077;
        public static final int yes=0x7f050078;
    }
    public static final class style {
        /**  Theme for each activity */
        public static final int Guide=0x7f0b0000;
        public static final int Guide_Button=0x7f0b0001;
        public static final int Guide_Button_Language=0x7f0b0002;
        public static final int Guide_Button_QR=0x7f0b0003;
        public static final int Guide_Button_Toolbar=0x7f0b0004;
        public static final int Guide_Card=0x7f0b0005;
        public static final int Guide_CardListRow=0x7f0b0010;
        public static final int Guide_CardListRow_Segment=0x7f0b0011;
        public static final int Guide_CardListRow_Segment_Body=0x7f0b0012;
        public static final int Guide_CardListRow_Segment_Image=0x7f0b0013;
        public static final int Guide_CardListRow_Segment_Title=0x7f0b0014;
        public static final int Guide_CardListRow_Wrapper=0x7f0b0015;
        public static final int Guide_Card_AudioBar=0x7f0b0006;
        public static final int Guide_Card_AudioButton=0x7f0b0007;
        public static final int Guide_Card_ScrollWrapper=0x7f0b0008;
        public static final int Guide_Card_Segment=0x7f0b0009;
        public static final int Guide_Card_Segment_Image=0x7f0b000a;
        public static final int Guide_Card_Segment_ImageWrapper=0x7f0b000b;
        public static final int Guide_Card_Segment_Text=0x7f0b000c;
        public static final int Guide_Card_Segment_Title=0x7f0b000d;
        public static final int Guide_Card_VideoButton=0x7f0b000e;
        public static final int Guide_Card_Wrapper=0x7f0b000f;
        public static final int Guide_Content=0x7f0b0016;
        public static final int Guide_Content_WithToolbar=0x7f0b0017;
        public static final int Guide_Content_WithoutToolbar=0x7f0b0018;
        public static final int Guide_Coverflow=0x7f0b0019;
        public static final int Guide_Coverflow_Cover=0x7f0b001a;
        public static final int Guide_Coverflow_DetailButton=0x7f0b001b;
        public static final int Guide_Coverflow_Segment=0x7f0b001c;
        public static final int Guide_Coverflow_Segment_Author=0x7f0b001d;
        public static final int Guide_Coverflow_Segment_ShortText=0x7f0b001e;
        public static final int Guide_Coverflow_Segment_Title=0x7f0b001f;
        public static final int Guide_Coverflow_TextBox=0x7f0b0020;
        public static final int Guide_Delimiter=0x7f0b0021;
        public static final int Guide_Delimiter_Type1=0x7f0b0022;
        public static final int Guide_Delimiter_Type2=0x7f0b0023;
        public static final int Guide_List=0x7f0b0024;
        public static final int Guide_ListHeader=0x7f0b0027;
        public static final int Guide_ListHeader_Text=0x7f0b0028;
        public static final int Guide_ListHeader_Wrapper=0x7f0b0029;
        public static final int Guide_ListRow=0x7f0b002a;
        public static final int Guide_ListRow_Arrow=0x7f0b002b;
        public static final int Guide_ListRow_Line1=0x7f0b002c;
        public static final int Guide_ListRow_Line2=0x7f0b002d;
        public static final int Guide_ListRow_Thumbnail=0x7f0b002e;
        public static final int Guide_ListRow_Wrapper=0x7f0b002f;
        public static final int Guide_List_Item=0x7f0b0025;
        public static final int Guide_List_Media=0x7f0b0026;
        public static final int Guide_Screen=0x7f0b0030;
        public static final int Guide_Screen_PlaceList=0x7f0b0031;
        public static final int Guide_Theme_Fullscreen=0x7f0b0032;
        public static final int Guide_Titlebar=0x7f0b0033;
        public static final int Guide_Titlebar_FontButton=0x7f0b0034;
        public static final int Guide_Titlebar_Text=0x7f0b0035;
        public static final int Guide_Toolbar=0x7f0b0036;
        public static final int Theme_Splashscreen=0x7f0b0037;
    }
    public static final class styleable {
        /** Attributes that can be used with a AdsAttrs.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #AdsAttrs_adSize cz.jalmevel.galleryguide.nm:adSize}</code></td><td><p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>BANNER</code></td><td>0</td><td>Mobile Marketing Association (MMA) banner ad (320x50 density-independent
  pixels).</td></tr>
<tr><td><code>FULL_BANNER</code></td><td>1</td><td>Interactive Advertising Bureau (IAB) full banner ad (468x60 density-independent
  pixels).</td></tr>
<tr><td><code>LEADERBOARD</code></td><td>2</td><td>Interactive Advertising Bureau (IAB) leaderboard ad (728x90 density-independent
  pixels).</td></tr>
<tr><td><code>MEDIUM_RECTANGLE</code></td><td>3</td><td>Interactive Advertising Bureau (IAB) medium rectangle ad (300x250 density-independent
  pixels).</td></tr>
<tr><td><code>SMART_BANNER</code></td><td>4</td><td>A dynamically sized banner that is full-width and auto-height.</td></tr>
<tr><td><code>WIDE_SKYSCRAPER</code></td><td>5</td><td>A wide skyscraper (160x600 density-independent pixels).</td></tr>
</table>
<p>This may also be a string containing width by height (e.g. <code>"320x50"</code>).</p></td></tr>
           <tr><td><code>{@link #AdsAttrs_adSizes cz.jalmevel.galleryguide.nm:adSizes}</code></td><td><p>Must be a string containing sizes separated by this pattern:
<code>^((\d+\s*[xX]\s*\d+\s*,\s*)*\d+\s*[xX]\s*\d+\s*)$</code> or
be <code>"smart_banner"</code>.</p></td></tr>
           <tr><td><code>{@link #AdsAttrs_adUnitId cz.jalmevel.galleryguide.nm:adUnitId}</code></td><td><p>Must be a string.</p></td></tr>
           </table>
           @see #AdsAttrs_adSize
           @see #AdsAttrs_adSizes
           @see #AdsAttrs_adUnitId
         */
        public static final int[] AdsAttrs={
                0x7f010000, 0x7f010001, 0x7f010002
        };
        /** <p></p>
<p>This symbol is the offset where the {@link cz.jalmevel.galleryguide.nm.R.attr#adSize}
  attribute's value can be found in the {@link #AdsAttrs} array.
<p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>BANNER</code></td><td>0</td><td>Mobile Marketing Association (MMA) banner ad (320x50 density-independent
  pixels).</td></tr>
<tr><td><code>FULL_BANNER</code></td><td>1</td><td>Interactive Advertising Bureau (IAB) full banner ad (468x60 density-independent
  pixels).</td></tr>
<tr><td><code>LEADERBOARD</code></td><td>2</td><td>Interactive Advertising Bureau (IAB) leaderboard ad (728x90 density-independent
  pixels).</td></tr>
<tr><td><code>MEDIUM_RECTANGLE</code></td><td>3</td><td>Interactive Advertising Bureau (IAB) medium rectangle ad (300x250 density-independent
  pixels).</td></tr>
<tr><td><code>SMART_BANNER</code></td><td>4</td><td>A dynamically sized banner that is full-width and auto-height.</td></tr>
<tr><td><code>WIDE_SKYSCRAPER</code></td><td>5</td><td>A wide skyscraper (160x600 density-independent pixels).</td></tr>
</table>
<p>This may also be a string containing width by height (e.g. <code>"320x50"</code>).</p>
@attr name cz.jalmevel.galleryguide.nm:adSize
*/
        public static final int AdsAttrs_adSize=0;
        /** <p></p>
<p>This symbol is the offset where the {@link cz.jalmevel.galleryguide.nm.R.attr#adSizes}
  attribute's value can be found in the {@link #AdsAttrs} array.
<p>Must be a string containing sizes separated by this pattern:
<code>^((\d+\s*[xX]\s*\d+\s*,\s*)*\d+\s*[xX]\s*\d+\s*)$</code> or
be <code>"smart_banner"</code>.</p>
@attr name cz.jalmevel.galleryguide.nm:adSizes
*/
        public static final int AdsAttrs_adSizes=1;
        /** <p></p>
<p>This symbol is the offset where the {@link cz.jalmevel.galleryguide.nm.R.attr#adUnitId}
  attribute's value can be found in the {@link #AdsAttrs} array.
<p>Must be a string.</p>
@attr name cz.jalmevel.galleryguide.nm:adUnitId
*/
        public static final int AdsAttrs_adUnitId=2;
        /** Attributes that can be used with a CoverFlow.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #CoverFlow_imageHeight cz.jalmevel.galleryguide.nm:imageHeight}</code></td><td><p>Must be an integer value, such as "<code>100</code>".</p></td></tr>
           <tr><td><code>{@link #CoverFlow_imageReflectionRatio cz.jalmevel.galleryguide.nm:imageReflectionRatio}</code></td><td><p>Must be a floating point value, such as "<code>1.2</code>".</p></td></tr>
           <tr><td><code>{@link #CoverFlow_imageWidth cz.jalmevel.galleryguide.nm:imageWidth}</code></td><td><p>Must be an integer value, such as "<code>100</code>".</p></td></tr>
           <tr><td><code>{@link #CoverFlow_reflectionGap cz.jalmevel.galleryguide.nm:reflectionGap}</code></td><td></td></tr>
           </table>
           @see #CoverFlow_imageHeight
           @see #CoverFlow_imageReflectionRatio
           @see #CoverFlow_imageWidth
           @see #CoverFlow_reflectionGap
         */
        public static final int[] CoverFlow={
                0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006
        };
        /** <p></p>
<p>This symbol is the offset where the {@link cz.jalmevel.galleryguide.nm.R.attr#imageHeight}
  attribute's value can be found in the {@link #CoverFlow} array.
<p>Must be an integer value, such as "<code>100</code>".</p>
@attr name cz.jalmevel.galleryguide.nm:imageHeight
*/
        public static final int CoverFlow_imageHeight=1;
        /** <p></p>
<p>This symbol is the offset where the {@link cz.jalmevel.galleryguide.nm.R.attr#imageReflectionRatio}
  attribute's value can be found in the {@link #CoverFlow} array.
<p>Must be a floating point value, such as "<code>1.2</code>".</p>
@attr name cz.jalmevel.galleryguide.nm:imageReflectionRatio
*/
        public static final int CoverFlow_imageReflectionRatio=3;
        /** <p></p>
<p>This symbol is the offset where the {@link cz.jalmevel.galleryguide.nm.R.attr#imageWidth}
  attribute's value can be found in the {@link #CoverFlow} array.
<p>Must be an integer value, such as "<code>100</code>".</p>
@attr name cz.jalmevel.galleryguide.nm:imageWidth
*/
        public static final int CoverFlow_imageWidth=0;
        /** <p></p>
<p>This symbol is the offset where the {@link cz.jalmevel.galleryguide.nm.R.attr#reflectionGap}
  attribute's value can be found in the {@link #CoverFlow} array.
@attr name cz.jalmevel.galleryguide.nm:reflectionGap
*/
        public static final int CoverFlow_reflectionGap=2;
        /** Attributes that can be used with a MapAttrs.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #MapAttrs_cameraBearing cz.jalmevel.galleryguide.nm:cameraBearing}</code></td><td><p>Must be a floating point value, such as "<code>1.2</code>".</p></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraTargetLat cz.jalmevel.galleryguide.nm:cameraTargetLat}</code></td><td><p>Must be a floating point value, such as "<code>1.2</code>".</p></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraTargetLng cz.jalmevel.galleryguide.nm:cameraTargetLng}</code></td><td><p>Must be a floating point value, such as "<code>1.2</code>".</p></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraTilt cz.jalmevel.galleryguide.nm:cameraTilt}</code></td><td><p>Must be a floating point value, such as "<code>1.2</code>".</p></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraZoom cz.jalmevel.galleryguide.nm:cameraZoom}</code></td><td><p>Must be a floating point value, such as "<code>1.2</code>".</p></td></tr>
           <tr><td><code>{@link #MapAttrs_mapType cz.jalmevel.galleryguide.nm:mapType}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiCompass cz.jalmevel.galleryguide.nm:uiCompass}</code></td><td><p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p></td></tr>
           <tr><td><code>{@link #MapAttrs_uiRotateGestures cz.jalmevel.galleryguide.nm:uiRotateGestures}</code></td><td><p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p></td></tr>
           <tr><td><code>{@link #MapAttrs_uiScrollGestures cz.jalmevel.galleryguide.nm:uiScrollGestures}</code></td><td><p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p></td></tr>
           <tr><td><code>{@link #MapAttrs_uiTiltGestures cz.jalmevel.galleryguide.nm:uiTiltGestures}</code></td><td><p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p></td></tr>
           <tr><td><code>{@link #MapAttrs_uiZoomControls cz.jalmevel.galleryguide.nm:uiZoomControls}</code></td><td><p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p></td></tr>
           <tr><td><code>{@link #MapAttrs_uiZoomGestures cz.jalmevel.galleryguide.nm:uiZoomGestures}</code></td><td><p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p></td></tr>
           <tr><td><code>{@link #MapAttrs_useViewLifecycle cz.jalmevel.galleryguide.nm:useViewLifecycle}</code></td><td><p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p></td></tr>
           <tr><td><code>{@link #MapAttrs_zOrderOnTop cz.jalmevel.galleryguide.nm:zOrderOnTop}</code></td><td><p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p></td></tr>
           </table>
           @see #MapAttrs_cameraBearing
           @see #MapAttrs_cameraTargetLat
           @see #MapAttrs_cameraTargetLng
           @see #MapAttrs_cameraTilt
           @see #MapAttrs_cameraZoom
           @see #MapAttrs_mapType
           @see #MapAttrs_uiCompass
           @see #MapAttrs_uiRotateGestures
           @see #MapAttrs_uiScrollGestures
           @see #MapAttrs_uiTiltGestures
           @see #MapAttrs_uiZoomControls
           @see #MapAttrs_uiZoomGestures
           @see #MapAttrs_useViewLifecycle
           @see #MapAttrs_zOrderOnTop
         */
        public static final int[] MapAttrs={
                0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
                0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
                0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
                0x7f010013, 0x7f010014
        };
        /** <p></p>
<p>This symbol is the offset where the {@link cz.jalmevel.galleryguide.nm.R.attr#cameraBearing}
  attribute's value can be found in the {@link #MapAttrs} array.
<p>Must be a floating point value, such as "<code>1.2</code>".</p>
@attr name cz.jalmevel.galleryguide.nm:cameraBearing
*/
        public static final int MapAttrs_cameraBearing=1;
        /** <p></p>
<p>This symbol is the offset where the {@link cz.jalmevel.galleryguide.nm.R.attr#cameraTargetLat}
  attribute's value can be found in the {@link #MapAttrs} array.
<p>Must be a floating point value, such as "<code>1.2</code>".</p>
@attr name cz.jalmevel.galleryguide.nm:cameraTargetLat
*/
        public static final int MapAttrs_cameraTargetLat=2;
        /** <p></p>
<p>This symbol is the offset where the {@link cz.jalmevel.galleryguide.nm.R.attr#cameraTargetLng}
  attribute's value can be found in the {@link #MapAttrs} array.
<p>Must be a floating point value, such as "<code>1.2</code>".</p>
@attr name cz.jalmevel.galleryguide.nm:cameraTargetLng
*/
        public static final int MapAttrs_cameraTargetLng=3;
        /** <p></p>
<p>This symbol is the offset where the {@link cz.jalmevel.galleryguide.nm.R.attr#cameraTilt}
  attribute's value can be found in the {@link #MapAttrs} array.
<p>Must be a floating point value, such as "<code>1.2</code>".</p>
@attr name cz.jalmevel.galleryguide.nm:cameraTilt
*/
        public static final int MapAttrs_cameraTilt=4;
        /** <p></p>
<p>This symbol is the offset where the {@link cz.jalmevel.galleryguide.nm.R.attr#cameraZoom}
  attribute's value can be found in the {@link #MapAttrs} array.
<p>Must be a floating point value, such as "<code>1.2</code>".</p>
@attr name cz.jalmevel.galleryguide.nm:cameraZoom
*/
        public static final int MapAttrs_cameraZoom=5;
        /** <p></p>
<p>This symbol is the offset where the {@link cz.jalmevel.galleryguide.nm.R.attr#mapType}
  attribute's value can be found in the {@link #MapAttrs} array.
@attr name cz.jalmevel.galleryguide.nm:mapType
*/
        public static final int MapAttrs_mapType=0;
        /** <p></p>
<p>This symbol is the offset where the {@link cz.jalmevel.galleryguide.nm.R.attr#uiCompass}
  attribute's value can be found in the {@link #MapAttrs} array.
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p>
@attr name cz.jalmevel.galleryguide.nm:uiCompass
*/
        public static final int MapAttrs_uiCompass=6;
        /** <p></p>
<p>This symbol is the offset where the {@link cz.jalmevel.galleryguide.nm.R.attr#uiRotateGestures}
  attribute's value can be found in the {@link #MapAttrs} array.
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p>
@attr name cz.jalmevel.galleryguide.nm:uiRotateGestures
*/
        public static final int MapAttrs_uiRotateGestures=7;
        /** <p></p>
<p>This symbol is the offset where the {@link cz.jalmevel.galleryguide.nm.R.attr#uiScrollGestures}
  attribute's value can be found in the {@link #MapAttrs} array.
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p>
@attr name cz.jalmevel.galleryguide.nm:uiScrollGestures
*/
        public static final int MapAttrs_uiScrollGestures=8;
        /** <p></p>
<p>This symbol is the offset where the {@link cz.jalmevel.galleryguide.nm.R.attr#uiTiltGestures}
  attribute's value can be found in the {@link #MapAttrs} array.
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p>
@attr name cz.jalmevel.galleryguide.nm:uiTiltGestures
*/
        public static final int MapAttrs_uiTiltGestures=9;
        /** <p></p>
<p>This symbol is the offset where the {@link cz.jalmevel.galleryguide.nm.R.attr#uiZoomControls}
  attribute's value can be found in the {@link #MapAttrs} array.
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p>
@attr name cz.jalmevel.galleryguide.nm:uiZoomControls
*/
        public static final int MapAttrs_uiZoomControls=10;
        /** <p></p>
<p>This symbol is the offset where the {@link cz.jalmevel.galleryguide.nm.R.attr#uiZoomGestures}
  attribute's value can be found in the {@link #MapAttrs} array.
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p>
@attr name cz.jalmevel.galleryguide.nm:uiZoomGestures
*/
        public static final int MapAttrs_uiZoomGestures=11;
        /** <p></p>
<p>This symbol is the offset where the {@link cz.jalmevel.galleryguide.nm.R.attr#useViewLifecycle}
  attribute's value can be found in the {@link #MapAttrs} array.
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p>
@attr name cz.jalmevel.galleryguide.nm:useViewLifecycle
*/
        public static final int MapAttrs_useViewLifecycle=12;
        /** <p></p>
<p>This symbol is the offset where the {@link cz.jalmevel.galleryguide.nm.R.attr#zOrderOnTop}
  attribute's value can be found in the {@link #MapAttrs} array.
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p>
@attr name cz.jalmevel.galleryguide.nm:zOrderOnTop
*/
        public static final int MapAttrs_zOrderOnTop=13;
    };
}
