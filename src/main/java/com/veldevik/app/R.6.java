package com.veldevik.app;

/**
 * 获取项目名称下的各类资源id
 *
 */
public final class R {
  public static final class mipmap {
    public static final int icon_ai_photo_ex_right = 0x7f0f00c4;

    public static final int icon_ai_photo_ex_top = 0x7f0f00c5;

    public static final int icon_ai_photo_tips_bg = 0x7f0f00c6;

    public static final int icon_ai_photo_type_selected = 0x7f0f00c7;

    public static final int icon_ai_tools_title = 0x7f0f00c8;

    public static final int icon_ai_video_add_img = 0x7f0f00c9;

    public static final int icon_ai_video_cutout_change = 0x7f0f00ca;

    public static final int icon_ai_video_cutout_rotate = 0x7f0f00cb;

    public static final int icon_ai_video_cutout_scale = 0x7f0f00cc;

    public static final int icon_ai_video_diy_add_pic = 0x7f0f00cd;

    public static final int icon_ai_video_diy_delete_pic = 0x7f0f00ce;

    public static final int icon_ai_video_diy_des = 0x7f0f00cf;

    public static final int icon_ai_video_diy_quality = 0x7f0f00d0;

    public static final int icon_ai_video_diy_select = 0x7f0f00d1;

    public static final int icon_ai_video_diy_unselect = 0x7f0f00d2;

    public static final int icon_ai_video_diy_upload_pic = 0x7f0f00d3;

    public static final int icon_ai_video_diy_vip = 0x7f0f00d4;

    public static final int icon_ai_video_preview_bg = 0x7f0f00d5;

    public static final int icon_ai_watermark = 0x7f0f00d6;

    public static final int icon_ai_watermark_close = 0x7f0f00d7;

    public static final int icon_album_camera = 0x7f0f00d8;

    public static final int icon_arrow_down_blue = 0x7f0f00d9;

    public static final int icon_arrow_down_gray = 0x7f0f00da;

    public static final int icon_arrow_down_white = 0x7f0f00db;

    public static final int icon_arrow_left_back = 0x7f0f00dc;

    public static final int icon_arrow_left_gray = 0x7f0f00dd;

    public static final int icon_arrow_right = 0x7f0f00de;

    public static final int icon_arrow_right_gray = 0x7f0f00df;

    public static final int icon_arrow_right_message = 0x7f0f00e0;

    public static final int icon_arrow_right_red = 0x7f0f00e1;

    public static final int icon_arrow_right_white_30 = 0x7f0f00e2;

    public static final int icon_audio_default = 0x7f0f00e3;

    public static final int icon_auto_recognition_normal = 0x7f0f00e4;

    public static final int icon_auto_recognition_selected = 0x7f0f00e5;

    public static final int icon_auto_search = 0x7f0f00e6;

    public static final int icon_baby_add_pic = 0x7f0f00e7;

    public static final int icon_baby_advance_add_pic = 0x7f0f00e8;

    public static final int icon_baby_black_skin = 0x7f0f00e9;

    public static final int icon_baby_boy = 0x7f0f00ea;

    public static final int icon_baby_change_pic = 0x7f0f00eb;

    public static final int icon_baby_gril = 0x7f0f00ec;

    public static final int icon_baby_india_skin = 0x7f0f00ed;

    public static final int icon_baby_white_skin = 0x7f0f00ee;

    public static final int icon_baby_yellow_skin = 0x7f0f00ef;

    public static final int icon_back_arrow = 0x7f0f00f0;

    public static final int icon_back_blue = 0x7f0f00f1;

    public static final int icon_beaty1 = 0x7f0f00f2;

    public static final int icon_beaty2 = 0x7f0f00f3;

    public static final int icon_beaty6 = 0x7f0f00f4;

    public static final int icon_black_back = 0x7f0f00f5;

    public static final int icon_black_back1 = 0x7f0f00f6;

    public static final int icon_blend_style_1 = 0x7f0f00f7;

    public static final int icon_blend_style_2 = 0x7f0f00f8;

    public static final int icon_blend_style_3 = 0x7f0f00f9;

    public static final int icon_blend_style_4 = 0x7f0f00fa;

    public static final int icon_blend_style_5 = 0x7f0f00fb;

    public static final int icon_blend_style_6 = 0x7f0f00fc;

    public static final int icon_blend_style_7 = 0x7f0f00fd;

    public static final int icon_block_face = 0x7f0f00fe;

    public static final int icon_body_beauty = 0x7f0f00ff;

    public static final int icon_book_title_edit = 0x7f0f0100;

    public static final int icon_brush_normal = 0x7f0f0101;

    public static final int icon_brush_selected = 0x7f0f0102;

    public static final int icon_btn_confirm_black = 0x7f0f0103;

    public static final int icon_btn_confirm_black1 = 0x7f0f0104;

    public static final int icon_btn_red_done = 0x7f0f0105;

    public static final int icon_bubble_ding_left = 0x7f0f0106;

    public static final int icon_bubble_ding_right = 0x7f0f0107;

    public static final int icon_bubble_douying_left = 0x7f0f0108;

    public static final int icon_bubble_douying_right = 0x7f0f0109;

    public static final int icon_bubble_qq_left = 0x7f0f010a;

    public static final int icon_bubble_qq_right = 0x7f0f010b;

    public static final int icon_bubble_taobao_left = 0x7f0f010c;

    public static final int icon_bubble_taobao_right = 0x7f0f010d;

    public static final int icon_bubble_weibo_left = 0x7f0f010e;

    public static final int icon_bubble_weibo_right = 0x7f0f010f;

    public static final int icon_camera_back_preview = 0x7f0f0110;

    public static final int icon_camera_confirm = 0x7f0f0111;

    public static final int icon_camera_flip = 0x7f0f0112;

    public static final int icon_camera_front_preview = 0x7f0f0113;

    public static final int icon_camera_retake = 0x7f0f0114;

    public static final int icon_camera_shot = 0x7f0f0115;

    public static final int icon_caption_config_material = 0x7f0f0116;

    public static final int icon_caption_text_cardbook_black = 0x7f0f0117;

    public static final int icon_card_book_add = 0x7f0f0118;

    public static final int icon_card_book_edit_title = 0x7f0f0119;

    public static final int icon_card_book_mian_bg = 0x7f0f011a;

    public static final int icon_card_book_muisc = 0x7f0f011b;

    public static final int icon_card_book_music_default = 0x7f0f011c;

    public static final int icon_card_book_music_delete = 0x7f0f011d;

    public static final int icon_cardbook_addnew = 0x7f0f011e;

    public static final int icon_cardbook_addnewpage = 0x7f0f011f;

    public static final int icon_cardbook_back = 0x7f0f0120;

    public static final int icon_cardbook_cus_thumb = 0x7f0f0121;

    public static final int icon_cardbook_del = 0x7f0f0122;

    public static final int icon_cardbook_edit = 0x7f0f0123;

    public static final int icon_cardbook_edit_bg_mine1 = 0x7f0f0124;

    public static final int icon_cardbook_empty = 0x7f0f0125;

    public static final int icon_cardbook_music = 0x7f0f0126;

    public static final int icon_cartoon_compared = 0x7f0f0127;

    public static final int icon_cartoon_style_selected = 0x7f0f0128;

    public static final int icon_chat_user_left_default = 0x7f0f0129;

    public static final int icon_checked_yellow = 0x7f0f012a;

    public static final int icon_checker_done = 0x7f0f012b;

    public static final int icon_checker_no = 0x7f0f012c;

    public static final int icon_checker_undone = 0x7f0f012d;

    public static final int icon_checker_yes = 0x7f0f012e;

    public static final int icon_choose_circle = 0x7f0f012f;

    public static final int icon_circle_selection_normal = 0x7f0f0130;

    public static final int icon_circle_selection_selected = 0x7f0f0131;

    public static final int icon_clear = 0x7f0f0132;

    public static final int icon_clear_black = 0x7f0f0133;

    public static final int icon_clear_cache = 0x7f0f0134;

    public static final int icon_clear_text = 0x7f0f0135;

    public static final int icon_clock70 = 0x7f0f0136;

    public static final int icon_close = 0x7f0f0137;

    public static final int icon_close02 = 0x7f0f0138;

    public static final int icon_close_black = 0x7f0f0139;

    public static final int icon_close_black1 = 0x7f0f013a;

    public static final int icon_close_gray = 0x7f0f013b;

    public static final int icon_close_gray2 = 0x7f0f013c;

    public static final int icon_close_gray_72 = 0x7f0f013d;

    public static final int icon_close_gray_small = 0x7f0f013e;

    public static final int icon_close_input = 0x7f0f013f;

    public static final int icon_clothes_last_time_close = 0x7f0f0140;

    public static final int icon_coin_create = 0x7f0f0141;

    public static final int icon_coin_item_select = 0x7f0f0142;

    public static final int icon_coin_item_unselect = 0x7f0f0143;

    public static final int icon_collect_email_smile = 0x7f0f0144;

    public static final int icon_collect_select = 0x7f0f0145;

    public static final int icon_collect_unselect = 0x7f0f0146;

    public static final int icon_colon_dot = 0x7f0f0147;

    public static final int icon_color_mixing_normal = 0x7f0f0148;

    public static final int icon_common_mark_bg = 0x7f0f0149;

    public static final int icon_common_net_error = 0x7f0f014a;

    public static final int icon_common_white_back = 0x7f0f014b;

    public static final int icon_compare = 0x7f0f014c;

    public static final int icon_contours_cancel = 0x7f0f014d;

    public static final int icon_contours_style_1 = 0x7f0f014e;

    public static final int icon_contours_style_2 = 0x7f0f014f;

    public static final int icon_contours_style_3 = 0x7f0f0150;

    public static final int icon_contours_style_4 = 0x7f0f0151;

    public static final int icon_contours_style_5 = 0x7f0f0152;

    public static final int icon_contours_style_6 = 0x7f0f0153;

    public static final int icon_contours_style_7 = 0x7f0f0154;

    public static final int icon_contours_style_8 = 0x7f0f0155;

    public static final int icon_contours_style_9 = 0x7f0f0156;

    public static final int icon_contours_style_selected = 0x7f0f0157;

    public static final int icon_cover_play = 0x7f0f0158;

    public static final int icon_create_ad = 0x7f0f0159;

    public static final int icon_create_ad_white = 0x7f0f015a;

    public static final int icon_creative_inspiration_checked = 0x7f0f015b;

    public static final int icon_creative_inspiration_mask = 0x7f0f015c;

    public static final int icon_crop_back = 0x7f0f015d;

    public static final int icon_cur_color = 0x7f0f015e;

    public static final int icon_cur_color1 = 0x7f0f015f;

    public static final int icon_custom_add = 0x7f0f0160;

    public static final int icon_custom_color = 0x7f0f0161;

    public static final int icon_custom_replace_template = 0x7f0f0162;

    public static final int icon_custom_swap_download = 0x7f0f0163;

    public static final int icon_custom_swap_image_crop_aspect_bg = 0x7f0f0164;

    public static final int icon_custom_video_dianzan = 0x7f0f0165;

    public static final int icon_custom_video_tips = 0x7f0f0166;

    public static final int icon_custom_video_trime_pause = 0x7f0f0167;

    public static final int icon_custom_video_trime_play = 0x7f0f0168;

    public static final int icon_cut1 = 0x7f0f0169;

    public static final int icon_cut3 = 0x7f0f016a;

    public static final int icon_cut4 = 0x7f0f016b;

    public static final int icon_cut5 = 0x7f0f016c;

    public static final int icon_cut6 = 0x7f0f016d;

    public static final int icon_cut7 = 0x7f0f016e;

    public static final int icon_dance_tip_covering = 0x7f0f016f;

    public static final int icon_dance_tip_expression = 0x7f0f0170;

    public static final int icon_dance_tip_right = 0x7f0f0171;

    public static final int icon_dance_tip_side_face = 0x7f0f0172;

    public static final int icon_del_gray = 0x7f0f0173;

    public static final int icon_del_photo_black = 0x7f0f0174;

    public static final int icon_del_white = 0x7f0f0175;

    public static final int icon_delete = 0x7f0f0176;

    public static final int icon_delete_account = 0x7f0f0177;

    public static final int icon_delete_photo = 0x7f0f0178;

    public static final int icon_delete_red = 0x7f0f0179;

    public static final int icon_demo_face_add = 0x7f0f017a;

    public static final int icon_dialog_albulm = 0x7f0f017b;

    public static final int icon_dialog_camera = 0x7f0f017c;

    public static final int icon_dialog_cancel_pay_biaoqing = 0x7f0f017d;

    public static final int icon_dialog_cancel_pay_close = 0x7f0f017e;

    public static final int icon_dialog_close = 0x7f0f017f;

    public static final int icon_dialog_coin_mai_left = 0x7f0f0180;

    public static final int icon_dialog_coin_mai_right = 0x7f0f0181;

    public static final int icon_dialog_coin_not_enough_btn = 0x7f0f0182;

    public static final int icon_dialog_coin_not_enough_btn_light = 0x7f0f0183;

    public static final int icon_dialog_coin_not_enough_close = 0x7f0f0184;

    public static final int icon_dialog_common_failure_expression = 0x7f0f0185;

    public static final int icon_dialog_confirm_warning = 0x7f0f0186;

    public static final int icon_dialog_feedback_success = 0x7f0f0187;

    public static final int icon_dialog_leave_bg = 0x7f0f0188;

    public static final int icon_dialog_member_retention_btn_bg = 0x7f0f0189;

    public static final int icon_dialog_member_retention_close = 0x7f0f018a;

    public static final int icon_dialog_member_retention_continue_arrow = 0x7f0f018b;

    public static final int icon_dialog_member_retention_discount_bg = 0x7f0f018c;

    public static final int icon_dialog_member_retention_gift_box = 0x7f0f018d;

    public static final int icon_dialog_member_retention_gray_shadow = 0x7f0f018e;

    public static final int icon_dialog_member_retention_just = 0x7f0f018f;

    public static final int icon_dialog_member_retention_origin_bg = 0x7f0f0190;

    public static final int icon_dialog_member_retention_price_arrow = 0x7f0f0191;

    public static final int icon_dialog_member_retention_purple_shadow = 0x7f0f0192;

    public static final int icon_dialog_member_retention_top_bg = 0x7f0f0193;

    public static final int icon_dialog_member_retention_vip_mark = 0x7f0f0194;

    public static final int icon_dialog_retaintion_new_back = 0x7f0f0195;

    public static final int icon_dialog_retaintion_new_bg = 0x7f0f0196;

    public static final int icon_dialog_retaintion_new_bottom = 0x7f0f0197;

    public static final int icon_dialog_retaintion_new_btn = 0x7f0f0198;

    public static final int icon_dialog_retaintion_new_card = 0x7f0f0199;

    public static final int icon_dialog_retaintion_new_gold = 0x7f0f019a;

    public static final int icon_dialog_retaintion_new_sidai = 0x7f0f019b;

    public static final int icon_dialog_retaintion_new_vip = 0x7f0f019c;

    public static final int icon_dialog_select_photo_close = 0x7f0f019d;

    public static final int icon_dialog_task_fail = 0x7f0f019e;

    public static final int icon_dialog_tips_bg = 0x7f0f019f;

    public static final int icon_discount_combo_float = 0x7f0f01a0;

    public static final int icon_discount_combo_hand = 0x7f0f01a1;

    public static final int icon_discount_combo_next = 0x7f0f01a2;

    public static final int icon_dividing_line = 0x7f0f01a3;

    public static final int icon_diy_big_entry = 0x7f0f01a4;

    public static final int icon_diy_dialog_entry_first_frame = 0x7f0f01a5;

    public static final int icon_diy_entry = 0x7f0f01a6;

    public static final int icon_diy_entry_first_frame = 0x7f0f01a7;

    public static final int icon_doodle_clear = 0x7f0f01a8;

    public static final int icon_doodle_paint = 0x7f0f01a9;

    public static final int icon_double_person = 0x7f0f01aa;

    public static final int icon_double_person_ea = 0x7f0f01ab;

    public static final int icon_doubt = 0x7f0f01ac;

    public static final int icon_dowload_black = 0x7f0f01ad;

    public static final int icon_download_30dp = 0x7f0f01ae;

    public static final int icon_download_white2 = 0x7f0f01af;

    public static final int icon_draft_list_more = 0x7f0f01b0;

    public static final int icon_draft_menu = 0x7f0f01b1;

    public static final int icon_drag_right = 0x7f0f01b2;

    public static final int icon_drawer_feedback = 0x7f0f01b3;

    public static final int icon_drawer_vip_bold = 0x7f0f01b4;

    public static final int icon_dye_hair = 0x7f0f01b5;

    public static final int icon_edit = 0x7f0f01b6;

    public static final int icon_edit_bg_1_2 = 0x7f0f01b7;

    public static final int icon_edit_bg_9_20 = 0x7f0f01b8;

    public static final int icon_edit_bg_choose = 0x7f0f01b9;

    public static final int icon_edit_bg_normal = 0x7f0f01ba;

    public static final int icon_edit_bg_scale_16_9_choose = 0x7f0f01bb;

    public static final int icon_edit_bg_scale_16_9_choose1 = 0x7f0f01bc;

    public static final int icon_edit_bg_scale_16_9_normal = 0x7f0f01bd;

    public static final int icon_edit_bg_scale_16_9_normal1 = 0x7f0f01be;

    public static final int icon_edit_bg_scale_1_1_choose = 0x7f0f01bf;

    public static final int icon_edit_bg_scale_1_1_choose1 = 0x7f0f01c0;

    public static final int icon_edit_bg_scale_1_1_normal = 0x7f0f01c1;

    public static final int icon_edit_bg_scale_1_1_normal1 = 0x7f0f01c2;

    public static final int icon_edit_bg_scale_2_3_choose = 0x7f0f01c3;

    public static final int icon_edit_bg_scale_2_3_normal = 0x7f0f01c4;

    public static final int icon_edit_bg_scale_3_2_choose = 0x7f0f01c5;

    public static final int icon_edit_bg_scale_3_2_normal = 0x7f0f01c6;

    public static final int icon_edit_bg_scale_3_4_choose = 0x7f0f01c7;

    public static final int icon_edit_bg_scale_3_4_choose1 = 0x7f0f01c8;

    public static final int icon_edit_bg_scale_3_4_normal = 0x7f0f01c9;

    public static final int icon_edit_bg_scale_3_4_normal1 = 0x7f0f01ca;

    public static final int icon_edit_bg_scale_4_3_choose = 0x7f0f01cb;

    public static final int icon_edit_bg_scale_4_3_choose1 = 0x7f0f01cc;

    public static final int icon_edit_bg_scale_4_3_normal = 0x7f0f01cd;

    public static final int icon_edit_bg_scale_4_3_normal1 = 0x7f0f01ce;

    public static final int icon_edit_bg_scale_9_16_choose = 0x7f0f01cf;

    public static final int icon_edit_bg_scale_9_16_choose1 = 0x7f0f01d0;

    public static final int icon_edit_bg_scale_9_16_normal = 0x7f0f01d1;

    public static final int icon_edit_bg_scale_9_16_normal1 = 0x7f0f01d2;

    public static final int icon_edit_bg_scale_all_choose = 0x7f0f01d3;

    public static final int icon_edit_bg_scale_all_normal = 0x7f0f01d4;

    public static final int icon_edit_bg_scale_oragin_choose1 = 0x7f0f01d5;

    public static final int icon_edit_bg_scale_oragin_normal1 = 0x7f0f01d6;

    public static final int icon_edit_effect_normal = 0x7f0f01d7;

    public static final int icon_edit_frame_normal = 0x7f0f01d8;

    public static final int icon_edit_image = 0x7f0f01d9;

    public static final int icon_edit_magic_sky_choose = 0x7f0f01da;

    public static final int icon_edit_magic_sky_normal = 0x7f0f01db;

    public static final int icon_edit_mosaic = 0x7f0f01dc;

    public static final int icon_edit_recover_enabled = 0x7f0f01dd;

    public static final int icon_edit_recover_normal = 0x7f0f01de;

    public static final int icon_edit_subheading_arrow = 0x7f0f01df;

    public static final int icon_edit_text_normal = 0x7f0f01e0;

    public static final int icon_edit_undo_enabled = 0x7f0f01e1;

    public static final int icon_edit_undo_normal = 0x7f0f01e2;

    public static final int icon_empty_common_default = 0x7f0f01e3;

    public static final int icon_erasing_brush = 0x7f0f01e4;

    public static final int icon_error_img = 0x7f0f01e5;

    public static final int icon_exit_login = 0x7f0f01e6;

    public static final int icon_export_back = 0x7f0f01e7;

    public static final int icon_export_back_white = 0x7f0f01e8;

    public static final int icon_export_close = 0x7f0f01e9;

    public static final int icon_export_close1 = 0x7f0f01ea;

    public static final int icon_export_close_white = 0x7f0f01eb;

    public static final int icon_export_success = 0x7f0f01ec;

    public static final int icon_export_video_play = 0x7f0f01ed;

    public static final int icon_face_check_faile = 0x7f0f01ee;

    public static final int icon_face_compare_animator = 0x7f0f01ef;

    public static final int icon_face_tip_covering = 0x7f0f01f0;

    public static final int icon_face_tip_expression = 0x7f0f01f1;

    public static final int icon_face_tip_right = 0x7f0f01f2;

    public static final int icon_face_tip_side_face = 0x7f0f01f3;

    public static final int icon_facebook = 0x7f0f01f4;

    public static final int icon_feed_back = 0x7f0f01f5;

    public static final int icon_feed_back_add_img = 0x7f0f01f6;

    public static final int icon_feed_back_box = 0x7f0f01f7;

    public static final int icon_feed_back_upload_tips = 0x7f0f01f8;

    public static final int icon_filter_normal = 0x7f0f01f9;

    public static final int icon_filter_strength = 0x7f0f01fa;

    public static final int icon_floating_close = 0x7f0f01fb;

    public static final int icon_fold_down1 = 0x7f0f01fc;

    public static final int icon_font = 0x7f0f01fd;

    public static final int icon_format_audio = 0x7f0f01fe;

    public static final int icon_format_image = 0x7f0f01ff;

    public static final int icon_format_video = 0x7f0f0200;

    public static final int icon_fragment_done = 0x7f0f0201;

    public static final int icon_frame_selection_normal = 0x7f0f0202;

    public static final int icon_frame_selection_selected = 0x7f0f0203;

    public static final int icon_frames_gongge_2 = 0x7f0f0204;

    public static final int icon_frames_gongge_3 = 0x7f0f0205;

    public static final int icon_frames_gongge_4 = 0x7f0f0206;

    public static final int icon_frames_gongge_6 = 0x7f0f0207;

    public static final int icon_frames_ratio_16_9 = 0x7f0f0208;

    public static final int icon_frames_ratio_1_1 = 0x7f0f0209;

    public static final int icon_frames_ratio_3_4 = 0x7f0f020a;

    public static final int icon_frames_ratio_4_3 = 0x7f0f020b;

    public static final int icon_frames_ratio_clear = 0x7f0f020c;

    public static final int icon_func_more = 0x7f0f020d;

    public static final int icon_gary_circle_uncheck = 0x7f0f020e;

    public static final int icon_generation_fail = 0x7f0f020f;

    public static final int icon_generation_loading = 0x7f0f0210;

    public static final int icon_gold_center_bg_left_top = 0x7f0f0211;

    public static final int icon_gold_center_bg_right_top = 0x7f0f0212;

    public static final int icon_gold_center_my_gold = 0x7f0f0213;

    public static final int icon_gold_center_star = 0x7f0f0214;

    public static final int icon_gold_cneter_ad = 0x7f0f0215;

    public static final int icon_gold_des_num_bg = 0x7f0f0216;

    public static final int icon_gold_detai_add = 0x7f0f0217;

    public static final int icon_gold_detail_ad = 0x7f0f0218;

    public static final int icon_gold_detail_ai_baby = 0x7f0f0219;

    public static final int icon_gold_detail_ai_background = 0x7f0f021a;

    public static final int icon_gold_detail_ai_clothes = 0x7f0f021b;

    public static final int icon_gold_detail_ai_diy_swap = 0x7f0f021c;

    public static final int icon_gold_detail_ai_face_swap = 0x7f0f021d;

    public static final int icon_gold_detail_ai_hair = 0x7f0f021e;

    public static final int icon_gold_detail_ai_image = 0x7f0f021f;

    public static final int icon_gold_detail_ai_img_expansion = 0x7f0f0220;

    public static final int icon_gold_detail_ai_photo = 0x7f0f0221;

    public static final int icon_gold_detail_ai_photo_dance = 0x7f0f0222;

    public static final int icon_gold_detail_ai_txt_2_img = 0x7f0f0223;

    public static final int icon_gold_detail_ai_video_enhanced = 0x7f0f0224;

    public static final int icon_gold_detail_ai_video_regular = 0x7f0f0225;

    public static final int icon_gold_detail_gold_buy = 0x7f0f0226;

    public static final int icon_gold_detail_gold_buy_give = 0x7f0f0227;

    public static final int icon_gold_detail_magic_filter = 0x7f0f0228;

    public static final int icon_gold_detail_reduce = 0x7f0f0229;

    public static final int icon_gold_detail_vip_gold = 0x7f0f022a;

    public static final int icon_google_logo = 0x7f0f022b;

    public static final int icon_gradient1 = 0x7f0f022c;

    public static final int icon_gradient2 = 0x7f0f022d;

    public static final int icon_gradient3 = 0x7f0f022e;

    public static final int icon_gray_add = 0x7f0f022f;

    public static final int icon_gray_next_triangle = 0x7f0f0230;

    public static final int icon_hair_clear_select = 0x7f0f0231;

    public static final int icon_hair_clear_unselect = 0x7f0f0232;

    public static final int icon_hi_cut_logo = 0x7f0f0233;

    public static final int icon_home_ai_play_unselect = 0x7f0f0234;

    public static final int icon_home_all_new = 0x7f0f0235;

    public static final int icon_home_back = 0x7f0f0236;

    public static final int icon_home_banner_bg_bottom = 0x7f0f0237;

    public static final int icon_home_banner_bg_top = 0x7f0f0238;
  }
}
